/*
 * Holds the single boolean flag key of the Chameleon group.
 */
package unnamed;

/**
 * Chameleon flag keys.
 */
public final class ChameleonFlags {
    public static final FlagKey CHAMELEON_CONTROL = new FlagKey("chameleon_control", "Chameleon", "boolean", null);
}
