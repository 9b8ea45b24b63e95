package com.lanlaren.pref;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.AGC;
import com.lanlaren.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import unnamed.PreferenceHost;

/**
 * Imports a file (noise model, AWB data) from its folder under Downloads/AGC.8.4/ into the app's
 * own folder of the same name and chooses it in the shown lens's list preference.
 */
public class NoiseModelLoader implements Preference.OnPreferenceClickListener {
    private final PreferenceFragment fragment;
    private final String title;
    private final String dir;
    private final String keyPrefix;
    private final String extension;

    public NoiseModelLoader(PreferenceFragment fragment, String title, String dir, String keyPrefix, String extension) {
        this.fragment = fragment;
        this.title = title;
        this.dir = dir;
        this.keyPrefix = keyPrefix;
        this.extension = extension;
    }

    public static File getDirectory(Context context, String dir) {
        return context.getDir(dir, Context.MODE_PRIVATE);
    }

    public static String[] customModels(String dir) {
        String[] names = getDirectory(AGC.getAppContext(), dir).list();
        Arrays.sort(names);
        return names;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        importFile(fragment, title, dir, extension, name -> {
            // The screen key's last "_" token is the lens suffix.
            String[] keys = fragment.getPreferenceScreen().getKey().split("_");
            ((ListPreference) fragment.findPreference(keyPrefix + keys[keys.length - 1])).setValue(name);
            if (fragment instanceof PreferenceHost) {
                dropCustomModels(fragment);
                AGC.updatePreference((PreferenceHost) fragment);
            }
        });
        return true;
    }

    /**
     * Takes the custom files off the shown lens's noise-model and AWB lists. AGC.updatePreference
     * puts them back before the built-in entries, so each is listed once however often a screen
     * is prepared.
     */
    public static void dropCustomModels(PreferenceFragment fragment) {
        String[] keys = fragment.getPreferenceScreen().getKey().split("_");
        for (String[] list : new String[][] {{"pref_noise_model_key_", "noise_model"}, {"pref_awb_key_", "awb_data"}}) {
            ListPreference preference = (ListPreference) fragment.findPreference(list[0] + keys[keys.length - 1]);
            if (preference == null)
                continue;
            List<String> custom = Arrays.asList(customModels(list[1]));
            preference.setEntries(Arrays.stream(preference.getEntries()).filter(e -> !custom.contains(e.toString())).toArray(CharSequence[]::new));
            preference.setEntryValues(Arrays.stream(preference.getEntryValues()).filter(v -> !custom.contains(v.toString())).toArray(CharSequence[]::new));
        }
    }

    /**
     * Offers the files with the extension found in Downloads/AGC.8.4/dir/ in a list titled title;
     * the chosen one is copied into getDirectory(dir) and handed to chosen.
     */
    static void importFile(PreferenceFragment fragment, String title, String dir, String extension, Consumer<String> chosen) {
        File source = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AGC.8.4/" + dir);
        String[] found = source.list((folder, name) -> name.endsWith("." + extension));
        String[] names = found != null ? found : new String[0];
        Arrays.sort(names);

        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(title)
                .setItems(names, (dialog, which) -> {
                    String name = names[which];
                    try {
                        Files.copy(new File(source, name).toPath(), new File(getDirectory(fragment.getActivity(), dir), name).toPath(),
                                StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        Log.e("Import failed", e);
                        return;
                    }
                    chosen.accept(name);
                })
                .show();
    }
}
