package com.lanlaren;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;

import unnamed.CameraInfo;

/**
 * One camera as its characteristics describe it. A key the characteristics lack reads as 0 or an
 * empty array.
 */
public class Camera {
    private final String id;
    private final CameraCharacteristics characteristics;
    /** Focal length of the main back lens, set by CamerasFinder; 0 when there is none. */
    float mainFocalLength;

    Camera(String id, CameraCharacteristics characteristics) {
        this.id = id;
        this.characteristics = characteristics;
    }

    public String getId() {
        return id;
    }

    public boolean isFront() {
        return Integer.valueOf(CameraMetadata.LENS_FACING_FRONT).equals(characteristics.get(CameraCharacteristics.LENS_FACING));
    }

    public float getAperture() {
        float[] values = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
        return values != null && values.length > 0 ? values[0] : 0;
    }

    public float getFocalLength() {
        float[] values = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        return values != null && values.length > 0 ? values[0] : 0;
    }

    public int getSupportedHardwareLevel() {
        Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return level != null ? level : 0;
    }

    public int[] getCapabilities() {
        int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        return capabilities != null ? capabilities : new int[0];
    }

    public int[] getFormats() {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        return map != null ? map.getOutputFormats() : new int[0];
    }

    /**
     * "✓" for a physical lens, "✗" for a logical multi-camera.
     */
    public String getType() {
        return new CameraInfo(characteristics).isMultiCamera() ? "✗" : "✓";
    }

    /**
     * "Wide" below the main back lens's focal length, "Tele" above it, "Main" at the same scale.
     */
    public String getName() {
        float scale = getZoomScale();
        return scale < 1 ? "Wide" : scale > 1 ? "Tele" : "Main";
    }

    /**
     * Focal length over the main back lens's, to one decimal; 1.0 when either is unknown.
     */
    public float getZoomScale() {
        float focalLength = getFocalLength();
        if (focalLength == 0 || mainFocalLength == 0) {
            return 1.0F;
        }
        return Math.round(focalLength / mainFocalLength * 10) / 10.0F;
    }
}
