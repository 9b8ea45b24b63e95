/*
 * Builds a color transform for the camera from the current capture and the user's settings, and
 * hands it to Agc.newColorTransform. ColorTransformSelector gathers the sensitivity read from
 * captureResults, three per-channel gains and a manual 3x3 matrix from aux preferences. The manual
 * matrix and the incoming default matrix are each sent as one comma-joined string of nine values.
 * The sensitivity is also copied to NoiseMODELer.ISO_RESULT on every call.
 * ComputeColorTransformEntryVal forwards a single entry index to Agc.
 */
package com.lanlaren;

import agc.Agc;

import android.hardware.camera2.CaptureResult;
import android.text.TextUtils;

import com.AGC;
import com.Lanlavia.Lens;

import unnamed.lzv;

public class ColorTransform {

    /**
     * defaultEntry must hold at least nine values, or the copy loop throws
     * ArrayIndexOutOfBoundsException; only the first nine are used.
     */
    public static void ColorTransformSelector(float[] defaultEntry,lzv captureResults) {

        int iso = (int) captureResults.d(CaptureResult.SENSOR_SENSITIVITY);
        String[] defaultEntryString = new String[9];
        for(int i=0;i<9;i++){
            defaultEntryString[i] = Float.toString(defaultEntry[i]);
        }
        int color_transform_key = AGC.getAuxPrefIntValue("pref_color_transform_key");
        String camera_id = Lens.getCameraID(Lens.getAuxKey());
        // Each gain falls back to 1.0f when no preference is stored.
        float red_gain = AGC.getAuxPrefFloatValue("pref_red_coeff_key",1.0f);
        float green_gain = AGC.getAuxPrefFloatValue("pref_green_coeff_key",1.0f);
        float blue_gain = AGC.getAuxPrefFloatValue("pref_blue_coeff_key",1.0f);
        // ManualColorTransform is the matrix passed as afterColorMatrix, and the incoming
        // defaultEntry is passed as beforeColorMatrix.
        String afterColorMatrix = TextUtils.join(",", ManualColorTransform());
        String beforeColorMatrix = TextUtils.join(",", defaultEntryString);
        String LogWriterEnable = "System";
        Agc.newColorTransform(
                color_transform_key,
                afterColorMatrix,
                beforeColorMatrix,
                LogWriterEnable,
                red_gain,
                green_gain,
                blue_gain,
                iso,
                camera_id);
        // Static and overwritten on each call, so it holds the sensitivity of the most recent
        // transform.
        NoiseMODELer.ISO_RESULT = iso;
    }

    public static float ComputeColorTransformEntryVal(int index) {
        return Agc.computeColorTransformEntryVal(
                index);
    }
    /**
     * Nine entries in row order (rr, rg, rb, gr, gg, gb, br, bg, bb), each a stored string with a
     * fixed fallback; the text is passed on unparsed.
     */
    public static String[] ManualColorTransform(){
        return new String[]{
                AGC.getAuxPrefStringValue("rr_key",String.valueOf(1.679f)),
                AGC.getAuxPrefStringValue("rg_key",String.valueOf(-0.937f)),
                AGC.getAuxPrefStringValue("rb_key",String.valueOf(0.257f)),

                AGC.getAuxPrefStringValue("gr_key",String.valueOf(-0.148f)),
                AGC.getAuxPrefStringValue("gg_key",String.valueOf(1.062f)),
                AGC.getAuxPrefStringValue("gb_key",String.valueOf(0.085f)),

                AGC.getAuxPrefStringValue("br_key",String.valueOf(0.093f)),
                AGC.getAuxPrefStringValue("bg_key",String.valueOf(-0.914f)),
                AGC.getAuxPrefStringValue("bb_key",String.valueOf(1.828f))
        };
    }
}
