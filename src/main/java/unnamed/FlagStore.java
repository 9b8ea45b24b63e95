/*
 * Defines what a flag store offers: per-key reads (an int flag, a handle, a default handle or a
 * string), the checks isFlagEnabled and hasFlag, a map of all flags, and bulk reset, refresh,
 * commit, sync and override clearing.
 */
package unnamed;

import java.util.Map;

/**
 * Flag store.
 */
public interface FlagStore {

    ojc getFlag(IntFlagKey flagInstance);

    void resetFlags();

    void refreshFlags();

    void commitFlags();

    void syncFlags();

    void clearOverrides();

    ojc getFlagHandle(FlagKey spec);

    ojc getDefaultHandle(FlagKey flagInstance);

    String getStringFlag(FlagKey flagInstance);

    boolean isFlagEnabled(FlagKey flag);

    boolean hasFlag(FlagKey flagInstance);

    Map getAllFlags();
}
