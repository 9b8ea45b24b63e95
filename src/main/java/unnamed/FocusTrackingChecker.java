/*
 * Decides whether tracking focus may be used for a video capture, from an external check, the
 * tracker's state and two camcorder flags. The flag store is refreshed before the flags are read,
 * and tracking is allowed only on a ready back camera outside the 60 fps cases those flags gate.
 */
package unnamed;

import agc.Agc;

import com.lanlaren.Log;

/**
 * Tracking Focus.
 */
public final class FocusTrackingChecker {
    private final ojc focusTracker;
    private final FlagStore flags;
    private final CameraStateProvider cameraState;

    public FocusTrackingChecker(ojc focusTracker, FlagStore flags, CameraStateProvider cameraState) {
        this.focusTracker = focusTracker;
        this.flags = flags;
        this.cameraState = cameraState;
    }

    public final boolean shouldEnableTrackingFocus(VideoCaptureSettings captureSettings) {
        VideoResolution videoQualityLevel;
        FrameRate fpsLevel;

        // When this check reports true, the answer is false without consulting the tracker, the
        // camera state or the flags.
        if (Agc.needChangeTrackingFocus()) {
            return false;
        }
        boolean trackingEnabled = focusTracker.g();
        Log.d("cuz->a()->tracking focus in video", trackingEnabled);
        if (trackingEnabled) {
            refreshFlags();
            if (captureSettings.facing == LensFacing.BACK && cameraState.isReady()) {
                videoQualityLevel = captureSettings.resolution;
                fpsLevel = captureSettings.frameRate;
                // Not available for 4K at 60 fps or 1080p at 60 fps when the matching flag is on
                if (!flags.hasFlag(CamcorderFlags.CAMCORDER_STOKES_THR) || videoQualityLevel != VideoResolution.RES_2160P || fpsLevel.fps != 60) {
                    if (!flags.hasFlag(CamcorderFlags.CAMCORDER_1080P60_THR) || videoQualityLevel != VideoResolution.RES_1080P || fpsLevel.fps != 60) {
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    public final void refreshFlags() {
        flags.refreshFlags();
    }
}
