/*
 * Robolectric tests for what Pref.setMenuValue triggers beyond storing the value. A change can
 * mirror into other preference keys or into the dev-setting cache. It can also copy a value into a
 * profile-specific key, set the static restart mark, or write a per-lens settings log. start()
 * registers cameras and sets up the activity before returning the shared preferences the checks
 * read. The static flags AGC.needsRestart and Pref.isProcessingProfile are reset around the cases
 * that read them.
 */
package com.Lanlavia;

import static org.junit.Assert.*;

import agc.Agc;
import android.content.SharedPreferences;
import android.os.Environment;

import com.AGC;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.lanlaren.AgcTestBase;
import com.lanlaren.Start;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PrefTest extends AgcTestBase {

    /**
     * Registers the cameras, starts the activity and returns the app's shared preferences, which
     * the change handlers write to.
     */
    private static SharedPreferences start() {
        Start.registerCameras();
        Robolectric.buildActivity(CameraActivity.class).setup();
        return Pref.getAppSharedPreferences();
    }

    @Test
    public void changeReachesEveryHandler() throws Exception {
        SharedPreferences prefs = start();
        // Empties the cached dev settings, so the next lookup reflects only this change.
        Agc.preferences.clear();
        Pref.setMenuValue("camera.gouda.shasta_zsl", 1);
        assertTrue(Agc.devSetting("camera.gouda.shasta_zsl"));

        // pref_hdrnet_key values 1 and 0 are mirrored as camera_hdrnet true and false.
        Pref.setMenuValue("pref_hdrnet_key", 1);
        assertTrue(prefs.getBoolean("camera_hdrnet", false));
        Pref.setMenuValue("pref_hdrnet_key", 0);
        assertFalse(prefs.getBoolean("camera_hdrnet", true));
        // The chameleon control value is mirrored as a boolean too.
        Pref.setMenuValue("pref_chameleon_control_key", 1);
        assertTrue(prefs.getBoolean("chameleon_control", false));

        // With processing profile 2 on lens 1, the lens-1 denoise value is copied to
        // lib_denoise_key_p2_1, with the profile number inserted before the lens suffix.
        Pref.setMenuValue("patch_profile_key_1", 2);
        Pref.setMenuValue("lib_denoise_key_1", "5");
        assertEquals("5", Pref.getStringValue("lib_denoise_key_p2_1"));

        // Clears the restart mark so that the grid-lines change alone sets it.
        AGC.needsRestart = false;
        // The new grid-lines key marks a restart, copies its value to the old key, and logs the
        // key and value.
        Pref.setMenuValue("pref_camera_grid_lines_mode_new", 2);
        assertTrue(AGC.needsRestart);
        assertEquals("2", Pref.getStringValue("pref_camera_grid_lines_mode"));
        assertTrue(ShadowLog.getLogsForTag("AGC").stream()
                .anyMatch(l -> l.msg.equals("pref_camera_grid_lines_mode_new 2")));

        // A lens-1 device change rewrites the lens settings log under Downloads with the camera id
        // and the key and value.
        Pref.setMenuValue("pref_device_key_1", 3);
        File lensLog = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "AGC.8.4/logs/_LensSettings_1.txt");
        assertEquals("Camera ID:1\npref_device_key:3\n", Files.readString(lensLog.toPath()));
    }

    /**
     * Checks that a change made during profile processing makes no profile copy, and that some
     * keys leave the restart mark alone.
     */
    @Test
    public void processingProfileMakesNoCopyAndNoRestartKeyKeepsRestartMark() {
        start();
        Pref.setMenuValue("patch_profile_key_0", 0);
        // While a profile is being processed, the denoise change is not copied to a profile key;
        // the static flag is reset in finally.
        Pref.isProcessingProfile = true;
        try {
            Pref.setMenuValue("lib_denoise_key_0", "5");
        } finally {
            Pref.isProcessingProfile = false;
        }
        assertFalse(Pref.getAppSharedPreferences().contains("lib_denoise_key_p0_0"));

        // The record-location key does not mark a restart.
        AGC.needsRestart = false;
        Pref.setMenuValue("pref_camera_recordlocation_key", 1);
        assertFalse(AGC.needsRestart);
    }
}
