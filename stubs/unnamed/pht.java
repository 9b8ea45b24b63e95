// Stand-in for the host's obfuscated future type: a future holding a value once it is done.
package unnamed;

public class pht {
    public boolean done;
    public Object value;
}
