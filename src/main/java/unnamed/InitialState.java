package unnamed;

/**
 * The state a camera starts in.
 */
public final class InitialState {
    public final String cameraId;

    public InitialState(String cameraId) {
        this.cameraId = cameraId;
    }
}
