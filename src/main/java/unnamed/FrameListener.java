package unnamed;

/**
 * Receives the frames of a camcorder session.
 */
public interface FrameListener {
}
