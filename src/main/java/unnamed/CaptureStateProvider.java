package unnamed;

/**
 * Camera state futures and the capture lifecycle.
 */
public interface CaptureStateProvider {

    pht getInitialState();

    pht getDefaultState();

    pht getSessionFuture();

    void onStart();

    void stop();

    void pause();

    void release();
}
