/*
 * Declares the App-group flag keys as constants. Each FlagKey pairs a name with the group "App"
 * and a value type ("boolean", "string" or "secondaryBoolean"). The IntFlagKeys take a name and a
 * group only, and every key passes null as its last argument.
 */
package unnamed;

/**
 * App flag keys.
 */
public final class AppFlags {
    public static final FlagKey ALT_CAPTURE_PATH = new FlagKey("alt_capture_path", "App", "boolean", null);
    /**
     * This key and the next are the only ones here with the "string" type.
     */
    public static final FlagKey DROIDFOOD_FEEDBACK_ADDRESS = new FlagKey("droidfood_feedback_address", "App", "string", null);
    public static final FlagKey DOGFOOD_FEEDBACK_ADDRESS = new FlagKey("dogfood_feedback_address", "App", "string", null);
    public static final FlagKey FEEDBACK_ENABLED = new FlagKey("feedback_enabled", "App", "boolean", null);
    /**
     * The only key here with the "secondaryBoolean" type.
     */
    public static final FlagKey SYSTEM_PROPERTY_OVERRIDE = new FlagKey("system_property_override", "App", "secondaryBoolean", null);
    public static final FlagKey PREVIEW_WARMUP = new FlagKey("preview_warmup", "App", "boolean", null);
    public static final FlagKey BACKGROUND_PROCESSING = new FlagKey("background_processing", "App", "boolean", null);
    public static final FlagKey EXTRA_LOGGING = new FlagKey("extra_logging", "App", "boolean", null);
    public static final FlagKey FAST_SWITCH = new FlagKey("fast_switch", "App", "boolean", null);
    public static final FlagKey FAST_SWITCH_FRONT = new FlagKey("fast_switch_front", "App", "boolean", null);
    public static final FlagKey EXPERIMENTAL_UI = new FlagKey("experimental_ui", "App", "boolean", null);
    public static final FlagKey ONBOARDING_HINTS = new FlagKey("onboarding_hints", "App", "boolean", null);
    public static final FlagKey ROLLOUT_READY = new FlagKey("rollout_ready", "App", "boolean", null);
    public static final FlagKey NEW_SHUTTER = new FlagKey("new_shutter", "App", "boolean", null);
    public static final FlagKey NEW_SETTINGS_PAGE = new FlagKey("new_settings_page", "App", "boolean", null);
    /**
     * IntFlagKey takes no type argument, unlike FlagKey.
     */
    public static final IntFlagKey IDLE_TIMEOUT = new IntFlagKey("idle_timeout", "App", null);
    public static final IntFlagKey RETRY_COUNT = new IntFlagKey("retry_count", "App", null);
}
