// Stands in for the host's native gcam wrapper of a 4-float array.
package com.google.googlex.gcam;

public class FloatArray4 {
    public long a;
    public float[] values = new float[4];

    public int b() {
        return values.length;
    }

    public void d(int i, float v) {
        values[i] = v;
    }
}
