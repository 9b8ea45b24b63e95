package com.lanlaren;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Resolves camera IDs to cameras through the CameraManager.
 */
public class CamerasFinder {
    /** IDs probed above the highest listed one, for lenses the ID list hides. */
    private static final int PROBE_EXTRA = 10;

    /** Names of the image format codes, by code. */
    public static Map<Integer, String> formats = new HashMap<>();

    static {
        formats.put(ImageFormat.RAW_SENSOR, "RAW_SENSOR");
        formats.put(ImageFormat.RAW_PRIVATE, "RAW_PRIVATE");
        formats.put(ImageFormat.RAW10, "RAW10");
        formats.put(ImageFormat.RAW12, "RAW12");
        formats.put(ImageFormat.YUV_420_888, "YUV_420_888");
        formats.put(ImageFormat.YUV_422_888, "YUV_422_888");
        formats.put(ImageFormat.YUV_444_888, "YUV_444_888");
        formats.put(ImageFormat.NV21, "NV21");
        formats.put(ImageFormat.YV12, "YV12");
        formats.put(ImageFormat.JPEG, "JPEG");
        formats.put(ImageFormat.HEIC, "HEIC");
        formats.put(ImageFormat.PRIVATE, "PRIVATE");
        formats.put(ImageFormat.DEPTH16, "DEPTH16");
        formats.put(ImageFormat.DEPTH_POINT_CLOUD, "DEPTH_POINT_CLOUD");
        formats.put(ImageFormat.Y8, "Y8");
    }

    private final CameraManager manager;

    public CamerasFinder(CameraManager manager) {
        this.manager = manager;
    }

    /**
     * Resolves the given IDs, leaving out those the CameraManager cannot describe. Given none, it
     * probes 0 up to PROBE_EXTRA past the highest listed ID. Every camera's zoom scale is then
     * taken against the first back camera of type "✓" found.
     */
    public Map<String, Camera> getResult(String[] ids) {
        if (ids.length == 0) {
            int max = -1;
            try {
                for (String id : manager.getCameraIdList()) {
                    max = Math.max(max, Integer.parseInt(id));
                }
            } catch (Exception e) {
                // nothing listed: probe from 0
            }
            ids = new String[max + 1 + PROBE_EXTRA];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = String.valueOf(i);
            }
        }

        Map<String, Camera> result = new LinkedHashMap<>();
        Camera main = null;
        for (String id : ids) {
            try {
                Camera camera = new Camera(id, manager.getCameraCharacteristics(id));
                result.put(id, camera);
                if (main == null && !camera.isFront() && camera.getType().equals("✓")) {
                    main = camera;
                }
            } catch (Exception e) {
                // an ID the CameraManager does not know is left out
            }
        }
        if (main != null) {
            float focalLength = main.getFocalLength();
            for (Camera camera : result.values()) {
                camera.mainFocalLength = focalLength;
            }
        }
        return result;
    }
}
