package lib.statistic;

/**
 * A statistic that a monitoring system may read once it is registered in a StatisticSet.
 */
public interface MonitorableStatistic {
}
