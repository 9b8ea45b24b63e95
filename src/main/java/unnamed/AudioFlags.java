/*
 * One constant: the Audio group's boolean flag key.
 */
package unnamed;

/**
 * Audio flag keys.
 */
public final class AudioFlags {
    public static final FlagKey NOISE_REDUCTION = new FlagKey("noise_reduction", "Audio", "boolean", null);
}
