package unnamed;

/**
 * A string preference: its key and its default.
 */
public class StringPrefKey {
    public final String key;
    public final String defaultValue;

    public StringPrefKey(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
