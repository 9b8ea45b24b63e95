// Stands in for the host's native gcam wrapper of a camera's static metadata.
package com.google.googlex.gcam;

public class StaticMetadata {
    public long a;
    public QcColorCalibration qcColorCalibration;
}
