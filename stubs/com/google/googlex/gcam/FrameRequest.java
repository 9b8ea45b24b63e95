// Stands in for the host's native gcam wrapper of a frame request; the caller fills its public fields.
package com.google.googlex.gcam;

public class FrameRequest {
    public long a;
    public float exposureTimeMs, analogGain, gain;
    public boolean tryToLockBlackLevel;

    public float c() {
        return exposureTimeMs;
    }

    public float a() {
        return analogGain;
    }

    public float b() {
        return gain;
    }
}
