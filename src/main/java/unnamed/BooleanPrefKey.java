package unnamed;

/**
 * A boolean preference: its key and its default.
 */
public class BooleanPrefKey {
    public final String key;
    public final Object defaultValue;

    public BooleanPrefKey(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
