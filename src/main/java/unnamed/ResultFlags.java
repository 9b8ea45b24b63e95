/*
 * Declares three FlagKey constants for the Result group; SECONDARY_SAVE passes "secondaryBoolean"
 * as its type string, the other two "boolean".
 */
package unnamed;

/**
 * Result flag keys.
 */
public final class ResultFlags {
    public static final FlagKey SECONDARY_SAVE = new FlagKey("secondary_save", "Result", "secondaryBoolean", null);
    public static final FlagKey ASYNC_SAVE = new FlagKey("async_save", "Result", "boolean", null);
    public static final FlagKey SAVE_LOGGING = new FlagKey("save_logging", "Result", "boolean", null);
}
