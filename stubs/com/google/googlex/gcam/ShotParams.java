// Stands in for the host's native gcam wrapper of a shot's parameters.
package com.google.googlex.gcam;

public class ShotParams {
    public long a;
    /** -1: no override set. */
    public int iccOutputProfileOverride = -1, mergeMethodOverride = -1;
    public boolean allowSabre, allowSpatialRgb, shastaEnabled, shastaForce;
    public float shastaFactor;
}
