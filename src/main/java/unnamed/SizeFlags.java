/*
 * Two FlagKey constants in the Size group, both float-typed: a lower and an upper bound.
 */
package unnamed;

/**
 * Size flag keys.
 */
public final class SizeFlags {
    public static final FlagKey LOWER_BOUND = new FlagKey("lower_bound", "Size", "float", null);
    public static final FlagKey UPPER_BOUND = new FlagKey("upper_bound", "Size", "float", null);
}
