/*
 * Exposes a CaptureStateController through the CaptureStateProvider interface. The initial state
 * is built from the camera id, and it and the default camera state are wrapped with plk.V; the
 * session future is returned as given. onStart activates the viewfinder before sending a reset
 * update to the state listener. stop, pause and release all call controller.finish, each with a
 * different pair of arguments.
 */
package unnamed;

/**
 * Supplies camera state futures and forwards lifecycle calls to the controller.
 */
public final class CaptureStateAdapter implements CaptureStateProvider {
    final CaptureStateController controller;
    final pih sessionFuture;
    final CameraDescriptor settings;

    public CaptureStateAdapter(CaptureStateController controller, pih sessionFuture, CameraDescriptor settings) {
        this.controller = controller;
        this.sessionFuture = sessionFuture;
        this.settings = settings;
    }

    @Override
    public final pht getInitialState() {
        return plk.V(new InitialState(settings.id));
    }

    @Override
    public final pht getDefaultState() {
        return plk.V(CameraState.defaultState());
    }

    @Override
    public final pht getSessionFuture() {
        return sessionFuture;
    }

    @Override
    public final void onStart() {
        controller.host.viewfinder.setActive(true);
        controller.stateListener.onStateChanged(CameraStateUpdate.reset());
    }

    @Override
    public final void stop() {
        controller.finish(false, true);
    }

    @Override
    public final void pause() {
        controller.finish(true, true);
    }

    @Override
    public final void release() {
        controller.finish(true, false);
    }
}
