package unnamed;

/**
 * A boolean preference: its key and its default.
 */
public class BooleanPrefKey {
    public final String key;
    public final boolean defaultValue;

    public BooleanPrefKey(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
