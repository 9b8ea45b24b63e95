/*
 * Pairs the single three-by-three grid choice with the int value 1.
 */
package unnamed;

public enum GridLinesMode {
    THREE_BY_THREE(1);

    public final int value;

    GridLinesMode(int value) {
        this.value = value;
    }
}
