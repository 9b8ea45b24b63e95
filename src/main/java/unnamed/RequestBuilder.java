package unnamed;

import android.hardware.camera2.CaptureRequest;

/**
 * Sets the values of a capture request being built.
 */
public class RequestBuilder {
    private final CaptureRequest.Builder builder;

    public RequestBuilder(CaptureRequest.Builder builder) {
        this.builder = builder;
    }

    public <T> void set(CaptureRequest.Key<T> key, T value) {
        builder.set(key, value);
    }
}
