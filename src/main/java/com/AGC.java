/*
 * Connects a camera app to per-lens user settings and a native imaging library. Most getters read
 * a value through Pref, often under a key ending in Lens.getAuxKeySuffix(). Many of them
 * substitute a built-in or caller-supplied value when the stored one is 0, and record the outcome
 * in LogData before returning. Other methods push values into native shot and frame structures
 * through GcamModuleJNI, fill Camera2 request builders, choose and load the native library and
 * apply patch values to it, and rebuild preference screens for lenses, libraries, noise models and
 * patch profiles. Shared static state ties these together: sHdr_process holds back medianFilter's
 * post-processing while it is 1 and blocks onRestart unless it is 0, needsRestart defers a
 * relaunch to restartIfNeeded, and logFormat collects format choices from two methods. When
 * loadLibrary is asked for the default name it calls patchAll right after loading, and
 * loadLensPreferences builds the array that addLensPreferences then inserts.
 */
package com;

import agc.Agc;

import android.app.Activity;
import android.app.AppGlobals;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Size;
import android.widget.Toast;

import com.Lanlavia.Lens;
import com.Lanlavia.Pref;
import com.lanlaren.Camera;
import com.lanlaren.ColorTransform;
import com.lanlaren.CrashHandler;
import com.lanlaren.Log;
import com.lanlaren.LogData;
import com.lanlaren.fw.FloatManager;
import com.lanlaren.pref.LibraryLoader;
import com.lanlaren.pref.NoiseModelLoader;
import com.lanlaren.util.ImageUtil;
import com.lanlaren.widget.HDRProgress;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.google.googlex.gcam.FloatArray4;
import com.google.googlex.gcam.FloatArray9;
import com.google.googlex.gcam.FrameMetadata;
import com.google.googlex.gcam.FrameRequest;
import com.google.googlex.gcam.Gcam;
import com.google.googlex.gcam.GcamModuleJNI;
import com.google.googlex.gcam.ShotParams;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.CamcorderFlags;
import unnamed.SensorFlags;
import unnamed.MergeFlags;
import unnamed.FlagStore;
import unnamed.LensFlags;
import unnamed.ProcessingFlags;
import unnamed.PreviewFlags;
import unnamed.ShotFlags;
import unnamed.GpuFlags;
import unnamed.ThermalFlags;
import unnamed.SessionFlags;
import unnamed.ZoomFlags;
import unnamed.OutputFlags;
import unnamed.ChameleonFlags;
import unnamed.DeveloperSettings;
import unnamed.HdrPlusSession;
import unnamed.CaptureContext;
import unnamed.PreferenceHost;
import unnamed.OptionsMenu;
import unnamed.OptionGroup;
import unnamed.OptionEntry;
import unnamed.OptionKey;
import unnamed.AwbMode;
import unnamed.RequestBuilder;
import unnamed.AwbSetting;
import unnamed.FocusMode;
import unnamed.ShotMode;
import unnamed.CaptureKeys;
import unnamed.IntValue;
import unnamed.Resolution;
import unnamed.FocusListener;
import unnamed.CameraInfo;
import unnamed.CameraConfig;
import unnamed.LensFacing;
import unnamed.OutputFormat;
import unnamed.CaptureFlags;
import unnamed.CaptureResultData;
import unnamed.Lists;
import unnamed.OptionalValue;
import unnamed.MapFactory;
import unnamed.ListFactory;
import unnamed.SetFactory;
import unnamed.ValueFactory;
import unnamed.CaptureUtils;

public class AGC
{
    /**
     * Request keys built directly from name strings and value types instead of taken from
     * CaptureRequest's predefined constants.
     */
    public static final CaptureRequest.Key<Float> LENS_APERTURE = new CaptureRequest.Key<Float>("android.lens.aperture", Float.TYPE);
    public static final CaptureRequest.Key<Integer> CONTROL_LIVE_HDR_LEVEL = new CaptureRequest.Key<Integer>("samsung.android.control.liveHdrLevel", Integer.TYPE);
    public static final CaptureRequest.Key<Integer> CONTROL_LIVE_HDR_MODE = new CaptureRequest.Key<Integer>("samsung.android.control.liveHdrMode", Integer.TYPE);
    /**
     * Set by loadLibrary only on its default-name path, and then it keeps the requested name
     * rather than the file actually loaded.
     */
    public static String GlolibFullname;
    /**
     * Holds the last object passed to setDeveloperSettings.
     */
    public static DeveloperSettings developerSettings;
    public static HdrPlusSession hdrPlusSession;
    private static float focusDistance;
    /**
     * restartIfNeeded reads this, and onRestart clears it just before relaunching.
     */
    public static boolean needsRestart = false;
    /**
     * Shared by getFixResolution and getImageReaderFormat, which each fill their own fields and
     * then log, so a log line can also show fields left from the other method's last call.
     */
    private static LogData.Format logFormat = new LogData.Format();
    /**
     * Start of the current processing run in SystemClock.elapsedRealtime() milliseconds, or 0 when
     * no run is being timed.
     */
    private static long sHdrProcessTime;
    /**
     * Set by sHdrProcessTime(int). medianFilter keeps waiting while it is 1, and onRestart acts
     * only when it is 0.
     */
    public static int sHdr_process;
    /**
     * Set by setCameraCaptureSession.
     */
    public static CameraCaptureSession session;

    public AGC() {
        // Constructing the object only has side effects: it creates Pref, Lens and FixBSG
        // instances without keeping them, then seeds missing preference defaults through
        // initMenuValue.
        Log.i("AGC initialize");

        new Pref();
        new Lens();
        new FixBSG();

        initMenuValue();
    }

    public static Set AwbSlider(AwbSetting awbSetting) {
        // Two request entries are built when Agc.isGoogleDevice() is true: the chosen AWB mode
        // under CaptureKeys.AWB_MODE, and all bias values converted by ValueFactory.toArray under
        // CaptureKeys.AWB_BIAS. Any other device gets one standard CONTROL_AWB_MODE entry instead.
        if (Agc.isGoogleDevice()) {
            return SetFactory.ofTwo(
                    Lists.entry(CaptureKeys.AWB_MODE, awbSetting.awbMode),
                    Lists.entry(
                            CaptureKeys.AWB_BIAS,
						ValueFactory.toArray(awbSetting.biasValues)));
        }
        // This path uses only the first bias value: it is scaled by 10, cast to int and halved.
        // For example, 0.45 gives 4, then 2, which maps to TWILIGHT. An empty bias collection throws
        // here.
        return SetFactory.ofOne(
                Lists.entry(
                        CaptureRequest.CONTROL_AWB_MODE,
						AwbSliderValue((int) (((Float) awbSetting.biasValues.toArray()[0]).floatValue() * 10.0f) / 2)));
    }

    /**
     * This maps a halved slider step to a CONTROL_AWB_MODE constant. Any step outside -5..5, and
     * step 0, returns CONTROL_AWB_MODE_OFF.
     */
    public static int AwbSliderValue(int value) {
        switch (value) {
            case -5:
            case -4:
                return CaptureRequest.CONTROL_AWB_MODE_INCANDESCENT;
            // Integer division truncates toward zero, so a bias of -0.3 gives -3 / 2 = -1 and maps
            // to DAYLIGHT, while 0.1 gives 1 / 2 = 0 and maps to OFF.
            case -3:
                return CaptureRequest.CONTROL_AWB_MODE_FLUORESCENT;
            case -2:
                return CaptureRequest.CONTROL_AWB_MODE_WARM_FLUORESCENT;
            case -1:
            case 1:
                return CaptureRequest.CONTROL_AWB_MODE_DAYLIGHT;
            case 2:
                return CaptureRequest.CONTROL_AWB_MODE_TWILIGHT;
            case 3:
                return CaptureRequest.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT;
            case 4:
            case 5:
                return CaptureRequest.CONTROL_AWB_MODE_SHADE;
            default:
                return CaptureRequest.CONTROL_AWB_MODE_OFF;
        }
    }

    public static void addLensPreferences(PreferenceFragment fragment, Preference[] preferences) {
        PreferenceGroup group = (PreferenceGroup) fragment.findPreference("agc_lens_category_key");
        for (Preference preference : preferences) {
            group.addPreference(preference);
        }
    }

    public static <T> T[] concat(T[] a, T[] b) {
        // The result array takes a's runtime component type, with a copied first and b after it.
        // Elements of b must be storable in that type, or System.arraycopy throws
        // ArrayStoreException. Example: lengths 2 and 3 give a length-5 array with b starting at
        // index 2.
        T[] c = (T[]) Array.newInstance(a.getClass().getComponentType(), a.length + b.length);
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    public static void debug(String message) {
    }

    public static void debugLog(String message) {
        // Logs the message together with the camera ID that Lens maps from the current aux key.
        Log.d(message, "CameraID=" + Lens.getCameraID(Lens.getAuxKey()));
    }

    public static void destoryDebugView(Context context) {
        // Any Throwable from FloatManager.onDestroy is swallowed, so tearing down the debug
        // overlay can't propagate an error to the caller; showDebugView treats showing it the same
        // way.
        try {
            FloatManager.onDestroy(context);
        } catch (Throwable e) {
        }
    }

    public static int get48m() {
        return Pref.MenuValue("pref_48m_key");
    }

    public static int get4KTimelapse() {
        return Pref.MenuValue("pref_4k_timelapse_key");
    }

    public static int getAntibanding() {
        return Pref.MenuValue("pref_antibanding_key", 1);
    }

    public static float getAperture() {
        // Any nonzero pref_aperture value selects 2.4, and 0 selects 1.5.
        return Pref.MenuValue("pref_aperture") != 0 ? 2.4f : 1.5f;
    }

    public static Context getAppContext() {
        // The package context is created for the app's own package with CONTEXT_INCLUDE_CODE, and
        // only its application context is handed back.
        Application application = AppGlobals.getInitialApplication();
        try {
            // The method returns null if the package context cannot be created.
            return application.createPackageContext(application.getPackageName(), Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
        } catch (Throwable unused) {
            return null;
        }
    }

    public static float getAstroExposureTimeMs(float exposureTimeMs) {
        // Pass-through hook: the value is recorded in LogData.Device and returned unchanged.
        // getExposureTimeMs and getIsoTime work the same way.
        LogData.Device.astroExposureTimeMs = exposureTimeMs;
        LogData.Device.log();

        return exposureTimeMs;
    }

    public static int getAstroForceState() {
        return Pref.MenuValue("pref_camera_astro_force");
    }

    public static int getAstroOneShotState() {
        return Pref.MenuValue("pref_camera_astro_oneshot");
    }

    public static int getAstroState() {
        return Pref.MenuValue("pref_camera_astro");
    }

    public static boolean getAuxPrefBooleanValue(String prefix) {
        return getAuxPrefBooleanValue(prefix, false);
    }

    public static boolean getAuxPrefBooleanValue(String prefix, boolean defaultValue) {
        // Builds the per-lens key by joining the prefix, an underscore and Lens.getAuxKeySuffix(),
        // so with a suffix of 2, pref_raw_key is read as pref_raw_key_2. Every getAuxPref*
        // overload and setAuxPrefIntValue use this form, which keeps a separate value for each
        // lens.
        return Pref.getAppSharedPreferences().getBoolean(prefix + "_" + Lens.getAuxKeySuffix(), defaultValue);
    }

    public static double getAuxPrefDoubleValue(String prefix) {
        return Pref.getDoubleValue(prefix + "_" + Lens.getAuxKeySuffix());
    }

    public static double getAuxPrefDoubleValue(String prefix, double defaultValue) {
        return Pref.getDoubleValue(prefix + "_" + Lens.getAuxKeySuffix(), defaultValue);
    }

    public static float getAuxPrefFloatValue(String prefix) {
        return Pref.getFloatValue(prefix + "_" + Lens.getAuxKeySuffix());
    }

    public static float getAuxPrefFloatValue(String prefix, float defaultValue) {
        return Pref.getFloatValue(prefix + "_" + Lens.getAuxKeySuffix(), defaultValue);
    }

    public static int getAuxPrefIntValue(String prefix) {
        return Pref.MenuValue(prefix + "_" + Lens.getAuxKeySuffix());
    }

    public static int getAuxPrefIntValue(String prefix, int defaultValue) {
        return Pref.MenuValue(prefix + "_" + Lens.getAuxKeySuffix(), defaultValue);
    }

    public static long getAuxPrefLongValue(String prefix) {
        return Pref.getLongValue(prefix + "_" + Lens.getAuxKeySuffix());
    }

    public static String getAuxPrefStringValue(String prefix) {
        return Pref.getStringValue(prefix + "_" + Lens.getAuxKeySuffix());
    }

    public static String getAuxPrefStringValue(String prefix, String defaultValue) {
        return Pref.getStringValue(prefix + "_" + Lens.getAuxKeySuffix(), defaultValue);
    }

    public static void getBlackLevel(CaptureResultData captureResults, CameraInfo cameraInfo, FrameMetadata metadata) {
        // Chooses four black-level values by the per-lens pref_black_level_key mode and, when a
        // set is found, writes them into the frame metadata. Mode 0 takes the sensor's static
        // pattern, 1 the per-frame dynamic level from the result, 2 to 7 fixed sets, and 8 four
        // user values. Any other value falls back to 64 for every channel.
        int blackLevel = getAuxPrefIntValue("pref_black_level_key");

        float[] levels;

        switch (blackLevel) {
            case 0: {
                BlackLevelPattern pattern = cameraInfo.get(CameraCharacteristics.SENSOR_BLACK_LEVEL_PATTERN);
                levels = new float[4];
                // A missing pattern leaves all four values at 0.0, and these are still written.
                if(pattern != null) {
                    for (int i = 0; i < levels.length; i++) {
                        // getOffsetForIndex takes column then row, so i = 0..3 walks (0,0), (1,0),
                        // (0,1), (1,1), which is the 2x2 pattern in row-major order.
                        levels[i] = pattern.getOffsetForIndex(i % 2, i / 2);
                    }
                }
                break;
            }

            case 1:
                // This result key can be absent, leaving levels null. The check below then skips
                // the write, and the metadata keeps what it had.
                levels = captureResults.get(CaptureResult.SENSOR_DYNAMIC_BLACK_LEVEL);
                break;

            case 2:
                levels = new float[] {16, 16, 16, 16};
                break;

            case 3:
                levels = new float[] {64, 64, 64, 64};
                break;

            case 4:
                levels = new float[] {100, 100, 100, 100};
                break;

            case 5:
                levels = new float[] {256, 256, 256, 256};
                break;

            case 6:
                levels = new float[] {63.86f, 63.93f, 63.93f, 64.14f};
                break;

            case 7:
                levels = new float[] {64, 64.2f, 64.1f, 64};
                break;

            case 8:
                // Mode 8 reads four separate per-lens float settings, one for each channel index
                // from 0 to 3.
                levels = new float[] {
                        getAuxPrefFloatValue("black_level_0_key"),
                        getAuxPrefFloatValue("black_level_1_key"),
                        getAuxPrefFloatValue("black_level_2_key"),
                        getAuxPrefFloatValue("black_level_3_key")
                };
                break;

            default:
                levels = new float[] {64, 64, 64, 64};
        }

        if(levels != null) {
            FloatArray4 black_level = new FloatArray4();
            // The loop bound comes from black_level.b(), and indexing levels with it relies on
            // every non-null set above having four entries.
            for(int i = 0; i < black_level.b(); i++) {
                black_level.d(i, levels[i]);
            }
            metadata.i(black_level);
        }
    }

    public static String[] getCameraIdList() {
        // The IDs come from Lens.getFilteredCameraIDs(), and the array follows the set's iteration
        // order.
        Set<String> cameras = Lens.getFilteredCameraIDs();
        return cameras.toArray(new String[0]);
    }

    public static boolean getCaptureResult(CaptureResultData capture_results) {
        // Decides whether a capture result carries the AF data this code waits for. When
        // Agc.noNeedFixLens() is true, only a detected AF scene change counts, so a null or
        // NOT_DETECTED value returns false. Otherwise any present CONTROL_AF_MODE value returns
        // true.
        if(Agc.noNeedFixLens()) {
            Integer scene_change = capture_results.get(CaptureResult.CONTROL_AF_SCENE_CHANGE);
            if(scene_change == null || scene_change != CaptureResult.CONTROL_AF_SCENE_CHANGE_DETECTED) {
                return false;
            }
        } else {
            Integer afmode = capture_results.get(CaptureResult.CONTROL_AF_MODE);
            if(afmode == null) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAFModeChanged = true;

    public static Integer getCaptureResultKey(CaptureResultData capture_results) {
        // Returns the raw value behind the same branch that getCaptureResult takes, so the two
        // methods must keep their conditions in step.
        if(Agc.noNeedFixLens())
            return capture_results.get(CaptureResult.CONTROL_AF_SCENE_CHANGE);
        else
            return capture_results.get(CaptureResult.CONTROL_AF_MODE);
    }

    public static float[] getCorrectionBlackLevelDynamic(float[] black_level, float[] mix_black_level) {
        // The per-lens integer setting is used as a float blend factor k. When k is 0 the input
        // array itself is returned, not a new one.
        float k = getAuxPrefIntValue("pref_black_level_dynamic_key");
        if(k == 0)
            return black_level;
        float black_level_out[] = new float[4];
        // Each channel moves from black_level toward mix_black_level by k times their difference.
        // Example: 64 and 60 with k = 1 give 60, and with k = 2 give 56, beyond the mixed value.
        // Both arrays need at least four entries.
        for(int i = 4; --i >= 0;) {
            black_level_out[i] = black_level[i] - (black_level[i] - mix_black_level[i]) * k;
        }
        return black_level_out;
    }

    public static String getDevice(String fingerprint) {
        // The stored per-lens device index, with Agc.getDefaultDevice() passed as the fallback, is
        // resolved by Agc.getDevice with selector 0; getModel uses selector 1 on its own key.
        String device = Agc.getDevice(
                getAuxPrefIntValue("pref_device_key", Agc.getDefaultDevice()),
                0
        );
        LogData.Device.device = device;
        LogData.Device.log();
        Log.d("Device Interface CameraID:" + Lens.getAuxKeySuffix(), device);
        return device;
    }

    public static float getExpastro(float expastro) {
        String key;
        // The key depends on Agc.getSMode(): modes 4 and 6 have their own keys, and every other
        // mode shares pref_expastro_key. A stored 0.0 keeps the caller's expastro.
        switch (Agc.getSMode()) {
            case 4:
                key = "pref_expastro_ns_key";
                break;
            case 6:
                key = "pref_expastro_oneshot_key";
                break;
            default:
                key = "pref_expastro_key";
        }

        float result = getAuxPrefFloatValue(key);
        return result != 0.0f ? result : expastro;
    }

    public static int getExpcomp(int expcomp) {
        String key;
        // Modes 2 and 4 have their own keys and the rest share pref_expcomp_key. A stored 0 keeps
        // the caller's value.
        switch (Agc.getSMode()) {
            case 2:
                key = "pref_expcomp_portrait_key";
                break;
            case 4:
                key = "pref_expcomp_ns_key";
                break;
            default:
                key = "pref_expcomp_key";
        }

        int result = getAuxPrefIntValue(key);
        if(result == 0)
            result = expcomp;
        // The log line records key, input and result, e.g. pref_expcomp_key: 0=>2 when the caller
        // passed 0 and the lens setting is 2.
        LogData.Device.expcomp = key + ": " + expcomp + "=>" + result;
        LogData.Device.log();
        return result;
    }

    public static float getExposureTimeMs(float exposureTimeMs) {
        LogData.Device.exposureTimeMs = exposureTimeMs;
        LogData.Device.log();

        return exposureTimeMs;
    }

    public static boolean getFixAWBGains() {
        // A stored value above 0 enables the fix. The fallback passed in is 1 only when the Agc
        // device check in this call returns true, and 0 otherwise.
        return getAuxPrefIntValue("pref_fix_awbgains_key", Agc.isRedmiNote9() ? 1 : 0 ) > 0;
    }

    public static int getFixResolution(int fixResolution) {
        // A stored per-lens value wins, and 0 defers to Agc.getFixResolution(fixResolution). The
        // input and the chosen value are both logged through the shared logFormat.
        int result = getAuxPrefIntValue("pref_fix_resolution_key");
        if (result == 0) {
            result = Agc.getFixResolution(fixResolution);
        }
        logFormat.defaultFixResolution = fixResolution;
        logFormat.fixResolution = result;
        logFormat.log();
        return result;
    }

    public static List<Size> getFixResolutionList(Size[] resolutionList, Size[] fix_resolutionList) {
        // Merges fixed sizes with regular ones: the fixed list comes first, followed by the
        // regular sizes narrower than the limit set below. A null regular list gives an empty
        // list, and a null fixed list is treated as empty.
        if (resolutionList == null)
            return ListFactory.empty();
        if (fix_resolutionList == null)
            fix_resolutionList = new Size[0];
        Size[] resolutions = new Size[fix_resolutionList.length + resolutionList.length];
        // Starting limit for the case with no fixed size, where every non-null regular size passes
        // the width test below.
        int maxResolution = 100000000;
        for (int i = 0; i < fix_resolutionList.length; i++) {
            Size size = fix_resolutionList[i];
            if (size != null) {
                // maxResolution ends as the width of the last non-null fixed size. It stays
                // 100000000 when there is none.
                maxResolution = size.getWidth();
                resolutions[i] = size;
            }
        }
        for (int i = 0; i < resolutionList.length; i++) {
            Size size = resolutionList[i];
            if (size != null) {
                // Only strictly narrower sizes are kept. Example: fixed [4000x3000] and regular
                // [4000x3000, 1920x1080] set the limit to 4000, drop the equal 4000 and keep
                // 1920x1080, giving [4000x3000, 1920x1080].
                if (maxResolution > size.getWidth()) {
                    resolutions[fix_resolutionList.length + i] = size;
                }
            }
        }
        // The array keeps slot positions, so nulls left by skipped entries are filtered out here
        // while the remaining order is kept, and each Size becomes a Resolution.
        List list = new ArrayList<>(resolutions.length);
        for (int i = 0; i < resolutions.length; i++) {
            Size size = resolutions[i];
            if (size != null)
                list.add(new Resolution(size.getWidth(), size.getHeight()));
        }
        return list;
    }

    public static float getFocusDistance(FocusMode focus) {
        // The manual focus preset picks both the per-lens key and its fallback: OFF_NEAR 14.29,
        // OFF_MEDIAN 0.833, OFF_FAR 0.21. Any other mode uses the infinity key with 0.12.
        float defaultValue = 0.12f;
        String key = "manual_focus_infinity_key";
        if (focus == FocusMode.OFF_NEAR) {
            defaultValue = 14.29f;
            key = "manual_focus_near_key";
        } else if (focus == FocusMode.OFF_MEDIAN) {
            defaultValue = 0.833f;
            key = "manual_focus_median_key";
        } else if (focus == FocusMode.OFF_FAR) {
            defaultValue = 0.21f;
            key = "manual_focus_far_key";
        }

        float value = getAuxPrefFloatValue(key, defaultValue);

        Log.d("getFocusDistance", value);

        return value;
    }

    public static int getFocusLockTime() {
        return Pref.MenuValue("pref_focus_lock_time_key", 6);
    }

    public static int getFrameCount(int frameCount) {
        String key;
        int result;

        // Frame count per shot mode: mode 4 passes 20 and the catch-all branch passes 15 as the
        // fallback argument, while modes 5 and 6 pass none.
        switch (Agc.getSMode()) {
            case 4:
                key = "pref_frame_count_ns_key";
                result = getAuxPrefIntValue(key, 20);
                break;
            case 5:
                key = "pref_frame_count_astro_key";
                result = getAuxPrefIntValue(key);
                break;
            case 6:
                key = "pref_frame_count_oneshot_key";
                result = getAuxPrefIntValue(key);
                break;
            default:
                key = "pref_frame_count_key";
                result = getAuxPrefIntValue(key, 15);
                break;
        }
        // A result of 0 still defers to the caller. For example, an explicit stored 0 with
        // frameCount 9 yields 9.
        if(result == 0) {
            result = frameCount;
        }
        LogData.Device.frameCount = key + ": " + frameCount + "=>" + result;
        LogData.Device.log();
        return result;
    }

    public static int getGRGB() {
        return getAuxPrefIntValue("pref_grgb_key");
    }

    public static int getGallery() {
        return Pref.MenuValue("pref_gallery_key");
    }

    public static int getGcamCameraId(CaptureContext context, int aux) {
        Gcam gcam = context.gcam;
        // The native lookup is tried only when the capture options enable it or gcam.f() is true.
        // A non-negative ID from Gcam_FindFirstCamera is recorded through Agc.setCameraId and
        // returned.
        if (context.options.gcamEnabled || gcam.f()) {
            int id = GcamModuleJNI.Gcam_FindFirstCamera(gcam.a, gcam, aux);
            if (id >= 0) {
                Agc.setCameraId(id);
                return id;
            }
        }
        // Fallback derived from the Camera2 LENS_FACING constant: FRONT (0) gives (0 - 1) * -1 =
        // 1, BACK (1) gives 0, and EXTERNAL (2) gives -1. This path does not call Agc.setCameraId.
        int id = context.cameraInfo.get(CameraCharacteristics.LENS_FACING) - 1;
        return id * -1;
    }

    public static int getGcamSensorId(CameraInfo cameraInfo, CameraConfig cameraConfig, CaptureResultData captureResults) {
        LensFacing facing = cameraInfo.getFacing();
        boolean isMultiCamera = cameraInfo.isMultiCamera();
        int arrangement = cameraInfo.get(CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT);

        // A logical multi-camera queried without capture results gets a fixed ID, 5 when facing
        // back and 3 for any other facing. It returns before Agc.setSensorId is reached.
        if (isMultiCamera && captureResults == null) {
            if (facing == LensFacing.BACK) {
                return 5;
            } else {
                return 3;
            }
        }

        if (captureResults != null) {
            // With results present, the characteristics used below are replaced by what
            // CaptureUtils.resolveCameraInfo picks for this configuration and result.
            cameraInfo = CaptureUtils.resolveCameraInfo(cameraInfo, cameraConfig, captureResults);
        }

        Float focalLength = null;
        // A single advertised focal length is taken directly. With several, the focal length from
        // the capture result is used, and with neither the value stays 0.
        List<Float> focal_lens = cameraInfo.getFocalLengths();
        if (focal_lens.size() == 1) {
            focalLength = focal_lens.get(0);
        } else {
            if (captureResults != null)
                focalLength = captureResults.get(CaptureResult.LENS_FOCAL_LENGTH);
        }

        float focal = 0f;
        if (focalLength != null)
            focal = focalLength;
        float sensorWidth = cameraInfo.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE).getWidth();
        CaptureFlags captureFlags = CaptureUtils.flags;
        boolean isSdrCapture = captureFlags.isSdrCapture();
        boolean isWideSensor = captureFlags.isWideSensor();
        boolean useTetrapolarSensor = captureFlags.useTetrapolarSensor;
        boolean hasTelephoto = captureFlags.hasTelephoto;
        boolean hasUltraWide = captureFlags.hasUltraWide;
        boolean isPhysicalResult = CaptureUtils.isPhysicalResult(captureResults);

        // Agc.getGcamSensorID combines the per-lens lens-logic setting with focal length, sensor
        // width, capture flags, facing and CFA arrangement. The choice is stored through
        // Agc.setSensorId before it is returned.
        int sensorID = Agc.getGcamSensorID(
                getAuxPrefIntValue("pref_gcam_lens_logic_key"),
                focal,
                sensorWidth,
                isWideSensor,
                isSdrCapture,
                hasUltraWide,
                hasTelephoto,
                isPhysicalResult,
                facing == LensFacing.BACK,
                isMultiCamera,
                useTetrapolarSensor,
                arrangement
        );

        Agc.setSensorId(sensorID);
        return sensorID;
    }

    public static int getHardwareLevel(int hardwareLevel) {
        int value = getAuxPrefIntValue("pref_c2a_key");

        // Agc.getHardwareLevel receives both the per-lens override and the level the device
        // reported. The log line shows the reported level, an arrow and the chosen one.
        int result = Agc.getHardwareLevel(value, hardwareLevel);

        LogData.Device.hardwareLevel = LogData.HardwareLevel.format(hardwareLevel) + " => " + LogData.HardwareLevel.formatCustom(result);
        LogData.Device.log();
        return result;
    }

    public static int getHdrPlusOptionAvailable() {
        return Pref.MenuValue("pref_camera_hdrplus_option_available_key");
    }

    public static int getHexagonDSP() {
        return Pref.MenuValue("pref_hexagon_key", 1);
    }

    public static int getHirizonLevel() {
        return Pref.MenuValue("pref_hirizon_level_key");
    }

    /**
     * Picks the first entry of outputFormats that has at least one output size, and selects its
     * size through Lists.selectSize. The candidate formats and the choice are logged via
     * logFormat.
     */
    public static OutputFormat getImageReaderFormat(CameraInfo camera, int... outputFormats) {
        camera.getRequired(CameraCharacteristics.LENS_FACING);

        // Off Google devices, a raw preference of 1 or 2 replaces the caller's list with RAW10 or
        // RAW_SENSOR alone.
        if (!Agc.isGoogleDevice()) {
            int raw = getAuxPrefIntValue("pref_raw_key");
            if (raw == 1) {
                outputFormats = new int[]{ImageFormat.RAW10};
            } else if (raw == 2) {
                outputFormats = new int[]{ImageFormat.RAW_SENSOR};
            }
        }
        logFormat.formats = outputFormats;

        // Order matters: an earlier format with sizes wins even when a later one also has sizes.
        for(int format : outputFormats) {
            List outputSizes = camera.getOutputSizes(format);
            if (!outputSizes.isEmpty()) {
                logFormat.current = format;
                logFormat.resolution = outputSizes;
                logFormat.log();

                return new OutputFormat(format, Lists.selectSize(outputSizes));
            }
        }

        logFormat.log();

        // If no requested format has sizes, this falls back to YUV_420_888.
        return new OutputFormat(ImageFormat.YUV_420_888, Lists.selectSize(camera.getOutputSizes(ImageFormat.YUV_420_888)));
    }

    public static float getIsoTime(float isoTime) {
        LogData.Device.isoTime = isoTime;
        LogData.Device.log();

        return isoTime;
    }

    public static int getJPGQuality(String name) {
        int value = Pref.MenuValue("pref_qjpg_key");
        // A stored 0 maps to quality 97, and any other stored value is used as is.
        return value == 0 ? 97 : value;
    }

    public static int getLiveHdr() {
        return Pref.MenuValue("pref_livehdr_key");
    }

    public static String getManufacturer(String manufacturer) {
        // The result is the same fixed string whatever manufacturer is passed in.
        return "Google";
    }

    public static int getMicroVideo() {
        return Pref.MenuValue("pref_micro_video_key");
    }

    public static String getModel(String model) {
        // Same lookup as getDevice but with its own per-lens key, Agc.getDefaultModel() as
        // fallback and selector 1.
        String result = Agc.getDevice(getAuxPrefIntValue("pref_model_key", Agc.getDefaultModel()), 1);
        LogData.Device.model = result;
        LogData.Device.log();
        Log.d("HDR+ Model CameraID:" + Lens.getAuxKeySuffix(), result);
        return result;
    }

    public static int getMotion() {
        return Pref.MenuValue("pref_motion_key");
    }

    public static int getNightMode() {
        return Pref.MenuValue("pref_nightmode_key");
    }

    public static int getOIS() {
        // The stored menu index is shifted down by one, so 0 gives -1 and 1 gives 0.
        return Pref.MenuValue("pref_ois_key") - 1;
    }

    public static int getOpMode() {
        String key;
        int result;

        // Operating mode per shot mode: Agc.getSMode() values 1 to 4 each have their own key, and
        // every other mode uses the photo key. In each branch a stored 0 asks Agc.getStream(0), -1
        // switches to the matching manual key, and any other value is returned as is.
        int mode = Agc.getSMode();

        switch (mode) {
            case 1:
                key = "pref_opmode_video_key";
                result = getAuxPrefIntValue(key);

                if(result == 0) {
                    result = Agc.getStream(result);
                    break;
                }
                // Example: pref_opmode_video_key = -1 and pref_manual_opmode_video_key = 32 return
                // 32, and the log then names the manual key.
                if(result == -1) {
                    key = "pref_manual_opmode_video_key";
                    result = getAuxPrefIntValue(key);
                }
                break;
            case 2:
                key = "pref_opmode_portrait_key";
                result = getAuxPrefIntValue(key);

                if(result == 0) {
                    result = Agc.getStream(result);
                    break;
                }
                if(result == -1) {
                    key = "pref_manual_opmode_portrait_key";
                    result = getAuxPrefIntValue(key);
                }
                break;
            case 3:
                key = "pref_opmode_slowmo_key";
                result = getAuxPrefIntValue(key);

                if(result == 0) {
                    result = Agc.getStream(result);
                    break;
                }
                if(result == -1) {
                    key = "pref_manual_opmode_slowmo_key";
                    result = getAuxPrefIntValue(key);
                }
                break;
            case 4:
                key = "pref_opmode_ns_key";
                result = getAuxPrefIntValue(key);

                if(result == 0) {
                    result = Agc.getStream(result);
                    break;
                }
                if(result == -1) {
                    key = "pref_manual_opmode_ns_key";
                    result = getAuxPrefIntValue(key);
                }
                break;
            default:
                key = "pref_opmode_photo_key";
                result = getAuxPrefIntValue(key);

                if(result == 0) {
                    result = Agc.getStream(result);
                    break;
                }
                if(result == -1) {
                    key = "pref_manual_opmode_photo_key";
                    result = getAuxPrefIntValue(key);
                }
                break;
        }

        // The log records the shot mode, the key that was read last and the result.
        LogData.Device.opMode = "sMode: " + mode + ", " + key + ": " + result;
        LogData.Device.log();

        return result;
    }

    public static int getP3(ShotParams shot_params) {
        int result;

        // A p3 setting of 1 and a grayscale setting of 1 each set the native ICC output profile
        // override to 2. The return value reflects only the p3 setting.
        result = Pref.MenuValue("pref_p3_key");

        Log.d("DCI-P3", result == 1);

        if(result == 1) {
            GcamModuleJNI.ShotParams_icc_output_profile_override_set(shot_params.a, shot_params, 2);
        }

        if (Pref.MenuValue("pref_photo_grayscale_key") == 1) {
            GcamModuleJNI.ShotParams_icc_output_profile_override_set(shot_params.a, shot_params, 2);
        }
        return result;
    }

    public static String getPhotoPrefix() {
        return Pref.getStringValue("pref_prefix_key", "AGC_");
    }

    public static FloatArray9 getPseudoCT(FloatArray9 ccm, CaptureResultData captureResults) {
        // Copies the nine native entries into a float array and hands them to
        // ColorTransform.ColorTransformSelector along with the capture result. Each entry is then
        // filled from Agc.computeColorTransformEntryVal(i) and passed to ccm.b, and the same ccm
        // instance is returned.
        float[] ffm = new float[9];

        for (int i= 0; i < 9; i++) {
            ffm[i] = GcamModuleJNI.FloatArray9_get(ccm.a, ccm , i);
        }
        ColorTransform.ColorTransformSelector(ffm, captureResults);
        for (int i = 0; i < 9; i++) {
            ffm[i] = Agc.computeColorTransformEntryVal(i);
            ccm.b(i, ffm[i]);
        }
        return ccm;
    }

    public static float getPzoomValue(float pzoom) {
        // The result depends only on the disable flag: 1.0 when it is set, 1.5 otherwise.
        if(Pref.getBoolValue("pref_pzoom_disable_key"))
            return 1.0f;
        return 1.5f;
    }

    public static long getReadoutTimeNs(CameraInfo info) {
        // LENS_FACING must be present here. Front cameras get 50,000,000 ns and every other facing
        // gets 33,331,760 ns.
        int facing = info.getRequired(CameraCharacteristics.LENS_FACING);
        if (facing == CameraCharacteristics.LENS_FACING_FRONT)
            return 50000000L;
        return 33331760L;
    }

    public static int getShading() {
        // A grayscale setting of 1 returns 0, and every other setting returns -1.
        return Pref.MenuValue("pref_photo_grayscale_key") == 1 ? 0 : -1;
    }

    private static SharedPreferences getSharedPreferences() {
        // Reads the default SharedPreferences file of the context returned by getAppContext.
        return PreferenceManager.getDefaultSharedPreferences(getAppContext());
    }

    public static int getStreamOpMode() {
        return getAuxPrefIntValue("pref_stream_opmode_key", 2);
    }

    public static List getSupportedOutputSizes(int format, StreamConfigurationMap streamMap) {
        if (streamMap == null)
            return Collections.emptyList();
        // getFixResolution is given the requested format, and its result is then used as a second
        // format for streamMap. When 48m mode is off and that result is nonzero, the sizes of both
        // formats are merged through getFixResolutionList. Otherwise only the requested format's
        // sizes are returned.
        int fixResolution = getFixResolution(format);
        if (get48m() == 0 && fixResolution != 0) {
            return getFixResolutionList(streamMap.getOutputSizes(format), streamMap.getOutputSizes(fixResolution));
        }
        return Lists.asList(streamMap.getOutputSizes(format));
    }

    public static boolean getTrackFocus(boolean trackingFocus) {
        boolean result = trackingFocus;
        // The caller's tracking-focus flag is replaced by the user setting only when
        // Agc.needChangeTrackingFocus() is true. The log shows the result and the original value.
        if (Agc.needChangeTrackingFocus()) {
            result = Pref.MenuValue("pref_track_focus_key") == 1;
        }
        Log.d("Focus-Tracking in Photo/Video mode " + result, trackingFocus);
        return result;
    }

    public static int getTrackingFocusTime() {
        return Pref.MenuValue("pref_tracking_focus_time_key");
    }

    public static int getVibro() {
        return Pref.MenuValue("pref_vibro_key");
    }

    public static int getViewfinderFormat() {
        // Setting 1 selects JPEG, 2 YUV_420_888 and 3 PRIVATE. Any other value uses JPEG on the
        // boards isSDMx lists and YUV_420_888 elsewhere. Both the raw setting and the chosen
        // format are logged.
        int value = getAuxPrefIntValue("pref_preview_key");
        LogData.Device.viewfinder = value;
        LogData.Device.log();

        switch (value) {
            case 1:
                value = ImageFormat.JPEG;
                break;
            case 2:
                value = ImageFormat.YUV_420_888;
                break;
            case 3:
                value = ImageFormat.PRIVATE;
                break;
            default:
                if(isSDMx()) {
                    value = ImageFormat.JPEG;
                    break;
                }

                value = ImageFormat.YUV_420_888;
                break;
        }

        LogData.Device.preview = value;
        LogData.Device.log();

        return value;
    }

    public static int getWhiteLevel(int whiteLevel) {
        // A nonzero per-lens value overrides the sensor's white level, and 0 keeps the caller's.
        int value = getAuxPrefIntValue("pref_white_level_key");
        if (value != 0) {
            return value;
        }
        return whiteLevel;
    }

    public static void initDevice() {
        Log.d("initDevice");

        // Every Build identity field used here, plus the SDK level, goes to Agc.newDevice in one
        // call.
        Agc.newDevice(
                Build.MANUFACTURER,
                Build.DEVICE,
                Build.MODEL,
                Build.BRAND,
                Build.BOARD,
                Build.FINGERPRINT,
                Build.HARDWARE,
                Build.VERSION.SDK_INT
        );
    }

    private static void initInfoPage() {
        // A failure while building the version text is caught and leaves info_version_key as it
        // was. The Build fields below are written again on every call.
        try {
            Pref.setMenuValue("info_version_key", Version.version + " (" + Version.buildVersion + ") " + Version.buildDate);
        } catch (Exception e) { }

        Pref.setMenuValue("info_manuf_key", Build.MANUFACTURER);
        Pref.setMenuValue("info_device_key", Build.DEVICE);
        Pref.setMenuValue("info_model_key", Build.MODEL);
        Pref.setMenuValue("info_brand_key", Build.BRAND);
        Pref.setMenuValue("info_board_key", Build.BOARD);
        Pref.setMenuValue("info_hardware_key", Build.HARDWARE);
        Pref.setMenuValue("info_fingerprint_key", Build.FINGERPRINT);
        Pref.setMenuValue("info_hardware_key", Build.HARDWARE);
        Pref.setMenuValue("info_sdk_key", Build.VERSION.SDK_INT);
    }

    private static void initMenuValue() {
        // Each default is written only when its key is absent, so a value already stored, even 0,
        // is kept across starts.
        if (!Pref.getAppSharedPreferences().contains("pref_menu_value_key")) {
            Pref.setMenuValue("pref_menu_value_key", 1);
        }

        if (!Pref.getAppSharedPreferences().contains("pref_xml_path_key")) {
            Pref.setMenuValue("pref_xml_path_key", "/Download/AGC.8.4/configs/");
        }

        if (!Pref.getAppSharedPreferences().contains("pref_hexagon_key")) {
            Pref.setMenuValue("pref_hexagon_key", 1);
        }

        if (!Pref.getAppSharedPreferences().contains("pref_camera_recordlocation_key")) {
            Pref.setMenuValue("pref_camera_recordlocation_key", 0);
        }

        if (!Pref.getAppSharedPreferences().contains("pref_hirizon_level_key")) {
            Pref.setMenuValue("pref_hirizon_level_key", 1);
        }

        if (!Pref.getAppSharedPreferences().contains("pref_camera_selfie_mirror_key")) {
            Pref.setMenuValue("pref_camera_selfie_mirror_key", 1);
        }

        if (!Pref.getAppSharedPreferences().contains("pref_camera_hdr_plus_key")) {
            Pref.setMenuValue("pref_camera_hdr_plus_key", "on");
        }

        if (!Pref.getAppSharedPreferences().contains("pref_chameleon_control_key")) {
            Pref.setMenuValue("pref_chameleon_control_key", Agc.isGoogleDevice() ? 1 : 0);
        }

        if (!Pref.getAppSharedPreferences().contains("pref_switch_front_restart_key")) {
            Pref.setMenuValue("pref_switch_front_restart_key", 1);
        }

        // These three go to Pref.setDefaultBooleanValue on every call, with values from
        // Agc.devSetting, instead of being guarded by a contains check.
        Pref.setDefaultBooleanValue("camera.pck_large_yuv", Agc.devSetting("camera.pck_large_yuv"));
        Pref.setDefaultBooleanValue("camera.cuttle.glpreview", Agc.devSetting("camera.cuttle.glpreview"));
        Pref.setDefaultBooleanValue("camera.mts_gpu_yuv", Agc.devSetting("camera.mts_gpu_yuv"));

        if (!Agc.isGoogleDevice()) {
            // When Agc.isGoogleDevice() is false, model and device keys for suffixes 0 through 4
            // are seeded if missing, using Agc's default model and device indices.
            for (int i = 0; i <= 4; i++) {
                String key = "pref_model_key_" + i;
                if (!Pref.getAppSharedPreferences().contains(key)) {
                    Pref.setMenuValue(key, Agc.getDefaultModel());
                }

                key = "pref_device_key_" + i;
                if (!Pref.getAppSharedPreferences().contains(key)) {
                    Pref.setMenuValue(key, Agc.getDefaultDevice());
                }
            }
        }

        // The info page is filled last, on every call.
        initInfoPage();
    }

    public static int isC2ALevel3() {
        int result;

        int c2a = getAuxPrefIntValue("pref_c2a_key");

        // A C2A setting of 1 gives 0, and 3 or 6 give 1. Any other value falls back to the board
        // check: 0 on the isSDMx boards, 1 elsewhere. The boolean form is logged.
        switch (c2a) {
            case 1:
                result = 0;
                break;
            case 3:
            case 6:
                result = 1;
                break;
            default:
                result = isSDMx() ? 0 : 1;
        }
        LogData.Device.c2ALevel3 = result != 0;
        LogData.Device.log();
        return result;
    }


    public static boolean isOpenAWB() {
        return getAuxPrefIntValue("pref_awb_switch_key") == 1;
    }

    private static boolean isSDMx() {
        // Board names are compared after upper-casing with Locale.US, so a lower-case Build.BOARD
        // still matches.
        String board = Build.BOARD.toUpperCase(Locale.US);
        return (board.equals("SDM850") || board.equals("SDM845") || board.equals("SDM710") || board.equals("SDM712"));
    }


    private static boolean isSM888() {
        String board = Build.BOARD.toUpperCase(Locale.US);
        return (board.equals("SM8350") || board.equals("SM8350-AC"));
    }

    public static int isShowAFData() {
        return Pref.MenuValue("pref_show_af_data_key");
    }

    public static Preference[] loadLensPreferences(PreferenceFragment fragment, int resource) {
        // Builds one lens preference subtree per filtered camera ID by inflating resource again
        // for each, appending the camera ID to every key in the subtree and detaching it.
        // addLensPreferences later inserts the returned array into the lens category. A slot stays
        // null when no agc_lens_key is found.
        String[] cameras = AGC.getCameraIdList();
        Preference[] preferences = new Preference[cameras.length];

        for (int i= 0; i < cameras.length; i++) {
            String cameraId = cameras[i];

            fragment.addPreferencesFromResource(resource);
            PreferenceGroup root = (PreferenceGroup) fragment.findPreference("agc_lens_root_key");
            Preference lens = fragment.findPreference("agc_lens_key");

            if (lens != null) {
                lens.setTitle("Len " + cameraId);
                lens.setSummary("System ID: " + cameraId);
                // Renaming the keys before the next inflation keeps findPreference from returning
                // this lens again, and gives each lens's settings distinct keys.
                AGC.updateKey(lens, cameraId);
                root.removePreference(lens);
                preferences[i] = lens;
            }
        }
        return preferences;
    }

    public static void loadLibrary(String libraryName) {
        String defaultLibrary = "gcastartup";

        // Only the name gcastartup takes the selection path. Any other name is loaded as given
        // through System.loadLibrary, without ramPatcher or patchAll.
        if(!libraryName.equals(defaultLibrary)) {
            Log.d("loadLibrary", libraryName);
            System.loadLibrary(libraryName);
        } else {
            GlolibFullname = libraryName;
            // The default is the first entry of libs_name_entryvalues when that resource is
            // non-empty, and otherwise gcastartup itself.
            String libs_name_entryvalues[] = Pref.getArrayResource("libs_name_entryvalues");
            if (libs_name_entryvalues.length > 0)
                defaultLibrary = libs_name_entryvalues[0];

            String library = Pref.getStringValue("custom_lib_open_key");

            // An empty custom_lib_open_key value falls back to the default library.
            if(library.equals("")) {
                library = defaultLibrary;
            }

            Log.w("load gcam library", library);

            String orig_libname = defaultLibrary;

            // A name ending in .so refers to a file in LibraryLoader's directory, and if that file
            // is gone the default library is loaded instead. Example: foo.so present loads
            // <libdir>/foo.so, and that full path is what gets patched.
            if(library.endsWith(".so")) {
                String libpath = LibraryLoader.getLibDirectory(getAppContext()) + "/" + library;
                if(new File(libpath).exists()) {
                    System.load(libpath);
                    orig_libname = libpath;
                } else {
                    orig_libname = "lib" + orig_libname + ".so";
                    System.loadLibrary(defaultLibrary);
                }
            } else {
                // A plain name is loaded from the app's native libraries, so foo is patched as
                // libfoo.so.
                orig_libname = "lib" + library + ".so";
                System.loadLibrary(library);
            }
            // Patching runs only after one of the load calls above has returned. A load failure
            // throws UnsatisfiedLinkError before these two calls are reached.
            Agc.ramPatcher(orig_libname);
            AGC.patchAll();
        }
    }

    public static void medianFilter(File file) {
        // All settings are read now on the calling thread and captured by the runnables, so later
        // changes don't affect the processing of this file.
        int dotfix = AGC.getAuxPrefIntValue("pref_dotfix_key");
        int vesperLevel = Pref.MenuValue("pref_mode_vesper_level");
        boolean isFront = Lens.isFront();
        int microdermabrasion = Pref.MenuValue("pref_beauty_microdermabrasion_key", 3);
        int detail = Pref.MenuValue("pref_beauty_detail_key", 1);
        int watermark = Pref.MenuValue("pref_photo_watermark_key");

        Log.d("Dot Fix", dotfix);
        Log.d("Mode Vesper Level", vesperLevel);
        Log.d("isFront", isFront);

        // The first check runs 100 ms after the call, on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The value 1 marks processing in progress. The check is retried every 100 ms on
                // the main looper until the flag changes.
                if (AGC.sHdr_process == 1) {
                    handler.postDelayed(this, 100L);
                    return;
                }
                // new Handler() binds to the looper of the thread running this runnable, the main
                // looper, so the processing is queued behind pending main-thread work instead of
                // running inline.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The ExifInterface is built from the file's path, so an unreadable
                            // file throws IOException here. That skips the filter, the watermark
                            // and Agc.imageProcessing.
                            new ExifInterface(file.getAbsolutePath());
                            String absolutePath = file.getAbsolutePath();
                            Agc.medianFilter(absolutePath, dotfix, isFront, vesperLevel, microdermabrasion, detail);
                            // The watermark is drawn after the median filter and before
                            // Agc.imageProcessing.
                            if (watermark == 1) {
                                ImageUtil.drawTextToBottom(getAppContext(), file.getAbsolutePath());
                            }
                            Agc.imageProcessing(absolutePath);
                        } catch (IOException iOException) {
                            Log.e("ExifInterface Error: " + iOException.getMessage());
                        }
                    }
                });
            }
        }, 100L);
    }


    public static void mergeSetting(ShotParams shotParams, FlagStore store) {
        // a merge method set through libpatch takes precedence

        int merge = AGC.getAuxPrefIntValue("pref_merge_key") - 1;

        LogData.Device.merge = merge;
        LogData.Device.log();

        boolean bypass = false;
        String lib_merge = AGC.getAuxPrefStringValue("lib_hardmerge_key");

        // Only an empty library merge value or one starting with Off lets this method choose the
        // merge method itself.
        if(lib_merge.isEmpty() || lib_merge.startsWith("Off"))
            bypass = true;

        if(!bypass) {
            Log.d("Use libpatch merge method");
            return;
        }
        int sMode = Agc.getSMode();
        boolean wienerForce = false, sabreAllowed = false, shasta = false, spatialRgbForce = false;
        // The flag read as shasta depends on the shot mode: modes 0, 2 and 4 each check a
        // different flag, and any other mode leaves it false.
        switch (sMode) {
            case 0: shasta = store.hasFlag(ProcessingFlags.SHASTA_ZSL); break;
            case 2: shasta = store.hasFlag(SessionFlags.GOUDA_SHASTA_ZSL); break;
            case 4: shasta = store.hasFlag(ProcessingFlags.SHASTA_PSL); break;
        }
        wienerForce = store.hasFlag(ProcessingFlags.WIENER_FORCE);
        sabreAllowed = store.hasFlag(ProcessingFlags.SABRE_ALLOWED);
        spatialRgbForce = store.hasFlag(ProcessingFlags.SPATIAL_RGB_FORCE);
        Log.d("DevSettings -> (merge 0) -> wienerForce", wienerForce);
        Log.d("DevSettings -> (merge 1) -> sabreAllowed", sabreAllowed);
        Log.d("DevSettings -> (merge 2) -> Shasta", shasta);
        Log.d("DevSettings -> (merge 3) -> spatialRgbForce", spatialRgbForce);

        int mergeMethod = Agc.mergeMethod(wienerForce, sabreAllowed, shasta, spatialRgbForce, merge);
        // A result of -1 from Agc.mergeMethod leaves the native merge method override untouched.
        if(mergeMethod != -1) {
            GcamModuleJNI.ShotParams_merge_method_override_set(shotParams.a, shotParams, mergeMethod);
            Log.d("Merge Method", mergeMethod);
        }

        // Sabre is disallowed only for method 0, so -1 still allows it. Spatial RGB below is
        // allowed only for method 3.
        if(mergeMethod == 0) {
            GcamModuleJNI.ShotParams_allow_sabre_set(shotParams.a, shotParams, false);
            Log.d("Allow Sabre", false);
        } else {
            GcamModuleJNI.ShotParams_allow_sabre_set(shotParams.a, shotParams, true);
            Log.d("Allow Sabre", true);
        }

        if(mergeMethod == 3) {
            GcamModuleJNI.ShotParams_allow_spatial_rgb_set(shotParams.a, shotParams, true);
            Log.d("Spatial RGB", true);
        } else {
            GcamModuleJNI.ShotParams_allow_spatial_rgb_set(shotParams.a, shotParams, false);
            Log.d("Spatial RGB", false);
        }
    }

    public static boolean onClickOptionsMenu(AwbMode option) {
        // true when the AWB option was handled here
        if (option != AwbMode.AWB_ON && option != AwbMode.AWB_OFF)
            return false;

        // Stores 1 for AWB_ON and 0 for AWB_OFF under the current lens's key, which isOpenAWB
        // later reads back.
        setAuxPrefIntValue("pref_awb_switch_key", (option == AwbMode.AWB_ON) ? 1 : 0);

        return true;
    }

    public static void onRestart() {
        // Reopens on the front camera when Lens reports the current lens as front.
        onRestart(Lens.isFront());
    }

    public static void onRestart(boolean setFront) {
        // Nothing happens while sHdr_process is not 0. needsRestart then keeps its value, so
        // restartIfNeeded can try again later.
        if(AGC.sHdr_process == 0) {
            needsRestart = false;
            try {
                // The 500 ms pause blocks the calling thread before the new activity is started.
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Context context = getAppContext();
            Intent intent = new Intent(context, CameraActivity.class);
            // NEW_TASK is needed because the intent is started from an application context, and
            // CLEAR_TASK drops the existing task so that only the fresh CameraActivity remains.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if(setFront) {
                intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            }

            context.startActivity(intent);

            // The process ends right after the start request, so state held only in memory is
            // lost.
            System.exit(0);
        }
    }

    public static void onSharedPreferenceChanged(PreferenceHost prefsActivity, SharedPreferences sharedPreferences, String key) {
        PreferenceScreen screen = prefsActivity.getPreferenceScreen();
        String key_screen = screen != null ? screen.getKey() : "";

        // Both patterns must match the whole string. A change to patch_profile_key_3 on screen
        // lib_group_key_3 qualifies, and other keys or screens are ignored.
        if (key.matches("patch_profile_key_\\d+$") && key_screen.matches("lib_group_key_\\d+$")) {
            Preference pref = screen.findPreference("patch_profile_settings");
            if(pref != null) {
                int value = Pref.MenuValue(key);
                String[] profiles = Pref.getArrayResource("patch_profile_entries");
                // An index past the entries array leaves the title unchanged, and the profile
                // values are copied either way.
                if(value < profiles.length)
                    pref.setTitle(profiles[value]);
            }

            updateLibPatchProfile(sharedPreferences, key);
        }
    }

    public static void optionsMenuHandle(OptionsMenu menu, ShotMode mode) {
        // Only photo, portrait and long-exposure modes get the AWB option. The controller is reset
        // first, and the current state comes from isOpenAWB, mapped through AWB_OFF = 0 and AWB_ON
        // = 1.
        if (mode == ShotMode.PHOTO || mode == ShotMode.PORTRAIT || mode == ShotMode.LONG_EXPOSURE) {
            menu.controller.reset();
            menu.addOption(
                    MapFactory.of(AwbMode.AWB_OFF, 0, AwbMode.AWB_ON, 1),
                    new IntValue(isOpenAWB() ? 1 : 0),
                    OptionGroup.create(OptionKey.AWB, R.string.spatial_alignment, R.string.spatial_alignment,
                            ListFactory.of(
                                new OptionEntry(AwbMode.AWB_OFF, R.drawable.quantum_ic_exposure_white_24, R.string.pref_name_mode_None, R.string.pref_name_mode_None),
                                new OptionEntry(AwbMode.AWB_ON, R.drawable.quantum_ic_fiber_manual_record_white_36, R.string.pref_title_awb_on, R.string.pref_title_awb_on)
                            )
                    ),
                    true
            );
        }
    }

    public static String patch(String key, int profile) {
        // Reads the profile's per-lens value and hands it to Agc.patch even when it is empty.
        // Example: lib_denoise_key with profile 0 reads lib_denoise_key_p0_ followed by the lens
        // suffix.
        String value = AGC.getAuxPrefStringValue(key + "_p" + profile);
        Agc.patch(key, value);
        return value;
    }

    /**
     * Keys patched by patchAll and copied by updateLibPatchProfile. Their order is the order in
     * which values are applied and logged.
     */
    public static String[] patchKeys = {
            "lib_sharpness_a_key",
            "lib_sharpness_b_key",
            "lib_chroma_a_key",
            "lib_chroma_b_key",
            "lib_denoise_key",
            "lib_spatial_a_key",
            "lib_spatial_b_key",
            "lib_luma_a_key",
            "lib_luma_b_key",
            "lib_temporal_a_key",
            "lib_temporal_b_key",
            "lib_luma_noise_key",
            "lib_saturation_key",
            "lib_saturation_2_key",
            "lib_saturation_3_key",
            "lib_iso_option_available_key",
            "lib_sensorid_key",
            "lib_init_params_key",
            "lib_raw_compress_key",
            "lib_hdrmodel_key",
            "lib_blurpreview_key",
            "lib_highlight_fix_key",
            "lib_highlight_fix_2_key",
            "lib_highlight_fix_3_key",
            "lib_skipmetadatacheck_key",
            "lib_fixraw16merge_key",
            "lib_hardjpgquality_key",
            "lib_lutnoisefix_key",
            "lib_shastaforce_key",
            "lib_shastafactor_key",
            "lib_resamplmethod_key",
            "lib_appdigainset_key",
            "lib_withtetmismatch_key",
            "lib_maxrelativetetfactor",
            "lib_sharp_shasta_motion_key",
            "lib_hdr_plus_interface_key",
            "lib_sharp_depth_1_key",
            "lib_sharp_depth_2_key",
            "lib_sharp_mini_key",
            "lib_sharp_macro_key",
            "lib_sharpening_edge_key",
            "lib_softsharpa_key",
            "lib_softsharpb_key",
            "lib_softsharpc_key",
            "lib_sharp_noise_model_key",
            "lib_Sharp_distrib_rad_1_key",
            "lib_Sharp_distrib_rad_1_key",
            "lib_raisr_zf_tuning_1_key",
            "lib_raisr_zf_tuning_2_key",
            "lib_zipper_1_key",
            "lib_zipper_2_key",
            "lib_zipper_3_key",
            "lib_sabre_sharp_key",
            "lib_sabre_sharp_2_key",
            "lib_sabre_sharp_3_key",
            "lib_sabre_contrast_sharp_key",
            "lib_exposition_key",
            "lib_exposure_key",
            "lib_darken_light_key",
            "lib_expo_correction_key",
            "lib_iso_expo_tuning_key",
            "lib_expo_compensation_key",
            "lib_exposure_darker_key",
            "lib_exposure_darker_2_key",
            "lib_hardmerge_key",
            "lib_sabre1_key",
            "lib_sabre2_key",
            "lib_coefsabrtunoise_key",
            "lib_sabre_burst_merge_1_key",
            "lib_sabre_burst_merge_2_key",
            "lib_sabre_burst_merge_3_key",
            "lib_smoothing_sabre_key",
            "lib_noise_reduction_sabre_key",
            "lib_sabre_denoise_control_key",
            "lib_better_color_wiener_sabre_key",
            "lib_savannah_merge_key",
            "lib_compress_merged_dng_key",
            "lib_fix_sabre_noise_key",
            "lib_color_processing_key",
            "lib_fix_shasta_merge_key",
            "lib_volume_processing_key",
            "lib_volume_processing_2_key",
            "lib_hot_pixel_suppression_key",
            "lib_smoothness_key",
            "lib_smoothing1_key",
            "lib_smoothing2_key",
            "lib_smoothing_new_key",
            "lib_noise_reduction_adjust_key",
            "lib_noise_reduction_adjust_1_key",
            "lib_noise_reduction_adjust_2_key",
            "lib_temporal_binning_key",
            "lib_temporal_radius_key",
            "lib_noise_model_key",
            "lib_bayer_noise_model_halide_1_key",
            "lib_shot_noise_factor_key",
            "lib_noise_model_shot_var_key",
            "lib_dehazed_expo_key",
            "lib_clarity_key",
            "lib_contrast_1_key",
            "lib_contrast_2_key",
            "lib_contrast_3a_key",
            "lib_contrast_3b_key",
            "lib_highlight_key",
            "lib_lighting_key",
            "lib_hdr_range_minus_key",
            "lib_hdr_range_plus_key",
            "lib_hdr_overall_lightness_key",
            "lib_hdr_effect_intensity_key",
            "lib_hdr_effect_key",
            "lib_contrast_black_key",
            "lib_sabre_contrast_key",
            "lib_white_level_key",
            "lib_shadow_tuning_key",
            "lib_soft_contrast_key",
            "lib_shadow_compensation_key",
            "lib_dehazed_regulator_2_key",
            "lib_brightness_intensity_key",
            "lib_saturations_key",
            "lib_tun_col_sat_par_1_key",
            "lib_tun_col_sat_par_2_key",
            "lib_cg2_key",
            "lib_blue_key",
            "lib_cg4_key",
            "lib_cg5_key",
            "lib_cg6_key",
            "lib_cg9_key",
            "lib_cg10_key",
            "lib_green_key",
            "lib_red_key",
            "lib_by_key",
            "lib_gro_key",
            "lib_orgb_key",
            "lib_vignette_key",
            "lib_vignettec_key",
            "lib_luma_dh_sabre_l1_key",
            "lib_luma_dh_sabre_l1a_key",
            "lib_luma_dh_sabre_l1b_key",
            "lib_luma_dh_sabre_l2_key",
            "lib_luma_dh_sabre_l2a_key",
            "lib_luma_dh_sabre_l2b_key",
            "lib_luma_dh_sabre_l3_key",
            "lib_luma_dh_sabre_l3a_key",
            "lib_luma_dh_sabre_l3b_key",
            "lib_luma_dh_sabre_l4_key",
            "lib_luma_dh_sabre_l4a_key",
            "lib_luma_dh_sabre_l4b_key",
            "lib_luma_dh_sabre_l5_key",
            "lib_luma_dh_sabre_l5a_key",
            "lib_luma_dl_sabre_l1_key",
            "lib_luma_dl_sabre_l1a_key",
            "lib_luma_dl_sabre_l1b_key",
            "lib_luma_dl_sabre_l2_key",
            "lib_luma_dl_sabre_l2a_key",
            "lib_luma_dl_sabre_l2b_key",
            "lib_luma_dl_sabre_l3_key",
            "lib_luma_dl_sabre_l3a_key",
            "lib_luma_dl_sabre_l3b_key",
            "lib_luma_dl_sabre_l4_key",
            "lib_luma_dl_sabre_l4a_key",
            "lib_luma_dl_sabre_l4b_key",
            "lib_luma_dl_sabre_l5_key",
            "lib_luma_dl_sabre_l5a_key",
            "lib_luma_dm_sabre_l1_key",
            "lib_luma_dm_sabre_l1a_key",
            "lib_luma_dm_sabre_l1b_key",
            "lib_luma_dm_sabre_l2_key",
            "lib_luma_dm_sabre_l2a_key",
            "lib_luma_dm_sabre_l2b_key",
            "lib_luma_dm_sabre_l3_key",
            "lib_luma_dm_sabre_l3a_key",
            "lib_luma_dm_sabre_l3b_key",
            "lib_luma_dm_sabre_l4_key",
            "lib_luma_dm_sabre_l4a_key",
            "lib_luma_dm_sabre_l4b_key",
            "lib_luma_dm_sabre_l5_key",
            "lib_luma_dm_sabre_l5a_key",
            "lib_spatial_denoise_micro_1_key",
            "lib_spatial_denoise_micro_2_key",
            "lib_spatial_denoise_micro_3_key",
            "lib_spatial_denoise_micro_4_key",
            "lib_luma_denoise_new_a_key",
            "lib_luma_denoise_new_b_key",
            "lib_luma_dh_l1_key",
            "lib_luma_dh_l2_key",
            "lib_luma_dh_l3_key",
            "lib_luma_dh_l4_key",
            "lib_luma_dh_l5_key",
            "lib_luma_dl_l1_key",
            "lib_luma_dl_l2_key",
            "lib_luma_dl_l3_key",
            "lib_luma_dl_l4_key",
            "lib_luma_dl_l5_key",
            "lib_luma_dm_l1_key",
            "lib_luma_dm_l2_key",
            "lib_luma_dm_l3_key",
            "lib_luma_dm_l4_key",
            "lib_luma_dm_l5_key",
            "lib_luma_dhs_l1_key",
            "lib_luma_dhs_l2_key",
            "lib_luma_dhs_l3_key",
            "lib_luma_dhs_l4_key",
            "lib_luma_dhs_l5_key",
            "lib_luma_dls_l1_key",
            "lib_luma_dls_l2_key",
            "lib_luma_dls_l3_key",
            "lib_luma_dls_l4_key",
            "lib_luma_dls_l5_key",
            "lib_luma_dms_l1_key",
            "lib_luma_dms_l2_key",
            "lib_luma_dms_l3_key",
            "lib_luma_dms_l4_key",
            "lib_luma_dms_l5_key",
            "lib_sabre_level_new_l1_key",
            "lib_sabre_level_new_l2_key",
            "lib_sabre_level_new_l3_key",
            "lib_sabre_level_new_l4_key",
            "lib_sabre_level_new_l5_key",
            "lib_sabre_level_new_l6_key",
            "lib_sabre_level_new_l7_key",
            "lib_sabre_level_new_l8_key",
            "lib_sabre_level_new_l9_key",
            "lib_sabre_level_newn_l1_key",
            "lib_sabre_level_newn_l2_key",
            "lib_sabre_level_newn_l3_key",
            "lib_sabre_level_newn_l4_key",
            "lib_sabre_level_newn_l5_key",
            "lib_sabre_level_newn_l6_key",
            "lib_sabre_level_newn_l7_key",
            "lib_sabre_level_newn_l8_key",
            "lib_sabre_level_newn_l9_key",
            "lib_sharp_gain_key",
            "lib_sharp_gain_micro_key",
            "lib_sabre_raw2yuv_key",
            "lib_bayer_noise_model_halide_a_key",
            "lib_bayer_noise_model_halide_b_key",
            "lib_bayer_noise_model_halide_c_key",
            "lib_spatial_n1_key",
            "lib_fine_spatial_max_1_key",
            "lib_fine_spatial_min_1_key",
            "lib_fine_spatial_max_2_key",
            "lib_fine_spatial_min_2_key"
    };

    public static void patchAll() {
        // Profile 0 disables patching, and any other value up to 2 selects a profile inside Agc.
        // Values from 3 up map to user profiles starting at index 0.
        int patchProfile = Pref.MenuValue("lib_patch_profile_key");

        if(patchProfile == 0) {
            return; //patch disable
        } else if(patchProfile <= 2) {
            Agc.patchProfile(patchProfile);
        } else {
            // Example: menu value 4 makes patch read the _p1_ keys.
            patchProfile -= 3;

            String log = "Camera " + Lens.getCurrentCameraID() + "\n";

            for(String key: patchKeys) {
                String value = patch(key, patchProfile);

                // The log lists only keys with an actual value, skipping empty ones and the Off
                // (as in library) marker that updateLibPatchProfile writes.
                if (!value.isEmpty() && !value.equals("Off (as in library)")) {
                    log += key + ": " + value + "\n";
                }
            }
            // The collected lines go to a file named after the current camera ID, e.g. Patch_0 for
            // camera 0.
            CrashHandler.logWriteToFile(
                    "Patch_" + Lens.getCurrentCameraID(),
                    log
            );
        }
    }

    public static void restartIfNeeded() {
        // Relaunches through onRestart with the current lens facing, which itself waits for
        // sHdr_process to be 0.
        if(needsRestart)
            AGC.onRestart();
    }

    public static void sHdrProcessTime(int process) {
        // Stores the processing state: 1 starts timing, and any other value ends it.
        sHdr_process = process;
        if (process == 1) {
            // Repeated calls with 1 keep the first start time, so the timer covers the whole run.
            if (sHdrProcessTime == 0) {
                sHdrProcessTime = SystemClock.elapsedRealtime();
            }
        } else {
            // Leaving state 1 resets the timer to 0 and the progress display to empty.
            sHdrProcessTime = 0;
            HDRProgress.updateProgress(0.0F);
        }
    }

    public static void setAstroForceState(int value) {
        Pref.setMenuValue("pref_camera_astro_force", value);
    }

    public static void setAstroOneShotState(int value) {
        Pref.setMenuValue("pref_camera_astro_oneshot", value);
    }

    public static void setAuxPrefIntValue(String prefix, int value) {
        Pref.setMenuValue(prefix + "_" + Lens.getAuxKeySuffix(), value);
    }

    public static void setCameraCaptureSession(CameraCaptureSession session) {
        AGC.session = session;
        // The session's camera device ID is forwarded to Agc each time a session is set.
        Agc.setDeviceId(session.getDevice().getId());
    }

    public static void setDeveloperSettings(DeveloperSettings developerSettings_) {
        developerSettings = developerSettings_;

        // These two flags are cleared on every call, before either branch below runs.
        developerSettings.setFlag(SessionFlags.SESSION_LOW_LATENCY, false);
        developerSettings.setFlag(ProcessingFlags.SPATIAL_RGB_FORCE, false);

        // When Agc.isDefaultOpenHdrNet() is true, pref_hdrnet_key is seeded with 1 if absent. The
        // method then returns after setting HDRNET alone, so none of the flags below are touched
        // on that path.
        if(Agc.isDefaultOpenHdrNet()) {
            if(!Pref.getAppSharedPreferences().contains("pref_hdrnet_key")) {
                Pref.setMenuValue("pref_hdrnet_key", 1);
            }
            developerSettings.setFlag(ProcessingFlags.HDRNET, Pref.MenuValue("pref_hdrnet_key") == 1);
            return;
        }

        // The remaining flags fall into three groups: HDRNET and CHAMELEON_CONTROL follow the user
        // menu, the next group follows Agc.devSetting by name, and the rest get fixed values.
        developerSettings.setFlag(ProcessingFlags.HDRNET, Pref.MenuValue("pref_hdrnet_key") == 1);
        developerSettings.setFlag(ChameleonFlags.CHAMELEON_CONTROL, Pref.MenuValue("pref_chameleon_control_key") == 1);

        developerSettings.setFlag(ProcessingFlags.HDRPLUS_ENABLED, true);
        developerSettings.setFlag(ProcessingFlags.HDRPLUS_ZSL, true);
        developerSettings.setFlag(ProcessingFlags.DEBUG_METADATA, false);
        developerSettings.setFlag(ProcessingFlags.DEBUG_IMAGES, false);

        developerSettings.setFlag(ProcessingFlags.DISABLE_HDRPLUS_POSTVIEW, Agc.devSetting("camera.disable_hdrplus_postview"));
        developerSettings.setFlag(ProcessingFlags.MOTION_METADATA, Agc.devSetting("camera.cuttle.motion_metadata"));
        developerSettings.setFlag(ProcessingFlags.SABRE_ALLOWED, Agc.devSetting("SABRE_ALLOWED"));
        developerSettings.setFlag(ProcessingFlags.ZSL_NS, Agc.devSetting("gcam.zsl_ns"));
        developerSettings.setFlag(ProcessingFlags.SHASTA_PSL, Agc.devSetting("camera.shasta_psl"));
        developerSettings.setFlag(ProcessingFlags.SHASTA_ZSL, Agc.devSetting("camera.shasta_zsl"));
        developerSettings.setFlag(SessionFlags.GOUDA_SHASTA_ZSL, Agc.devSetting("camera.gouda.shasta_zsl"));
        developerSettings.setFlag(PreviewFlags.CUTTLE_GLPREVIEW, Agc.devSetting("camera.cuttle.glpreview"));
        developerSettings.setFlag(LensFlags.PCK_LARGE_YUV, Agc.devSetting("camera.pck_large_yuv"));
        developerSettings.setFlag(CamcorderFlags.CAMCORDER_TRK_YUV, Agc.devSetting("camcorder.trk_yuv"));
        developerSettings.setFlag(GpuFlags.MTS_GPU_YUV, Agc.devSetting("camera.mts_gpu_yuv"));
        developerSettings.setFlag(LensFlags.P20_LENS_SETUP, Agc.devSetting("camera.p20_lens_setup"));
        developerSettings.setFlag(CamcorderFlags.CAMCORDER_TS, Agc.devSetting("camcorder.ts"));

        developerSettings.setFlag(PreviewFlags.PREVIEW_HDR, true);
        // One setting switches both catshark flags together.
        if (Pref.MenuValue("pref_enabled_catshark_key") == 1) {
            developerSettings.setFlag(ProcessingFlags.CATSHARK_ENABLED, true);
            developerSettings.setFlag(ProcessingFlags.CATSHARK_VIEWFINDER, true);
        } else {
            developerSettings.setFlag(ProcessingFlags.CATSHARK_ENABLED, false);
            developerSettings.setFlag(ProcessingFlags.CATSHARK_VIEWFINDER, false);
        }

        developerSettings.setFlag(CamcorderFlags.HFR_ENABLED, false);
        developerSettings.setFlag(CamcorderFlags.STABILIZATION_PREVIEW, false);
        developerSettings.setFlag(CamcorderFlags.STABILIZATION_RECORD, false);
        developerSettings.setFlag(CamcorderFlags.STABILIZATION_ENABLED, false);
        developerSettings.setFlag(CamcorderFlags.LEGACY_PIPELINE, true);
        developerSettings.setFlag(CamcorderFlags.HDR_VIDEO, false);

        developerSettings.setFlag(CamcorderFlags.EIS_ENABLED, false);
        developerSettings.setFlag(CamcorderFlags.CAMCORDER_OIS, true);
        developerSettings.setFlag(LensFlags.LENS_SWITCH, true);
        developerSettings.setFlag(LensFlags.LENS_SWITCH_ANIMATION, false);
        developerSettings.setFlag(LensFlags.LENS_BLUR, false);

        developerSettings.setFlag(LensFlags.LENS_ZOOM_UI, true);

        developerSettings.setFlag(LensFlags.MULTI_LENS, true);
        developerSettings.setFlag(LensFlags.MULTI_LENS_PREVIEW, true);
        developerSettings.setFlag(SessionFlags.SESSION_PREWARM, false);
        developerSettings.setFlag(MergeFlags.MERGE_ENABLED, true);
        developerSettings.setFlag(ZoomFlags.ZOOM_SMOOTH, true);
        developerSettings.setFlag(ZoomFlags.ZOOM_RATIO, true);
        developerSettings.setFlag(SensorFlags.RAW_CAPTURE, true);
        developerSettings.setFlag(SensorFlags.RAW_PREVIEW, true);
        developerSettings.setFlag(SensorFlags.REMOSAIC, false);
        developerSettings.setFlag(SensorFlags.BINNING, true);
        developerSettings.setFlag(SensorFlags.BINNING_PREVIEW, true);
        developerSettings.setFlag(SensorFlags.PDAF_DATA, false);
        developerSettings.setFlag(SensorFlags.PDAF_STATS, false);
        developerSettings.setFlag(SessionFlags.SESSION_CACHE, false);

        developerSettings.setFlag(SessionFlags.SESSION_SHARING, false);
        developerSettings.setFlag(SessionFlags.SESSION_RECOVERY, true);
        developerSettings.setFlag(ThermalFlags.THROTTLE_CAPTURE, false);
        developerSettings.setFlag(ThermalFlags.THROTTLE_PREVIEW, false);
        developerSettings.setFlag(ThermalFlags.THROTTLE_VIDEO, false);
        developerSettings.setFlag(SessionFlags.SESSION_MERGE, false);
        developerSettings.setFlag(SessionFlags.SESSION_SPLIT, false);
        developerSettings.setFlag(OutputFlags.OUTPUT_COMPRESSION, false);

        developerSettings.setFlag(MergeFlags.MERGE_FALLBACK, false);

        developerSettings.setFlag(MergeFlags.ALIGN_ENABLED, true);

        developerSettings.setFlag(ShotFlags.FAST_SHOT, false);
        developerSettings.setFlag(ShotFlags.SHOT_PREFETCH, false);
        developerSettings.setFlag(ShotFlags.SHOT_QUEUE, true);
        developerSettings.setFlag(ShotFlags.SHOT_PARALLEL, true);
    }

    public static void setExposureTimeMs(FrameMetadata frame, CameraInfo info, CaptureResultData result) {
        // Converts Camera2 gains into the native frame's exposure fields, folding any analog or
        // digital gain below 1.0 into a shorter exposure time so that the gains written are at
        // least 1.0. Example: 10 ms with analog gain 0.8 becomes 8 ms with analog gain 1.0.
        float[] apply_gains = CaptureUtils.getSensorGains(info, result);
        float result_raw_gain = 0.0f;
        Integer raw_sens_boost = result.get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST);
        if (raw_sens_boost != null) {
            // The boost is divided by 100, so 150 becomes 1.5, and a missing value stays 0.0.
            result_raw_gain = raw_sens_boost / 100.0f;
        }
        float result_exposure_time = CaptureUtils.toMillis(result.get(CaptureResult.SENSOR_EXPOSURE_TIME));
        float analog_sensor_gain = apply_gains[0];
        float digital_sensor_gain = apply_gains[1];
        if (1.0f > analog_sensor_gain) {
            result_exposure_time *= analog_sensor_gain;
            analog_sensor_gain = 1.0f;
        }
        if (1.0f > digital_sensor_gain) {
            result_exposure_time *= digital_sensor_gain;
            digital_sensor_gain = 1.0f;
        }
        // raw_gain is a sign marker: 1 for a negative boost, -1 for a positive one, and 0 when
        // there is none.
        int raw_gain = 0;
        if (0.0f > result_raw_gain) {
            raw_gain = 1;
        } else if (0.0f != result_raw_gain) {
            raw_gain = -1;
        }
        // A nonzero boost below 1.0 is folded into the exposure time and reset to 1.0, so 0.5
        // halves the time. A boost of 1.0 or more stays as a gain.
        if (!(raw_gain == 0 || 1.0f <= result_raw_gain)) {
            result_exposure_time *= result_raw_gain;
            result_raw_gain = 1.0f;
        }
        GcamModuleJNI.FrameMetadata_actual_analog_gain_set(frame.a, frame, analog_sensor_gain);
        GcamModuleJNI.FrameMetadata_applied_digital_gain_set(frame.a, frame, digital_sensor_gain);
        // The post-RAW gain is written only when the result carried a nonzero boost.
        if (raw_gain != 0) {
            GcamModuleJNI.FrameMetadata_post_raw_digital_gain_set(frame.a, frame, result_raw_gain);
        }
        GcamModuleJNI.FrameMetadata_actual_exposure_time_ms_set(frame.a, frame, result_exposure_time);
    }

    public static void setFocus(FocusListener listener) {
    }

    public static void setFocusDistance(float distance) {
        Log.d("setFocusDistance", distance);
        focusDistance = distance;
    }

    public static void setSMode(ShotMode mode) {
        // Agc receives the enum constant's name, e.g. PHOTO.
        Agc.setSMode(mode.name());
        Log.d("Change Shot Mode", mode.name());
    }

    public static void setShasta(CaptureContext capture_ctx, CaptureResultData capture_results, ShotParams shot_params, boolean shasta_enabled) {
        Log.d("setShasta rawFormat =", LogData.Format.format(capture_ctx.rawFormat));

        // The setting chooses the split source. Exactly 1.0 takes the SHASTA_FACTOR flag when
        // present and otherwise keeps the sensor's green split. Other positive values scale the
        // green split, so a split of 1.5 with 2.0 gives 3.0.
        float pref = getAuxPrefFloatValue("pref_shasta_key");

        // This only applies to RAW10 captures with a positive preference.
        if (capture_ctx.rawFormat == ImageFormat.RAW10 && pref > 0.0f) {
            float value = capture_results.get(CaptureResult.SENSOR_GREEN_SPLIT);
            Log.d("setShasta sensorGreenSplit1 =", value);

            if (pref == 1.0f) {
                OptionalValue shasta_factor = capture_ctx.flags.find(ProcessingFlags.SHASTA_FACTOR);
                if (shasta_factor.isPresent()) {
                    value = (Float) shasta_factor.get();
                }
            } else if (pref != 0.0f) {
                value *= pref;
            }

            Log.d("setShasta sensorGreenSplit2 =", value);
            // shasta_enabled drives both the enable field and the force field, and the factor is
            // written alongside them.
            GcamModuleJNI.ShotParams_shasta_enabled_set(shot_params.a, shot_params, shasta_enabled);
            GcamModuleJNI.ShotParams_shasta_force_set(shot_params.a, shot_params, shasta_enabled);
            GcamModuleJNI.ShotParams_shasta_factor_set(shot_params.a, shot_params, value);
        }
    }

    public static void showDebugView(Activity activity) {
        try {
            FloatManager.showFloat(activity);
        } catch (Throwable e) {
        }
    }

    private static void updateAWBLoaderPref(PreferenceFragment fragment) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        // The lens ID is the text after the last underscore of the screen key, so
        // color_settings_screen_2 gives 2 and the list pref_awb_key_2.
        String[] keys = screen.getKey().split("_");
        String key = keys[keys.length - 1];
        ListPreference awbList = (ListPreference) screen.findPreference("pref_awb_key_" + key);
        if (awbList != null) {
            CharSequence[] entries = awbList.getEntries();
            CharSequence[] entryValues = awbList.getEntryValues();
            String[] values = NoiseModelLoader.customModels("awb_data");
            // Custom AWB files come before the built-in entries. The same names serve as entries
            // and values, so both arrays stay index-aligned.
            awbList.setEntries(AGC.concat(values, entries));
            awbList.setEntryValues(AGC.concat(values, entryValues));
        }
        Preference awb = screen.findPreference("pref_awb_load_key");
        // The load button imports .txt files into awb_data and targets keys starting with
        // pref_awb_key_.
        awb.setOnPreferenceClickListener(
                new NoiseModelLoader(fragment, "Import AWB Data", "awb_data", "pref_awb_key_", "txt")
        );
    }

    public static void updateFromFrameRequest(CaptureUtils captureUtils, FrameRequest request, CaptureResultData result, RequestBuilder builder) {
        CameraInfo cameraInfo = captureUtils.getCameraInfo(result);
        // The c() value is treated as milliseconds below, so 33.3 becomes 33,300,000 ns after the
        // long cast. The product of a(), b() and the lowest supported sensitivity becomes the ISO,
        // e.g. 2 * 1.5 * 100 = 300.
        float expoTime = request.c();
        float analog = request.a();
        float gain = request.b();

        // Auto exposure is switched off so the explicit exposure time and sensitivity take effect.
        // A frame duration of 0 is below any minimum and is clamped by the camera to the shortest
        // it allows.
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, (long) (expoTime * 1000000));
        builder.set(CaptureRequest.SENSOR_FRAME_DURATION, 0L);
        builder.set(CaptureRequest.SENSOR_SENSITIVITY, (int) (gain * analog * CaptureUtils.getSensitivityRange(cameraInfo)[0]));
        // The black-level lock follows the native request's try_to_lock_black_level field.
        builder.set(CaptureRequest.BLACK_LEVEL_LOCK, GcamModuleJNI.FrameRequest_try_to_lock_black_level_get(request.a, request));
    }

    private static void updateKey(Preference preference, String id) {
        if (preference == null)
            return;
        // The ID is appended with no separator, so agc_lens_key becomes agc_lens_key2 for ID 2.
        // Preferences without a key are left alone, but their children are still visited.
        if (preference.getKey() != null)
            preference.setKey(preference.getKey() + id);

        if (preference instanceof PreferenceGroup) {
            PreferenceGroup group = (PreferenceGroup) preference;
            for (int i = 0; i < group.getPreferenceCount(); i++) {
                updateKey(group.getPreference(i), id);
            }
        }
    }

    private static void updateLens(PreferenceFragment fragment) {
        Set<String> cameras = Lens.getFilteredCameraIDs();
        Preference lens;
        PreferenceGroup root = (PreferenceGroup) fragment.findPreference("agc_lens_key");

        // Up to 20 lens slots are checked. A slot whose preference exists is kept only if Lens has
        // a camera for it and that camera's ID is in the filtered set; otherwise it is removed
        // from the lens screen.
        for (int i= 0; i < 20; i++) {
            lens = fragment.findPreference("agc_lens_key_" + Lens.getAuxKeySuffix(i));

            if (lens != null) {
                Camera camera = Lens.getCamera(i);
                if (camera != null && cameras.contains(camera.getId())) {
                    // An empty stored title is seeded with Front or the camera name and saved, so
                    // a title the user edits persists on later visits.
                    String title = Pref.getStringValue("pref_lens_title_key_" + i);

                    if (title.equals("")) {
                        String name = camera.isFront() ? "Front" : camera.getName();
                        Pref.setMenuValue("pref_lens_title_key_" + i, name);
                        title = name;
                    }

                    if (camera.isFront()) {
                        // Front lenses get order 255, which places them after siblings with lower
                        // order values.
                        lens.setOrder(255);
                    }

                    lens.setTitle(title + " (" + camera.getZoomScale() + "x)");
                    lens.setSummary("System ID = " + camera.getId());
                } else {
                    root.removePreference(lens);
                }
            }
        }

        List<Camera> lens_list = Lens.getAvailableLens();

        // The multi-select lists every lens from Lens.getAvailableLens(), not only the filtered
        // ones, with camera IDs as values.
        MultiSelectListPreference multiSelect = ((MultiSelectListPreference) fragment.findPreference("pref_camera_id_list_key"));
        String[] entries = new String[lens_list.size()];
        String[] entriesValues = new String[lens_list.size()];

        for (int i = 0; i < lens_list.size(); i++) {
            Camera camera = lens_list.get(i);
            String title = camera.isFront() ? "Front" : camera.getName();

            // A back lens with an empty name is labelled by its type instead, and a front lens
            // always reads Front.
            if (title.equals("")) {
                title = camera.getType();
            }

            entries[i] = title + " (ID = " + camera.getId() + ")" + " (" + camera.getZoomScale() + "x)";
            entriesValues[i] = camera.getId();
        }

        multiSelect.setEntries(entries);
        multiSelect.setEntryValues(entriesValues);
    }

    private static void updateLibPatchProfile(SharedPreferences sharedPreferences, String key) {
        // keyIndex is the text after the last underscore, so patch_profile_key_3 gives 3. The
        // lookup key is rebuilt from that index.
        String[] keys = key.split("_");
        String keyIndex = keys[keys.length - 1];

        key = "patch_profile_key_" + keyIndex;

        String profileId = Pref.getStringValue(key);

        // Pref.isProcessingProfile is true for exactly the span of the copy loop.
        Pref.isProcessingProfile = true;

        for (int i= 0; i < patchKeys.length; i++) {
            // Copies each stored profile value into the active key. With profile 1 and index 3,
            // lib_denoise_key_p1_3 is copied to lib_denoise_key_3, the same _p<profile>_<suffix>
            // form that patch reads.
            key = patchKeys[i] + "_p" + profileId + "_" + keyIndex;
            String key_preference = patchKeys[i] + "_" + keyIndex;
            String value = Pref.getStringValue(key);

            // Missing values become Off (as in library), except for keys with the listed prefixes,
            // which get 0.
            if(value == null || value.equals("")) {
                value = "Off (as in library)";
                if (
                    key_preference.startsWith("lib_highlight_fix_") ||
                    key_preference.startsWith("lib_noisemodelunblock_key_") ||
                    key_preference.startsWith("lib_blurpreview_key_") ||
                    key_preference.startsWith("lib_skipmetadatacheck_key_") ||
                    key_preference.startsWith("lib_shastaforce_key_") ||
                    key_preference.startsWith("lib_appdigainset_key_")
                ) value = "0";
            }

            Pref.setMenuValue(key_preference, value);
        }

        Pref.isProcessingProfile = false;
    }

    public static void updateLibrary(PreferenceFragment fragment) {
        // Built-in entries come first, followed by custom libraries from LibraryLoader, with each
        // custom file name serving as both label and value.
        ListPreference libraryList = (ListPreference) fragment.findPreference("custom_lib_open_key");
        String[] entries = Pref.getArrayResource("libs_entries");
        String[] entryValues = Pref.getArrayResource("libs_name_entryvalues");

        String[] customEntries = LibraryLoader.customLibs();

        libraryList.setEntries(AGC.concat(entries, customEntries));
        libraryList.setEntryValues(AGC.concat(entryValues, customEntries));

        Preference custom_lib_load_key = fragment.findPreference("pref_custom_lib_load_key");
        custom_lib_load_key.setOnPreferenceClickListener(new LibraryLoader(fragment));

        MultiSelectListPreference custom_lib_delete_key = (MultiSelectListPreference) fragment.findPreference("custom_lib_delete_key");

        custom_lib_delete_key.setEntries(customEntries);
        custom_lib_delete_key.setEntryValues(customEntries);

        // Deleting the selected files refreshes both lists and shows a toast. Returning false
        // keeps the selection itself from being saved.
        custom_lib_delete_key.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Set<String> set = (Set<String>) newValue;
                if(!set.isEmpty()) {
                    for(String library: set) {
                        new File(LibraryLoader.getLibDirectory(getAppContext()) + "/" + library).delete();
                    }
                    updateLibrary(fragment);
                    Toast.makeText(getAppContext(), "The libs are deleted.", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    private static void updateNoiseModelPref(PreferenceFragment fragment) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        // Same layout as updateAWBLoaderPref: the suffix of the screen key picks
        // pref_noise_model_key_N, custom models from noise_model are prepended, and the load
        // button imports .c files.
        String[] keys = screen.getKey().split("_");
        String key = keys[keys.length - 1];
        ListPreference noiseModelList = (ListPreference) screen.findPreference("pref_noise_model_key_" + key);

        if (noiseModelList != null) {
            CharSequence[] entries = noiseModelList.getEntries();
            CharSequence[] entryValues = noiseModelList.getEntryValues();
            String[] values = NoiseModelLoader.customModels("noise_model");
            noiseModelList.setEntries(AGC.concat(values, entries));
            noiseModelList.setEntryValues(AGC.concat(values, entryValues));
        }

        Preference noiseModel = screen.findPreference("pref_noise_model_load_key");
        noiseModel.setOnPreferenceClickListener(
                new NoiseModelLoader(fragment, "Import Noise Model", "noise_model", "pref_noise_model_key_", "c")
        );
    }

    public static void updateParams() {
        FixBSG.UpdateParam();
    }

    private static void updatePatchConfigPref(PreferenceFragment fragment) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        // Runs when a patch group screen opens. The title shows the selected profile's name, and
        // that profile's values are copied into the active keys, as onSharedPreferenceChanged does
        // when the selection changes.
        Preference profile_settings = screen.findPreference("patch_profile_settings");
        if(profile_settings != null) {
            String[] keys = screen.getKey().split("_");
            String key = "patch_profile_key_" + keys[keys.length - 1];
            int value = Pref.MenuValue(key);
            String[] profiles = Pref.getArrayResource("patch_profile_entries");
            if(value < profiles.length)
                profile_settings.setTitle(profiles[value]);

            updateLibPatchProfile(Pref.getAppSharedPreferences(), key);
        }
    }

    public static void updatePreference(PreferenceHost preferencesActivity) {
        PreferenceScreen preferenceScreen = preferencesActivity.getPreferenceScreen();

        // Each screen-specific setup is chosen from the open screen's key. EditTextPreference
        // summaries are refreshed for every screen.
        if (preferenceScreen != null) {
            if (preferenceScreen.getKey().equals("agc_lens_key"))
                updateLens(preferencesActivity);

            if (preferenceScreen.getKey().equals("custom_lib_setting_key"))
                updateLibrary(preferencesActivity);

            if (preferenceScreen.getKey().startsWith("noise_model_screen_"))
                updateNoiseModelPref(preferencesActivity);

            if (preferenceScreen.getKey().startsWith("color_settings_screen_"))
                updateAWBLoaderPref(preferencesActivity);

            if (preferenceScreen.getKey().startsWith("lib_group_key_"))
                updatePatchConfigPref(preferencesActivity);

            updatePreferenceSummary(preferenceScreen);
        }

        // Runs even without a current screen: every PreferenceScreen under prefscreen_top is
        // passed to the host's setupScreen.
        updatePreferenceScreen(preferencesActivity, preferencesActivity.findPreference("prefscreen_top"));
    }

    private static void updatePreferenceScreen(PreferenceHost preferencesActivity, Preference preference) {
        if (preference == null)
            return;

        // Depth-first walk, in which a screen is set up before its children are visited.
        if (preference instanceof PreferenceGroup) {
            PreferenceGroup group = (PreferenceGroup) preference;

            if (group instanceof PreferenceScreen) {
                PreferenceScreen screen = (PreferenceScreen) group;
                preferencesActivity.setupScreen(screen);
            }

            for (int i = 0; i < group.getPreferenceCount(); i++) {
                updatePreferenceScreen(preferencesActivity, group.getPreference(i));
            }
        }
    }

    private static void updatePreferenceSummary(PreferenceGroup preferenceGroup) {
        for (int i = 0; i < preferenceGroup.getPreferenceCount(); i++) {
            Preference preference = preferenceGroup.getPreference(i);

            if (preference instanceof EditTextPreference) {
                if (preference.getSummary() != null) {
                    String summary = preference.getSummary().toString();
                    // The %s placeholder is replaced in place by the stored value, so a later call
                    // finds no placeholder and leaves that summary unchanged.
                    if (summary.contains("%s")) {
                        preference.setSummary(summary.replace("%s", Pref.getStringValue(preference.getKey())));
                    }
                }
            } else if (preference instanceof PreferenceGroup) {
                // Nested PreferenceScreens are not descended into.
                if(!(preference instanceof PreferenceScreen)) {
                    updatePreferenceSummary((PreferenceGroup) preference);
                }
            }
        }
    }
}
