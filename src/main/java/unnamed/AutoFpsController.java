package unnamed;

/**
 * Frame listener that picks the pipeline's frame rate when it is set to FPS_AUTO.
 */
public final class AutoFpsController implements FrameListener {
    public final VideoPipeline pipeline;

    public AutoFpsController(VideoPipeline pipeline) {
        this.pipeline = pipeline;
    }
}
