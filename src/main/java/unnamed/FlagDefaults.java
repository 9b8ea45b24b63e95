/*
 * Writes default flag values into an editor in two methods: applyBaseFlags writes a general set,
 * and applyRolloutFlags writes a set that also depends on the BuildChannel. Both methods write
 * ints, floats and strings through FlagValueEditor, and write booleans through the same object
 * cast to FlagDefaultsMap. Both also derive the buffer pool size from the BUFFER_COUNT the store
 * reports. Several keys appear in both methods, among them ZSL, SKIP_COUNT and the ProcessingFlags
 * bounds. Where their values differ, the order in which callers run the two methods decides which
 * value remains, if each write replaces the last.
 */
package unnamed;

/**
 * Device flag defaults.
 */
public final class FlagDefaults {
    /**
     * Applies the base flag defaults.
     */
    public static void applyBaseFlags(FlagValueEditor flags, FlagStore store) {
        flags.putFloat(SizeFlags.LOWER_BOUND, 1.3229325E7F);
        flags.putFloat(SizeFlags.UPPER_BOUND, 3.807744E7F);
        // The boolean setters need the editor to really be a FlagDefaultsMap. Otherwise this cast
        // throws ClassCastException after the two size bounds above have already been written.
        FlagDefaultsMap defaults = (FlagDefaultsMap) flags;
        defaults.setBoolean(AppFlags.ALT_CAPTURE_PATH, false);
        flags.putString(AppFlags.DROIDFOOD_FEEDBACK_ADDRESS, "droidfood-feedback@lists.example");
        flags.putString(AppFlags.DOGFOOD_FEEDBACK_ADDRESS, "dogfood-feedback@lists.example");
        defaults.setBoolean(AppFlags.FEEDBACK_ENABLED, false);
        flags.putInt(AppFlags.IDLE_TIMEOUT, 600);
        defaults.setSecondaryBoolean(AppFlags.SYSTEM_PROPERTY_OVERRIDE, false);
        defaults.setBoolean(AppFlags.PREVIEW_WARMUP, true);
        defaults.setBoolean(AppFlags.BACKGROUND_PROCESSING, true);
        defaults.setBoolean(AppFlags.EXTRA_LOGGING, false);
        flags.putFloat(ZoomFlags.ANGLE_LIMIT, 45.0f);
        // These two values are the opposite of what CamcorderFlags.applyCamcorderDefaults writes,
        // so the call order between the two classes matters.
        defaults.setBoolean(CamcorderFlags.UNLOCK_AF_AE_FRONT_CAM_FLAG, true);
        defaults.setBoolean(CamcorderFlags.CAMCORDER_USE_BT709, false);
        defaults.setBoolean(AppFlags.FAST_SWITCH, false);
        defaults.setBoolean(AppFlags.FAST_SWITCH_FRONT, false);
        defaults.setBoolean(AudioFlags.NOISE_REDUCTION, false);
        flags.putInt(CaptureFlags.FRAME_LIMIT, 5);
        flags.putInt(CaptureFlags.FRAME_LIMIT_ALT, 5);
        defaults.setBoolean(CaptureFlags.ZSL, true);
        defaults.setBoolean(CaptureFlags.ZSL_ALT, true);
        defaults.setBoolean(CaptureFlags.ZSL_DEBUG, false);
        flags.putInt(CaptureFlags.QUEUE_SIZE, 10);
        flags.putInt(CaptureFlags.QUEUE_SIZE_ALT, 10);
        defaults.setBoolean(CaptureFlags.EARLY_RELEASE, false);
        defaults.setBoolean(CaptureFlags.DEFERRED_SAVE, false);
        defaults.setBoolean(CaptureFlags.PARALLEL_SAVE, false);
        flags.putInt(CaptureFlags.SKIP_COUNT, 0);
        defaults.setBoolean(CaptureFlags.EXTRA_METADATA, false);
        defaults.setBoolean(CaptureFlags.AUTO_RETRY, false);
        defaults.setBoolean(PreviewFlags.SMOOTH_PREVIEW, true);
        defaults.setBoolean(PreviewFlags.PREVIEW_SCALING, true);
        defaults.setBoolean(PreviewFlags.PREVIEW_CACHE, true);
        flags.putFloat(ProcessingFlags.LOWER_BOUND, 1.469925E7f);
        flags.putFloat(ProcessingFlags.UPPER_BOUND, 4.75968E7f);
        defaults.setBoolean(SessionFlags.SESSION_REUSE, true);
        defaults.setBoolean(SessionFlags.SESSION_LOGGING, false);
        defaults.setBoolean(SessionFlags.EAGER_SESSION, false);
        defaults.setBoolean(SessionFlags.EAGER_SESSION_FRONT, false);
        flags.putInt(BufferFlags.BUFFER_COUNT, 5);
        // The pool holds four buffers per configured buffer
        flags.putInt(BufferFlags.BUFFER_POOL_SIZE, ((Integer) store.getFlag(BufferFlags.BUFFER_COUNT).c()) * 4);
        defaults.setBoolean(UiFlags.COMPACT_LAYOUT, false);
        defaults.setBoolean(UiFlags.LEGACY_CONTROLS, false);
        defaults.setBoolean(ExperimentFlags.EXPERIMENTS_ENABLED, false);
        defaults.setBoolean(AppFlags.EXPERIMENTAL_UI, false);
        defaults.setSecondaryBoolean(SystemFlags.SYSTEM_OVERRIDE, false);
        defaults.setBoolean(MiscFlags.LEGACY_BEHAVIOR, false);
        defaults.setBoolean(AppFlags.ONBOARDING_HINTS, false);
    }

    /**
     * Applies the flag defaults that depend on the build channel.
     */
    public static void applyRolloutFlags(FlagValueEditor flags, FlagStore store, BuildChannel rollouts) {
        FlagDefaultsMap defaults = (FlagDefaultsMap) flags;
        defaults.setBoolean(AppFlags.ROLLOUT_READY, true);
        defaults.setBoolean(AppFlags.NEW_SHUTTER, true);
        flags.putInt(AppFlags.RETRY_COUNT, 2);
        defaults.setBoolean(AppFlags.NEW_SETTINGS_PAGE, true);
        defaults.setBoolean(ZoomFlags.EXTENDED_ZOOM, true);
        defaults.setBoolean(DisplayFlags.HIGH_REFRESH_RATE, true);
        defaults.setBoolean(CamcorderFlags.CAMCORDER_WASHINGTON, true);
        defaults.setBoolean(CamcorderFlags.CAMCORDER_WASHINGTON_C, true);
        defaults.setBoolean(CamcorderFlags.CAMCORDER_USE_BT709, false);
        defaults.setBoolean(VideoUiFlags.LIVE_INDICATOR, true);
        defaults.setBoolean(VideoUiFlags.TIMER_INDICATOR, true);
        defaults.setBoolean(CaptureFlags.ZSL, true);
        defaults.setBoolean(CaptureFlags.PREFETCH, false);
        defaults.setBoolean(CaptureFlags.LOW_LIGHT_BOOST, false);
        flags.putInt(CaptureFlags.WORKER_COUNT, 2);
        // The debug menu defaults on only when the channel set includes ENG. The three fishfood
        // flags below follow FISHFOOD in the same way, so a set that includes both turns on all
        // four.
        defaults.setBoolean(DebugFlags.DEBUG_MENU, rollouts.includes(BuildChannel.ENG));
        flags.putInt(CaptureFlags.SKIP_COUNT, 0);
        defaults.setBoolean(CaptureFlags.FISHFOOD_FEATURE, rollouts.includes(BuildChannel.FISHFOOD));
        defaults.setBoolean(CaptureFlags.FISHFOOD_METADATA, rollouts.includes(BuildChannel.FISHFOOD));
        defaults.setBoolean(CaptureFlags.FISHFOOD_LOGGING, rollouts.includes(BuildChannel.FISHFOOD));
        defaults.setBoolean(CaptureFlags.FAST_CAPTURE, true);
        defaults.setBoolean(PreviewFlags.SMOOTH_PREVIEW, true);
        defaults.setBoolean(PreviewFlags.PREVIEW_SCALING, true);
        // These bounds differ from the pair applyBaseFlags writes, so the method that runs later
        // leaves its own pair in place.
        flags.putFloat(ProcessingFlags.LOWER_BOUND, 2.747752E7f);
        flags.putFloat(ProcessingFlags.UPPER_BOUND, 4.9411428E7f);
        defaults.setBoolean(ProcessingFlags.BOUND_CHECK, false);
        defaults.setSecondaryBoolean(ResultFlags.SECONDARY_SAVE, false);
        defaults.setBoolean(ResultFlags.ASYNC_SAVE, true);
        defaults.setBoolean(ResultFlags.SAVE_LOGGING, false);
        defaults.setBoolean(SessionFlags.SHARED_SURFACES, true);
        defaults.setBoolean(SessionFlags.SHARED_BUFFERS, true);
        defaults.setBoolean(SessionFlags.ASYNC_CLOSE, true);
        defaults.setBoolean(SessionFlags.ASYNC_OPEN, true);
        defaults.setBoolean(SessionFlags.SESSION_REUSE, true);
        // This uses the same derivation as applyBaseFlags: a store count of 5 gives 20. This
        // method never writes BUFFER_COUNT itself, so the count is whatever the store already
        // holds.
        flags.putInt(BufferFlags.BUFFER_POOL_SIZE, ((Integer) store.getFlag(BufferFlags.BUFFER_COUNT).c()) * 4);
        defaults.setBoolean(UiFlags.GESTURE_ZOOM, true);
        defaults.setBoolean(UiFlags.GESTURE_FOCUS, true);
        defaults.setBoolean(UiFlags.LEGACY_CONTROLS, false);
        defaults.setBoolean(UiFlags.QUICK_SETTINGS, true);
        defaults.setBoolean(UiFlags.MODE_CAROUSEL, true);
        defaults.setBoolean(UiFlags.ANIMATED_SHUTTER, true);
        defaults.setBoolean(ThumbnailFlags.FAST_THUMBNAIL, true);
        defaults.setBoolean(CodecFlags.HARDWARE_ENCODER, true);
        defaults.setBoolean(ExperimentFlags.EXPERIMENTS_ENABLED, false);
        // Unlike every other line here, this assigns a static field instead of writing to the
        // editor. It takes effect for the whole program at once and does not depend on what
        // happens to the editor afterward.
        DebugSettings.level = 3;
    }
}
