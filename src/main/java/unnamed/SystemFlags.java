/*
 * Declares one System FlagKey constant that uses the "secondaryBoolean" type string.
 */
package unnamed;

/**
 * System flag keys.
 */
public final class SystemFlags {
    public static final FlagKey SYSTEM_OVERRIDE = new FlagKey("system_override", "System", "secondaryBoolean", null);
}
