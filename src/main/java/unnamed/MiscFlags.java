/*
 * Holds the Misc group's single boolean flag key, without allowed values.
 */
package unnamed;

/**
 * Miscellaneous flag keys.
 */
public final class MiscFlags {
    public static final FlagKey LEGACY_BEHAVIOR = new FlagKey("legacy_behavior", "Misc", "boolean", null);
}
