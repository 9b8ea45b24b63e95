// Stands in for the mod's native library: plain Java that keeps what it is given in public static fields
// (the forwarded preferences also in its database file, as a native library keeps them over a restart).
package agc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraMetadata;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Agc {
    public static String manufacturer, device, model, brand, board, fingerprint, hardware;
    public static int sdk;
    /** "" means no default filter, otherwise comma-separated camera IDs. */
    public static String defaultFilteredLens = "";
    public static Map<String, String> preferences = new HashMap<>();
    public static String sMode = "";
    public static int gcamCameraId, sensorId;
    public static String cameraID, deviceId;
    public static float aperture, focalLength;
    public static int hardwareLevel;
    public static int[] capabilities = {}, formats = {};
    public static float[] colorTransform = new float[9];
    /** AWB table, one {rg, bg} pair per entry. */
    public static List<float[]> awb = new ArrayList<>();
    public static Map<String, String> patches = new HashMap<>();
    public static int patchProfile;
    public static String patchedLibrary, processedImage, logPath, databasePath;

    public static void newDevice(String manufacturer, String device, String model, String brand, String board,
                                 String fingerprint, String hardware, int sdk) {
        Agc.manufacturer = manufacturer; Agc.device = device; Agc.model = model; Agc.brand = brand;
        Agc.board = board; Agc.fingerprint = fingerprint; Agc.hardware = hardware; Agc.sdk = sdk;
    }

    public static boolean isGoogleDevice() {
        return "Google".equalsIgnoreCase(manufacturer);
    }

    public static boolean noNeedFilterLogicLens() {
        return isGoogleDevice();
    }

    public static boolean noNeedFixLens() {
        return isGoogleDevice();
    }

    public static boolean isDefaultOpenHdrNet() {
        return isGoogleDevice();
    }

    public static boolean needChangeTrackingFocus() {
        return !isGoogleDevice();
    }

    public static boolean isRedmiNote9() {
        return "Redmi Note 9".equalsIgnoreCase(model) || "merlin".equalsIgnoreCase(device);
    }

    /** The device table holds only the registered device, at index 0. */
    public static int getDefaultDevice() {
        return 0;
    }

    public static int getDefaultModel() {
        return 0;
    }

    /** kind 0 = device string, 1 = model string; an index outside the table gives "". */
    public static String getDevice(int index, int kind) {
        if (index != 0) return "";
        return kind == 1 ? model : device;
    }

    public static String getDefaultFilteredLens() {
        return defaultFilteredLens;
    }

    /** Kept in the database file as well, so that devSetting answers it after a restart. */
    public static void onPreferenceChanged(String key, String value) {
        preferences.put(key, value);
        Properties stored = new Properties();
        stored.putAll(preferences);
        new File(databasePath).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(databasePath)) {
            stored.store(out, null);
        } catch (IOException e) {
        }
    }

    public static boolean devSetting(String name) {
        String value = preferences.get(name);
        return "1".equals(value) || "true".equals(value);
    }

    public static void setSMode(String shotModeName) {
        sMode = shotModeName;
    }

    public static int getSMode() {
        return Arrays.asList("VIDEO", "PORTRAIT", "SLOW_MOTION", "NIGHT_SIGHT", "ASTRO", "ONE_SHOT").indexOf(sMode) + 1;
    }

    public static void setCameraId(int id) {
        gcamCameraId = id;
    }

    public static void setCameraID(String id) {
        cameraID = id;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static void setSensorId(int id) {
        sensorId = id;
    }

    public static void updateLens(float aperture, float focalLength, int hardwareLevel, int[] capabilities, int[] formats) {
        Agc.aperture = aperture; Agc.focalLength = focalLength; Agc.hardwareLevel = hardwareLevel;
        Agc.capabilities = capabilities; Agc.formats = formats;
    }

    /** The default stream (op mode) is the one asked for. */
    public static int getStream(int stream) {
        return stream;
    }

    /** RAW_SENSOR is fixed to the current lens's RAW10, else RAW12, when it lists one; 0 otherwise. */
    public static int getFixResolution(int format) {
        if (format != ImageFormat.RAW_SENSOR) return 0;
        for (int raw : new int[] {ImageFormat.RAW10, ImageFormat.RAW12}) {
            for (int f : formats) {
                if (f == raw) return raw;
            }
        }
        return 0;
    }

    /**
     * Answers in LogData.HardwareLevel.custom numbering, which differs from camera2's only for EXTERNAL:
     * c2a 3 forces LEVEL_3 and 6 LEVEL_3+, as AGC.isC2ALevel3 counts them; any other value keeps the device's level.
     */
    public static int getHardwareLevel(int c2a, int level) {
        if (c2a == 3) return 3;
        if (c2a == 6) return 4;
        return level == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL ? 5 : level;
    }

    /** Below 20 mm (35 mm equivalent) is ultra-wide, above 40 mm tele. */
    public static int getGcamSensorID(int logic, float focal, float sensorWidth, boolean isWideSensor, boolean isSdrCapture,
                                      boolean hasUltraWide, boolean hasTelephoto, boolean isPhysicalResult, boolean isBack,
                                      boolean isMultiCamera, boolean tetra, int arrangement) {
        if (logic > 0) return logic - 1;
        if (!isBack) return 1;
        float equivalent = focal * 36 / sensorWidth;
        if (hasUltraWide && equivalent > 0 && equivalent < 20) return 2;
        if (hasTelephoto && equivalent > 40) return 3;
        return 0;
    }

    public static void newColorTransform(int key, String afterMatrix, String beforeMatrix, String logWriter,
                                         float redGain, float greenGain, float blueGain, int iso, String cameraId) {
        String[] entries = (key == 0 ? beforeMatrix : afterMatrix).split(",");
        float[] gains = {redGain, greenGain, blueGain};
        for (int i = 0; i < 9; i++) {
            colorTransform[i] = Float.parseFloat(entries[i].trim()) * gains[i / 3];
        }
    }

    public static float computeColorTransformEntryVal(int i) {
        return colorTransform[i];
    }

    /** id -1 reads the custom file; built-in tables (any other id) are not held here, so they are empty. */
    public static void newAwb(int id, String customFile, String unused, float bgCoeff, float rgCoeff, String cameraId) {
        awb = new ArrayList<>();
        if (id != -1) return;
        try (BufferedReader reader = new BufferedReader(new FileReader(customFile))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] v = line.trim().split("[\\s,]+");
                try {
                    awb.add(new float[] {Float.parseFloat(v[0]) * rgCoeff, Float.parseFloat(v[1]) * bgCoeff});
                } catch (RuntimeException notAnEntry) {
                }
            }
        } catch (IOException e) {
        }
    }

    public static long getAWBEntryLen() {
        return awb.size();
    }

    public static float computeAWBEntryRG(int i) {
        return awb.get(i)[0];
    }

    public static float computeAWBEntryBG(int i) {
        return awb.get(i)[1];
    }

    /** merge when it is 0 or more, else the first forced method (Wiener 0, Sabre 1, Shasta 2, spatial RGB 3), else -1. */
    public static int mergeMethod(boolean wienerForce, boolean sabreAllowed, boolean shasta, boolean spatialRgbForce, int merge) {
        if (merge >= 0) return merge;
        if (wienerForce) return 0;
        if (sabreAllowed) return 1;
        if (shasta) return 2;
        return spatialRgbForce ? 3 : -1;
    }

    public static void patch(String key, String value) {
        patches.put(key, value);
    }

    public static void patchProfile(int profile) {
        patchProfile = profile;
    }

    public static void ramPatcher(String libName) {
        patchedLibrary = libName;
    }

    /** With dot fix on, a 3x3 median filter per channel; the photo is saved again as JPEG. */
    public static void medianFilter(String path, int dotfix, boolean isFront, int vesperLevel, int microdermabrasion, int detail)
            throws IOException {
        if (dotfix <= 0) return;
        Bitmap in = BitmapFactory.decodeFile(path);
        int w = in.getWidth(), h = in.getHeight();
        int[] src = new int[w * h], out = new int[w * h], v = new int[9];
        in.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixel = src[y * w + x] & 0xff000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    for (int k = 0; k < 9; k++) {
                        int nx = Math.min(w - 1, Math.max(0, x + k % 3 - 1)), ny = Math.min(h - 1, Math.max(0, y + k / 3 - 1));
                        v[k] = (src[ny * w + nx] >> shift) & 0xff;
                    }
                    Arrays.sort(v);
                    pixel |= v[4] << shift;
                }
                out[y * w + x] = pixel;
            }
        }
        try (OutputStream os = new FileOutputStream(path)) {
            Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, os);
        }
    }

    public static void imageProcessing(String path) {
        processedImage = path;
    }

    public static void configLogPath(String dir) {
        logPath = dir;
    }

    /** What onPreferenceChanged kept before a restart is read back at the start. */
    public static void configDatabasePath(String path) {
        databasePath = path;
        Properties stored = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            stored.load(in);
        } catch (IOException e) {
        }
        for (String key : stored.stringPropertyNames()) preferences.put(key, stored.getProperty(key));
    }

    /** Writes the text and a newline to logPath + name + ".txt", like CrashHandler.logWriteToFile. */
    public static void logToFile(String name, String text, boolean append) {
        if (logPath == null) return;
        new File(logPath).mkdirs();
        try (FileWriter writer = new FileWriter(logPath + name + ".txt", append)) {
            writer.write(text + "\n");
        } catch (IOException e) {
        }
    }
}
