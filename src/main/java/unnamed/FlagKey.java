package unnamed;

/**
 * A developer flag: its name, its group (may be null), how it was built and the values it allows.
 */
public class FlagKey {
    public final String name;
    public final String group;
    /**
     * "int", "boolean", "unset", "secondaryBoolean", "float" or "string"; null for a key made
     * directly from a name and group.
     */
    public final String kind;
    public final ope allowedValues;

    public FlagKey(String name, String group) {
        this(name, group, null, null);
    }

    public FlagKey(String name, String group, String kind, ope allowedValues) {
        this.name = name;
        this.group = group;
        this.kind = kind;
        this.allowedValues = allowedValues;
    }
}
