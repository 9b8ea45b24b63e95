/*
 * Implements both default editors by storing every write in one raw HashMap keyed by flag
 * instance. Each setter wraps the value in a FlagDefault with no backing flag, so the
 * kind-specific methods differ only in the boxed type they store, and markUnset stores a null
 * value. DeveloperSettings reads this map for defaults and replaces entries when it commits
 * overrides.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Flag defaults kept in a map from each FlagKey to its FlagDefault. A later write for a key
 * replaces the earlier one.
 */
public class FlagDefaultsMap implements FlagDefaultsEditor, FlagValueEditor {
    /**
     * Raw map: readers cast entries to FlagDefault, and because FlagKey has no equals, a lookup
     * needs the same key instance.
     */
    public final Map values = new HashMap();

    @Override
    public void setInt(IntFlagKey key, Integer value) {
        values.put(key, new FlagDefault(value, null));
    }

    @Override
    public void setBoolean(FlagKey key, boolean value) {
        values.put(key, new FlagDefault(value, null));
    }

    @Override
    public void setSecondaryBoolean(FlagKey key, boolean value) {
        values.put(key, new FlagDefault(value, null));
    }

    @Override
    public void setFloat(FlagKey key, float value) {
        values.put(key, new FlagDefault(value, null));
    }

    @Override
    public void markUnset(FlagKey key) {
        // The key stays present, so getAllFlags lists it with a null value and isFlagEnabled
        // answers false.
        values.put(key, new FlagDefault(null, null));
    }

    @Override
    public void putInt(IntFlagKey key, int value) {
        values.put(key, new FlagDefault(value, null));
    }

    @Override
    public void putFloat(FlagKey key, float value) {
        values.put(key, new FlagDefault(value, null));
    }

    @Override
    public void putString(FlagKey key, String value) {
        values.put(key, new FlagDefault(value, null));
    }
}
