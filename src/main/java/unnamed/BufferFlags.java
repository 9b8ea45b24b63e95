/*
 * Two integer flag keys in the Buffer group, each with a null last argument.
 */
package unnamed;

/**
 * Buffer flag keys.
 */
public final class BufferFlags {
    public static final IntFlagKey BUFFER_COUNT = new IntFlagKey("buffer_count", "Buffer", null);
    public static final IntFlagKey BUFFER_POOL_SIZE = new IntFlagKey("buffer_pool_size", "Buffer", null);
}
