package unnamed;

/**
 * Process-wide debug settings.
 */
public class DebugSettings {
    public static int level;
}
