/*
 * Holds the Output group's single boolean flag key, without allowed values.
 */
package unnamed;

/**
 * Output flag keys.
 */
public final class OutputFlags {
    public static final FlagKey OUTPUT_COMPRESSION = new FlagKey("output_compression", "Output", "boolean", null);
}
