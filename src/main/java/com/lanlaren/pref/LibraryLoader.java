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
        return context.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath();
    }

    public static String[] customLibs() {
        String[] names = new File(getLibDirectory(AGC.getAppContext())).list((folder, name) -> name.endsWith(".so"));
        Arrays.sort(names);
        return names;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        File source = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AGC.8.4/libs");
        String[] found = source.list((folder, name) -> name.endsWith(".so"));
        String[] names = found != null ? found : new String[0];
        Arrays.sort(names);

        new AlertDialog.Builder(fragment.getActivity())
                .setTitle("Import Library")
                .setItems(names, (dialog, which) -> {
                    String name = names[which];
                    try {
                        Files.copy(new File(source, name).toPath(), new File(getLibDirectory(fragment.getActivity()), name).toPath(),
                                StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        Log.e("Import failed", e);
                        return;
                    }
                    ((ListPreference) fragment.findPreference("custom_lib_open_key")).setValue(name);
                    AGC.updateLibrary(fragment);
                })
                .show();
        return true;
    }
}
