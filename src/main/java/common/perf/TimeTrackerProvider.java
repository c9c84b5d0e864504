package common.perf;

import edu.umd.cs.findbugs.annotations.CheckForNull;

/**
 * Provider for TimeEventTracker.
 *
 */
public interface TimeTrackerProvider {
    
    /**
     * Gets this time event tracker for the current context.
     * @return TimeTracker or null if TimeTracker is not available.
     */
    @CheckForNull
    TimeEventTracker<TimeEvent> getTimeEventTracker();

}
