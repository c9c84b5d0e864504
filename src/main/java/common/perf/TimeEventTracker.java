package common.perf;

/**
 * Adding of Events for tracking and stats.
 *
 */
public interface TimeEventTracker<T extends TimeEventInfo> {
    /**
     * Adds the designated event (e.g. DB_GET_CONNECTION) with the given time.  
     * Implementations might save the event to a buffer for logging purposes
     * if the timeTaken exceeds a certain threshold.
     * @param event A Time event.  Must not be null.
     * @param timeTakenNanos The time taken to complete the given event in nanos.
     */
    void addEvent(T event, long timeTakenNanos);

}
