/*
 * Wraps one camera2 CaptureResult so callers read it by key, typed through get or untyped through
 * d.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;

/**
 * A camera2 capture result, read by key.
 */
public class CaptureResultData implements lzv {
    private final CaptureResult result;

    public CaptureResultData(CaptureResult result) {
        this.result = result;
    }

    public <T> T get(CaptureResult.Key<T> key) {
        return result.get(key);
    }

    /**
     * Delegates to get, so both paths agree, giving null when the result lacks the key.
     */
    @Override
    public Object d(CaptureResult.Key<?> key) {
        return get(key);
    }
}
