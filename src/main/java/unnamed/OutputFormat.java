package unnamed;

import android.util.Size;

/**
 * An image format with the size chosen for it.
 */
public class OutputFormat {
    public final int format;
    public final Size size;

    public OutputFormat(int format, Size size) {
        this.format = format;
        this.size = size;
    }
}
