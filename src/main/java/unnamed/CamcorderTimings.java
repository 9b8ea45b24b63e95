/*
 * A single constant: a one-second interval named POLL_INTERVAL.
 */
package unnamed;

import java.time.Duration;

public final class CamcorderTimings {
    public static final Duration POLL_INTERVAL = Duration.ofSeconds(1);
}
