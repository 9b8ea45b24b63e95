package unnamed;

/**
 * Frame listener for the pipeline's 3A metadata, added when CAMCORDER_3A_METADATA is on. It only
 * holds its pipeline: nothing in the project delivers frames to it.
 */
public final class MetadataRecorder implements FrameListener {
    public final VideoPipeline pipeline;

    public MetadataRecorder(VideoPipeline pipeline) {
        this.pipeline = pipeline;
    }
}
