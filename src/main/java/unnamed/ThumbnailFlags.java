/*
 * Declares a single boolean FlagKey constant in the Thumbnail group.
 */
package unnamed;

/**
 * Thumbnail flag keys.
 */
public final class ThumbnailFlags {
    public static final FlagKey FAST_THUMBNAIL = new FlagKey("fast_thumbnail", "Thumbnail", "boolean", null);
}
