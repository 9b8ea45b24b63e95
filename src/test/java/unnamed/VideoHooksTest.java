/*
 * Checks video hooks under Robolectric in three groups: when FocusTrackingChecker allows tracking
 * focus, what PreviewStartCallback does to a CamcorderSession's scheduled task, listener hub and
 * pipeline mode, and how CaptureStateAdapter and ResultCaptureCallback drive their targets. The
 * static helpers build capture settings and sessions so that each test changes one input at a
 * time. The state shared between calls is AGC's static developerSettings, which tracks() passes in
 * and which the throttle test changes between assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.FrameRate.FPS_30;
import static unnamed.FrameRate.FPS_60;
import static unnamed.LensFacing.BACK;
import static unnamed.LensFacing.FRONT;
import static unnamed.VideoResolution.RES_1080P;
import static unnamed.VideoResolution.RES_2160P;

import com.AGC;
import com.lanlaren.AgcTestBase;
import com.lanlaren.Start;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class VideoHooksTest extends AgcTestBase {

    static VideoCaptureSettings video(LensFacing facing, VideoResolution resolution, FrameRate rate) {
        VideoCaptureSettings settings = new VideoCaptureSettings();
        settings.facing = facing;
        settings.resolution = resolution;
        settings.frameRate = rate;
        return settings;
    }

    /**
     * The tracker goes into an ojc, so a null tracker gives an empty holder (g() false), and
     * readiness is a lambda returning a constant; AGC.developerSettings is read on every call, so
     * flags set earlier in a test apply here.
     */
    static boolean tracks(Object tracker, boolean ready, VideoCaptureSettings settings) {
        return new FocusTrackingChecker(new ojc(tracker), AGC.developerSettings, () -> ready).shouldEnableTrackingFocus(settings);
    }

    /**
     * The manufacturer is set first so that camera registration and the host start both see a
     * Google device.
     */
    static void googleStart() {
        ShadowBuild.setManufacturer("Google");
        Start.registerCameras();
        DeveloperFlagsTest.hostStart();
    }

    /**
     * The placeholder task is due in an hour, so it never runs during a test and only the callback
     * can cancel it; CAMCORDER_3A_METADATA is on and extraListener holds a non-null FrameListener,
     * giving the callback everything it could add.
     */
    static CamcorderSession session(boolean enhancements) {
        CamcorderSession session = new CamcorderSession();
        session.scheduler = Executors.newSingleThreadScheduledExecutor();
        session.periodicTask = session.scheduler.schedule(() -> { }, 1, TimeUnit.HOURS);
        session.defaultListener = "default";
        session.flags = new DeveloperSettings();
        ((DeveloperSettings) session.flags).setFlag(CamcorderFlags.CAMCORDER_3A_METADATA, true);
        session.extraListener = new ojc(new FrameListener() { });
        session.captureSettings.enhancementsEnabled = enhancements;
        session.captureSettings.frameRate = FrameRate.FPS_AUTO;
        session.captureSettings.stabilizationMode = StabilizationMode.CINEMATIC;
        return session;
    }

    @Test
    public void trackingFocusOnlyForTheReadyBackCamera() {
        googleStart();
        VideoCaptureSettings back = video(BACK, RES_1080P, FPS_30);
        assertTrue(tracks("on", true, back));
        assertFalse(tracks(null, true, back));
        assertFalse(tracks("on", false, back));
        assertFalse(tracks("on", true, video(FRONT, RES_1080P, FPS_30)));
        // Re-initialising the device as another maker refuses even the ready back camera that
        // passed above.
        ShadowBuild.setManufacturer("Other");
        AGC.initDevice();
        assertFalse(tracks("on", true, back));
    }

    @Test
    public void throttleFlagsExclude4K60And1080p60() {
        googleStart();
        // Worked trace: 4K60 is allowed until CAMCORDER_STOKES_THR is set, while 1080p60 stays
        // allowed until CAMCORDER_1080P60_THR is set; 4K30 is still allowed with both flags on, so
        // these two flags only act on 60 fps cases.
        VideoCaptureSettings uhd60 = video(BACK, RES_2160P, FPS_60), fhd60 = video(BACK, RES_1080P, FPS_60);
        assertTrue(tracks("on", true, uhd60));
        AGC.developerSettings.setFlag(CamcorderFlags.CAMCORDER_STOKES_THR, true);
        assertFalse(tracks("on", true, uhd60));
        assertTrue(tracks("on", true, fhd60));
        AGC.developerSettings.setFlag(CamcorderFlags.CAMCORDER_1080P60_THR, true);
        assertFalse(tracks("on", true, fhd60));
        assertTrue(tracks("on", true, video(BACK, RES_2160P, FPS_30)));
    }

    @Test
    public void previewStartReschedulesPollAndRebuildsListeners() {
        CamcorderSession session = session(true);
        ScheduledFuture<?> old = session.periodicTask;
        VideoPipeline pipeline = new VideoPipeline();
        new PreviewStartCallback(session, pipeline).b(null);
        // shutdownNow stops the executor thread but does not cancel queued futures, so a cancelled
        // old task can only come from the callback.
        session.scheduler.shutdownNow();
        assertTrue(old.isCancelled());
        assertFalse(session.periodicTask.isCancelled());
        List<?> listeners = session.listenerHub.listeners;
        // Index 0 is not checked; the other three are the metadata recorder, the auto-fps
        // controller bound to this pipeline, and the value held by extraListener, in that order.
        assertEquals(4, listeners.size());
        assertTrue(listeners.get(1) instanceof MetadataRecorder);
        assertSame(pipeline, ((AutoFpsController) listeners.get(2)).pipeline);
        assertSame(session.extraListener.c(), listeners.get(3));
        // The session's CINEMATIC stabilisation reaches the pipeline as the CINEMATIC mode value.
        assertEquals(PipelineMode.CINEMATIC.value(), pipeline.mode);
    }

    @Test
    public void sessionAlreadyInState6IsLeftAlone() {
        CamcorderSession session = session(true);
        // With state 6 nothing is touched: the old task keeps running and the hub's listener list
        // stays null.
        session.state = 6;
        new PreviewStartCallback(session, new VideoPipeline()).b(null);
        session.scheduler.shutdownNow();
        assertFalse(session.periodicTask.isCancelled());
        assertNull(session.listenerHub.listeners);
    }

    @Test
    public void enhancementsOffKeepOnlyTheDefaultListener() {
        CamcorderSession session = session(false);
        VideoPipeline pipeline = new VideoPipeline();
        new PreviewStartCallback(session, pipeline).b(null);
        session.scheduler.shutdownNow();
        // With enhancements off the hub gets only the default listener, and the pipeline mode
        // stays 0 despite CINEMATIC stabilisation.
        assertEquals(List.of("default"), session.listenerHub.listeners);
        assertEquals(0, pipeline.mode);
    }

    @Test
    public void captureStateLifecycleAndLatestResult() {
        CaptureStateController controller = new CaptureStateController();
        CameraDescriptor camera = new CameraDescriptor();
        camera.id = "2";
        CaptureStateAdapter adapter = new CaptureStateAdapter(controller, new pih(), camera);
        assertEquals("2", ((InitialState) adapter.getInitialState().value).cameraId);
        adapter.onStart();
        assertTrue(controller.host.viewfinder.active);
        assertTrue(controller.stateListener.lastUpdate instanceof CameraStateUpdate);
        // Expected finish flags: pause sets both, stop then clears the first and keeps the second,
        // and release sets the first and clears the second.
        adapter.pause();
        assertFalse(controller.host.viewfinder.active);
        assertTrue(controller.finishFirst && controller.finishSecond);
        adapter.stop();
        assertTrue(!controller.finishFirst && controller.finishSecond);
        adapter.release();
        assertTrue(controller.finishFirst && !controller.finishSecond);
        // the latest result is kept, a failure leaves it in place
        CaptureResultHolder holder = new CaptureResultHolder();
        SessionResult latest = new SessionResult();
        new ResultCaptureCallback(holder).b(latest);
        new ResultCaptureCallback(holder).a(new IllegalStateException());
        assertSame(latest, holder.result);
    }
}
