/*
 * Four Zoom FlagKey constants: ANGLE_LIMIT is float-typed, and the other three are boolean.
 */
package unnamed;

/**
 * Zoom flag keys.
 */
public final class ZoomFlags {
    /**
     * This is the only entry here built with the "float" type string.
     */
    public static final FlagKey ANGLE_LIMIT = new FlagKey("angle_limit", "Zoom", "float", null);
    public static final FlagKey EXTENDED_ZOOM = new FlagKey("extended_zoom", "Zoom", "boolean", null);
    public static final FlagKey ZOOM_SMOOTH = new FlagKey("zoom_smooth", "Zoom", "boolean", null);
    public static final FlagKey ZOOM_RATIO = new FlagKey("zoom_ratio", "Zoom", "boolean", null);
}
