// Stands in for the host's obfuscated capture-result reader (unnamed.lzv): d(key) reads one value of a capture result.
package unnamed;

import android.hardware.camera2.CaptureResult;

public interface lzv {
    Object d(CaptureResult.Key<?> key);
}
