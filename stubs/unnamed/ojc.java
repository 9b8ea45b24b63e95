// Stands in for the host's obfuscated optional type (ojc): g() tells whether a value is held, c() gives it.
package unnamed;

public class ojc {
    private final Object value;

    public ojc(Object value) {
        this.value = value;
    }

    public boolean g() {
        return value != null;
    }

    public Object c() {
        return value;
    }
}
