/*
 * Checks PreferenceHost, the preference fragment that shows the settings screens. start runs the
 * camera host start first, then attaches a new host to a plain Activity and keeps its opening
 * screen as top. open clicks a sub-screen found under top and expects the host to switch to it.
 * pick fills an import folder in Downloads and chooses the first file the load dialog offers.
 * Results are read back from the host's preferences and through Pref.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import agc.Agc;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

import com.AGC;
import com.Lanlavia.Pref;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.lanlaren.AgcTestBase;
import com.lanlaren.Start;
import com.lanlaren.pref.LibraryLoader;
import com.lanlaren.pref.NoiseModelLoader;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHostTest extends AgcTestBase {
    private PreferenceHost host;
    private PreferenceScreen top;

    /**
     * The camera host start comes first so the seeded preferences and registered lenses exist when
     * the host builds its screens.
     */
    private void start() {
        Start.registerCameras();
        Robolectric.buildActivity(CameraActivity.class).setup();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new PreferenceHost();
        // commitNow attaches the fragment at once, so getPreferenceScreen below already returns
        // the built top screen.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        top = host.getPreferenceScreen();
    }

    /** Clicks a screen under the top screen, as setupScreen wired it. */
    private void open(String key) {
        // The key is always looked up under top, so open can reach any screen under it, whichever
        // screen is shown now.
        PreferenceScreen screen = (PreferenceScreen) top.findPreference(key);
        // The listener must report the click as handled and switch the host to the clicked screen.
        assertTrue(screen.getOnPreferenceClickListener().onPreferenceClick(screen));
        assertEquals(screen, host.getPreferenceScreen());
    }

    /** Offers the files in Downloads/AGC.8.4/dir through the load preference and picks the first. */
    private AlertDialog pick(String loadKey, String dir, String... files) throws Exception {
        File source = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AGC.8.4/" + dir);
        source.mkdirs();
        for (String file : files) {
            Files.write(new File(source, file).toPath(), file.getBytes());
        }
        // The load preference is looked up on the shown screen, so the screen that holds it must
        // be open first.
        Preference load = host.findPreference(loadKey);
        load.getOnPreferenceClickListener().onPreferenceClick(load);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks position 0, the first file the dialog lists; files with another extension are not
        // offered.
        dialog.getListView().performItemClick(null, 0, 0);
        return dialog;
    }

    @Test
    public void lensScreenSeedsTitlesOrdersFrontLastAndListsCameras() {
        start();
        Pref.setMenuValue("pref_lens_title_key_1", "Ultra");
        open("agc_lens_key");

        // filtered order: back 0, back 2, front 1; an empty title is seeded and stored, a stored one kept
        assertEquals("Main (1.0x)", host.findPreference("agc_lens_key_0").getTitle());
        assertEquals("Main", Pref.getStringValue("pref_lens_title_key_0"));
        assertEquals("Ultra (0.4x)", host.findPreference("agc_lens_key_1").getTitle());
        Preference front = host.findPreference("agc_lens_key_2");
        assertEquals("Front (0.6x)", front.getTitle());
        assertEquals("Front", Pref.getStringValue("pref_lens_title_key_2"));
        // Every other preference on the lens screen has a lower order than the front camera's,
        // which puts it last.
        for (int i = 0; i < host.getPreferenceScreen().getPreferenceCount(); i++) {
            Preference other = host.getPreferenceScreen().getPreference(i);
            assertTrue(other == front || other.getOrder() < front.getOrder());
        }
        // slots without a filtered camera are removed
        assertNull(host.findPreference("agc_lens_key_3"));
        assertNull(host.findPreference("agc_lens_key_4"));

        // The camera list covers all four registered IDs, including camera 3 that the slots leave
        // out, each shown as name, ID and zoom in ID order.
        MultiSelectListPreference cameras = (MultiSelectListPreference) host.findPreference("pref_camera_id_list_key");
        assertEquals(asList("Main (ID = 0) (1.0x)", "Front (ID = 1) (0.6x)", "Wide (ID = 2) (0.4x)", "Main (ID = 3) (1.0x)"),
                asList(cameras.getEntries()));
        assertEquals(asList("0", "1", "2", "3"), asList(cameras.getEntryValues()));
    }

    @Test
    public void libraryScreenImportsListsAfterBuiltInAndDeletes() throws Exception {
        start();
        open("custom_lib_setting_key");
        ListPreference library = (ListPreference) host.findPreference("custom_lib_open_key");
        assertEquals(asList("Default"), asList(library.getEntries()));

        // readme.txt is written too but left out of the dialog, which offers only the .so file.
        AlertDialog dialog = pick("pref_custom_lib_load_key", "libs", "libcustom.so", "readme.txt");
        assertEquals("Import Library", shadowOf(dialog).getTitle());
        assertEquals(asList("libcustom.so"), asList(shadowOf(dialog).getItems()));
        File copy = new File(LibraryLoader.getLibDirectory(host.getActivity()), "libcustom.so");
        assertTrue(copy.exists());
        // Importing copies the file into the app's lib directory and selects it at once. Its entry
        // value is the file name, while Default stands for gcastartup, the name LibraryTest loads.
        assertEquals("libcustom.so", Pref.getStringValue("custom_lib_open_key"));
        assertEquals(asList("Default", "libcustom.so"), asList(library.getEntries()));
        assertEquals(asList("gcastartup", "libcustom.so"), asList(library.getEntryValues()));

        // an empty selection deletes nothing; the choice itself is never stored
        MultiSelectListPreference delete = (MultiSelectListPreference) host.findPreference("custom_lib_delete_key");
        assertEquals(asList("libcustom.so"), asList(delete.getEntries()));
        Preference.OnPreferenceChangeListener deleter = delete.getOnPreferenceChangeListener();
        // An empty set leaves the file in place. Naming the file deletes it and refreshes both the
        // open list and the delete list.
        assertFalse(deleter.onPreferenceChange(delete, Set.of()));
        assertTrue(copy.exists());
        assertFalse(deleter.onPreferenceChange(delete, Set.of("libcustom.so")));
        assertFalse(copy.exists());
        assertEquals(asList("Default"), asList(library.getEntries()));
        assertEquals(0, delete.getEntries().length);

        // the patching switch: a user profile is its index in patch_profile_entries plus 3
        ListPreference patching = (ListPreference) host.findPreference("lib_patch_profile_key");
        // "Profile 2" is profile index 1, whose camera-0 values sit under "_p1_0" keys, and
        // patchAll applies them.
        patching.setValueIndex(asList(patching.getEntries()).indexOf("Profile 2"));
        Pref.setMenuValue("lib_luma_b_key_p1_0", "6");
        AGC.patchAll();
        assertEquals("6", Agc.patches.get("lib_luma_b_key"));
    }

    @Test
    public void noiseModelAndAwbImportsListOnceBeforeBuiltInPerLens() throws Exception {
        start();
        open("agc_lens_key");
        // Lens slot 2 is the front camera, so its noise model keys carry the suffix _2.
        open("agc_lens_key_2");
        open("noise_model_screen_2");
        // Only the .c file is offered, and importing it selects it for this slot.
        AlertDialog dialog = pick("pref_noise_model_load_key", "noise_model", "model.c", "notes.txt");
        assertEquals("Import Noise Model", shadowOf(dialog).getTitle());
        assertEquals(asList("model.c"), asList(shadowOf(dialog).getItems()));
        assertEquals("model.c", Pref.getStringValue("pref_noise_model_key_2"));
        // a second import and a reopening list each file once
        pick("pref_noise_model_load_key", "noise_model", "alt.c");
        open("noise_model_screen_2");
        assertEquals("alt.c", Pref.getStringValue("pref_noise_model_key_2"));
        ListPreference model = (ListPreference) host.findPreference("pref_noise_model_key_2");
        // Imported files come first and Built-in last, with value "0"; each file appears once
        // although the list was filled again on reopening.
        assertEquals(asList("alt.c", "model.c", "Built-in"), asList(model.getEntries()));
        assertEquals(asList("alt.c", "model.c", "0"), asList(model.getEntryValues()));

        // Because open searches from top, this jumps from slot 2's noise model screen straight to
        // slot 0's color settings.
        open("color_settings_screen_0");
        dialog = pick("pref_awb_load_key", "awb_data", "sensor.txt");
        assertEquals("Import AWB Data", shadowOf(dialog).getTitle());
        // AWB files are copied into NoiseModelLoader's awb_data directory, and the Built-in
        // entry's value here is "2".
        assertTrue(new File(NoiseModelLoader.getDirectory(host.getActivity(), "awb_data"), "sensor.txt").exists());
        assertEquals("sensor.txt", Pref.getStringValue("pref_awb_key_0"));
        ListPreference awb = (ListPreference) host.findPreference("pref_awb_key_0");
        assertEquals(asList("sensor.txt", "Built-in"), asList(awb.getEntries()));
        assertEquals(asList("sensor.txt", "2"), asList(awb.getEntryValues()));
    }

    @Test
    public void patchProfileScreenTitlesAndCopiesProfileValues() {
        start();
        // Camera 0 is put on profile index 2. Opening the screen copies that profile's "_p2_0"
        // values into the camera's "_0" keys.
        Pref.setMenuValue("patch_profile_key_0", "2");
        Pref.setMenuValue("lib_sharpness_a_key_p2_0", "7");
        Pref.setMenuValue("lib_sharpness_a_key_p0_0", "2");
        open("lib_group_key_0");

        // empty profile values become "Off (as in library)", or "0" for the listed keys
        Preference title = host.findPreference("patch_profile_settings");
        // Index 2 picks the third profile name.
        assertEquals("Profile 3", title.getTitle());
        assertEquals("7", Pref.getStringValue("lib_sharpness_a_key_0"));
        assertEquals("Off (as in library)", Pref.getStringValue("lib_chroma_a_key_0"));
        assertEquals("0", Pref.getStringValue("lib_highlight_fix_key_0"));
        assertFalse(Pref.isProcessingProfile);
        // the copy itself does not write back into the profile
        assertEquals("", Pref.getStringValue("lib_chroma_a_key_p2_0"));

        // a change on the shown screen retitles and copies; an index past the names keeps the title
        ((ListPreference) host.findPreference("patch_profile_key_0")).setValue("0");
        assertEquals("Profile 1", title.getTitle());
        assertEquals("2", Pref.getStringValue("lib_sharpness_a_key_0"));
        ((ListPreference) host.findPreference("patch_profile_key_0")).setValue("9");
        assertEquals("Profile 1", title.getTitle());
        assertEquals("Off (as in library)", Pref.getStringValue("lib_sharpness_a_key_0"));

        // with another screen shown a profile change copies nothing
        open("noise_model_screen_0");
        Pref.setMenuValue("patch_profile_key_0", "2");
        assertEquals("Off (as in library)", Pref.getStringValue("lib_sharpness_a_key_0"));
    }

    @Test
    public void summaryPlaceholderIsFilledOnce() {
        // The prefix is stored before start, so the first fill of the summary already uses IMG_.
        Pref.setMenuValue("pref_prefix_key", "IMG_");
        start();
        Preference prefix = host.findPreference("pref_prefix_key");
        assertEquals("Photo names start with IMG_", prefix.getSummary());
        Pref.setMenuValue("pref_prefix_key", "DSC_");
        // Running updatePreference again after a new prefix leaves the summary as it was first
        // filled.
        AGC.updatePreference(host);
        assertEquals("Photo names start with IMG_", prefix.getSummary());
    }

    @Test
    public void perCameraLensPreferencesInflatedWithTheirKeys() {
        start();
        PreferenceGroup category = (PreferenceGroup) host.findPreference("agc_lens_category_key");
        // Three entries, one for each filtered camera 0, 1 and 2; camera 3 gets none.
        assertEquals(3, category.getPreferenceCount());
        for (String id : new String[] {"0", "1", "2"}) {
            // These keys join the ID with no underscore, unlike the slot screens such as
            // agc_lens_key_0.
            Preference lens = host.findPreference("agc_lens_key" + id);
            assertEquals(category, lens.getParent());
            assertEquals("Len " + id, lens.getTitle());
            assertEquals("System ID: " + id, lens.getSummary());
            // every screen under the top one opens in this fragment
            assertEquals(PreferenceHost.class.getName(), lens.getFragment());
            assertNotNull(lens.getOnPreferenceClickListener());
        }
        // the template's own screen and key are gone
        assertNull(host.findPreference("agc_lens_root_key"));
        assertEquals("prefscreen_top", top.getKey());
    }
}
