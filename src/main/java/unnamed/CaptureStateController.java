package unnamed;

/**
 * Drives the viewfinder and the state listener of one capture session.
 */
public final class CaptureStateController {
    public final Host host = new Host();
    public final StateListener stateListener = new StateListener();
    /** The two flags of the last finish call: stop (false, true), pause (true, true), release (true, false). */
    public boolean finishFirst;
    public boolean finishSecond;

    /**
     * Ends the current capture: the viewfinder goes inactive and the flags are kept.
     */
    public void finish(boolean first, boolean second) {
        host.viewfinder.setActive(false);
        finishFirst = first;
        finishSecond = second;
    }

    public static final class Host {
        public final Viewfinder viewfinder = new Viewfinder();
    }

    public static final class Viewfinder {
        public boolean active;

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    public static final class StateListener {
        public CameraStateUpdate lastUpdate;

        public void onStateChanged(CameraStateUpdate update) {
            lastUpdate = update;
        }
    }
}
