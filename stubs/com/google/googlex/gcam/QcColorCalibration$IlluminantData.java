// Stands in for the host's native gcam wrapper of one illuminant's ratios (a top-level class, as the code imports it).
package com.google.googlex.gcam;

public class QcColorCalibration$IlluminantData {
    public long a;
    public float rgRatio, bgRatio;
}
