/*
 * Holds seven Sensor FlagKey constants, each built from its own lower-case name string, "Sensor",
 * "boolean" and a null last argument.
 */
package unnamed;

/**
 * Sensor flag keys.
 */
public final class SensorFlags {
    /**
     * The key's identity comes from the strings passed in; the Java field name is not part of the
     * FlagKey object.
     */
    public static final FlagKey RAW_CAPTURE = new FlagKey("raw_capture", "Sensor", "boolean", null);
    public static final FlagKey RAW_PREVIEW = new FlagKey("raw_preview", "Sensor", "boolean", null);
    public static final FlagKey REMOSAIC = new FlagKey("remosaic", "Sensor", "boolean", null);
    public static final FlagKey BINNING = new FlagKey("binning", "Sensor", "boolean", null);
    public static final FlagKey BINNING_PREVIEW = new FlagKey("binning_preview", "Sensor", "boolean", null);
    public static final FlagKey PDAF_DATA = new FlagKey("pdaf_data", "Sensor", "boolean", null);
    public static final FlagKey PDAF_STATS = new FlagKey("pdaf_stats", "Sensor", "boolean", null);
}
