package unnamed;

import java.util.Collection;

/**
 * The AWB slider's setting: the AWB mode and its bias values.
 */
public class AwbSetting {
    public final Object awbMode;
    public final Collection<Float> biasValues;

    public AwbSetting(Object awbMode, Collection<Float> biasValues) {
        this.awbMode = awbMode;
        this.biasValues = biasValues;
    }
}
