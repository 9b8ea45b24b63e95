package unnamed;

import java.util.List;

/**
 * An option of the options menu: its key, texts (resource ids) and choices.
 */
public class OptionGroup {
    public final OptionKey key;
    public final int titleRes;
    public final int descRes;
    public final List<OptionEntry> entries;

    private OptionGroup(OptionKey key, int titleRes, int descRes, List<OptionEntry> entries) {
        this.key = key;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.entries = entries;
    }

    public static OptionGroup create(OptionKey key, int titleRes, int descRes, List<OptionEntry> entries) {
        return new OptionGroup(key, titleRes, descRes, entries);
    }
}
