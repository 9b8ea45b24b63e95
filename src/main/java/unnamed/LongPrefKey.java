package unnamed;

/**
 * A long preference: its key and its default.
 */
public class LongPrefKey {
    public final String key;
    public final long defaultValue;

    public LongPrefKey(String key, long defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
