/*
 * Holds one immutable int, which OptionsMenu uses as an option's current choice.
 */
package unnamed;

public class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
