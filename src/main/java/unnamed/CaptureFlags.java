/*
 * Declares the Capture group's developer flag keys as shared constants, and gives each instance a
 * set of per-sensor capture booleans. Fourteen keys are built with kind "boolean" and six are
 * IntFlagKeys, so their kind is "int"; none sets allowed values. A key only names a flag:
 * DeveloperSettings finds its value in HashMaps keyed by FlagKey, which has no equals, so each
 * constant must stay the single instance used for lookup.
 */
package unnamed;

/**
 * Capture flag keys; an instance holds the capture properties of the current sensor.
 */
public class CaptureFlags {
    public static final FlagKey ZSL = new FlagKey("zsl", "Capture", "boolean", null);
    public static final FlagKey ZSL_ALT = new FlagKey("zsl_alt", "Capture", "boolean", null);
    public static final FlagKey ZSL_DEBUG = new FlagKey("zsl_debug", "Capture", "boolean", null);
    public static final FlagKey EARLY_RELEASE = new FlagKey("early_release", "Capture", "boolean", null);
    public static final FlagKey DEFERRED_SAVE = new FlagKey("deferred_save", "Capture", "boolean", null);
    public static final FlagKey PARALLEL_SAVE = new FlagKey("parallel_save", "Capture", "boolean", null);
    public static final FlagKey EXTRA_METADATA = new FlagKey("extra_metadata", "Capture", "boolean", null);
    public static final FlagKey AUTO_RETRY = new FlagKey("auto_retry", "Capture", "boolean", null);
    public static final FlagKey PREFETCH = new FlagKey("prefetch", "Capture", "boolean", null);
    public static final FlagKey LOW_LIGHT_BOOST = new FlagKey("low_light_boost", "Capture", "boolean", null);
    public static final FlagKey FISHFOOD_FEATURE = new FlagKey("fishfood_feature", "Capture", "boolean", null);
    public static final FlagKey FISHFOOD_METADATA = new FlagKey("fishfood_metadata", "Capture", "boolean", null);
    public static final FlagKey FISHFOOD_LOGGING = new FlagKey("fishfood_logging", "Capture", "boolean", null);
    public static final FlagKey FAST_CAPTURE = new FlagKey("fast_capture", "Capture", "boolean", null);
    /**
     * Int keys pass no kind, because the IntFlagKey constructor sets it to "int".
     */
    public static final IntFlagKey FRAME_LIMIT = new IntFlagKey("frame_limit", "Capture", null);
    public static final IntFlagKey FRAME_LIMIT_ALT = new IntFlagKey("frame_limit_alt", "Capture", null);
    public static final IntFlagKey QUEUE_SIZE = new IntFlagKey("queue_size", "Capture", null);
    public static final IntFlagKey QUEUE_SIZE_ALT = new IntFlagKey("queue_size_alt", "Capture", null);
    public static final IntFlagKey SKIP_COUNT = new IntFlagKey("skip_count", "Capture", null);
    public static final IntFlagKey WORKER_COUNT = new IntFlagKey("worker_count", "Capture", null);

    /**
     * Public and false until a caller assigns them; CaptureUtils keeps one shared instance in its
     * static flags field.
     */
    public boolean useTetrapolarSensor;
    public boolean hasTelephoto;
    public boolean hasUltraWide;
    public boolean sdrCapture;
    public boolean wideSensor;

    /**
     * Plain reads of the public fields, so a direct write to sdrCapture or wideSensor shows here
     * at once.
     */
    public boolean isSdrCapture() {
        return sdrCapture;
    }

    public boolean isWideSensor() {
        return wideSensor;
    }
}
