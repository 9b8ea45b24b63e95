package com.lanlaren;

/**
 * Noise model state shared with the colour transform.
 */
public class NoiseMODELer {
    /** ISO of the capture whose colour transform was computed last. */
    public static int ISO_RESULT;
}
