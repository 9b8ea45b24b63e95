// Stand-in for the host's obfuscated settable future: a pht that its owner completes.
package unnamed;

public class pih extends pht {

    public void set(Object value) {
        this.value = value;
        done = true;
    }
}
