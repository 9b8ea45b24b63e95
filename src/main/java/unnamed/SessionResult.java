package unnamed;

/**
 * The result of a capture session.
 */
public final class SessionResult {
}
