// Stand-in for the host's obfuscated futures helper: V(x) gives an already-completed pht of x.
package unnamed;

public final class plk {

    public static pht V(Object value) {
        pht future = new pht();
        future.value = value;
        future.done = true;
        return future;
    }
}
