/*
 * Thin wrappers over Set.of that build immutable sets of one or two elements; Set.of rejects null
 * elements, and ofTwo throws if both arguments are equal.
 */
package unnamed;

import java.util.Set;

public class SetFactory {
    public static <T> Set<T> ofOne(T element) {
        return Set.of(element);
    }

    public static <T> Set<T> ofTwo(T first, T second) {
        return Set.of(first, second);
    }
}
