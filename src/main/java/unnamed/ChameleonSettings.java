package unnamed;

/**
 * Chameleon settings kept in the app preferences.
 */
public class ChameleonSettings {
    public static final BooleanPrefKey CHAMELEON_CONTROL = new BooleanPrefKey("chameleon_control", false);
}
