package unnamed;

public enum ShotMode {
    PHOTO, PORTRAIT, LONG_EXPOSURE
}
