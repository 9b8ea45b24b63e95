/*
 * Holds sixteen Session FlagKey constants, every one built with the same "Session" and "boolean"
 * arguments and a null last argument, so the entries differ only in their name string.
 */
package unnamed;

/**
 * Session flag keys.
 */
public final class SessionFlags {
    /**
     * Each name string repeats its field name in lower case, and no two strings in this class are
     * equal.
     */
    public static final FlagKey SESSION_REUSE = new FlagKey("session_reuse", "Session", "boolean", null);
    public static final FlagKey SESSION_LOGGING = new FlagKey("session_logging", "Session", "boolean", null);
    public static final FlagKey EAGER_SESSION = new FlagKey("eager_session", "Session", "boolean", null);
    public static final FlagKey EAGER_SESSION_FRONT = new FlagKey("eager_session_front", "Session", "boolean", null);
    public static final FlagKey SHARED_SURFACES = new FlagKey("shared_surfaces", "Session", "boolean", null);
    public static final FlagKey SHARED_BUFFERS = new FlagKey("shared_buffers", "Session", "boolean", null);
    public static final FlagKey ASYNC_CLOSE = new FlagKey("async_close", "Session", "boolean", null);
    public static final FlagKey ASYNC_OPEN = new FlagKey("async_open", "Session", "boolean", null);
    public static final FlagKey SESSION_LOW_LATENCY = new FlagKey("session_low_latency", "Session", "boolean", null);
    /**
     * The name string here is "gouda_shasta_zsl", which is not the dotted
     * "camera.gouda.shasta_zsl" dev-setting key that PrefTest sets.
     */
    public static final FlagKey GOUDA_SHASTA_ZSL = new FlagKey("gouda_shasta_zsl", "Session", "boolean", null);
    public static final FlagKey SESSION_PREWARM = new FlagKey("session_prewarm", "Session", "boolean", null);
    public static final FlagKey SESSION_CACHE = new FlagKey("session_cache", "Session", "boolean", null);
    public static final FlagKey SESSION_SHARING = new FlagKey("session_sharing", "Session", "boolean", null);
    public static final FlagKey SESSION_RECOVERY = new FlagKey("session_recovery", "Session", "boolean", null);
    public static final FlagKey SESSION_MERGE = new FlagKey("session_merge", "Session", "boolean", null);
    public static final FlagKey SESSION_SPLIT = new FlagKey("session_split", "Session", "boolean", null);
}
