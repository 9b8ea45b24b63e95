package unnamed;

/**
 * One choice of an option: its value, icon and texts (resource ids).
 */
public class OptionEntry {
    public final AwbMode value;
    public final int iconRes;
    public final int titleRes;
    public final int descRes;

    public OptionEntry(AwbMode value, int iconRes, int titleRes, int descRes) {
        this.value = value;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descRes = descRes;
    }
}
