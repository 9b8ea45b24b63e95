package unnamed;

/**
 * Frame listener for the pipeline's frame rate, added when it is set to FPS_AUTO. It only holds
 * its pipeline: nothing in the project delivers frames to it.
 */
public final class AutoFpsController implements FrameListener {
    public final VideoPipeline pipeline;

    public AutoFpsController(VideoPipeline pipeline) {
        this.pipeline = pipeline;
    }
}
