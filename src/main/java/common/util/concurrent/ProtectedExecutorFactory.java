/*
 * Declares the factory that ProtectedExecutors fetches from ProviderFactory to build each pool it
 * returns, each with a NamedThreadFactory made from the caller's name prefix.
 */
package common.util.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lib.concurrent.NamedThreadFactory;

public interface ProtectedExecutorFactory {

    /**
     * Takes the standard thread pool settings; newCachedThreadPool, for example, passes core 0,
     * maximum Integer.MAX_VALUE, a 60 second keep-alive and a SynchronousQueue.
     */
    ExecutorService newProtectedThreadPoolExecutor(int corePoolSize,
                                                   int maximumPoolSize,
                                                   long keepAliveTime,
                                                   TimeUnit unit,
                                                   BlockingQueue<Runnable> workQueue,
                                                   NamedThreadFactory threadFactory
    );

    ScheduledExecutorService newProtectedScheduledThreadPoolExecutor(int corePoolSize,
                                                                     NamedThreadFactory threadFactory
    );
}
