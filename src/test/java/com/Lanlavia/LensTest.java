/*
 * Robolectric tests for camera lens discovery, filtering and choice through Lens, and for per-lens
 * settings export and import through ConfigShare. Each test registers the simulated cameras before
 * starting the activity, and then reads the lists and current lens that start-up produced. The
 * helpers start CameraActivity and reduce Camera lists to their ids. The cases cover listing and
 * ordering, aux-key selection, how plain and front-camera intents treat a chosen front lens, and
 * dropping stored ids that no camera has.
 */
package com.Lanlavia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import agc.Agc;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;

import com.AGC;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.lanlaren.AgcTestBase;
import com.lanlaren.Camera;
import com.lanlaren.ConfigShare;
import com.lanlaren.Start;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LensTest extends AgcTestBase {

    /**
     * Builds and sets up CameraActivity, after which the tests read the discovered lenses.
     */
    private static void start() {
        Robolectric.buildActivity(CameraActivity.class).setup();
    }

    /**
     * Reduces cameras to their ids, keeping list order.
     */
    private static List<String> ids(List<Camera> cameras) {
        return cameras.stream().map(Camera::getId).collect(Collectors.toList());
    }

    @Test
    public void discoversLensesAndFiltersPhysicalBackThenFirstFront() {
        Start.registerCameras();
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Adds a second front lens, id "4", before start-up, so that five cameras are found.
        shadowOf(manager).addCamera("4", Start.lens(CameraCharacteristics.LENS_FACING_FRONT, 2.5f, false));
        start();

        // All five ids are listed and stored in the all-camera-id pref.
        assertEquals(List.of("0", "1", "2", "3", "4"), ids(Lens.getAvailableLens()));
        assertEquals(Set.of("0", "1", "2", "3", "4"), Pref.getStringSetValue("pref_all_camera_id_list_key"));
        // the logical camera and the second front lens are left out, back lenses come first
        assertEquals(Set.of("0", "1", "2"), Set.of(AGC.getCameraIdList()));
        assertEquals(List.of("0", "2", "1"), ids(Lens.getFilteredCameras()));
    }

    /**
     * Checks aux-key selection and that a plain launch with a front lens chosen falls back to lens
     * "0" and restarts.
     */
    @Test
    public void choosesLensAndPlainIntentRestartsFrontOnBack() {
        Start.registerCameras();
        start();
        // getFilteredIndex("1") is 2 in the filtered order 0, 2, 1, so this selects lens "1".
        Lens.setAuxKey(Lens.getFilteredIndex("1"));
        assertEquals("1", Lens.getCurrentCameraID());
        assertEquals("1", Agc.cameraID);
        // The current ids pair the main lens "0" with the chosen "1".
        assertArrayEquals(new String[] {"0", "1"}, Lens.getCurrentCameraIDs());
        // The suffix is matched against aux index 2 as a whole, so _2 matches and _12 does not.
        assertTrue(Lens.isCurrentCameraSuffix("pref_x_2"));
        assertFalse(Lens.isCurrentCameraSuffix("pref_x_12"));
        // Index 1 in the filtered order is lens "2", which is reported as the back camera.
        Lens.setAuxKey(1);
        assertEquals("2", Lens.getBackCameraID());

        // Chooses the front lens again before a plain start.
        Lens.setAuxKey(2);
        AGC.sHdr_process = 0;
        // Starting with a plain intent ends in a SecurityException under withoutExit and resets
        // the current lens to "0". It also queues a CameraActivity restart without the
        // front-camera extra.
        assertThrows(SecurityException.class, () -> withoutExit(LensTest::start));
        assertEquals("0", Lens.getCurrentCameraID());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(restart.hasExtra("android.intent.extra.USE_FRONT_CAMERA"));
    }

    /**
     * Exports lens 0's settings and checks that importing them into lens 2 yields the same export.
     */
    @Test
    public void exportsOneLensSettingsAndImportsThemIntoAnother() {
        Start.registerCameras();
        start();
        Pref.setMenuValue("pref_black_level_key_0", 64);
        ConfigShare share = new ConfigShare();
        // ConfigShare offers lenses 0 to 3.
        assertEquals(List.of("0", "1", "2", "3"), ids(share.cameras()));

        Map<String, String> config = share.exportConfig(0);
        // The export drops the lens suffix, so pref_black_level_key holds "64".
        assertEquals("64", config.get("pref_black_level_key"));
        share.importConfig(config, 2);
        assertEquals(config, share.exportConfig(2));
    }

    /**
     * Checks that a stored id with no registered camera is dropped while the AGC default filter
     * keeps it.
     */
    @Test
    public void unknownStoredIdIsDroppedAndAgcDefaultFilterIsTakenAsGiven() {
        Start.registerCameras();
        // The stored list includes "7", which no registered camera has.
        Pref.setMenuValue("pref_all_camera_id_list_key", Set.of("0", "1", "2", "3", "7"));
        Agc.defaultFilteredLens = "3,7";
        try {
            start();
        } finally {
            // Resets the static default in finally, so later tests start without a filter even if
            // start-up throws.
            Agc.defaultFilteredLens = "";
        }
        assertEquals(Set.of("0", "1", "2", "3"), Pref.getStringSetValue("pref_all_camera_id_list_key"));
        // The default filter string is split on its comma and kept as given, "7" included.
        assertEquals(Set.of("3", "7"), Lens.getFilteredCameraIDs());
    }

    /**
     * Checks that a front-camera intent keeps the chosen front lens, and what an aux index past
     * the filtered list does.
     */
    @Test
    public void frontIntentKeepsFrontLensAndAuxPastListIsStoredAsFailure() {
        Start.registerCameras();
        start();
        Lens.setAuxKey(2);
        AGC.sHdr_process = 0;
        // An intent that asks for the front camera.
        Intent front = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        withoutExit(() -> Robolectric.buildActivity(CameraActivity.class, front).setup());
        // With the front-camera extra, lens "1" stays current and no restart is queued.
        assertEquals("1", Lens.getCurrentCameraID());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Index 9 is past the filtered list. The pref still stores 9, the lens reads as front with
        // focal length 3.0, and "setAuxKey failed" is logged as an error.
        Lens.setAuxKey(9);
        assertEquals(9, Pref.MenuValue("pref_aux_key"));
        assertTrue(Lens.isFront());
        assertEquals(3.0f, Agc.focalLength, 0);
        assertTrue(ShadowLog.getLogsForTag("AGC").stream()
                .anyMatch(l -> l.type == Log.ERROR && l.msg.equals("setAuxKey failed")));
    }
}
