package unnamed;

/**
 * A flag whose value is an int.
 */
public class IntFlagKey extends FlagKey {
    public IntFlagKey(String name, String group, ope allowedValues) {
        super(name, group, "int", allowedValues);
    }
}
