/*
 * Holds the Display group's single boolean flag key, without allowed values.
 */
package unnamed;

/**
 * Display flag keys.
 */
public final class DisplayFlags {
    public static final FlagKey HIGH_REFRESH_RATE = new FlagKey("high_refresh_rate", "Display", "boolean", null);
}
