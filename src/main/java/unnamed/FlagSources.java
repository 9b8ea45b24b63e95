package unnamed;

/**
 * Sources that backing flags are read from.
 */
public class FlagSources {
    public static final nep DEFAULT_SOURCE = new nep();
}
