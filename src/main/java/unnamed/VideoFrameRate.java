/*
 * Enumeration whose single value is FPS_30, so its ordinal is always zero.
 */
package unnamed;

public enum VideoFrameRate {
    FPS_30
}
