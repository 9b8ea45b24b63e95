/*
 * Pairs the cinematic mode with value 1, which value() returns.
 */
package unnamed;

public enum PipelineMode {
    CINEMATIC(1);

    private final int value;

    PipelineMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
