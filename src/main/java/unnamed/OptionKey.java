/*
 * Names the single option key, AWB, which OptionGroup carries.
 */
package unnamed;

public enum OptionKey {
    AWB
}
