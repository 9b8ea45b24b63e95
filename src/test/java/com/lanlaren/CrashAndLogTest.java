/*
 * Checks the crash handler, the error screen with its log upload, and the logger. start installs a
 * recording default handler before the host start. The CrashHandler the host installs then passes
 * crashes on to it, where they show up in handedOn. Crashes are raised by calling the default
 * handler directly. Crash and log files are read from Downloads/AGC.8.4/logs under today's date.
 * Uploads go to a LogUploadService whose URL is stored in pref_log_upload_url_key.
 */
package com.lanlaren;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AGC;
import com.Lanlavia.Pref;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import upload.LogUploadService;

@RunWith(RobolectricTestRunner.class)
public class CrashAndLogTest extends AgcTestBase {
    private ActivityController<CameraActivity> camera;
    private final List<Throwable> handedOn = new ArrayList<>();

    @Before
    public void start() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e)); // the system's handler
        Start.registerCameras();
        camera = Robolectric.buildActivity(CameraActivity.class).setup();
    }

    @Test
    public void foregroundCrashOpensErrorScreenWhoseUploadedLinkIsCopied() throws Exception {
        LogUploadService service = upload(true);
        // A foreground crash writes a crash log with time, versions and model, and starts
        // DefaultErrorActivity carrying the stack trace as an extra.
        crash("boom");
        assertTrue(logFile("crash_").matches("(?s)Crash time: .*App Version: .*OS Version: .*Model: " + Build.MODEL + "\n.*IllegalStateException: boom.*"));
        Intent intent = shadowOf(camera.get().getApplication()).getNextStartedActivity();
        assertEquals(DefaultErrorActivity.class.getName(), intent.getComponent().getClassName());

        DefaultErrorActivity screen = Robolectric.buildActivity(DefaultErrorActivity.class, intent).setup().get();
        // The screen uploads the trace when it starts; the toast shows the link, and the link
        // serves the same trace back.
        String toast = awaitToast(), link = DefaultErrorActivity.uploadLogsLink;
        assertEquals("Logs uploaded: " + link, toast);
        assertEquals(intent.getStringExtra(DefaultErrorActivity.EXTRA_STACK_TRACE), new String(new URL(link).openStream().readAllBytes(), "UTF-8"));
        copy(screen);
        // Clicking the copy button puts the link on the clipboard and closes the screen.
        assertEquals(link, camera.get().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(screen.isFinishing());
        service.stop();
    }

    @Test
    public void backgroundCrashFailedUploadRefusedCopyAndLongTrace() throws Exception {
        // Once paused the camera is in the background, so no error screen opens and the crash goes
        // on to the previous handler.
        camera.pause();
        crash("quiet");
        assertTrue(logFile("crash_").contains("IllegalStateException: quiet"));
        assertNull(shadowOf(camera.get().getApplication()).getNextStartedActivity());
        assertEquals("quiet", handedOn.get(0).getMessage()); // which ends the process

        // The service is started and then stopped, which leaves a URL that no longer answers, so
        // the upload fails and the link stays empty.
        upload(false); // the service is down
        DefaultErrorActivity screen = Robolectric.buildActivity(DefaultErrorActivity.class,
                new Intent().putExtra(DefaultErrorActivity.EXTRA_STACK_TRACE, "trace")).setup().get();
        assertEquals("Log upload failed.", awaitToast());
        assertEquals("", DefaultErrorActivity.uploadLogsLink);
        // With no link the copy is refused with a toast; nothing reaches the clipboard and the
        // screen stays open.
        copy(screen);
        assertEquals("请上传完日志后再操作。", ShadowToast.getTextOfLatestToast());
        assertFalse(camera.get().getSystemService(ClipboardManager.class).hasPrimaryClip() || screen.isFinishing());

        // An overlong trace is cut to 131071 characters, and the marker at its end is counted
        // within that length.
        CrashHandler.getInstance().launchErrorActivity("x".repeat(200000));
        String trace = shadowOf(camera.get().getApplication()).getNextStartedActivity()
                .getStringExtra(DefaultErrorActivity.EXTRA_STACK_TRACE);
        assertEquals(131071, trace.length());
        assertTrue(trace.endsWith("x [stack trace too large]"));
    }

    @Test
    public void logLineReachesDebugWindowDailyFileAndLogcat() throws Exception {
        AGC.showDebugView(camera.get());
        Log.w("lens", 3);
        // Idled so that updates posted to the debug window run before it is read.
        shadowOf(getMainLooper()).idle();
        ViewGroup content = camera.get().findViewById(android.R.id.content);
        TextView window = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertTrue(window.getText().toString().endsWith("w: lens 3"));
        assertTrue(logFile("log_").contains(" W lens 3\n"));
        // Log here is the package's own logger; the same line also reaches logcat under tag AGC at
        // warn level.
        assertTrue(ShadowLog.getLogsForTag("AGC").stream().anyMatch(l -> l.type == android.util.Log.WARN && l.msg.equals("lens 3")));
        AGC.destoryDebugView(camera.get());
        assertEquals(-1, content.indexOfChild(window));
    }

    /**
     * With running false the service is stopped right after its URL is stored, so uploads to it
     * fail.
     */
    private static LogUploadService upload(boolean running) throws Exception {
        LogUploadService service = new LogUploadService();
        service.start();
        Pref.setMenuValue("pref_log_upload_url_key", service.url);
        if (!running) service.stop();
        return service;
    }

    private static void crash(String message) {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException(message));
    }

    private static String logFile(String prefix) throws Exception {
        // Builds logs/<prefix><yyyyMMdd>.txt for today, so each kind of log is one file per day.
        return Files.readString(Paths.get(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/AGC.8.4/logs/" + prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".txt"));
    }

    /** The upload's outcome, posted to the main looper as a toast. */
    private static String awaitToast() throws Exception {
        // The loop waits at most 200 rounds of 50 ms, about ten seconds, idling the main looper
        // each round so the posted toast can show.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Takes the copy button as the first child of the screen's root layout.
     */
    private static void copy(DefaultErrorActivity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
    }
}
