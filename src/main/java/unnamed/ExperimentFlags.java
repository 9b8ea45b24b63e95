/*
 * Holds the Experiment group's single boolean flag key, without allowed values.
 */
package unnamed;

/**
 * Experiment flag keys.
 */
public final class ExperimentFlags {
    public static final FlagKey EXPERIMENTS_ENABLED = new FlagKey("experiments_enabled", "Experiment", "boolean", null);
}
