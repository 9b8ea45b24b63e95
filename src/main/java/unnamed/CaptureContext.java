package unnamed;

import com.google.googlex.gcam.Gcam;

/**
 * What a capture runs with.
 */
public class CaptureContext {
    public Gcam gcam;
    public Options options = new Options();
    public CameraInfo cameraInfo;
    /** The image-format code of the raw stream. */
    public int rawFormat;
    public Flags flags;

    public static class Options {
        public boolean gcamEnabled;
    }

    /** The developer flags, read from a flag store. */
    public static class Flags {
        private final FlagStore store;

        public Flags(FlagStore store) {
            this.store = store;
        }

        public OptionalValue find(FlagKey key) {
            return new OptionalValue(store.getFlagHandle(key).c());
        }
    }
}
