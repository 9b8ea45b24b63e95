/*
 * Declares two boolean FlagKey constants for the VideoUi group: a live indicator and a timer
 * indicator.
 */
package unnamed;

/**
 * Video UI flag keys.
 */
public final class VideoUiFlags {
    public static final FlagKey LIVE_INDICATOR = new FlagKey("live_indicator", "VideoUi", "boolean", null);
    public static final FlagKey TIMER_INDICATOR = new FlagKey("timer_indicator", "VideoUi", "boolean", null);
}
