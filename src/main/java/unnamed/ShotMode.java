/*
 * Enumerates the eight shot modes; CaptureHooksTest selects NIGHT_SIGHT through AGC.setSMode.
 */
package unnamed;

public enum ShotMode {
    PHOTO, PORTRAIT, LONG_EXPOSURE, VIDEO, SLOW_MOTION, NIGHT_SIGHT, ASTRO, ONE_SHOT
}
