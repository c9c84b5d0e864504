package common.perf;

/**
 * Interface timestamp tracking for certain events.
 *
 */
public interface TimeEventInfo {
    /**
     * @return true if the threshold has been exceeded.
     * @param timeNanos Time Taken in nanos 
     */
    boolean isThresholdExceeded(long timeNanos);

    /**
     * Ordinal gives the offset in an array, since enums are zero based.
     * @return ordinal of event
     */
    int ordinal();

}
