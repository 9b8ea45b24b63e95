package unnamed;

/**
 * The video frame pipeline; keeps the mode it is set to (a PipelineMode value).
 */
public final class VideoPipeline {
    public int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }
}
