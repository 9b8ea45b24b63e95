// Stands in for the host's obfuscated backing-flag type (ner): a flag that holds what it was created with.
package unnamed;

public class ner {
    public final nep source;
    public final String key;
    public final long defaultValue;
    public final boolean option;

    ner(nep source, String key, long defaultValue, boolean option) {
        this.source = source;
        this.key = key;
        this.defaultValue = defaultValue;
        this.option = option;
    }

    public static ner c(nep source, String key, long defaultValue, boolean option) {
        return new ner(source, key, defaultValue, option);
    }
}
