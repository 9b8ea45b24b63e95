/*
 * Checks how DeveloperSettings gets its flags. They come from preferences on host start, from base
 * and rollout defaults per build channel, and from camcorder defaults, where a later write to the
 * same flag wins. hostStart runs the camera host start and returns the settings it left in
 * AGC.developerSettings. The manufacturer set through ShadowBuild picks between the HDRnet-only
 * path and the full path. The apply methods refuse an editor that is not a defaults map, and
 * CameraPrefKeys holds plain key and default pairs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import agc.Agc;

import com.AGC;
import com.Lanlavia.Pref;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.lanlaren.AgcTestBase;
import com.lanlaren.Start;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeveloperFlagsTest extends AgcTestBase {

    /**
     * Each call builds a fresh activity, so a second call in one test acts as a restart that reads
     * the preferences the first start left.
     */
    static DeveloperSettings hostStart() {
        Robolectric.buildActivity(CameraActivity.class).setup();
        return AGC.developerSettings;
    }

    @Test
    public void developerSettingsFollowPreferencesAndNativeSettings() {
        Start.registerCameras();
        // HDRnet by default: a first start seeds the absent preference to 1, which reaches the
        // HDRnet setting; the full path is skipped
        ShadowBuild.setManufacturer("Google");
        DeveloperSettings settings = hostStart();
        assertEquals("1", Pref.getStringValue("pref_hdrnet_key"));
        assertTrue(Pref.getAppSharedPreferences().getBoolean(CameraSettings.HDR_NET.key, false));
        assertTrue(settings.isFlagEnabled(ProcessingFlags.HDRNET));
        assertFalse(settings.getFlagHandle(ProcessingFlags.HDRPLUS_ENABLED).g());

        // Pref's listener forwards these to the native side, which keeps them over the restart
        ShadowBuild.setManufacturer("Other");
        Pref.setMenuValue("pref_enabled_catshark_key", 1);
        Pref.setMenuValue("SABRE_ALLOWED", 1);
        Agc.preferences.clear();
        // With manufacturer Other this second start takes the full path.
        settings = hostStart();
        // the full path also reads the HDRnet and Chameleon preferences that the first start seeded
        assertTrue(settings.isFlagEnabled(ProcessingFlags.HDRNET));
        assertTrue(settings.isFlagEnabled(ChameleonFlags.CHAMELEON_CONTROL));
        assertTrue(settings.isFlagEnabled(ProcessingFlags.CATSHARK_VIEWFINDER));
        assertTrue(settings.isFlagEnabled(ProcessingFlags.SABRE_ALLOWED));
    }

    @Test
    public void hostStartAppliesFlagDefaultsReadThroughTheStore() {
        Start.registerCameras();
        DeveloperSettings settings = hostStart();
        // Nothing overrides the buffer pool size, so the base default of 20 is what the store
        // returns.
        assertEquals(20, settings.getFlag(BufferFlags.BUFFER_POOL_SIZE).c());
        // a later write wins: the rollout bound over the base one, CamcorderFlags' BT.709 over FlagDefaults'
        assertEquals(2.747752E7f, settings.getFlagHandle(ProcessingFlags.LOWER_BOUND).c());
        assertTrue(settings.isFlagEnabled(CamcorderFlags.CAMCORDER_USE_BT709));
        assertFalse(settings.getFlag(CamcorderFlags.CAMCORDER_BITRATE).g());
        assertEquals(10737418240L, settings.getFlagHandle(CamcorderFlags.CAMCORDER_VIDEO_FILE_MAX_SIZE).c());
        // commitFlags makes an override the default
        settings.setFlag(CamcorderFlags.CAMCORDER_4K60FPS, true);
        settings.commitFlags();
        assertEquals(Boolean.TRUE, settings.getDefaultHandle(CamcorderFlags.CAMCORDER_4K60FPS).c());
    }

    @Test
    public void editorThatIsNotAFlagDefaultsMapIsRefused() {
        // The proxy implements both editor interfaces and answers every call with null, so it
        // passes as an editor by type while being no defaults map; each apply method is expected
        // to throw ClassCastException on it.
        Object editor = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {FlagValueEditor.class, FlagDefaultsEditor.class}, (proxy, method, args) -> null);
        assertThrows(ClassCastException.class, () -> FlagDefaults.applyBaseFlags((FlagValueEditor) editor, new DeveloperSettings()));
        assertThrows(ClassCastException.class,
                () -> FlagDefaults.applyRolloutFlags((FlagValueEditor) editor, new DeveloperSettings(), BuildChannel.ENG));
        assertThrows(ClassCastException.class,
                () -> CamcorderFlags.applyCamcorderDefaults((FlagDefaultsEditor) editor, new DeviceCapabilities()));
    }

    @Test
    public void debugMenuOnlyOnEngFishfoodFlagsOnBoth() {
        for (BuildChannel channel : BuildChannel.values()) {
            // A fresh DeveloperSettings per channel keeps one channel's flags out of the next
            // channel's check.
            DeveloperSettings settings = new DeveloperSettings();
            // Base flags first, then the channel's rollout flags, both written into the settings'
            // own defaults.
            FlagDefaults.applyBaseFlags(settings.defaults, settings);
            FlagDefaults.applyRolloutFlags(settings.defaults, settings, channel);
            assertEquals(channel == BuildChannel.ENG, settings.isFlagEnabled(DebugFlags.DEBUG_MENU));
            assertTrue(settings.isFlagEnabled(CaptureFlags.FISHFOOD_FEATURE));
        }
    }

    @Test
    public void cameraPrefKeysHoldKeysAndDefaults() {
        // Each key pairs a preference name with a boxed default, which here is an Integer, a
        // String or null.
        assertEquals("pref_camera_grid_lines_mode", CameraPrefKeys.gridLinesMode.key);
        assertEquals(Integer.valueOf(1), CameraPrefKeys.gridLinesMode.defaultValue);
        assertNull(CameraPrefKeys.defaultCameraMode.defaultValue);
        assertEquals("RES_1080P", CameraPrefKeys.videoResolutionPrevious.defaultValue);
        assertEquals("FPS_30", CameraPrefKeys.videoFpsPrevious.defaultValue);
        assertEquals(Integer.valueOf(2), CameraPrefKeys.cameraAstro.defaultValue);
    }
}
