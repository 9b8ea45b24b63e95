// Stands in for the host's native gcam wrapper of a frame's metadata.
package com.google.googlex.gcam;

public class FrameMetadata {
    public long a;
    public FloatArray4 blackLevels;
    public float actualAnalogGain, appliedDigitalGain, postRawDigitalGain, actualExposureTimeMs;

    public void i(FloatArray4 blackLevels) {
        this.blackLevels = blackLevels;
    }
}
