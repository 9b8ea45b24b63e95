package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.util.Range;

/**
 * Camera and capture-result readings for a capture.
 */
public class CaptureUtils {
    public static CaptureFlags flags = new CaptureFlags();

    private final CameraInfo cameraInfo;
    private final CameraConfig cameraConfig;

    public CaptureUtils(CameraInfo cameraInfo, CameraConfig cameraConfig) {
        this.cameraInfo = cameraInfo;
        this.cameraConfig = cameraConfig;
    }

    /**
     * The info of the physical camera that the result names, when the config knows it, else the
     * given info.
     */
    public static CameraInfo resolveCameraInfo(CameraInfo info, CameraConfig config, CaptureResultData result) {
        if (isPhysicalResult(result)) {
            CameraInfo physical = config.physicalCameras.get(result.get(CaptureResult.LOGICAL_MULTI_CAMERA_ACTIVE_PHYSICAL_ID));
            if (physical != null)
                return physical;
        }
        return info;
    }

    /** true when the result names the physical camera that produced it. */
    public static boolean isPhysicalResult(CaptureResultData result) {
        return result != null && result.get(CaptureResult.LOGICAL_MULTI_CAMERA_ACTIVE_PHYSICAL_ID) != null;
    }

    public CameraInfo getCameraInfo(CaptureResultData result) {
        return resolveCameraInfo(cameraInfo, cameraConfig, result);
    }

    /** The lowest and highest ISO of the sensor. */
    public static int[] getSensitivityRange(CameraInfo info) {
        Range<Integer> range = info.getRequired(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        return new int[] {range.getLower(), range.getUpper()};
    }

    /**
     * The result's ISO split into [0] analog gain, up to the sensor's maximum analog ISO and
     * relative to its lowest ISO, and [1] the digital gain on top. For example, ISO 1600 with
     * range 100.. and analog maximum 800 gives 8 and 2.
     */
    public static float[] getSensorGains(CameraInfo info, CaptureResultData result) {
        int iso = result.get(CaptureResult.SENSOR_SENSITIVITY);
        float analogIso = Math.min(iso, info.getRequired(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY));
        return new float[] {analogIso / getSensitivityRange(info)[0], iso / analogIso};
    }

    public static float toMillis(Long ns) {
        return ns / 1000000f;
    }
}
