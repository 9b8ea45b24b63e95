// Stands in for the host's native gcam wrapper of a colour calibration.
package com.google.googlex.gcam;

public class QcColorCalibration {
    public long a;
    public QcIlluminantVector illuminantData;
    public float ratio;

    public void b(float ratio) {
        this.ratio = ratio;
    }
}
