package unnamed;

/**
 * An int preference: its key and its default (null when none is given).
 */
public class IntPrefKey {
    public final String key;
    public final Integer defaultValue;

    public IntPrefKey(String key) {
        this(key, null);
    }

    public IntPrefKey(String key, Integer defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
