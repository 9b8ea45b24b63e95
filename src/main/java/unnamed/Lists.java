package unnamed;

import android.util.Size;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Lists {
    public static <K, V> Map.Entry<K, V> entry(K key, V value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    /** The largest size by area; null for an empty list. */
    public static Size selectSize(List<Size> sizes) {
        Size largest = null;
        for (Size size : sizes) {
            if (largest == null || (long) size.getWidth() * size.getHeight() > (long) largest.getWidth() * largest.getHeight())
                largest = size;
        }
        return largest;
    }

    /** A Resolution per size, as getFixResolutionList gives them; an empty list for null. */
    public static List<Resolution> asList(Size[] sizes) {
        List<Resolution> list = new ArrayList<>();
        for (Size size : sizes != null ? sizes : new Size[0])
            list.add(new Resolution(size.getWidth(), size.getHeight()));
        return list;
    }
}
