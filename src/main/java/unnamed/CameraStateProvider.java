/*
 * One query: whether the camera state is ready.
 */
package unnamed;

public interface CameraStateProvider {

    boolean isReady();
}
