package unnamed;

/**
 * Writes flag defaults by kind.
 */
public interface FlagDefaultsEditor {
    void setInt(IntFlagKey key, Integer value);

    void setBoolean(FlagKey key, boolean value);

    void setSecondaryBoolean(FlagKey key, boolean value);

    void setFloat(FlagKey key, float value);

    /**
     * Gives the key a default with no value.
     */
    void markUnset(FlagKey key);
}
