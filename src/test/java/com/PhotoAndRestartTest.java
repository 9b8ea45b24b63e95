/*
 * Checks that photo post-processing and restarts wait for HDR+ to finish. AGC.sHdrProcessTime(1)
 * marks HDR+ as running and sHdrProcessTime(0) marks it done. A photo given to AGC.medianFilter
 * while HDR+ runs is held until the done call, and idling the main looper then lets the dot fix,
 * the watermark and the processedImage update run. AGC.restartIfNeeded does nothing while busy.
 * When idle it relaunches the camera and exits, and withoutExit turns that exit into a
 * SecurityException.
 */
package com;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import agc.Agc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;

import com.Lanlavia.Lens;
import com.Lanlavia.Pref;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.lanlaren.AgcTestBase;
import com.lanlaren.Start;
import com.lanlaren.widget.HDRProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoAndRestartTest extends AgcTestBase {
    private Activity activity;

    @Before
    public void start() {
        Start.registerCameras();
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    /**
     * needsRestart is static and AgcTestBase resets only Pref and Lens fields, so it is cleared
     * here after each test.
     */
    @After
    public void clearRestartMark() {
        AGC.needsRestart = false;
    }

    @Test
    public void savedPhotoIsFilteredWatermarkedAndProcessedAfterHdrPlusEnds() throws Exception {
        HDRProgress progress = new HDRProgress(activity, Robolectric.buildAttributeSet()
                .setStyleAttribute("@android:style/Widget.ProgressBar.Horizontal").build());
        activity.addContentView(progress, new ViewGroup.LayoutParams(100, 10));
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        // One white pixel on black: a median over its dark neighbours turns it dark, so its red
        // value shows whether the filter ran.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        bitmap.setPixel(150, 50, Color.WHITE); // a hot pixel
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Pref.setMenuValue("pref_dotfix_key_" + Lens.getAuxKeySuffix(), 1);
        Pref.setMenuValue("pref_photo_watermark_key", 1);
        Agc.processedImage = null;

        AGC.sHdrProcessTime(1);
        // A value of 0.5 shows as 50 on the bar while HDR+ runs, and the done call brings it back
        // to 0.
        HDRProgress.updateProgress(0.5F);
        AGC.medianFilter(photo);
        // Two seconds later nothing has run yet, because HDR+ is still marked as running.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(Agc.processedImage);
        assertTrue(Color.red(BitmapFactory.decodeFile(photo.getPath()).getPixel(150, 50)) > 200);
        assertEquals(50, progress.getProgress());

        AGC.sHdrProcessTime(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, progress.getProgress());
        assertEquals(photo.getAbsolutePath(), Agc.processedImage);
        assertTrue(Color.red(BitmapFactory.decodeFile(photo.getPath()).getPixel(150, 50)) < 60);

        // settings are read when the photo is handed over: a watermark turned on while HDR+
        // still runs leaves the photo as it was taken
        Pref.setMenuValue("pref_dotfix_key_" + Lens.getAuxKeySuffix(), 0);
        Pref.setMenuValue("pref_photo_watermark_key", 0);
        // A zero modification time shows whether the file is written again; it stays 0 because dot
        // fix and watermark were both off at handover.
        photo.setLastModified(0);
        AGC.sHdrProcessTime(1);
        AGC.medianFilter(photo);
        Pref.setMenuValue("pref_photo_watermark_key", 1);
        AGC.sHdrProcessTime(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, photo.lastModified());
    }

    @Test
    public void idleRestartRelaunchesTheCameraOnTheChosenSideAndExits() {
        AGC.sHdrProcessTime(0);
        // The front camera choice should come back in the relaunch intent as the USE_FRONT_CAMERA
        // extra.
        AGC.needsRestart = true;
        Pref.setMenuValue("pref_aux_front_key", true);
        // The SecurityException shows that restartIfNeeded reached System.exit after starting the
        // new camera activity.
        assertThrows(SecurityException.class, () -> withoutExit(AGC::restartIfNeeded));
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("android.intent.extra.USE_FRONT_CAMERA", false));
        assertFalse(AGC.needsRestart);
    }

    @Test
    public void busyRestartDoesNothing() {
        // While HDR+ runs nothing is started, and the flag stays set for a later call.
        AGC.sHdrProcessTime(1);
        AGC.needsRestart = true;
        withoutExit(AGC::restartIfNeeded);
        // Marked idle again so the busy state does not reach later tests.
        AGC.sHdrProcessTime(0);
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertTrue(AGC.needsRestart);
    }
}
