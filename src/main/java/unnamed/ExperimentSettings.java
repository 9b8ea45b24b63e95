package unnamed;

/**
 * Experiment-controlled setting defaults. No experiment overrides them here, so each returns the
 * default it is given.
 */
public final class ExperimentSettings {

    public static int astroSetting(int defaultValue) {
        return defaultValue;
    }

    public static int swissSetting(int defaultValue) {
        return defaultValue;
    }

    public static int flounderSetting(int defaultValue) {
        return defaultValue;
    }
}
