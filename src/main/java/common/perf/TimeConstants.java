/*
 * Defines nanosecond lengths of a millisecond, second and minute, used as timing thresholds.
 */
package common.perf;

import java.util.concurrent.TimeUnit;

/**
 * Time Constants.
 *
 */
public final class TimeConstants {
    
    private TimeConstants() { }
    
    public static final long ONE_MILLI_IN_NANOS = TimeUnit.MILLISECONDS.toNanos(1);
    public static final long ONE_SECOND_IN_NANOS = TimeUnit.SECONDS.toNanos(1);
    /**
     * 1,000,000,000 nanoseconds × 60 gives 60,000,000,000.
     */
    public static final long ONE_MINUTE_IN_NANOS = ONE_SECOND_IN_NANOS * 60;
}
