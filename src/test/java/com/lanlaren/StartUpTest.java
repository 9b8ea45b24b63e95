/*
 * Checks what one host start leaves behind: CrashHandler as the default uncaught exception
 * handler, and the info page keys filled from Build. It also checks the menu defaults seeded into
 * preferences and the camera lists. All four registered IDs are listed, three of them pass the
 * filter, and camera 0 is current.
 */
package com.lanlaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.Lanlavia.Lens;
import com.Lanlavia.Pref;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest extends AgcTestBase {

    @Test
    public void hostStartFillsInfoPageMenuDefaultsAndLenses() {
        // Cameras are registered before the activity is built, since the lens lists checked below
        // come from them.
        Start.registerCameras();
        Robolectric.buildActivity(CameraActivity.class).setup();

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals(Build.MODEL, Pref.getStringValue("info_model_key"));
        assertEquals(Build.BOARD, Pref.getStringValue("info_board_key"));
        // The SDK level is stored as a number and read with MenuValue, while model and board are
        // read as strings.
        assertEquals(Build.VERSION.SDK_INT, Pref.MenuValue("info_sdk_key"));
        assertEquals(1, Pref.MenuValue("pref_menu_value_key"));
        assertEquals("/Download/AGC.8.4/configs/", Pref.getStringValue("pref_xml_path_key"));
        assertEquals("on", Pref.getStringValue("pref_camera_hdr_plus_key"));
        assertEquals(0, Pref.MenuValue("pref_chameleon_control_key", -1));
        assertEquals(0, Pref.MenuValue("pref_model_key_4", -1));
        assertEquals(Set.of("0", "1", "2", "3"), Pref.getStringSetValue("pref_all_camera_id_list_key"));
        // the logical camera is left out of the filtered list, the main back lens is current
        assertEquals(Set.of("0", "1", "2"), Lens.getFilteredCameraIDs());
        assertEquals("0", Lens.getCurrentCameraID());
    }
}
