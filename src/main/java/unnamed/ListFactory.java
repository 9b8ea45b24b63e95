/*
 * Wraps List.of, so the lists are immutable and reject null elements.
 */
package unnamed;

import java.util.List;

public class ListFactory {
    public static <T> List<T> empty() {
        return List.of();
    }

    public static <T> List<T> of(T first, T second) {
        return List.of(first, second);
    }
}
