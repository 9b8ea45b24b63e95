package unnamed;

/**
 * Build channels, widest first: a channel includes itself and every channel after it.
 */
public enum BuildChannel {
    ENG, FISHFOOD;

    public boolean includes(BuildChannel channel) {
        return ordinal() <= channel.ordinal();
    }
}
