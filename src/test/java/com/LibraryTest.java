/*
 * Checks which native library AGC.loadLibrary patches, and how the patch profile preference
 * decides what reaches Agc.patches and the Patch_0.txt log. Per-camera values carry a "_0" suffix
 * for camera 0. User profile values carry a further "_p<index>" before that suffix.
 */
package com;

import static org.junit.Assert.*;

import agc.Agc;
import android.os.Environment;

import com.Lanlavia.Pref;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.lanlaren.AgcTestBase;
import com.lanlaren.Start;
import com.lanlaren.pref.LibraryLoader;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends AgcTestBase {

    /**
     * Resets the static patch fields after the host start, so each assertion sees only what the
     * test's own calls leave there.
     */
    private static void start() {
        Start.registerCameras();
        Robolectric.buildActivity(CameraActivity.class).setup();
        Agc.patchedLibrary = null;
        Agc.patchProfile = -1;
        Agc.patches.clear();
    }

    private static String patchLog() throws Exception {
        return Files.readString(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "AGC.8.4/logs/Patch_0.txt").toPath());
    }

    @Test
    public void loadsDefaultThenCustomLibraryThenAppliesUserProfile() throws Exception {
        start();
        AGC.loadLibrary("gcastartup");
        assertEquals("libgcastartup.so", Agc.patchedLibrary);

        File custom = new File(LibraryLoader.getLibDirectory(RuntimeEnvironment.getApplication()), "libcustom.so");
        // Copies the default library from java.library.path in under a new name; once it is
        // chosen, the next load uses its absolute path.
        Files.copy(new File(System.getProperty("java.library.path"), "libgcastartup.so").toPath(), custom.toPath());
        assertArrayEquals(new String[] {"libcustom.so"}, LibraryLoader.customLibs());
        Pref.setMenuValue("custom_lib_open_key", "libcustom.so");
        // Profile value 3 with camera 0 on profile index 0: the camera's "lib_denoise_key_0" value
        // "7" is applied and logged.
        Pref.setMenuValue("lib_patch_profile_key", 3);
        Pref.setMenuValue("patch_profile_key_0", 0);
        Pref.setMenuValue("lib_denoise_key_0", "7");
        AGC.loadLibrary("gcastartup");
        assertEquals(custom.getAbsolutePath(), Agc.patchedLibrary);
        assertEquals("7", Agc.patches.get("lib_denoise_key"));
        assertEquals("Camera 0\nlib_denoise_key: 7\n\n", patchLog());
    }

    @Test
    public void missingCustomLibraryFallsBackAndProfilesChooseWhatIsPatched() throws Exception {
        start();
        // A chosen file that does not exist falls back to the default library, and value 0 leaves
        // patchProfile at -1 with nothing patched.
        Pref.setMenuValue("custom_lib_open_key", "missing.so");
        Pref.setMenuValue("lib_patch_profile_key", 0);
        AGC.loadLibrary("gcastartup");
        assertEquals("libgcastartup.so", Agc.patchedLibrary);
        assertEquals(-1, Agc.patchProfile);
        assertTrue(Agc.patches.isEmpty());

        Pref.setMenuValue("lib_patch_profile_key", 2);
        AGC.updateParams();
        assertEquals(2, Agc.patchProfile);
        assertTrue(Agc.patches.isEmpty());

        // Value 4 reads profile index 1's "_p1_0" keys; the "Off (as in library)" and empty values
        // are skipped, so only luma is logged.
        Pref.setMenuValue("lib_patch_profile_key", 4);
        Pref.setMenuValue("lib_denoise_key_p1_0", "Off (as in library)");
        Pref.setMenuValue("lib_chroma_a_key_p1_0", "");
        Pref.setMenuValue("lib_luma_a_key_p1_0", "3");
        AGC.updateParams();
        assertEquals("Camera 0\nlib_luma_a_key: 3\n\n", patchLog());
    }
}
