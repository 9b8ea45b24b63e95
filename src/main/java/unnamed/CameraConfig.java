package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration of an open camera: the infos of its physical cameras by id, when it is a
 * logical multi-camera.
 */
public class CameraConfig {
    public final Map<String, CameraInfo> physicalCameras = new HashMap<>();
}
