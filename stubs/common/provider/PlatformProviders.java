// Stand-in for the maker's platform providers, which no registry serves: what its start-up
// registers in ProviderFactory for the project's provider interfaces. Executors that report a
// task's failure as a gack and keep their threads; a generic runtime exception; a SQL
// exception mapper that maps nothing (the handler then wraps the SQLException).
package common.provider;

import java.sql.SQLException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import common.exception.MappedSQLExceptionProvider;
import common.exception.SalesforceGenericExceptionProvider;
import common.util.concurrent.ProtectedExecutorFactory;
import lib.concurrent.NamedThreadFactory;
import lib.gack.BaseGack;
import lib.gack.GackLevel;

final class PlatformProviders {
    private PlatformProviders() {}

    static void registerAll(ProviderFactory f) {
        f.register(ProtectedExecutorFactory.class, new Executors());
        f.register(SalesforceGenericExceptionProvider.class, new GenericExceptions());
        f.register(MappedSQLExceptionProvider.class, e -> {
            throw e;
        });
    }

    /** r, with anything it throws sent as a warning gack instead of ending the worker thread. */
    static Runnable protect(Runnable r) {
        return () -> {
            try {
                r.run();
            } catch (Throwable t) {
                new BaseGack(GackLevel.WARNING, "Uncaught exception in " + Thread.currentThread().getName(), null, t).send();
            }
        };
    }

    static class Executors implements ProtectedExecutorFactory {
        @Override
        public ExecutorService newProtectedThreadPoolExecutor(int core, int max, long keepAlive, TimeUnit unit,
                BlockingQueue<Runnable> queue, NamedThreadFactory threads) {
            return new ThreadPoolExecutor(core, max, keepAlive, unit, queue, threads) {
                @Override public void execute(Runnable r) {
                    super.execute(protect(r));
                }
            };
        }

        @Override
        public ScheduledExecutorService newProtectedScheduledThreadPoolExecutor(int core, NamedThreadFactory threads) {
            return new ScheduledThreadPoolExecutor(core, threads) {
                @Override public void execute(Runnable r) {
                    super.execute(protect(r));
                }

                @Override public ScheduledFuture<?> scheduleAtFixedRate(Runnable r, long first, long period, TimeUnit u) {
                    return super.scheduleAtFixedRate(protect(r), first, period, u);
                }

                @Override public ScheduledFuture<?> scheduleWithFixedDelay(Runnable r, long first, long delay, TimeUnit u) {
                    return super.scheduleWithFixedDelay(protect(r), first, delay, u);
                }
            };
        }
    }

    static class GenericExceptions implements SalesforceGenericExceptionProvider {
        @Override public RuntimeException newSalesforceGenericException(Throwable source) {
            return new RuntimeException(source);
        }

        @Override public RuntimeException newSalesforceGenericException(String msg, Throwable source) {
            return new RuntimeException(msg, source);
        }
    }
}
