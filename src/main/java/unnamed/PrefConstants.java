/*
 * Holds fixed preference defaults: location recording and HEVC off, back flash auto, front flash
 * off, plus one preference key string.
 */
package unnamed;

/**
 * Preference defaults shared by the key table.
 */
public final class PrefConstants {
    public static final boolean recordLocationDefault = false;
    public static final String defaultCameraModeKey = "pref_default_camera_mode_key";
    public static final String backFlashModeDefault = "auto";
    public static final String frontFlashModeDefault = "off";
    public static final boolean videoHevcDefault = false;
}
