/*
 * Holds the Processing group's flag keys: sixteen booleans and three floats, none with allowed
 * values. The kind string only records which value a key expects. DeveloperSettings.setFlag takes
 * a boolean, so a float key gets a number only through FlagDefaultsMap.setFloat or putFloat, which
 * box it as a Float.
 */
package unnamed;

/**
 * Processing flag keys.
 */
public final class ProcessingFlags {
    /**
     * For float keys isFlagEnabled answers false whatever their value, since it matches only
     * Boolean.TRUE.
     */
    public static final FlagKey LOWER_BOUND = new FlagKey("lower_bound", "Processing", "float", null);
    public static final FlagKey UPPER_BOUND = new FlagKey("upper_bound", "Processing", "float", null);
    /**
     * Boolean keys stay off unless their override or default is Boolean.TRUE.
     */
    public static final FlagKey BOUND_CHECK = new FlagKey("bound_check", "Processing", "boolean", null);
    public static final FlagKey SHASTA_ZSL = new FlagKey("shasta_zsl", "Processing", "boolean", null);
    public static final FlagKey SHASTA_PSL = new FlagKey("shasta_psl", "Processing", "boolean", null);
    public static final FlagKey WIENER_FORCE = new FlagKey("wiener_force", "Processing", "boolean", null);
    public static final FlagKey SABRE_ALLOWED = new FlagKey("sabre_allowed", "Processing", "boolean", null);
    public static final FlagKey SPATIAL_RGB_FORCE = new FlagKey("spatial_rgb_force", "Processing", "boolean", null);
    public static final FlagKey HDRNET = new FlagKey("hdrnet", "Processing", "boolean", null);
    public static final FlagKey HDRPLUS_ENABLED = new FlagKey("hdrplus_enabled", "Processing", "boolean", null);
    public static final FlagKey HDRPLUS_ZSL = new FlagKey("hdrplus_zsl", "Processing", "boolean", null);
    public static final FlagKey DEBUG_METADATA = new FlagKey("debug_metadata", "Processing", "boolean", null);
    public static final FlagKey DEBUG_IMAGES = new FlagKey("debug_images", "Processing", "boolean", null);
    public static final FlagKey DISABLE_HDRPLUS_POSTVIEW = new FlagKey("disable_hdrplus_postview", "Processing", "boolean", null);
    public static final FlagKey MOTION_METADATA = new FlagKey("motion_metadata", "Processing", "boolean", null);
    public static final FlagKey ZSL_NS = new FlagKey("zsl_ns", "Processing", "boolean", null);
    public static final FlagKey CATSHARK_ENABLED = new FlagKey("catshark_enabled", "Processing", "boolean", null);
    public static final FlagKey CATSHARK_VIEWFINDER = new FlagKey("catshark_viewfinder", "Processing", "boolean", null);
    /**
     * The third float key, declared apart from the other two.
     */
    public static final FlagKey SHASTA_FACTOR = new FlagKey("shasta_factor", "Processing", "float", null);
}
