package unnamed;

/**
 * Lens facing, in the order of camera2's LENS_FACING values (0, 1, 2).
 */
public enum LensFacing {
    FRONT, BACK, EXTERNAL
}
