/*
 * Declares the camcorder flag keys as static constants and writes their default values. The static
 * block builds each key from a fresh FlagKeyBuilder. It sets a name, and sometimes an
 * allowed-value list or a group, then calls a build method that fixes the value kind: int,
 * boolean, secondary boolean, float or unset. applyCamcorderDefaults then writes defaults into a
 * FlagDefaultsEditor, using the setter that matches each key's kind. Only one default, stereo, is
 * read from DeviceCapabilities. The keys are static finals created at class initialization, so the
 * defaults are attached to the same key instances that other code, such as FlagDefaults and
 * FocusTrackingChecker, refers to.
 */
package unnamed;

import java.util.Map;

/**
 * Camcorder flag keys and their defaults.
 */
public final class CamcorderFlags {
    /**
     * Keys typed IntFlagKey get their defaults through setInt. The plain FlagKey fields take their
     * value kind from the build method that created them below: buildBoolean pairs with
     * setBoolean, buildSecondaryBoolean with setSecondaryBoolean, buildFloat with setFloat and
     * buildUnset with markUnset.
     */
    public static final IntFlagKey CAMCORDER_BITRATE;
    public static final IntFlagKey CAMCORDER_CAPTURE_RATE;
    public static final FlagKey DETECT_FACE_ON_FRONT_CAMERA;
    public static final FlagKey DETECT_FACE_ON_NON_FRONT_CAMERA;
    public static final FlagKey CAMCORDER_SLOWMO_FS;
    public static final FlagKey ENABLE_HEVC_SETTING;
    public static final FlagKey CAMCORDER_CODEC_SM;
    public static final FlagKey CAMCORDER_CODEC_VIDEO;
    public static final FlagKey CAMCORDER_ENABLE_SAPPHIRE;
    public static final FlagKey CAMCORDER_OIS;
    public static final FlagKey CAMCORDER_STEREO;
    public static final FlagKey CAMCORDER_TRK_YUV;
    public static final FlagKey FPS_VIDEO_SETTING_WRITEABLE;
    public static final FlagKey GOOGLE_LLV_30_FPS_NON_4K;
    public static final FlagKey GOOGLE_LLV_AUTO_FPS_NON_4K;
    public static final IntFlagKey MAX_1080P_VIDEO_DURATION_SECONDS;
    public static final IntFlagKey MAX_2160P_VIDEO_DURATION_SECONDS;
    public static final IntFlagKey MAX_HFR_VIDEO_DURATION_SECONDS;
    public static final FlagKey UNLOCK_AF_AE_FRONT_CAM_FLAG;
    public static final IntFlagKey CAMCORDER_VIDQUAL_FRONT;
    public static final IntFlagKey CAMCORDER_VIDQUAL_BACK;
    public static final FlagKey ZOOM_OVERRIDE_ENABLED;
    public static final FlagKey CAMCORDER_MAX_ZOOM_30FPS;
    public static final FlagKey CAMCORDER_MAX_ZOOM_DEFAULT;
    public static final FlagKey CAMCORDER_PREWIRE_RECORD_SURFACE;
    public static final FlagKey CAMCORDER_RECORDER_WARM_UP;
    public static final FlagKey CAMCORDER_4K60FPS;
    public static final FlagKey CAMCORDER_STOKES_DYN;
    public static final FlagKey CAMCORDER_STOKES_THR;
    public static final FlagKey CAMCORDER_STOKES_MRA;
    public static final FlagKey CAMCORDER_STOKES_ASM;
    public static final IntFlagKey CAMCORDER_SUBMODE;
    public static final IntFlagKey CAMCORDER_WASHINGTON_MD;
    public static final FlagKey CAMCORDER_ENABLE_DUMPLING;
    public static final FlagKey CAMCORDER_SLOWMO_SNAPSHOT;
    public static final FlagKey CAMCORDER_WASHINGTON;
    public static final FlagKey CAMCORDER_WASHINGTON_EDU;
    public static final IntFlagKey CAMCORDER_EXT_MIC_STATE;
    public static final FlagKey CAMCORDER_USE_GCAMUX;
    public static final FlagKey CAMCORDER_VIDEO_FILE_MAX_SIZE;
    public static final FlagKey CAMCORDER_3A_METADATA;
    public static final FlagKey CAMCORDER_FIX_CRTIME;
    public static final FlagKey CAMCORDER_FB_PREVIEW;
    public static final FlagKey CAMCORDER_ANIMATE_STAB_BUTTON;
    public static final FlagKey CAMCORDER_WASHINGTON_L;
    public static final FlagKey CAMCORDER_WASHINGTON_A;
    public static final FlagKey CAMCORDER_WASHINGTON_C;
    public static final FlagKey CAMCORDER_SLOWMO_PAUSE;
    public static final FlagKey CAMCORDER_SYNC_FPS;
    public static final FlagKey CAMCORDER_AUTO_STOP_ON_FRAME_DROP;
    public static final IntFlagKey GENERAL_GROUP_FLAG;
    public static final FlagKey CAMCORDER_FRONT_VARIABLE_FPS_RANGE;
    public static final FlagKey CAMCORDER_TS;
    public static final FlagKey CAMCORDER_AP;
    public static final FlagKey CAMCORDER_SM;
    public static final FlagKey CAMCORDER_SM_NF;
    public static final FlagKey CAMCORDER_USE_BT709;
    public static final FlagKey CAMCORDER_ADD_SILENT_AUDIO;
    public static final FlagKey CAMCORDER_1080P60_THR;
    public static final FlagKey HFR_ENABLED;
    public static final FlagKey STABILIZATION_PREVIEW;
    public static final FlagKey STABILIZATION_RECORD;
    public static final FlagKey STABILIZATION_ENABLED;
    public static final FlagKey LEGACY_PIPELINE;
    public static final FlagKey HDR_VIDEO;
    public static final FlagKey EIS_ENABLED;

    static {
        // Every key gets its own new builder, so a name, allowed-value list or group set for one
        // key never carries over into the next one.
        FlagKeyBuilder builder = new FlagKeyBuilder();
        builder.name = "camcorder.bitrate";
        CAMCORDER_BITRATE = builder.buildInt();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.capture_rate";
        // Capture rate is limited to the listed values 0, 30, 60, 120 and 240, yet its default in
        // applyCamcorderDefaults is null rather than any of them.
        builder.allowedValues = ope.L(0, 30, 60, 120, 240);
        CAMCORDER_CAPTURE_RATE = builder.buildInt();
        builder = new FlagKeyBuilder();
        builder.name = "detect_face_on_front_camera";
        DETECT_FACE_ON_FRONT_CAMERA = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "detect_face_on_non_front_camera";
        DETECT_FACE_ON_NON_FRONT_CAMERA = builder.buildBoolean();
        new FlagKeyBuilder().name = "camcorder.fragmented_muxer";
        builder = new FlagKeyBuilder();
        builder.name = "camcorder_slowmo.fs";
        // Keys built with buildUnset are not given a concrete value later; applyCamcorderDefaults
        // calls markUnset on them instead.
        CAMCORDER_SLOWMO_FS = builder.buildUnset();
        new FlagKeyBuilder().name = "camcorder.h265";
        builder = new FlagKeyBuilder();
        builder.name = "enable_hevc_setting";
        ENABLE_HEVC_SETTING = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.codec_sm";
        CAMCORDER_CODEC_SM = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.codec_video";
        CAMCORDER_CODEC_VIDEO = builder.buildBoolean();
        new FlagKeyBuilder().name = "camcorder.no_audio";
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.enable_sapphire";
        CAMCORDER_ENABLE_SAPPHIRE = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.ois";
        // OIS and stereo are built as secondary booleans, so their defaults must go through
        // setSecondaryBoolean, not setBoolean.
        CAMCORDER_OIS = builder.buildSecondaryBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.stereo";
        CAMCORDER_STEREO = builder.buildSecondaryBoolean();
        new FlagKeyBuilder().name = "camcorder.sf_share";
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.trk_yuv";
        CAMCORDER_TRK_YUV = builder.buildUnset();
        new FlagKeyBuilder().name = "camcorder.viewfinder_effect";
        new FlagKeyBuilder().name = "camcorder.vfe_limit_30fps";
        builder = new FlagKeyBuilder();
        builder.name = "fps_video_setting_writeable";
        FPS_VIDEO_SETTING_WRITEABLE = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "google_llv_30_fps_non_4k";
        GOOGLE_LLV_30_FPS_NON_4K = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "google_llv_auto_fps_non_4k";
        GOOGLE_LLV_AUTO_FPS_NON_4K = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "max_1080p_video_duration_seconds";
        MAX_1080P_VIDEO_DURATION_SECONDS = builder.buildInt();
        builder = new FlagKeyBuilder();
        builder.name = "max_2160p_video_duration_seconds";
        MAX_2160P_VIDEO_DURATION_SECONDS = builder.buildInt();
        builder = new FlagKeyBuilder();
        builder.name = "max_hfr_video_duration_seconds";
        MAX_HFR_VIDEO_DURATION_SECONDS = builder.buildInt();
        builder = new FlagKeyBuilder();
        // The name string here is upper case and differs from the field name, unlike the dotted
        // lower-case names around it; the key carries the string, not the field name.
        builder.name = "UNLOCK_AF_AE_WITH_SCENE_CHANGE_FOR_FRONT_CAM";
        UNLOCK_AF_AE_FRONT_CAM_FLAG = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.vidqual_front";
        // Front and back video quality share the same seven allowed values, 144 through 2160, and
        // both default to null.
        builder.allowedValues = ope.M(144, 240, 288, 480, 720, 1080, 2160);
        CAMCORDER_VIDQUAL_FRONT = builder.buildInt();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.vidqual_back";
        builder.allowedValues = ope.M(144, 240, 288, 480, 720, 1080, 2160);
        CAMCORDER_VIDQUAL_BACK = builder.buildInt();
        builder = new FlagKeyBuilder();
        builder.name = "zoom_override_enabled";
        ZOOM_OVERRIDE_ENABLED = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.max_zoom_30fps";
        // Both zoom limits are float keys, so their defaults are written with setFloat.
        CAMCORDER_MAX_ZOOM_30FPS = builder.buildFloat();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.max_zoom_default";
        CAMCORDER_MAX_ZOOM_DEFAULT = builder.buildFloat();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder_prewire_record_surface";
        CAMCORDER_PREWIRE_RECORD_SURFACE = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder_recorder_warm_up";
        CAMCORDER_RECORDER_WARM_UP = builder.buildBoolean();
        new FlagKeyBuilder().name = "camcorder.24fps";
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.4k60fps";
        CAMCORDER_4K60FPS = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.stokes_dyn";
        CAMCORDER_STOKES_DYN = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.stokes_thr";
        CAMCORDER_STOKES_THR = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.stokes_mra";
        CAMCORDER_STOKES_MRA = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.stokes_asm";
        CAMCORDER_STOKES_ASM = builder.buildBoolean();
        new FlagKeyBuilder().name = "camcorder.poll";
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.submode";
        // Submode accepts only 0, 1 or 2; the default of 1 written in applyCamcorderDefaults falls
        // inside that set.
        builder.allowedValues = ope.J(0, 1, 2);
        CAMCORDER_SUBMODE = builder.buildInt();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.washington_md";
        // washington_md accepts 0 to 4 but defaults to null, as does ext_mic_state with its range
        // of 0 to 3.
        builder.allowedValues = ope.L(0, 1, 2, 3, 4);
        CAMCORDER_WASHINGTON_MD = builder.buildInt();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.enable_dumpling";
        CAMCORDER_ENABLE_DUMPLING = builder.buildBoolean();
        new FlagKeyBuilder().name = "camcorder.enable_w_poll";
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.slowmo_snapshot";
        CAMCORDER_SLOWMO_SNAPSHOT = builder.buildBoolean();
        new FlagKeyBuilder().name = "camcorder.screenshot_snapshot";
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.washington";
        CAMCORDER_WASHINGTON = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.washington_edu";
        CAMCORDER_WASHINGTON_EDU = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.ext_mic_state";
        builder.allowedValues = ope.K(0, 1, 2, 3);
        CAMCORDER_EXT_MIC_STATE = builder.buildInt();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.use_gcamux";
        CAMCORDER_USE_GCAMUX = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.video_file_max_size";
        // This key skips the typed build methods and is constructed directly, and its long default
        // is put straight into the defaults map in applyCamcorderDefaults. No group is assigned on
        // this builder, so the key takes whatever group a new builder starts with.
        CAMCORDER_VIDEO_FILE_MAX_SIZE = new FlagKey(builder.name, builder.group);
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.3a_metadata";
        CAMCORDER_3A_METADATA = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.fix_crtime";
        CAMCORDER_FIX_CRTIME = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.fb_preview";
        CAMCORDER_FB_PREVIEW = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.animate_stab_button";
        CAMCORDER_ANIMATE_STAB_BUTTON = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.washington_l";
        CAMCORDER_WASHINGTON_L = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.washington_a";
        CAMCORDER_WASHINGTON_A = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.washington_c";
        CAMCORDER_WASHINGTON_C = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.slowmo_pause";
        CAMCORDER_SLOWMO_PAUSE = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.sync_fps";
        CAMCORDER_SYNC_FPS = builder.buildBoolean();
        new FlagKeyBuilder().name = "camcorder.log_3a";
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.auto_stop_on_frame_drop";
        CAMCORDER_AUTO_STOP_ON_FRAME_DROP = builder.buildUnset();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.camera_perfetto_trace_frame_drops";
        builder.group = "General";
        builder = new FlagKeyBuilder();
        // This int key is the only one here placed in the General group, and its default is 6.
        builder.name = "g";
        builder.group = "General";
        GENERAL_GROUP_FLAG = builder.buildInt();
        new FlagKeyBuilder().name = "camcorder.ir_fs";
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.front_variable_fps_range";
        CAMCORDER_FRONT_VARIABLE_FPS_RANGE = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.ts";
        CAMCORDER_TS = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.ap";
        CAMCORDER_AP = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.sm";
        CAMCORDER_SM = builder.buildBoolean();
        new FlagKeyBuilder().name = "camcorder.sm_r";
        new FlagKeyBuilder().name = "camcorder.sm_no_fallback";
        new FlagKeyBuilder().name = "camcorder.sm_setting_force_on";
        new FlagKeyBuilder().name = "camcorder.sm_use_face";
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.sm_nf";
        CAMCORDER_SM_NF = builder.buildFloat();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.use_bt709";
        CAMCORDER_USE_BT709 = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.add_silent_audio";
        CAMCORDER_ADD_SILENT_AUDIO = builder.buildBoolean();
        new FlagKeyBuilder().name = "camcorder.default_resolution_4K";
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.1080p60_thr";
        CAMCORDER_1080P60_THR = builder.buildBoolean();
        // None of the keys built from here to the end of the block receives a default in
        // applyCamcorderDefaults.
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.hfr";
        HFR_ENABLED = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.stabilization_preview";
        STABILIZATION_PREVIEW = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.stabilization_record";
        STABILIZATION_RECORD = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.stabilization";
        STABILIZATION_ENABLED = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.legacy_pipeline";
        LEGACY_PIPELINE = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.hdr_video";
        HDR_VIDEO = builder.buildBoolean();
        builder = new FlagKeyBuilder();
        builder.name = "camcorder.eis";
        EIS_ENABLED = builder.buildBoolean();
    }

    /**
     * Sets the defaults of the camcorder flags.
     */
    public static void applyCamcorderDefaults(FlagDefaultsEditor flags, DeviceCapabilities settings) {
        // A null int default leaves the key without a preset value. Capture rate, both
        // video-quality keys, ext_mic_state and washington_md are handled the same way.
        flags.setInt(CAMCORDER_BITRATE, null);
        flags.setInt(CAMCORDER_CAPTURE_RATE, null);
        flags.setBoolean(DETECT_FACE_ON_FRONT_CAMERA, true);
        flags.setBoolean(DETECT_FACE_ON_NON_FRONT_CAMERA, true);
        flags.markUnset(CAMCORDER_SLOWMO_FS);
        flags.setBoolean(ENABLE_HEVC_SETTING, true);
        flags.setBoolean(CAMCORDER_CODEC_SM, false);
        flags.setBoolean(CAMCORDER_CODEC_VIDEO, true);
        flags.setBoolean(CAMCORDER_ENABLE_SAPPHIRE, true);
        flags.setSecondaryBoolean(CAMCORDER_OIS, true);
        // Stereo is the only default here that depends on the device: it is copied from
        // DeviceCapabilities.stereoSupported, while every other default in this method is a
        // constant.
        flags.setSecondaryBoolean(CAMCORDER_STEREO, settings.stereoSupported);
        flags.markUnset(CAMCORDER_TRK_YUV);
        flags.setBoolean(FPS_VIDEO_SETTING_WRITEABLE, true);
        flags.setInt(MAX_1080P_VIDEO_DURATION_SECONDS, 0);
        flags.setInt(MAX_2160P_VIDEO_DURATION_SECONDS, 0);
        flags.setInt(MAX_HFR_VIDEO_DURATION_SECONDS, 300);
        flags.setBoolean(GOOGLE_LLV_30_FPS_NON_4K, true);
        flags.setBoolean(GOOGLE_LLV_AUTO_FPS_NON_4K, true);
        // applyBaseFlags in FlagDefaults writes true for this flag and false for
        // CAMCORDER_USE_BT709, the opposite of this method. If both run against the same defaults
        // and each write replaces the last, the call made later decides.
        flags.setBoolean(UNLOCK_AF_AE_FRONT_CAM_FLAG, false);
        flags.setInt(CAMCORDER_VIDQUAL_FRONT, null);
        flags.setInt(CAMCORDER_VIDQUAL_BACK, null);
        flags.setBoolean(ZOOM_OVERRIDE_ENABLED, true);
        flags.setFloat(CAMCORDER_MAX_ZOOM_30FPS, 5.0f);
        flags.setFloat(CAMCORDER_MAX_ZOOM_DEFAULT, 3.0f);
        flags.setBoolean(CAMCORDER_PREWIRE_RECORD_SURFACE, false);
        flags.setBoolean(CAMCORDER_RECORDER_WARM_UP, false);
        flags.setBoolean(CAMCORDER_4K60FPS, false);
        flags.setBoolean(CAMCORDER_STOKES_DYN, false);
        flags.setBoolean(CAMCORDER_STOKES_THR, false);
        flags.setBoolean(CAMCORDER_STOKES_MRA, false);
        flags.setBoolean(CAMCORDER_STOKES_ASM, false);
        flags.setInt(CAMCORDER_SUBMODE, 1);
        flags.setBoolean(CAMCORDER_SLOWMO_SNAPSHOT, true);
        flags.setBoolean(CAMCORDER_WASHINGTON, true);
        flags.setBoolean(CAMCORDER_WASHINGTON_EDU, true);
        flags.setInt(CAMCORDER_EXT_MIC_STATE, null);
        flags.setBoolean(CAMCORDER_USE_GCAMUX, true);

        // The maximum video file size is stored as a long: 10 GiB
        // 10737418240 equals 10 × 1024 × 1024 × 1024. It is too large for an int, hence the L
        // suffix.
        Long maxSize = 10737418240L;
        // The cast only succeeds when the editor passed in is a FlagDefaultsMap. Any other
        // FlagDefaultsEditor throws ClassCastException here, after every default above has already
        // been written.
        Map flagMap = ((FlagDefaultsMap) flags).values;
        // The extra flag is built only when the key has a group, and its name joins the group and
        // the key name with a double underscore. For the group General that gives
        // General__camcorder.video_file_max_size.
        String group = CAMCORDER_VIDEO_FILE_MAX_SIZE.group;
        ner phenotypeFlag = null;
        if (group != null) {
            phenotypeFlag = ner.c(FlagSources.DEFAULT_SOURCE, group + "__" + CAMCORDER_VIDEO_FILE_MAX_SIZE.name, maxSize, false);
        }
        // The entry pairs the long value with the extra flag, which stays null for an ungrouped
        // key. Map.put replaces any default already stored under this key.
        flagMap.put(CAMCORDER_VIDEO_FILE_MAX_SIZE, new FlagDefault(maxSize, phenotypeFlag));

        flags.setBoolean(CAMCORDER_3A_METADATA, false);
        flags.setInt(CAMCORDER_WASHINGTON_MD, null);
        flags.setBoolean(CAMCORDER_ENABLE_DUMPLING, true);
        flags.setBoolean(CAMCORDER_FIX_CRTIME, true);
        flags.setBoolean(CAMCORDER_FB_PREVIEW, false);
        flags.setBoolean(CAMCORDER_ANIMATE_STAB_BUTTON, false);
        flags.setBoolean(CAMCORDER_WASHINGTON_L, true);
        flags.setBoolean(CAMCORDER_WASHINGTON_A, true);
        flags.setBoolean(CAMCORDER_WASHINGTON_C, true);
        flags.setBoolean(CAMCORDER_SLOWMO_PAUSE, true);
        flags.setBoolean(CAMCORDER_SYNC_FPS, false);
        flags.markUnset(CAMCORDER_AUTO_STOP_ON_FRAME_DROP);
        flags.setInt(GENERAL_GROUP_FLAG, 6);
        flags.setBoolean(CAMCORDER_FRONT_VARIABLE_FPS_RANGE, true);
        flags.setBoolean(CAMCORDER_TS, false);
        flags.setBoolean(CAMCORDER_AP, false);
        flags.setBoolean(CAMCORDER_SM, false);
        flags.setFloat(CAMCORDER_SM_NF, 0.2f);
        flags.setBoolean(CAMCORDER_ADD_SILENT_AUDIO, true);
        flags.setBoolean(CAMCORDER_USE_BT709, true);
        flags.setBoolean(CAMCORDER_1080P60_THR, false);
    }
}
