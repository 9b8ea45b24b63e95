/*
 * Enumeration with the single value CINEMATIC, whose ordinal is therefore always zero.
 */
package unnamed;

public enum StabilizationMode {
    CINEMATIC
}
