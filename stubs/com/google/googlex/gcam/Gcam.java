// Stands in for the host's native gcam wrapper of the gcam instance.
package com.google.googlex.gcam;

public class Gcam {
    public long a;
    public boolean enabled;
    /** The aux id of each gcam camera, indexed by gcam camera id. */
    public int[] cameras = {};

    public boolean f() {
        return enabled;
    }
}
