/*
 * Stores a successful session result in the holder while holding its lock; failures are ignored
 * and leave the earlier result in place.
 */
package unnamed;

public final class ResultCaptureCallback implements phh {
    final CaptureResultHolder owner;

    public ResultCaptureCallback(CaptureResultHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Throwable throwable) {
    }

    @Override
    public final void b(Object obj) {
        SessionResult result = (SessionResult) obj;
        synchronized (owner.lock) {
            owner.result = result;
        }
    }
}
