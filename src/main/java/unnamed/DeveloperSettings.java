package unnamed;

import com.Lanlavia.Pref;

import java.util.HashMap;
import java.util.Map;

/**
 * The developer flag store: each flag is answered from its override when one is set, else from
 * its default in {@link #defaults}.
 */
public class DeveloperSettings implements FlagStore {
    public final FlagDefaultsMap defaults = new FlagDefaultsMap();
    private final Map<FlagKey, Object> overrides = new HashMap<>();

    public void setFlag(FlagKey key, boolean value) {
        overrides.put(key, value);
    }

    /**
     * Stores the setting in the app preferences under the key's name.
     */
    public void setValue(BooleanPrefKey key, boolean value) {
        Pref.getAppSharedPreferences().edit().putBoolean(key.key, value).apply();
    }

    @Override
    public ojc getFlag(IntFlagKey key) {
        return getFlagHandle(key);
    }

    @Override
    public void resetFlags() {
        overrides.clear();
    }

    /**
     * Answers are read live from the overrides and defaults, so there is nothing to reload.
     */
    @Override
    public void refreshFlags() {
    }

    /**
     * Makes every override the key's default and drops the overrides.
     */
    @Override
    public void commitFlags() {
        for (Map.Entry<FlagKey, Object> entry : overrides.entrySet()) {
            FlagDefault old = (FlagDefault) defaults.values.get(entry.getKey());
            defaults.values.put(entry.getKey(), new FlagDefault(entry.getValue(), old == null ? null : old.backing));
        }
        overrides.clear();
    }

    /**
     * The store lives in memory only, so there is nothing to send or fetch.
     */
    @Override
    public void syncFlags() {
    }

    @Override
    public void clearOverrides() {
        overrides.clear();
    }

    @Override
    public ojc getFlagHandle(FlagKey key) {
        return overrides.containsKey(key) ? new ojc(overrides.get(key)) : getDefaultHandle(key);
    }

    @Override
    public ojc getDefaultHandle(FlagKey key) {
        FlagDefault flagDefault = (FlagDefault) defaults.values.get(key);
        return new ojc(flagDefault == null ? null : flagDefault.value);
    }

    @Override
    public String getStringFlag(FlagKey key) {
        return (String) getFlagHandle(key).c();
    }

    @Override
    public boolean isFlagEnabled(FlagKey key) {
        return Boolean.TRUE.equals(getFlagHandle(key).c());
    }

    @Override
    public boolean hasFlag(FlagKey key) {
        return Boolean.TRUE.equals(getFlagHandle(key).c());
    }

    /**
     * Every key with a default or an override, mapped to its current value.
     */
    @Override
    public Map getAllFlags() {
        Map<FlagKey, FlagDefault> defaultValues = defaults.values;
        Map<FlagKey, Object> all = new HashMap<>();
        for (Map.Entry<FlagKey, FlagDefault> entry : defaultValues.entrySet()) {
            all.put(entry.getKey(), entry.getValue().value);
        }
        all.putAll(overrides);
        return all;
    }
}
