/*
 * Builds a QcColorCalibration from user AWB preferences and attaches it to Gcam static metadata.
 * Preferences are read first, then Agc.newAwb prepares a native AWB table for the chosen camera.
 * Each table entry's RG and BG ratios are copied into an illuminant vector, and that vector is
 * stored on the calibration. The calibration is then set on the metadata.
 */
package com.lanlaren;

import agc.Agc;

import com.AGC;
import com.Lanlavia.Lens;
import com.lanlaren.pref.NoiseModelLoader;
import com.google.googlex.gcam.GcamModuleJNI;
import com.google.googlex.gcam.QcColorCalibration;
import com.google.googlex.gcam.QcColorCalibration$IlluminantData;
import com.google.googlex.gcam.QcIlluminantVector;
import com.google.googlex.gcam.StaticMetadata;

public class Awb {
    public static void getQcColorCalibration(StaticMetadata metadata) {
        String cameraID = Lens.getCameraID(Lens.getAuxKey());
        float awbRatio = AGC.getAuxPrefFloatValue("pref_awbratio_key", 2.0f);
        float awbBgCoeff = AGC.getAuxPrefFloatValue("pref_awb_bg_coeff_key", 1.0f);
        float awbRgCoeff = AGC.getAuxPrefFloatValue("pref_awb_rg_coeff_key", 1.0f);
        String awbIdKey = AGC.getAuxPrefStringValue("pref_awb_key", "2");
        int awbID;
        String awbCustomFile = "";
        try {
            // An empty preference parses as 0, and a value such as "2" gives awbID 2.
            awbID = Integer.parseInt(awbIdKey.isEmpty() ? "0" : awbIdKey);
        } catch (NumberFormatException nfe) {
            // A non-numeric value names a custom AWB data file
            awbCustomFile = NoiseModelLoader.getDirectory(AGC.getAppContext(), "awb_data").getAbsolutePath() + "/" + awbIdKey;
            // The sentinel -1 goes to newAwb together with the custom file path built above.
            awbID = -1;
        }
        Log.d("AWB getQcColorCalibration cameraID " + cameraID + " awbID", awbID);
        Agc.newAwb(awbID, awbCustomFile, "", awbBgCoeff, awbRgCoeff, cameraID);
        QcColorCalibration colorCalibration = new QcColorCalibration();
        long len = 0;
        try {
            // The entry count comes from the native state set up by newAwb, so that call must come
            // first.
            len = Agc.getAWBEntryLen();
            QcIlluminantVector illuminantDataVector = new QcIlluminantVector();
            int i = 0;
            while (i < len) {
                QcColorCalibration$IlluminantData colorData = new QcColorCalibration$IlluminantData();
                float RG = Agc.computeAWBEntryRG(i);
                GcamModuleJNI.QcColorCalibration_IlluminantData_rg_ratio_set(colorData.a, colorData, RG);
                float BG = Agc.computeAWBEntryBG(i);
                GcamModuleJNI.QcColorCalibration_IlluminantData_bg_ratio_set(colorData.a, colorData, BG);
                // Each entry is added in index order, so vector position i matches native entry i.
                GcamModuleJNI.QcIlluminantVector_add(illuminantDataVector.a, illuminantDataVector, colorData.a, colorData);
                i++;
            }
            GcamModuleJNI.QcColorCalibration_illuminant_data_set(colorCalibration.a, colorCalibration, illuminantDataVector.a, illuminantDataVector);
            colorCalibration.b(awbRatio);
        } catch (Throwable th) {
            // Any failure is caught here, including errors from native calls.
            Log.e("AWB didn't work");
        }
        // This runs even after a failure, so the metadata can receive a calibration without
        // illuminant data.
        GcamModuleJNI.StaticMetadata_qc_color_calibration_set(metadata.a, metadata, colorCalibration.a, colorCalibration);
    }
}
