/*
 * Copies a Float collection into a primitive array in iteration order; a null element throws
 * NullPointerException during unboxing.
 */
package unnamed;

import java.util.Collection;

public class ValueFactory {
    public static float[] toArray(Collection<Float> values) {
        float[] array = new float[values.size()];
        int i = 0;
        for (Float value : values)
            array[i++] = value;
        return array;
    }
}
