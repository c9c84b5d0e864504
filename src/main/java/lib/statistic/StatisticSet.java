/*
 * Holds the statistics registered for monitoring in a copy-on-write list, so readers iterating it
 * see a stable snapshot while add appends.
 */
package lib.statistic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The statistics registered for monitoring.
 */
public class StatisticSet {
    private final List<MonitorableStatistic> statistics = new CopyOnWriteArrayList<MonitorableStatistic>();

    public void add(List<? extends MonitorableStatistic> added) {
        statistics.addAll(added);
    }
}
