/*
 * Holds the Merge group's three boolean flag keys; like every flag key here, each is looked up by
 * instance identity.
 */
package unnamed;

/**
 * Merge flag keys.
 */
public final class MergeFlags {
    public static final FlagKey MERGE_ENABLED = new FlagKey("merge_enabled", "Merge", "boolean", null);
    public static final FlagKey MERGE_FALLBACK = new FlagKey("merge_fallback", "Merge", "boolean", null);
    public static final FlagKey ALIGN_ENABLED = new FlagKey("align_enabled", "Merge", "boolean", null);
}
