/*
 * Checks that FeatureStatistics.registerStatistics adds every statistic returned by getAll to the
 * given StatisticSet, and that it accepts a null set. When getAll throws, the exception is logged
 * to "gack" instead of being thrown, and nothing is added. Recorded wraps StatisticSet to keep a
 * copy of what it was given.
 */
package lib.statistic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.common.collect.ImmutableList;

import testing.Fakes;

class FeatureStatisticsTest {
    /**
     * Having no members, it shows that implementing MonitorableStatistic requires nothing.
     */
    static class Counter implements MonitorableStatistic {
    }

    /** A set that keeps what was added, for the test to read. */
    static class Recorded extends StatisticSet {
        final List<MonitorableStatistic> added = new ArrayList<>();

        @Override public void add(List<? extends MonitorableStatistic> stats) {
            // The real set's add runs first, then the list keeps the same statistics for the
            // assertions.
            super.add(stats);
            added.addAll(stats);
        }
    }

    @Test
    void registersItsStatisticsAndReportsAFailure() {
        Counter a = new Counter();
        Counter b = new Counter();
        FeatureStatistics feature = new FeatureStatistics() {
            // The return type narrows to ImmutableList<Counter>.
            @Override public ImmutableList<Counter> getAll() {
                return ImmutableList.of(a, b);
            }
        };
        Recorded set = new Recorded();
        feature.registerStatistics(set);
        // A null set is accepted without an exception and records nothing.
        feature.registerStatistics(null);
        assertEquals(List.of(a, b), set.added);

        FeatureStatistics broken = new FeatureStatistics() {
            @Override public ImmutableList<Counter> getAll() {
                throw new IllegalStateException("no statistics");
            }
        };
        try (Fakes.LogCatcher gacks = new Fakes.LogCatcher("gack")) {
            // The exception from getAll does not reach the caller; it is logged with this fixed
            // message.
            broken.registerStatistics(set);
            assertEquals("statistic registration failed", gacks.records.get(0).getMessage());
            assertEquals("no statistics", gacks.records.get(0).getThrown().getMessage());
        }
        // The failed registration added nothing: the list still holds only a and b.
        assertEquals(2, set.added.size());
    }
}
