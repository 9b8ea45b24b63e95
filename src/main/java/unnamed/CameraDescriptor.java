package unnamed;

/**
 * Names the camera a capture runs on.
 */
public final class CameraDescriptor {
    public String id;
}
