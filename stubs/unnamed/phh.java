// Stand-in for the host's obfuscated future callback: a(Throwable) on failure, b(Object) on success.
package unnamed;

public interface phh {

    void a(Throwable throwable);

    void b(Object result);
}
