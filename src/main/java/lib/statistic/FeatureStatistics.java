/*
 * Base for components that expose monitorable statistics: subclasses build the list in getAll, and
 * registerStatistics adds it to a StatisticSet, ignoring a null set and reporting any runtime
 * failure as an INFO gack instead of throwing.
 */
package lib.statistic;

import com.google.common.collect.ImmutableList;

import common.provider.ProviderFactory;

import edu.umd.cs.findbugs.annotations.NonNull;

import lib.gack.GackLevel;
import lib.gack.GackableProvider;

import net.jcip.annotations.ThreadSafe;

@ThreadSafe
public abstract class FeatureStatistics {
    
    protected FeatureStatistics() {
    }
    
    /**
     * Gives nanoseconds since the start only when startAtNanos was itself read from
     * System.nanoTime.
     */
    protected long elapsed(final long startAtNanos) {
        return System.nanoTime() - startAtNanos;
    }
    
    public void registerStatistics(final StatisticSet statistics) {
        if (statistics == null) {
            return;
        }
        try {
            statistics.add(this.getAll());
        } catch (final RuntimeException registrationEx) {
            ProviderFactory.get().get(GackableProvider.class)
                .newGack(GackLevel.INFO, "statistic registration failed", registrationEx)
                .send();
        }
    }
    
    @NonNull
    public abstract ImmutableList<? extends MonitorableStatistic> getAll();
}
