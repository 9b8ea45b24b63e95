package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.AGC;
import com.lanlaren.pref.NoiseModelLoader;

/**
 * The settings fragment. Nested screens are shown in this fragment and prepared by AGC.
 */
public class PreferenceHost extends PreferenceFragment {
    // SharedPreferences keeps its listeners weakly, so this field holds the strong reference.
    private final SharedPreferences.OnSharedPreferenceChangeListener listener =
            (prefs, key) -> AGC.onSharedPreferenceChanged(this, prefs, key);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lens template is inflated on the still empty screen, where its agc_lens_key is the
        // only one; that screen is then dropped for the settings, which take the copies.
        Preference[] lenses = AGC.loadLensPreferences(this, com.lanlaren.R.xml.agc_lens_preferences);
        setPreferenceScreen(null);
        addPreferencesFromResource(com.lanlaren.R.xml.agc_preferences);
        AGC.addLensPreferences(this, lenses);
        AGC.updatePreference(this);
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void onDestroy() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener);
        super.onDestroy();
    }

    public void setupScreen(PreferenceScreen screen) {
        // A screen that names a fragment does not open its own dialog when clicked.
        screen.setFragment(PreferenceHost.class.getName());
        screen.setOnPreferenceClickListener(preference -> {
            setPreferenceScreen(screen);
            NoiseModelLoader.dropCustomModels(this);
            AGC.updatePreference(this);
            return true;
        });
    }
}
