// Stands in for the host's native gcam wrapper of a 9-float array (read through GcamModuleJNI.FloatArray9_get).
package com.google.googlex.gcam;

public class FloatArray9 {
    public long a;
    public float[] values = new float[9];

    public void b(int i, float v) {
        values[i] = v;
    }
}
