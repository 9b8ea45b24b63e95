/*
 * Lets a preference click import a .so file into the app's private libs folder, then selects it in
 * custom_lib_open_key and calls AGC.updateLibrary. customLibs lists that folder's .so names in
 * sorted order.
 */
package com.lanlaren.pref;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.AGC;

import java.io.File;
import java.util.Arrays;

/**
 * Imports a .so library from Downloads/AGC.8.4/libs/ into the app's library folder and chooses
 * it as the library to load.
 */
public class LibraryLoader implements Preference.OnPreferenceClickListener {
    private final PreferenceFragment fragment;

    public LibraryLoader(PreferenceFragment fragment) {
        this.fragment = fragment;
    }

    public static String getLibDirectory(Context context) {
        return NoiseModelLoader.getDirectory(context, "libs").getAbsolutePath();
    }

    public static String[] customLibs() {
        String[] names = new File(getLibDirectory(AGC.getAppContext())).list((folder, name) -> name.endsWith(".so"));
        Arrays.sort(names);
        return names;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The callback runs only after the chosen file was copied; a failed copy never reaches it.
        NoiseModelLoader.importFile(fragment, "Import Library", "libs", "so", name -> {
            ((ListPreference) fragment.findPreference("custom_lib_open_key")).setValue(name);
            AGC.updateLibrary(fragment);
        });
        // Returning true marks the click as handled.
        return true;
    }
}
