/*
 * Wraps Map.of: the map is immutable, and duplicate keys throw.
 */
package unnamed;

import java.util.Map;

public class MapFactory {
    public static <K, V> Map<K, V> of(K key1, V value1, K key2, V value2) {
        return Map.of(key1, value1, key2, value2);
    }
}
