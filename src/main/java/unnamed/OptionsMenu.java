package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The options menu of the camera screen and the options it holds.
 */
public class OptionsMenu {
    public final List<Option> options = new ArrayList<>();
    public final Controller controller = new Controller();

    public class Controller {
        public void reset() {
            options.clear();
        }
    }

    public static class Option {
        public final Map<?, ?> values;
        public final IntValue current;
        public final OptionGroup group;
        public final boolean flag;

        Option(Map<?, ?> values, IntValue current, OptionGroup group, boolean flag) {
            this.values = values;
            this.current = current;
            this.group = group;
            this.flag = flag;
        }
    }

    /** values maps each choice to its number; current is the number chosen now. */
    public void addOption(Map<?, ?> values, IntValue current, OptionGroup group, boolean flag) {
        options.add(new Option(values, current, group, flag));
    }
}
