/*
 * Runs when preview start finishes. Unless the session owner is in state 6, it restarts the
 * owner's periodic task and installs a newly built list of frame listeners. Failures are ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PreviewStartCallback implements phh {
    final CamcorderSession owner;
    final VideoPipeline observer;

    public PreviewStartCallback(CamcorderSession owner, VideoPipeline observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void a(Throwable throwable) {
    }

    @Override
    public final void b(Object obj) {
        synchronized (owner.lock) {
            // The lock is held only for this check; state 6 ends the callback before anything is
            // cancelled, scheduled or replaced.
            if (owner.state == 6) {
                return;
            }
        }
        // The previous periodic task is cancelled before its field is overwritten. The new one
        // first runs after one POLL_INTERVAL and then repeats at that interval, counted in whole
        // seconds.
        owner.cancelPeriodicTask();
        owner.periodicTask = owner.scheduler.scheduleAtFixedRate(new SessionRunnable(owner, 0), CamcorderTimings.POLL_INTERVAL.getSeconds(), CamcorderTimings.POLL_INTERVAL.getSeconds(), TimeUnit.SECONDS);
        ArrayList listeners = new ArrayList();
        listeners.add(owner.defaultListener);
        // The default listener is always installed. Every other listener, and the cinematic
        // pipeline mode, require enhancementsEnabled, and the auto-fps controller and the optional
        // extra listener also need the frame rate to be FPS_AUTO.
        if (owner.captureSettings.enhancementsEnabled) {
            if (owner.flags.hasFlag(CamcorderFlags.CAMCORDER_3A_METADATA)) {
                listeners.add(new MetadataRecorder(observer));
            }
            if (owner.captureSettings.frameRate == FrameRate.FPS_AUTO) {
                listeners.add(new AutoFpsController(Objects.requireNonNull(observer)));
                if (owner.extraListener.g()) {
                    listeners.add((FrameListener) owner.extraListener.c());
                }
            }
            if (owner.captureSettings.stabilizationMode == StabilizationMode.CINEMATIC) {
                observer.setMode(PipelineMode.CINEMATIC.value());
            }
        }
        owner.listenerHub.setListeners(listeners);
    }
}
