package unnamed;

/**
 * A flag's default value (null when unset) and the backing flag behind it (null when none).
 */
public class FlagDefault {
    public final Object value;
    public final ner backing;

    public FlagDefault(Object value, ner backing) {
        this.value = value;
        this.backing = backing;
    }
}
