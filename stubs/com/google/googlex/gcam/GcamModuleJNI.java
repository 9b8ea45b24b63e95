// Stands in for the host's native gcam wrapper: each X_field_set stores on the object, each _get reads it back.
package com.google.googlex.gcam;

/**
 * In this stub every handle argument is ignored and values live in plain Java fields, unlike the
 * native wrapper, whose methods read and write the native object that the handle points to.
 */
public class GcamModuleJNI {
    /** The first gcam camera (index into gcam.cameras) whose aux id is aux; -1 when there is none. */
    public static int Gcam_FindFirstCamera(long handle, Gcam gcam, int aux) {
        for (int i = 0; i < gcam.cameras.length; i++) {
            if (gcam.cameras[i] == aux) return i;
        }
        return -1;
    }

    public static float FloatArray9_get(long handle, FloatArray9 array, int i) {
        return array.values[i];
    }

    public static void ShotParams_icc_output_profile_override_set(long handle, ShotParams params, int v) {
        params.iccOutputProfileOverride = v;
    }

    public static void ShotParams_merge_method_override_set(long handle, ShotParams params, int v) {
        params.mergeMethodOverride = v;
    }

    public static void ShotParams_allow_sabre_set(long handle, ShotParams params, boolean v) {
        params.allowSabre = v;
    }

    public static void ShotParams_allow_spatial_rgb_set(long handle, ShotParams params, boolean v) {
        params.allowSpatialRgb = v;
    }

    public static void ShotParams_shasta_enabled_set(long handle, ShotParams params, boolean v) {
        params.shastaEnabled = v;
    }

    public static void ShotParams_shasta_force_set(long handle, ShotParams params, boolean v) {
        params.shastaForce = v;
    }

    public static void ShotParams_shasta_factor_set(long handle, ShotParams params, float v) {
        params.shastaFactor = v;
    }

    public static boolean FrameRequest_try_to_lock_black_level_get(long handle, FrameRequest request) {
        return request.tryToLockBlackLevel;
    }

    public static void FrameMetadata_actual_analog_gain_set(long handle, FrameMetadata frame, float v) {
        frame.actualAnalogGain = v;
    }

    public static void FrameMetadata_applied_digital_gain_set(long handle, FrameMetadata frame, float v) {
        frame.appliedDigitalGain = v;
    }

    public static void FrameMetadata_post_raw_digital_gain_set(long handle, FrameMetadata frame, float v) {
        frame.postRawDigitalGain = v;
    }

    public static void FrameMetadata_actual_exposure_time_ms_set(long handle, FrameMetadata frame, float v) {
        frame.actualExposureTimeMs = v;
    }

    public static void QcColorCalibration_IlluminantData_rg_ratio_set(long handle, QcColorCalibration$IlluminantData data, float v) {
        data.rgRatio = v;
    }

    public static void QcColorCalibration_IlluminantData_bg_ratio_set(long handle, QcColorCalibration$IlluminantData data, float v) {
        data.bgRatio = v;
    }

    public static void QcIlluminantVector_add(long handle, QcIlluminantVector vector, long dataHandle, QcColorCalibration$IlluminantData data) {
        vector.items.add(data);
    }

    public static void QcColorCalibration_illuminant_data_set(long handle, QcColorCalibration calibration, long vectorHandle, QcIlluminantVector v) {
        calibration.illuminantData = v;
    }

    public static void StaticMetadata_qc_color_calibration_set(long handle, StaticMetadata metadata, long calibrationHandle, QcColorCalibration v) {
        metadata.qcColorCalibration = v;
    }
}
