/*
 * Declares four boolean FlagKey constants for the Shot group, built the same way as the other
 * flag-key holders.
 */
package unnamed;

/**
 * Shot flag keys.
 */
public final class ShotFlags {
    /**
     * Every constant passes its lower-case name, "Shot", "boolean" and null.
     */
    public static final FlagKey FAST_SHOT = new FlagKey("fast_shot", "Shot", "boolean", null);
    public static final FlagKey SHOT_PREFETCH = new FlagKey("shot_prefetch", "Shot", "boolean", null);
    public static final FlagKey SHOT_QUEUE = new FlagKey("shot_queue", "Shot", "boolean", null);
    public static final FlagKey SHOT_PARALLEL = new FlagKey("shot_parallel", "Shot", "boolean", null);
}
