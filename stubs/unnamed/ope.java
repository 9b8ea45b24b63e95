// Stands in for the host's obfuscated immutable-set type (ope): fixed-arity factories over a few values.
package unnamed;

import java.util.List;

public class ope {
    public final List<Object> values;

    ope(Object... values) {
        this.values = List.of(values);
    }

    public static ope J(Object a, Object b, Object c) {
        return new ope(a, b, c);
    }

    public static ope K(Object a, Object b, Object c, Object d) {
        return new ope(a, b, c, d);
    }

    public static ope L(Object a, Object b, Object c, Object d, Object e) {
        return new ope(a, b, c, d, e);
    }

    public static ope M(Object... values) {
        return new ope(values);
    }
}
