/*
 * Holds the Debug group's single boolean flag key, without allowed values.
 */
package unnamed;

/**
 * Debug flag keys.
 */
public final class DebugFlags {
    public static final FlagKey DEBUG_MENU = new FlagKey("debug_menu", "Debug", "boolean", null);
}
