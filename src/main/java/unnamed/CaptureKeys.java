/*
 * Defines two vendor-named camera2 request keys, an Integer mode and a float-array bias, which
 * RequestBuilder.set writes.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

/**
 * Vendor request keys for the AWB slider.
 */
public class CaptureKeys {
    /**
     * Integer.TYPE is the primitive int class, as camera2 expects for int-valued keys.
     */
    public static final CaptureRequest.Key<Integer> AWB_MODE = new CaptureRequest.Key<Integer>("com.lanlaren.control.awbMode", Integer.TYPE);
    public static final CaptureRequest.Key<float[]> AWB_BIAS = new CaptureRequest.Key<float[]>("com.lanlaren.control.awbBias", float[].class);
}
