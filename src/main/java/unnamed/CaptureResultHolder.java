package unnamed;

/**
 * Holds the latest session result; read and write it under lock.
 */
public final class CaptureResultHolder {
    public final Object lock = new Object();
    public SessionResult result;
}
