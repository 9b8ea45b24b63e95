package unnamed;

/**
 * Camera settings kept in the app preferences.
 */
public class CameraSettings {
    public static final BooleanPrefKey HDR_NET = new BooleanPrefKey("camera_hdrnet", false);
}
