/*
 * Keeps the camera list and the selected camera, storing both in shared preferences through Pref.
 * getAllCameras builds and caches every camera sorted by numeric ID. On first use
 * getFilteredCameraIDs picks which IDs are shown and stores them under "pref_camera_id_list_key",
 * and getFilteredCameras turns that set into an ordered list. The selected camera is an index into
 * that list, kept under "pref_aux_key" and written by setAuxKey, which also pushes the camera's
 * properties to Agc.updateLens. Lookups call getFilteredCameras again each time, so the filtered
 * list is rebuilt on every call while allLens stays cached.
 */
package com.Lanlavia;

import agc.Agc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import com.AGC;
import com.lanlaren.Camera;
import com.lanlaren.CamerasFinder;
import com.lanlaren.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class Lens {
    /**
     * Only getAllCameras assigns this, and only while it is empty, so once a non-empty list is
     * built it stays fixed for the process; an empty finder result is retried on the next call.
     */
    private static List<Camera> allLens = new ArrayList<>();
    /**
     * Filled once by getAvailableLens as a copy of allLens.
     */
    private static List<Camera> allAvailableLens = new ArrayList<>();
    /**
     * Written only by setIsFront; isFront() reads a stored preference instead, so the two can
     * differ.
     */
    public static boolean shotIsFront;

    /**
     * Called for its side effect: on first run this creates the default filter set and selected
     * index; the returned list is discarded.
     */
    public Lens() {
        getFilteredCameras();
    }

    private static List<Camera> getAllCameras() {
        if (allLens.isEmpty()) {
            // IDs kept from the previous run are sorted as integers; a non-numeric ID makes
            // Integer.parseInt throw NumberFormatException. On first run the key is absent and the
            // array is empty.
            String[] allCameraIDs = Pref.getStringSetValue("pref_all_camera_id_list_key").stream()
                    .mapToInt(Integer::parseInt)
                    .sorted()
                    .mapToObj(String::valueOf)
                    .toArray(String[]::new);

            CamerasFinder finder = new CamerasFinder((CameraManager) AGC.getAppContext().getSystemService(Context.CAMERA_SERVICE));
            Map<String, Camera> cameraMap = finder.getResult(allCameraIDs);
            // Stores the IDs the finder returned, so the next cold start passes exactly these in.
            Pref.setMenuValue("pref_all_camera_id_list_key", cameraMap.keySet());
            // Sorted numerically rather than as text, e.g. {"0","10","2","1"} becomes 0,1,2,10,
            // where a text sort would give 0,1,10,2.
            List<String> sortedCameraIDs = cameraMap.keySet().stream().mapToInt(
                    Integer::parseInt
            ).sorted().mapToObj(String::valueOf).collect(Collectors.toList());
            Log.d("All Lens", sortedCameraIDs);
            allLens = sortedCameraIDs.stream().map(cameraMap::get).collect(Collectors.toList());
        }
        return allLens;
    }

    public static String[] getCameraIdList() {
        CameraManager cameraManager = (CameraManager) AGC.getAppContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return new String[0];
        }
    }

    /**
     * Missing or empty preference gives index 0. Even this read calls Agc.updateLens when the
     * index is in range, and the index is returned even when no camera matches it.
     */
    public static int getAuxKey() {
        int id = Pref.MenuValue("pref_aux_key");
        Camera camera = getCamera(id);
        if (camera != null) {
            Agc.updateLens(camera.getAperture(), camera.getFocalLength(), camera.getSupportedHardwareLevel(), camera.getCapabilities(), camera.getFormats());
        }
        return id;
    }

    /**
     * Position of cameraID in the filtered list, or 0 when it is absent, so an unknown ID selects
     * the first camera. Unlike getFilteredIndex, a null cameraID throws here.
     */
    public static int getAuxKey(String cameraID) {
        List<Camera> filteredCameras = getFilteredCameras();
        for (int i = 0; i < filteredCameras.size(); i++) {
            Camera camera = filteredCameras.get(i);
            if (cameraID.equals(camera.getId())) {
                return i;
            }
        }
        return 0;
    }


    public static String getAuxKeySuffix() {
        return getAuxKeySuffix(getAuxKey());
    }

    /**
     * The suffix is the decimal index, e.g. index 2 gives "2"; isCurrentCameraSuffix compares keys
     * against "_" plus this value.
     */
    public static String getAuxKeySuffix(int id) {
        return String.valueOf(id);
    }

    /**
     * Shallow copy of all cameras, made once; filtering is not applied here.
     */
    public static List<Camera> getAvailableLens() {
        getAllCameras();
        if (allAvailableLens.isEmpty()) {
            ArrayList<Camera> cameras = new ArrayList<>();
            for (Camera lens : allLens) {
                cameras.add(lens);
            }
            allAvailableLens = cameras;
        }


        return allAvailableLens;
    }

    /**
     * Uses the selected camera when it is a back camera; otherwise falls back to
     * mainCamera(false).
     */
    public static String getBackCameraID() {
        Camera current = getCamera(getAuxKey());
        if (current != null && !current.isFront()) {
            return current.getId();
        }

        return mainCamera(false).getId();
    }

    public static Camera getCamera(int id) {
        List<Camera> filteredCameras = getFilteredCameras();
        // Only the upper bound is checked: an index at or past the list size gives null, while a
        // negative index throws IndexOutOfBoundsException.
        return id < filteredCameras.size() ? filteredCameras.get(id) : null;
    }

    public static String getCameraID(int id) {
        Camera camera = getCamera(id);
        return camera != null ? camera.getId() : null;
    }

    public static Camera getCurrentCamera() {
        return getCamera(getAuxKey());
    }

    public static String getCurrentCameraID() {
        String cameraID = getCameraID(getAuxKey());
        // Agc receives "" rather than null when the index matches no camera.
        Agc.setCameraID(cameraID != null ? cameraID : "");
        return cameraID;
    }

    public static String[] getCurrentCameraIDs() {
        return new String[]{getBackCameraID(), getFrontCameraID()};
    }

    public static Set<String> getFilteredCameraIDs() {
        getAllCameras();
        Set<String> cameraIDs;
        if (!Pref.getAppSharedPreferences().contains("pref_camera_id_list_key")) {
            cameraIDs = new HashSet<>();
            boolean hasFront = false;
            // A non-empty default list is taken as comma-separated IDs as they stand, without
            // checking them against allLens.
            String hideCamera = Agc.getDefaultFilteredLens();
            if (!hideCamera.isEmpty()) {
                cameraIDs.addAll(Arrays.asList(hideCamera.split(",")));
            } else {
                for (Camera lens : allLens) {
                    // allLens is in numeric ID order, so the front camera kept is the one with the
                    // lowest ID.
                    if (lens.getType().equals("✓") || Agc.noNeedFilterLogicLens()) {
                        // only the first front camera is kept
                        if (lens.isFront()) {
                            if (!hasFront) {
                                cameraIDs.add(lens.getId());
                                hasFront = true;
                            }
                        } else {
                            cameraIDs.add(lens.getId());
                        }
                    }
                }

            }
            // This must be stored before setAuxKey below: that call reaches getFilteredCameraIDs
            // again, and with the key now present it skips this block instead of recursing.
            Pref.setMenuValue("pref_camera_id_list_key", cameraIDs);

            // Selects the first back camera as the default, e.g. filtered list [0,2,1] with back
            // IDs 0 and 2 gives index 0.
            setAuxKey(getAuxKey(mainCamera(false).getId()));
        }
        try {
            return Pref.getStringSetValue("pref_camera_id_list_key");
        } catch (Throwable e) {
            // When the value was stored as a plain string, reading it as a set throws and the
            // string is split on commas instead.
            return new HashSet<>(Arrays.asList(Pref.getStringValue("pref_camera_id_list_key").split(",")));
        }
    }

    public static List<Camera> getFilteredCameras() {
        Set<String> filteredCameraIDs = getFilteredCameraIDs();
        List<Camera> filteredCameras = new ArrayList<>();
        int mainFrontCameraNumber = 0;
        // back cameras are placed before all front cameras
        for (Camera camera : getAllCameras()) {
            if (filteredCameraIDs.contains(camera.getId())) {
                if (camera.isFront()) {
                    filteredCameras.add(camera);
                    mainFrontCameraNumber++;
                } else {
                    // Back cameras are inserted just before the front ones, keeping each group in
                    // ID order. Trace with 0 back, 1 front, 2 back, 3 front: [0], [0,1], insert 2
                    // at 2-1=1 giving [0,2,1], then [0,2,1,3].
                    filteredCameras.add(filteredCameras.size() - mainFrontCameraNumber, camera);
                }
            }
        }
        return filteredCameras;
    }

    public static int getFilteredIndex(String cameraID) {
        if (cameraID == null) {
            return 0;
        }

        List<Camera> cameras = getFilteredCameras();
        for (int i = 0; i < cameras.size(); i++) {
            Camera camera = cameras.get(i);
            if (cameraID.equals(camera.getId())) {
                return i;
            }
        }
        return 0;
    }

    public static String getFrontCameraID() {
        // With no front camera this falls back to the first camera, a back one, so front and back
        // IDs can be equal.
        return mainCamera(true).getId();
    }

    /**
     * Returns the first key, in the map's iteration order, whose value equals the given one, or
     * null when none does.
     */
    private static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (Objects.equals(value, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static void handleIntent(Activity activity) {
        if (Agc.isGoogleDevice()) return;
        // An unset switch reads as 0 and disables the reset.
        if (Pref.MenuValue("pref_switch_front_restart_key") == 0) return;

        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }

        // Only an intent that does not ask for the front camera acts: a selected front camera is
        // switched to the back camera, then AGC.onRestart is called. An intent that asks for the
        // front camera never changes the selection.
        if (!intent.getBooleanExtra("android.intent.extra.USE_FRONT_CAMERA", false)) {
            Camera camera = getCamera(getAuxKey());
            Log.d("重置当前镜头 camera =", camera);
            if (camera != null && camera.isFront()) {
                int id = getAuxKey(getBackCameraID());
                setAuxKey(id);
                AGC.onRestart();
                Log.d("重置当前镜头 aux =", id);
            }
        }
    }

    public static boolean isCurrentCameraSuffix(String key) {
        // Matches the whole trailing index, e.g. with index 1 "lib_x_1" matches but "lib_x_11"
        // does not. Calls getAuxKey, so it also triggers Agc.updateLens.
        return key.endsWith("_" + getAuxKey());
    }

    public static boolean isFront() {
        return Pref.getBoolValue("pref_aux_front_key");
    }

    /**
     * Returns the first camera on the requested side, otherwise the first camera of any side; an
     * empty filtered list makes get(0) throw.
     */
    private static Camera mainCamera(boolean isFront) {
        List<Camera> filteredCameras = getFilteredCameras();
        for (Camera camera : filteredCameras) {
            if (camera.isFront() == isFront) {
                return camera;
            }
        }

        return filteredCameras.get(0);
    }

    public static void setAuxKey(int id) {
        // The index is stored even when out of range; in that case the front flag keeps its old
        // value and only an error is logged.
        Pref.setMenuValue("pref_aux_key", id);
        Camera camera = getCamera(id);
        if (camera != null) {
            Pref.setMenuValue("pref_aux_front_key", camera.isFront());
            Agc.updateLens(camera.getAperture(), camera.getFocalLength(), camera.getSupportedHardwareLevel(), camera.getCapabilities(), camera.getFormats());
            Log.i("setAuxKey ", camera.getId());
        } else {
            Log.e("setAuxKey failed");
        }
    }

    public static void setIsFront(boolean isFront) {
        shotIsFront = isFront;
    }
}
