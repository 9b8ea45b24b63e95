/*
 * Lists three focus-off modes; their ordinals follow the declaration order.
 */
package unnamed;

public enum FocusMode {
    OFF_NEAR, OFF_MEDIAN, OFF_FAR
}
