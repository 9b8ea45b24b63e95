/*
 * Declares the app's named preference entries as shared constants, one per setting, hint counter,
 * survey timestamp or update-tracking value. Each constant wraps a storage key string and, for all
 * but one, a second value of the wrapper's type. The wrappers are picked by type (boolean, int,
 * long, string), and code reads and writes through those constants instead of raw key strings. All
 * fields are created once, in textual order, when the class is first initialized. Second arguments
 * taken from other classes' constants or method calls are fixed at that moment.
 */
package unnamed;

/**
 * Holds only static fields, so callers use it as `CameraPrefKeys.gridLinesMode` and never need an
 * instance.
 */
final public class CameraPrefKeys {

    /**
     * The second value comes from PrefConstants, so it is read from that class during this class's
     * initialization, not at each lookup.
     */
    public final static BooleanPrefKey recordLocation =
            new BooleanPrefKey("pref_camera_recordlocation_key", PrefConstants.recordLocationDefault);
    /**
     * Stores the enum's int `value`, not its ordinal or name, so the number held under this key
     * follows whatever THREE_BY_THREE.value is.
     */
    public final static IntPrefKey gridLinesMode =
            new IntPrefKey("pref_camera_grid_lines_mode", GridLinesMode.THREE_BY_THREE.value);

    /**
     * Only entry built from a key alone, with no second argument, and its key string is taken from
     * PrefConstants instead of being written here.
     */
    public final static IntPrefKey defaultCameraMode = new IntPrefKey(PrefConstants.defaultCameraModeKey);
    /**
     * Stored as plain text, so code comparing against this entry must match the exact literal
     * "zoom"; the same holds for "shutter" on the next line.
     */
    public final static StringPrefKey doubleTapAction = new StringPrefKey("pref_double_tap_key", "zoom");
    public final static StringPrefKey volumeKeyAction = new StringPrefKey("pref_volume_key_action", "shutter");

    public final static BooleanPrefKey cameraSounds = new BooleanPrefKey("pref_camera_sounds_key", false);
    public final static BooleanPrefKey dirtyLensDetector = new BooleanPrefKey("pref_dirty_lens_detector_key", false);
    public final static BooleanPrefKey singleShotSound = new BooleanPrefKey("pref_camera_single_shot_sound_key", false);
    /**
     * Back and front flash get separate keys whose second values both come from PrefConstants, so
     * the two cameras can start from different values.
     */
    public final static StringPrefKey backFlashMode =
            new StringPrefKey("pref_camera_back_flashmode_key", PrefConstants.backFlashModeDefault);
    public final static StringPrefKey frontFlashMode =
            new StringPrefKey("pref_camera_front_flashmode_key", PrefConstants.frontFlashModeDefault);
    public final static BooleanPrefKey selfieFlashMode = new BooleanPrefKey("pref_camera_selfie_flashmode_key", false);
    /**
     * The video flash keys and the torch key below all use the literal "off", kept separate from
     * the photo flash keys above.
     */
    public final static StringPrefKey videoBackFlashMode = new StringPrefKey("pref_camera_video_back_flashmode_key", "off");
    public final static StringPrefKey videoFrontFlashMode = new StringPrefKey("pref_camera_video_front_flashmode_key", "off");
    public final static StringPrefKey cuttlefishFrontTorchMode = new StringPrefKey("pref_cuttlefish_front_torch_mode_key", "off");
    /**
     * These two flags are separate keys for video and HDR-plus back flash, so setting one leaves
     * the other untouched.
     */
    public final static BooleanPrefKey videoBackFlashThermallyDisabled =
            new BooleanPrefKey("pref_camera_video_back_flashmode_thermally_disabled_key", false);
    public final static BooleanPrefKey hdrPlusBackFlashThermallyDisabled =
            new BooleanPrefKey("pref_camera_hdr_plus_back_flashmode_thermally_disabled_key", false);
    public final static BooleanPrefKey videoStabilization = new BooleanPrefKey("pref_video_stabilization_key", true);
    public final static BooleanPrefKey videoHevcSetting =
            new BooleanPrefKey("pref_video_hevc_setting_key", PrefConstants.videoHevcDefault);
    public final static BooleanPrefKey videoQualityUltra = new BooleanPrefKey("pref_video_quality_ultra_key", false);
    public final static BooleanPrefKey firstTimeVideoStabEdu = new BooleanPrefKey("pref_first_time_video_stab_edu", false);
    public final static BooleanPrefKey speechEnhanceEduShown = new BooleanPrefKey("pref_speech_enhance_edu_shown", false);
    public final static BooleanPrefKey speechEnhanceEverRecorded = new BooleanPrefKey("pref_speech_enhance_ever_recorded", false);
    /**
     * Both speech-enhance countdowns start at 3, while the untouched and edu counters below start
     * at 0.
     */
    public final static IntPrefKey speechEnhanceTooltipCountdown = new IntPrefKey("pref_speech_enhance_tooltip_countdown", 3);
    public final static IntPrefKey speechEnhanceMenuTooltipCountdown =
            new IntPrefKey("pref_speech_enhance_menu_tooltip_countdown", 3);
    public final static IntPrefKey videoStabButtonUntouchedCount =
            new IntPrefKey("pref_video_stab_button_untouched_count", 0);
    public final static IntPrefKey doubleTapLaunchEduCount = new IntPrefKey("pref_double_tap_launch_edu_count", 0);
    public final static BooleanPrefKey firstTimeVideoStabTooltip = new BooleanPrefKey("pref_first_time_video_stab_tooltip", false);
    public final static BooleanPrefKey socialShareOptIn = new BooleanPrefKey("key_social_share_opt_in", true);
    public final static BooleanPrefKey hasSetSocialShareApps = new BooleanPrefKey("pref_has_set_social_share_apps", false);
    public final static BooleanPrefKey hasCheckedSocialShare = new BooleanPrefKey("pref_has_checked_social_share", false);
    public final static BooleanPrefKey hasCheckedSocialShareToggle =
            new BooleanPrefKey("pref_has_checked_social_share_toggle", false);
    public final static BooleanPrefKey hasCheckedSocialAppToggle =
            new BooleanPrefKey("pref_has_checked_social_app_toggle", false);
    public final static BooleanPrefKey hasShareSuccessful = new BooleanPrefKey("pref_has_share_successful", false);
    public final static BooleanPrefKey storageSaver = new BooleanPrefKey("pref_storage_saver", false);
    public final static BooleanPrefKey storageSaverAutoDisable = new BooleanPrefKey("pref_storage_saver_auto_disable", false);

    // Previously selected setting values.
    public final static BooleanPrefKey rawOutputPrevious = new BooleanPrefKey("pref_raw_output_previous", false);
    /**
     * The literal "full" is stored as text, so readers must compare with the same spelling.
     */
    public final static StringPrefKey cameraResolutionPrevious = new StringPrefKey("pref_camera_resolution_previous", "full");
    public final static IntPrefKey microvideoModePrevious =
            new IntPrefKey("pref_microvideo_mode_previous", 0);
    public final static BooleanPrefKey videoHevcPrevious = new BooleanPrefKey("pref_video_hevc_previous", false);
    public final static BooleanPrefKey dynamicDepthPrevious = new BooleanPrefKey("pref_dynamic_depth_previous", false);
    /**
     * Uses `name()`, so the stored text is the enum constant's Java identifier; renaming RES_1080P
     * or FPS_30 changes what the next line's neighbour and this key hold.
     */
    public final static StringPrefKey videoResolutionPrevious =
            new StringPrefKey("pref_video_resolution_previous", VideoResolution.RES_1080P.name());
    public final static StringPrefKey videoFpsPrevious = new StringPrefKey("pref_video_fps_previous", VideoFrameRate.FPS_30.name());

    // Timestamps for survey toasts and survey requests (per type).
    public final static LongPrefKey lastSurveyToastTimestamp = new LongPrefKey("pref_last_survey_toast_timestamp", 0L);
    public final static LongPrefKey lastPhotoTakenSurveyToastTimestamp =
            new LongPrefKey("pref_last_photo_taken_survey_toast_timestamp", 0L);
    public final static LongPrefKey lastPhotoTakenSurveyRequestTimestamp =
            new LongPrefKey("pref_last_photo_taken_survey_request_timestamp", 0L);
    public final static LongPrefKey lastDualEvSurveyToastTimestamp = new LongPrefKey("pref_last_dual_ev_survey_toast_timestamp", 0L);
    public final static LongPrefKey lastDualEvSurveyRequestTimestamp = new LongPrefKey("pref_last_dual_ev_survey_request_timestamp", 0L);
    public final static LongPrefKey lastAppStartupSurveyToastTimestamp =
            new LongPrefKey("pref_last_app_startup_survey_toast_timestamp", 0L);
    public final static LongPrefKey lastAppStartupSurveyRequestTimestamp =
            new LongPrefKey("pref_last_app_startup_survey_request_timestamp", 0L);

    // Values used to check for and alert on new updates.
    public final static LongPrefKey updatedFromVersionCode = new LongPrefKey("pref_updated_from_version_code", 0L);
    /**
     * Version codes here are held as long values, while the dismissal count and the
     * available-update version on the next lines use IntPrefKey, so those two are held as int.
     */
    public final static LongPrefKey lastInstalledVersionCode = new LongPrefKey("pref_last_installed_version_code", 0L);
    public final static IntPrefKey updateAvailableChipDismissalTimes =
            new IntPrefKey("pref_update_available_chip_dismissal_times", 0);
    public final static IntPrefKey lastAvailableUpdateVersion =
            new IntPrefKey("pref_last_available_update_version_code", 0);
    public final static LongPrefKey lastAvailableUpdateTimestamp = new LongPrefKey("pref_last_available_update_timestamp", 0L);

    // Values used for HAL update flow.
    public final static LongPrefKey checkHalUpdateAfterGcaVersion = new LongPrefKey("pref_check_hal_update_after_gca_version", 0L);
    /**
     * Paired with the long key above: one holds a version number, this one an int attempt count
     * starting at 0.
     */
    public final static IntPrefKey halUpdateAttempts = new IntPrefKey("pref_hal_update_attempts", 0);

    /**
     * Declared as an int starting at 0 rather than a boolean, so it can hold more than two states.
     */
    public final static IntPrefKey hasSeenVerticalPanoHint = new IntPrefKey("pref_has_seen_vertical_pano_hint", 0);

    /**
     * `astroSetting(2)` is called once during class initialization, and its result becomes this
     * key's fixed second value for the life of the process; the same applies to the swiss and
     * flounder keys.
     */
    public final static IntPrefKey cameraAstro =
            new IntPrefKey("pref_camera_astro", ExperimentSettings.astroSetting(2));
    public final static IntPrefKey cameraSwiss =
            new IntPrefKey("pref_camera_swiss", ExperimentSettings.swissSetting(1));
    /**
     * Takes the int `value` of LASAGNA_TR_MEDIUM, so the stored number follows that enum field.
     */
    public final static IntPrefKey cameraLasagnaTr =
            new IntPrefKey("pref_camera_lasagna_tr", LasagnaTrLevel.LASAGNA_TR_MEDIUM.value);
    public final static IntPrefKey cameraFlounder =
            new IntPrefKey("pref_camera_flounder", ExperimentSettings.flounderSetting(1));

    // Used to track whether the permission handling dialogs have been displayed at least once.
    public final static BooleanPrefKey hasSeenPermissionsDialogs = new BooleanPrefKey("pref_has_seen_permissions_dialogs", false);

    /**
     * The literal "pano_photosphere" is stored as text and must match what readers compare
     * against.
     */
    public final static StringPrefKey photosphereOrientation =
            new StringPrefKey("pref_camera_photosphere_orientation", "pano_photosphere");

    public final static BooleanPrefKey marsEnabled = new BooleanPrefKey("pref_mars_enabled", false);

    /**
     * Like the survey keys, a long with a second value of 0L.
     */
    public final static LongPrefKey releaseDialogLastShownTimestamp = new LongPrefKey("pref_release_dialog_last_shown_timestamp", 0L);
}
