/*
 * Holds the Preview group's five boolean flag keys. None sets allowed values, and
 * DeveloperSettings answers each from its override, or else its default.
 */
package unnamed;

/**
 * Preview flag keys.
 */
public final class PreviewFlags {
    public static final FlagKey SMOOTH_PREVIEW = new FlagKey("smooth_preview", "Preview", "boolean", null);
    public static final FlagKey PREVIEW_SCALING = new FlagKey("preview_scaling", "Preview", "boolean", null);
    public static final FlagKey PREVIEW_CACHE = new FlagKey("preview_cache", "Preview", "boolean", null);
    public static final FlagKey CUTTLE_GLPREVIEW = new FlagKey("cuttle_glpreview", "Preview", "boolean", null);
    public static final FlagKey PREVIEW_HDR = new FlagKey("preview_hdr", "Preview", "boolean", null);
}
