package unnamed;

/**
 * What the device supports, as the camcorder defaults read it.
 */
public class DeviceCapabilities {
    public boolean stereoSupported;
}
