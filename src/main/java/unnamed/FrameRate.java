/*
 * Maps each rate to its frames per second, with auto given 0.
 */
package unnamed;

public enum FrameRate {
    FPS_AUTO(0),
    FPS_30(30),
    FPS_60(60);

    public final int fps;

    FrameRate(int fps) {
        this.fps = fps;
    }
}
