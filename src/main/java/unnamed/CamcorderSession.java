/*
 * Groups a recording session's mutable state as public fields: a lock object, an int state, the
 * periodic task and its scheduler, the listeners and the capture settings. Only cancelPeriodicTask
 * has logic.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * A video recording session: its state, its poll task and its frame listeners.
 */
public final class CamcorderSession {
    public final Object lock = new Object();
    public int state;
    public ScheduledFuture<?> periodicTask;
    public ScheduledExecutorService scheduler;
    public Object defaultListener;
    public final CaptureSettings captureSettings = new CaptureSettings();
    public FlagStore flags;
    public ojc extraListener;
    public final ListenerHub listenerHub = new ListenerHub();

    public void cancelPeriodicTask() {
        if (periodicTask != null) {
            // Passing false lets a run already in progress finish instead of interrupting it; with
            // no task set, the call does nothing.
            periodicTask.cancel(false);
        }
    }

    public static final class CaptureSettings {
        public boolean enhancementsEnabled;
        public FrameRate frameRate;
        public StabilizationMode stabilizationMode;
    }

    public static final class ListenerHub {
        public List listeners;

        public void setListeners(List listeners) {
            this.listeners = listeners;
        }
    }
}
