package unnamed;

/**
 * Frame listener that records 3A metadata of the pipeline's frames.
 */
public final class MetadataRecorder implements FrameListener {
    public final VideoPipeline pipeline;

    public MetadataRecorder(VideoPipeline pipeline) {
        this.pipeline = pipeline;
    }
}
