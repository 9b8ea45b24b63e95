/*
 * Declares three Thermal FlagKey constants, one each for capture, preview and video throttling,
 * all boolean-typed.
 */
package unnamed;

/**
 * Thermal flag keys.
 */
public final class ThermalFlags {
    public static final FlagKey THROTTLE_CAPTURE = new FlagKey("throttle_capture", "Thermal", "boolean", null);
    public static final FlagKey THROTTLE_PREVIEW = new FlagKey("throttle_preview", "Thermal", "boolean", null);
    public static final FlagKey THROTTLE_VIDEO = new FlagKey("throttle_video", "Thermal", "boolean", null);
}
