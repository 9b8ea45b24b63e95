/*
 * Runs the mod inside a Robolectric test that fakes four cameras and the host activity, then
 * prints what it derived. main runs the test class through JUnitCore and turns the outcome into
 * the exit status. The test first registers the cameras, then sets up CameraActivity and shows the
 * debug view. It then prints the lens list, AGC's filtered ids, the current lens, the info_
 * preferences and the debug window lines.
 */
package com.lanlaren;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.util.SizeF;

import com.AGC;
import com.Lanlavia.Lens;
import com.Lanlavia.Pref;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.lanlaren.fw.FloatManager;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * The start: plays the device and the host under Robolectric. It registers the cameras, starts the
 * host stand-in activity and prints what the mod computed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // runClasses honours @RunWith, so the test runs under RobolectricTestRunner even when
        // started from main.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit status is 0 only when the test passed and 1 on any failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The device: a back main lens (0), a front lens (1), a back wide lens (2) and a logical
     * multi-camera (3) that joins the two back lenses.
     */
    public static void registerCameras() {
        // Robolectric's shadow CameraManager lists each added id in getCameraIdList and returns
        // its characteristics from getCameraCharacteristics.
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", lens(CameraCharacteristics.LENS_FACING_BACK, 5.4f, false));
        shadowOf(manager).addCamera("1", lens(CameraCharacteristics.LENS_FACING_FRONT, 3.0f, false));
        // Through CamerasFinder, camera 0 is the first back camera of type ✓, so its 5.4 is the
        // reference. This lens gets round(2.2 / 5.4 * 10) / 10 = 0.4, named Wide, and the front
        // lens gets 0.6.
        shadowOf(manager).addCamera("2", lens(CameraCharacteristics.LENS_FACING_BACK, 2.2f, false));
        // Same focal length as camera 0 but logical, so its scale is 1.0 and its type is ✗.
        shadowOf(manager).addCamera("3", lens(CameraCharacteristics.LENS_FACING_BACK, 5.4f, true));
    }

    public static CameraCharacteristics lens(int facing, float focalLength, boolean logical) {
        // Starts with no keys set; any key not set below reads null, which Camera turns into 0 or
        // an empty array.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        // One-element arrays, because Camera reads only index 0 for focal length and aperture.
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {focalLength});
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES, new float[] {1.8f});
        shadow.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.4f, 4.8f));
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        // Logical lenses list LOGICAL_MULTI_CAMERA instead of RAW; that capability alone makes
        // CameraInfo.isMultiCamera true.
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, logical
                ? new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE, CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA}
                : new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE, CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_RAW});
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.YUV_420_888, new Size(4000, 3000))
                .addOutputSize(0x21 /* BLOB, the HAL format of JPEG */, new Size(4000, 3000))
                .addOutputSize(ImageFormat.RAW_SENSOR, new Size(4000, 3000))
                .build());
        return characteristics;
    }

    @Test
    public void start() {
        registerCameras();
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        AGC.showDebugView(activity);

        System.out.println("Cameras found:");
        for (Camera camera : Lens.getAvailableLens()) {
            System.out.println("  id " + camera.getId() + ", name " + camera.getName() + ", type " + camera.getType()
                    + ", " + (camera.isFront() ? "front" : "back") + ", zoom " + camera.getZoomScale() + "x");
        }
        System.out.println("Filtered lens ids: " + String.join(",", AGC.getCameraIdList()));
        System.out.println("Current lens: " + Lens.getCurrentCameraID());
        System.out.println("Info page:");
        // TreeMap sorts the preferences by key, so the info_ lines print in a stable order.
        Map<String, ?> info = new TreeMap<>(Pref.getAppSharedPreferences().getAll());
        for (Map.Entry<String, ?> entry : info.entrySet()) {
            if (entry.getKey().startsWith("info_")) {
                System.out.println("  " + entry.getKey() + " = " + entry.getValue());
            }
        }
        System.out.println("Debug window:");
        // Runs the tasks that FloatManager.log posted to the main looper, so lines is complete
        // before it is printed.
        shadowOf(activity.getMainLooper()).idle();
        System.out.println(String.join("\n", FloatManager.getInstance().lines));
    }
}
