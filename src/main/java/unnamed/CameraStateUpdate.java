package unnamed;

/**
 * A change of camera state sent to the state listener.
 */
public final class CameraStateUpdate {

    public static CameraStateUpdate reset() {
        return new CameraStateUpdate();
    }
}
