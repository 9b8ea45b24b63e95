/*
 * Pairs the single medium level with the int value 1.
 */
package unnamed;

public enum LasagnaTrLevel {
    LASAGNA_TR_MEDIUM(1);

    public final int value;

    LasagnaTrLevel(int value) {
        this.value = value;
    }
}
