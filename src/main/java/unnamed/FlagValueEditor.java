package unnamed;

/**
 * Writes flag values by type.
 */
public interface FlagValueEditor {
    void putInt(IntFlagKey key, int value);

    void putFloat(FlagKey key, float value);

    void putString(FlagKey key, String value);
}
