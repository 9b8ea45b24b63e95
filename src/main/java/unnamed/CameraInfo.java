/*
 * Wraps CameraCharacteristics. get returns null for an absent key, while getRequired throws
 * NoSuchElementException naming the key. The other methods derive facing, the multi-camera
 * capability, focal lengths and output sizes; apart from getFacing, they return false or empty
 * lists instead of null when data is missing.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * The characteristics of one camera, read by key.
 */
public class CameraInfo {
    private final CameraCharacteristics characteristics;

    public CameraInfo(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }

    public <T> T getRequired(CameraCharacteristics.Key<T> key) {
        T value = get(key);
        if (value == null)
            throw new NoSuchElementException(key.getName());
        return value;
    }

    public LensFacing getFacing() {
        // The facing int indexes LensFacing's constants, so their declaration order decides the
        // result; the platform values are FRONT 0, BACK 1, EXTERNAL 2. A missing key throws.
        return LensFacing.values()[getRequired(CameraCharacteristics.LENS_FACING)];
    }

    public boolean isMultiCamera() {
        int[] capabilities = get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities != null) {
            for (int capability : capabilities) {
                // Camera.getType reports "✗" when this loop finds the capability.
                if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA)
                    return true;
            }
        }
        return false;
    }

    /** Empty when the camera lists no focal length. */
    public List<Float> getFocalLengths() {
        List<Float> list = new ArrayList<>();
        float[] lengths = get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        if (lengths != null) {
            for (float length : lengths)
                list.add(length);
        }
        return list;
    }

    /** Empty when the camera has no output sizes for the format. */
    public List<Size> getOutputSizes(int format) {
        StreamConfigurationMap map = get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map != null ? map.getOutputSizes(format) : null;
        // Arrays.asList gives a fixed-size view, so callers cannot add to a non-empty result;
        // Collections.emptyList is immutable.
        return sizes != null ? Arrays.asList(sizes) : Collections.emptyList();
    }
}
