/*
 * Formats camera and device diagnostics into text blocks and writes them through Agc.logToFile to
 * files named with the current aux key. Unset values are marked by sentinels (null,
 * Integer.MAX_VALUE, Float.MAX_VALUE), which the format helpers print as "--". Format keeps
 * raw-format state per instance, Device holds static fields that callers fill before calling log,
 * and Lens dumps stored preferences. Every log method swallows its exceptions, so a failed write
 * leaves no trace.
 */
package com.lanlaren;

import agc.Agc;

import android.content.SharedPreferences;

import com.Lanlavia.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogData {

    public static String BLANK_STRING = "--";
    public static String NO_VALUE_STRING = null;
    public static int NO_VALUE_INT = Integer.MAX_VALUE;
    public static float NO_VALUE_FLOAT = Float.MAX_VALUE;

    public static String format(String in) {
        // == is a reference check against the null sentinel: only null prints "--", while an empty
        // string prints as empty.
        return (in == NO_VALUE_STRING ? BLANK_STRING : in);
    }

    /**
     * format(Integer.MAX_VALUE) gives "--", while format(0) gives "0".
     */
    public static String format(int in) {
        return (in == NO_VALUE_INT ? BLANK_STRING : String.valueOf(in));
    }

    /**
     * Only exactly Float.MAX_VALUE maps to "--"; 1.5f prints "1.5".
     */
    public static String format(float in) {
        return (in == NO_VALUE_FLOAT ? BLANK_STRING : String.valueOf(in));
    }

    public static class Format {


        /**
         * Labels a raw format number with its name from CamerasFinder.formats and keeps the number
         * in parentheses; if the lookup throws, only the number is returned.
         */
        public static String format(int in) {
            try {
                return CamerasFinder.formats.get(in) + "(" + in + ")";
            } catch (Exception e) {
                return String.valueOf(in);
            }
        }

        public int defaultFixResolution = 0;
        public int fixResolution = defaultFixResolution;
        public int[] formats = {};
        public int current = 0;
        public List resolution = new ArrayList();
        private String filename = "_RawFormat";

        /**
         * Rebuilds filename from the current aux key on every call, then writes four sections in
         * order. The first write passes false to logToFile and the later three pass true.
         */
        public void log() {
            try {
                filename = "_RawFormat_" + com.Lanlavia.Lens.getAuxKey();

                // Display names for the default and the chosen fix-resolution values, looked up
                // through Pref by their entry values.
                String[] names = {
                        Pref.getArrayResourceValue("fix_resolution_entries", "fix_resolution_entryvalues", String.valueOf(defaultFixResolution)),
                        Pref.getArrayResourceValue("fix_resolution_entries", "fix_resolution_entryvalues", String.valueOf(fixResolution))
                };

                Agc.logToFile(filename, "Fix Resolution:\n" + names[0] + "(" + defaultFixResolution + ") => " + names[1] + "(" + fixResolution + ")", false);

                // Each format becomes "name(number)" through Format.format.
                String[] lines = new String[formats.length];
                for (int i = 0; i < lines.length; ++i) {
                    lines[i] = format(formats[i]);
                }
                // An empty formats array logs "[]".
                Agc.logToFile(filename, "\nHDR+ Formats:\n" + Log.toString(lines), true);
                Agc.logToFile(filename, "Current:\n" + format(current), true);
                Agc.logToFile(filename, "Resolution:\n" + resolution.toString(), true);
            } catch (Exception ignored) {
            }
        }
    }
    /**
     * Int fields start at 0 rather than NO_VALUE_INT, so unset ones print "0" instead of "--".
     */
    public static class Device {
        public static boolean c2ALevel3 = false;
        public static int lensLogic = 0;
        public static int viewfinder = 0;
        public static int preview = 0;
        public static int merge = 0;
        public static String hardwareLevel = null;
        public static String device = null;
        public static String model = null;
        public static String opMode = null;
        public static String expcomp = null;
        public static String frameCount = null;
        public static float exposureTimeMs = LogData.NO_VALUE_FLOAT;
        public static float astroExposureTimeMs = LogData.NO_VALUE_FLOAT;
        public static float isoTime = LogData.NO_VALUE_FLOAT;

        public static void log() {
            try {
                // preview goes through Format.format and c2ALevel3 prints as a raw boolean; every
                // other field uses the sentinel-aware format overloads.
                Agc.logToFile("_Device_" + com.Lanlavia.Lens.getAuxKey(), "Device: " + format(device)
                        + "\nModel: " + format(model) + "\nHardware Level: " + format(hardwareLevel)
                        + "\nC2A Level 3: " + c2ALevel3 + "\nLens Logic: " + format(lensLogic)
                        + "\nViewfinder: " + format(viewfinder) + "\nPreview: " + Format.format(preview)
                        + "\nMerge: " + format(merge) + "\nOp Mode: " + format(opMode)
                        + "\nExpcomp: " + format(expcomp) + "\nFrame Count: " + format(frameCount)
                        + "\nExposure Time Ms: " + format(exposureTimeMs)
                        + "\nAstro Exposure Time Ms: " + format(astroExposureTimeMs)
                        + "\nISO Time: " + format(isoTime), false);
            } catch (Exception ignored) {
            }
        }

    }
    public static class HardwareLevel {
        /**
         * Keys follow the Camera2 INFO_SUPPORTED_HARDWARE_LEVEL constants, where LEGACY is 2 and
         * EXTERNAL is 4.
         */
        public static Map<Integer, String> levels = new HashMap<Integer, String>() {
            {
                put(2, "LEGACY");
                put(0, "LIMITED");
                put(1, "FULL");
                put(3, "LEVEL_3");
                put(4, "EXTERNAL");
            }
        };
        /**
         * Uses its own numbering: LEVEL_3+ takes 4 and EXTERNAL moves to 5, so formatCustom(4)
         * gives "LEVEL_3+(4)" while format(4) gives "EXTERNAL(4)".
         */
        public static Map<Integer, String> custom = new HashMap<Integer, String>() {
            {
                put(0, "LIMITED");
                put(1, "FULL");
                put(2, "LEGACY");
                put(3, "LEVEL_3");
                put(4, "LEVEL_3+");
                put(5, "EXTERNAL");
            }
        };

        /**
         * A missing key yields null from the map, so format(9) returns "null(9)" rather than
         * reaching the catch.
         */
        public static String format(int in) {
            try {
                return levels.get(in) + "(" + in + ")";
            } catch (Exception e) {
                return String.valueOf(in);
            }
        }

        public static String formatCustom(int in) {
            try {
                return custom.get(in) + "(" + in + ")";
            } catch (Exception e) {
                return String.valueOf(in);
            }
        }
    }

    public static class Lens {
        /**
         * Preference key prefixes; each is read with "_" plus the aux key appended.
         */
        public static String[] allKeys = {
                "pref_device_key"
        };

        public static void log(String auxKey, SharedPreferences prefs) {
            try {
                String out = "Camera ID:" + auxKey;

                for (String key : allKeys) {
                    // With auxKey "0" this reads "pref_device_key_0" and appends
                    // "pref_device_key:" followed by its value.
                    out += "\n" + key + ":" + Pref.getValue(prefs, key + "_" + auxKey);
                }

                Agc.logToFile("_LensSettings_" + auxKey, out, false);
            } catch (Exception e) {
            }
        }
    }
}
