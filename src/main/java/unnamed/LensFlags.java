/*
 * Holds the Lens group's eight boolean flag keys, none with allowed values. DeveloperSettings
 * answers isFlagEnabled true only when the override or default is Boolean.TRUE, so a key without
 * either counts as off.
 */
package unnamed;

/**
 * Lens flag keys.
 */
public final class LensFlags {
    public static final FlagKey PCK_LARGE_YUV = new FlagKey("pck_large_yuv", "Lens", "boolean", null);
    public static final FlagKey P20_LENS_SETUP = new FlagKey("p20_lens_setup", "Lens", "boolean", null);
    public static final FlagKey LENS_SWITCH = new FlagKey("lens_switch", "Lens", "boolean", null);
    public static final FlagKey LENS_SWITCH_ANIMATION = new FlagKey("lens_switch_animation", "Lens", "boolean", null);
    public static final FlagKey LENS_BLUR = new FlagKey("lens_blur", "Lens", "boolean", null);
    public static final FlagKey LENS_ZOOM_UI = new FlagKey("lens_zoom_ui", "Lens", "boolean", null);
    public static final FlagKey MULTI_LENS = new FlagKey("multi_lens", "Lens", "boolean", null);
    public static final FlagKey MULTI_LENS_PREVIEW = new FlagKey("multi_lens_preview", "Lens", "boolean", null);
}
