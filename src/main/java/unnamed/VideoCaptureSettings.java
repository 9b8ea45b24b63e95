/*
 * Mutable holder for a video capture's lens facing, resolution and frame rate; all three start out
 * null.
 */
package unnamed;

public final class VideoCaptureSettings {
    public LensFacing facing;
    public VideoResolution resolution;
    public FrameRate frameRate;
}
