package unnamed;

/**
 * Builds a flag key of one kind from the name, group and allowed values set on it.
 */
public class FlagKeyBuilder {
    public String name;
    public String group;
    public ope allowedValues;

    public IntFlagKey buildInt() {
        return new IntFlagKey(name, group, allowedValues);
    }

    public FlagKey buildBoolean() {
        return new FlagKey(name, group, "boolean", allowedValues);
    }

    public FlagKey buildUnset() {
        return new FlagKey(name, group, "unset", allowedValues);
    }

    public FlagKey buildSecondaryBoolean() {
        return new FlagKey(name, group, "secondaryBoolean", allowedValues);
    }

    public FlagKey buildFloat() {
        return new FlagKey(name, group, "float", allowedValues);
    }
}
