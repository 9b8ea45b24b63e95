/*
 * Declares seven boolean FlagKey constants for the Ui group, each built from its lower-case name,
 * "Ui", "boolean" and null.
 */
package unnamed;

/**
 * UI flag keys.
 */
public final class UiFlags {
    /**
     * The name string mirrors the field name in lower case; this holds for all seven entries.
     */
    public static final FlagKey COMPACT_LAYOUT = new FlagKey("compact_layout", "Ui", "boolean", null);
    public static final FlagKey LEGACY_CONTROLS = new FlagKey("legacy_controls", "Ui", "boolean", null);
    public static final FlagKey GESTURE_ZOOM = new FlagKey("gesture_zoom", "Ui", "boolean", null);
    public static final FlagKey GESTURE_FOCUS = new FlagKey("gesture_focus", "Ui", "boolean", null);
    public static final FlagKey QUICK_SETTINGS = new FlagKey("quick_settings", "Ui", "boolean", null);
    public static final FlagKey MODE_CAROUSEL = new FlagKey("mode_carousel", "Ui", "boolean", null);
    public static final FlagKey ANIMATED_SHUTTER = new FlagKey("animated_shutter", "Ui", "boolean", null);
}
