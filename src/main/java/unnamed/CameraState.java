/*
 * A state with no fields; defaultState returns a new instance on each call.
 */
package unnamed;

/**
 * A camera state.
 */
public final class CameraState {

    public static CameraState defaultState() {
        return new CameraState();
    }
}
