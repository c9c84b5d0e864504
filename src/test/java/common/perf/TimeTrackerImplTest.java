/*
 * Checks that TimeTrackerImpl adds up the nanosecond times given per TimeEvent, and that it shows
 * them in toString and getLogString only after a threshold is passed. reset then empties both the
 * sums and the log string.
 */
package common.perf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimeTrackerImplTest {
    @Test
    void recordsTimeEventsAndShowsThemOnceAThresholdIsPassed() {
        // The empty braces make an anonymous subclass. The last constructor argument sizes the
        // tracker to one slot per TimeEvent constant.
        TimeTrackerImpl<TimeEvent> tracker = new TimeTrackerImpl<TimeEvent>(false, true, TimeEvent.values().length) { };
        tracker.addEvent(TimeEvent.DB_GET_CONNECTION, 400_000_000L);
        tracker.addEvent(TimeEvent.DB_GET_CONNECTION, 700_000_000L);
        // A negative time is not added: the assertion below still reads a sum of 0 for
        // MEMCACHED_GETS.
        tracker.addEvent(TimeEvent.MEMCACHED_GETS, -5);
        assertEquals(1_100_000_000L, tracker.getEventSum(TimeEvent.DB_GET_CONNECTION));
        assertEquals(0, tracker.getEventSum(TimeEvent.MEMCACHED_GETS));
        assertEquals("TimeTracker{}", tracker.toString(), "no single event passed its threshold");

        tracker.addEvent(TimeEvent.MEMCACHED_GETS, 10);
        // Fifteen sums in TimeEvent order: DB_GET_CONNECTION's 1.1 seconds fills the seventh slot
        // and MEMCACHED_GETS' 10 fills the eleventh.
        String expected = "{{TimeTracker--0,0,0,0,0,0,1100000000,0,0,0,10,0,0,0,0,}}";
        assertEquals(expected, tracker.getLogString());
        // After reset, the log string is empty and the sums read 0 again.
        tracker.reset();
        assertEquals("", tracker.getLogString());
        assertEquals(0, tracker.getEventSum(TimeEvent.DB_GET_CONNECTION));
    }
}
