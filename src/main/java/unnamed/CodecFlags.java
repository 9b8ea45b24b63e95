/*
 * Holds the Codec group's single boolean flag key, without allowed values.
 */
package unnamed;

/**
 * Codec flag keys.
 */
public final class CodecFlags {
    public static final FlagKey HARDWARE_ENCODER = new FlagKey("hardware_encoder", "Codec", "boolean", null);
}
