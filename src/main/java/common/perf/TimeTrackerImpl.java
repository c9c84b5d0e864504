package common.perf;

import java.util.Arrays;

public class TimeTrackerImpl<T extends TimeEventInfo> implements TimeEventTracker<T> {

    protected static final String newLine = System.getProperty("line.separator");

    private final long[] timeArray;
    private final boolean defaultDisplayLog;
    private boolean displayLog;
    private final boolean okayToCache;

    /**
     * Create a new {@link TimeEvent} tracker, with options. Log the final result if the limit is exceeded.
     * @param displayLog If the user wants a log, set to true.
     * @param okayToCache if the tracker can be cached to avoid the cost of creating multiple objects.
     * @param size the size of the event tracker (the # of events being tracked)
     */
    protected TimeTrackerImpl(boolean displayLog, boolean okayToCache, int size) {
        this.displayLog = displayLog;
        this.defaultDisplayLog = displayLog;
        this.okayToCache = okayToCache;
        // Must cover every ordinal passed to addEvent, or ArrayIndexOutOfBoundsException follows.
        this.timeArray = new long[size];
    }

    public boolean isCacheable() {
        return okayToCache;
    }

    /** Reset TimeTracker for reuse. */
    public void reset() {
        // Restores the constructor's setting, dropping any flag raised by a slow event, so a
        // cached tracker starts clean.
        displayLog = defaultDisplayLog;
        Arrays.fill(timeArray, 0);
    }

    public void displayLog(boolean flag) {
        this.displayLog = flag;
    }

    /**
     * Gets the event sum.
     * @param event
     * @return long nanoSeconds
     */
    public long getEventSum(T event) {
        return timeArray[event.ordinal()];
    }

    /** {@inheritDoc} */
    @Override
    public void addEvent(T event, long timeTaken) {
        assert event != null;
        // Negative durations are clamped to 0, so they neither shrink the sum nor trip a
        // threshold.
        if (timeTaken < 0) {
            timeTaken = 0L;
        }
        timeArray[event.ordinal()] += timeTaken;
        
        // The threshold is tested against this single duration, not the running sum.
        if (event.isThresholdExceeded(timeTaken)) {
            //by default, we log if any event exceeded its threshold.
            displayLog = true;
        }
    }

    public String getLogString() {
        if (!displayLog) {
            // Returns empty when logging is off, so toString then gives "TimeTracker{}".
            return "";
        }
        // 24 chars per value is only a capacity hint. Output looks like
        // "{{TimeTracker--5,0,12,}}", with a trailing comma.
        StringBuilder sb = new StringBuilder(timeArray.length * 24);
        sb.append("{{TimeTracker--");
        for (long time : timeArray) {
            sb.append(time).append(",");
        }
        sb.append("}}");
        return sb.toString();
    }
    

    @Override
    public String toString() {
        return "TimeTracker{" + getLogString() + "}";
    }
}
