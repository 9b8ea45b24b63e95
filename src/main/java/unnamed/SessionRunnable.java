package unnamed;

/**
 * Polls the session: counts each poll and cancels the poll task once the session reaches state 6.
 */
public final class SessionRunnable implements Runnable {
    final CamcorderSession session;
    public int polls;

    public SessionRunnable(CamcorderSession session, int polls) {
        this.session = session;
        this.polls = polls;
    }

    @Override
    public void run() {
        synchronized (session.lock) {
            polls++;
            if (session.state == 6) {
                session.cancelPeriodicTask();
            }
        }
    }
}
