/*
 * Static access to the app's default SharedPreferences and its string and array resources. Menu
 * numbers and booleans are stored as strings and parsed on read, so they are written with
 * setMenuValue and read with MenuValue or getBoolValue. Constructing the singleton registers one
 * change listener and copies any existing shadow values to their real keys. For each changed key
 * the listener runs seven handlers in fixed order: forward the value to Agc, mirror two switches
 * into developer settings, copy per-profile "lib_" keys, flag a restart, copy shadow keys, and
 * log. Writes made by those handlers fire the listener again for the keys they write.
 */
package com.Lanlavia;

import agc.Agc;

import android.app.AppGlobals;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.AGC;
import com.lanlaren.Log;
import com.lanlaren.LogData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CameraSettings;
import unnamed.ChameleonSettings;

public class Pref {
    /**
     * Created lazily by getInstance; creating it registers the listener.
     */
    private static Pref INSTANCE;
    private static Resources sResources;
    private static SharedPreferences appSharedPreferences;
    /**
     * The static field keeps a strong reference, which the listener needs because
     * SharedPreferences holds registered listeners only weakly.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener listener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                    handlePrefSync(prefs, key);
                    handleCustomLogical(prefs, key);
                    handlePatch(prefs, key);
                    handleRestart(prefs, key);
                    handleShadowPref(prefs, key);
                    handleLog(prefs, key);
                    handleCameraLog(prefs, key);
                }
            };
    /**
     * Changes to these keys do not set AGC.needsRestart.
     */
    private static List<String> noRestartKey = Arrays.asList(
            "pref_camera_recordlocation_key"
    );
    /**
     * While true, handlePatch copies nothing.
     */
    public static boolean isProcessingProfile = false;

    public Pref() {
        initListener();
        syncShadowKeys();
    }

    public static int MenuValue(String key) {
        return MenuValue(key, 0);
    }

    /**
     * A missing key or empty string gives def. Non-numeric text throws NumberFormatException, and
     * a value stored with another type, such as by setBooleanValue, makes getString throw
     * ClassCastException.
     */
    public static int MenuValue(String key, int def) {
        SharedPreferences preferences = getAppSharedPreferences();
        if (!preferences.contains(key)) {
            return def;
        }
        String string = preferences.getString(key, null);
        if (!TextUtils.isEmpty(string)) {
            return Integer.parseInt(string);
        }
        return def;
    }

    private static Context getAppContext() {
        Application initialApplication = AppGlobals.getInitialApplication();
        try {
            // Any failure here is swallowed and null is returned.
            return initialApplication.createPackageContext(initialApplication.getPackageName(), Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
        } catch (Throwable t) {
        }
        return null;
    }

    public static SharedPreferences getAppSharedPreferences() {
        if (appSharedPreferences == null) {
            appSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        }
        return appSharedPreferences;
    }

    public static String[] getArrayResource(String resourceName) {
        // getResources() runs before its argument is evaluated, so sResources is already set when
        // getIdentifier is called on it.
        return getResources().getStringArray(sResources.getIdentifier(resourceName, "array", getAppContext().getPackageName()));
    }

    /**
     * Finds value in arrayResourceName and returns the entry at the same index of resourceName.
     * E.g. values {"a","b","c"} and names {"A","B"}: "b" gives "B", while "c" (no matching name)
     * and "z" (not found) both give "".
     */
    public static String getArrayResourceValue(String resourceName, String arrayResourceName, String value) {
        String[] values = getArrayResource(arrayResourceName);
        int arrayIndex = -1;
        for (int j = 0; j < values.length; j++) {
            if (values[j].equals(value)) {
                arrayIndex = j;
                break;
            }
        }
        String result = "";
        if (arrayIndex != -1) {
            String[] strArray = getArrayResource(resourceName);
            if (arrayIndex < strArray.length) {
                result = strArray[arrayIndex];
            }
        }
        return result;
    }

    public static boolean getBoolValue(String key) {
        return getBoolValue(key, false);
    }

    public static boolean getBoolValue(String key, boolean defValue) {
        // True only for a stored number above zero: "1" is true, while "0" and "-1" are false. The
        // default maps to 1 or 0 before the comparison.
        return MenuValue(key, defValue ? 1 : 0) > 0;
    }

    public static double getDoubleValue(String key) {
        return getDoubleValue(key, 0.0);
    }

    public static double getDoubleValue(String key, double def) {
        String stringValue = getStringValue(key, null);
        // Only a missing key gives def; a key stored as an empty string throws
        // NumberFormatException.
        return stringValue != null ? Double.parseDouble(stringValue) : def;
    }

    public static float getFloatValue(String key) {
        return getFloatValue(key, 0.0f);
    }

    public static float getFloatValue(String key, float def) {
        final String stringValue = getStringValue(key, null);
        return (stringValue != null) ? Float.parseFloat(stringValue) : def;
    }

    public static int getHexIntValue(String key) {
        // Parsed as base 16 with no "0x" prefix, e.g. "ff" gives 255; a missing key gives 0, and
        // "ffffffff" overflows int and throws.
        return Integer.parseInt(getStringValue(key, "0"), 16);
    }

    public static long getHexLongValue(String key) {
        return Long.parseLong(getStringValue(key, "0"), 16);
    }

    public static Pref getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Pref();
        }
        return INSTANCE;
    }

    public static long getLongValue(String key) {
        return getLongValue(key, 0L);
    }

    public static long getLongValue(String key, long def) {
        String stringValue = getStringValue(key, null);
        return stringValue != null ? Long.parseLong(stringValue) : def;
    }

    public static Resources getResources() {
        if (sResources == null) {
            sResources = getAppContext().getResources();
        }
        return sResources;
    }

    public static String getStringResource(String resourceName) {
        return getResources().getString(sResources.getIdentifier(resourceName, "string", getAppContext().getPackageName()));
    }

    public static Set<String> getStringSetValue(String key) {
        SharedPreferences preferences = getAppSharedPreferences();
        // A missing key yields a new empty set rather than null.
        return preferences.contains(key) ? preferences.getStringSet(key, null) : new HashSet<>();
    }

    public static String getStringValue(String key) {
        return getStringValue(key, "");
    }

    public static String getStringValue(String key, String defValue) {
        SharedPreferences preferences = getAppSharedPreferences();
        return preferences.contains(key) ? preferences.getString(key, defValue) : defValue;
    }

    /**
     * Tries each typed getter in turn until one does not throw ClassCastException. Because
     * getString comes first, menu values come back as String, and a missing key returns null right
     * away, so the later getters are reached only for non-string types.
     */
    public static Object getValue(SharedPreferences sp, String key) {
        try {
            return sp.getString(key, null);
        } catch (Throwable e) {
        }
        try {
            return sp.getInt(key, 0);
        } catch (Throwable e) {
        }
        try {
            return sp.getFloat(key, 0f);
        } catch (Throwable e) {
        }
        try {
            return sp.getBoolean(key, false);
        } catch (Throwable e) {
        }
        try {
            return sp.getLong(key, 0);
        } catch (Throwable e) {
        }
        try {
            return sp.getStringSet(key, null);
        } catch (Throwable e) {
        }
        return null;
    }

    private static void handleCameraLog(SharedPreferences prefs, String key) {
        // Keys ending in "_" plus digits pass that number, e.g. "pref_iso_2" passes "2".
        if (key.matches(".*_\\d+$")) {
            String[] split = key.split("_");
            LogData.Lens.log(split[split.length - 1], prefs);
        }
    }

    /**
     * For the two switch keys, removes any entry stored under the matching setting's own key, then
     * sets that setting to true only when the switch's menu value is exactly 1.
     */
    private static void handleCustomLogical(SharedPreferences prefs, String key) {
        if (key.equals("pref_hdrnet_key")) {
            prefs.edit().remove(CameraSettings.HDR_NET.key).apply();
            AGC.developerSettings.setValue(CameraSettings.HDR_NET, MenuValue("pref_hdrnet_key") == 1);
        } else if (key.equals("pref_chameleon_control_key")) {
            prefs.edit().remove(ChameleonSettings.CHAMELEON_CONTROL.key).apply();
            AGC.developerSettings.setValue(ChameleonSettings.CHAMELEON_CONTROL, MenuValue("pref_chameleon_control_key") == 1);
        }
    }

    private static void handleLog(SharedPreferences prefs, String key) {
        if (key.startsWith("pref_social_app") || key.startsWith("pref_camera_dirty_lens")) {
            return;
        }
        Log.d(key, getValue(prefs, key));
    }

    private static void handlePatch(SharedPreferences prefs, String key) {
        if (isProcessingProfile) {
            return;
        }
        if (key.startsWith("lib_")) {
            // Copies the value to a key that has the profile number inserted. Trace:
            // "lib_foo_key_3" with patch_profile_key_3 = "7" becomes "lib_foo_key_p7_3". The new
            // key no longer ends in "_key_" plus digits, so it is not copied again. A missing
            // profile yields "p".
            if (key.matches(".*_key_\\d+$")) {
                String[] split = key.split("_");
                String target = "p" + Pref.getStringValue("patch_profile_key_" + split[split.length - 1]);
                setMenuValue(TextUtils.join("_", insert(split, target, split.length)), Pref.getStringValue(key));
            } else if (Lens.isCurrentCameraSuffix(key)) {
            }
        } else if (key.startsWith("patch_profile_key_")) {
        }
    }

    private static void handlePrefSync(SharedPreferences prefs, String key) {
        Object value = getValue(prefs, key);
        // A removed key reads as null and is not forwarded.
        if (value != null) {
            Agc.onPreferenceChanged(key, Log.toString(value));
        }
    }

    private static void handleRestart(SharedPreferences prefs, String key) {
        // Every other key sets the flag, including keys written by the other handlers.
        if (!noRestartKey.contains(key) && !key.startsWith("pref_social_app_")) {
            AGC.needsRestart = true;
        }
    }

    /**
     * Each entry X has a shadow key "X_new" whose value is copied into X.
     */
    private static String[] shadowKeys = new String[]{"pref_camera_grid_lines_mode"};

    private static void handleShadowPref(SharedPreferences prefs, String key) {
        // 当影子Pref被改变后,真实Pref也随之改变
        for (String shadowKey : shadowKeys) {
            // Writing X fires the listener again for X, which does not end in "_new", so the copy
            // stops there.
            if (key.equals(shadowKey + "_new")) {
                syncShadowPref(prefs, key, shadowKey);
            }
        }
    }

    private static void initListener() {
        getAppSharedPreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Places str at position index-1 and shifts the rest right; with index = arr.length it lands
     * before the last element. index must be from 1 to arr.length+1, since 0 reads arr[-1].
     */
    private static String[] insert(String[] arr, String str, int index) {
        String[] newStrArray = new String[arr.length + 1];
        for (int i = 0; i < newStrArray.length; i++) {
            if (i < index - 1) {
                newStrArray[i] = arr[i];
            } else if (i == index - 1) {
                newStrArray[i] = str;
            } else {
                newStrArray[i] = arr[i - 1];
            }
        }
        return newStrArray;
    }

    public static void setBooleanValue(String key, boolean value) {
        // Stored as a real boolean, not "1"/"0", so MenuValue and getBoolValue cannot read it;
        // setMenuValue(key, boolean) stores the string form.
        getAppSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static void setDefaultBooleanValue(String key, boolean value) {
        if (!getAppSharedPreferences().contains(key)) {
            getAppSharedPreferences().edit().putBoolean(key, value).apply();
        }
    }

    public static void setMenuValue(String key, int value) {
        getAppSharedPreferences().edit().putString(key, String.valueOf(value)).apply();
    }

    public static void setMenuValue(String key, String value) {
        // String.valueOf on a null String stores the text "null".
        getAppSharedPreferences().edit().putString(key, String.valueOf(value)).apply();
    }

    public static void setMenuValue(String key, Set<String> set) {
        getAppSharedPreferences().edit().putStringSet(key, set).apply();
    }

    public static void setMenuValue(String key, boolean value) {
        // Stores "1" or "0", which getBoolValue reads back as true or false.
        getAppSharedPreferences().edit().putString(key, value ? "1" : "0").apply();
    }

    private static void syncShadowKeys() {
        // Runs on construction, so real keys pick up shadow values changed while no listener was
        // registered.
        SharedPreferences sp = getAppSharedPreferences();

        for (String shadowKey : shadowKeys) {
            syncShadowPref(sp, shadowKey + "_new", shadowKey);
        }
    }

    /**
     * Probes types in the same order as getValue and writes the target with the type that
     * succeeded; a missing source key leaves the target untouched.
     */
    private static void syncShadowPref(SharedPreferences sp, String fromKey, String toKey) {
        if (!sp.contains(fromKey)) {
            return;
        }
        try {
            String s = sp.getString(fromKey, null);
            sp.edit().putString(toKey, s).apply();
            return;
        } catch (Throwable e) {
        }
        try {
            int i = sp.getInt(fromKey, 0);
            sp.edit().putInt(toKey, i).apply();
            return;
        } catch (Throwable e) {
        }
        try {
            float f = sp.getFloat(fromKey, 0f);
            sp.edit().putFloat(toKey, f).apply();
            return;
        } catch (Throwable e) {
        }
        try {
            boolean b = sp.getBoolean(fromKey, false);
            sp.edit().putBoolean(toKey, b).apply();
            return;
        } catch (Throwable e) {
        }
        try {
            long l = sp.getLong(fromKey, 0);
            sp.edit().putLong(toKey, l).apply();
            return;
        } catch (Throwable e) {
        }
        try {
            Set<String> stringSet = sp.getStringSet(fromKey, null);
            sp.edit().putStringSet(toKey, stringSet).apply();
        } catch (Throwable e) {
        }
    }
}
