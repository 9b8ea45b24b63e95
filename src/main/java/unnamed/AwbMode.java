/*
 * Two values for the AWB mode: on and off.
 */
package unnamed;

public enum AwbMode {
    AWB_ON, AWB_OFF
}
