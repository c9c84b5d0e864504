package common.util.concurrent;

import common.provider.ProviderFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import lib.concurrent.NamedThreadFactory;

/**
 * A set of methods for building ExecutorServices with reasonable defaults. This is class is in the
 * spirit of the JUC Executors class and accordingly uses it as a template (for Javadoc, parameters,
 * etc.). Further, the ExecutorServices returned by these methods are themselves created by the
 * registered {@link ProtectedExecutorFactory}.
 */
public class ProtectedExecutors {
    
    /**
     * Static methods only, so no instances.
     */
    private ProtectedExecutors() {}

    /**
     * Creates a thread pool that reuses a fixed number of threads operating off a shared unbounded
     * queue. At any point, at most {@code nThreads} threads will be active processing tasks. If
     * additional tasks are submitted when all threads are active, they will wait in the queue until
     * a thread is available. If any thread terminates due to a failure during execution prior to
     * shutdown, a new one will take its place if needed to execute subsequent tasks. The threads in
     * the pool will exist until it is explicitly {@link
     * ExecutorService#shutdown shutdown}.
     *
     * <p>
     * Same as {@link Executors#newFixedThreadPool} and with same parameters but supports protected
     * execution of the threads.
     *
     * @param nThreads the number of threads in the pool
     * @param threadNamePrefix name prefix to mark this thread in case of a thread dump
     * @return the newly created thread pool
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("SFDC_UNBOUNDED_LINKEDBLOCKINGQUEUE")
    public static ExecutorService newFixedThreadPool(int nThreads, String threadNamePrefix) {
        // The factory is looked up on every call and cast from the provider, so each call gets
        // whatever implementation is registered at that moment. Core and max both equal nThreads,
        // so the zero keep-alive never retires a core thread.
        return ((ProtectedExecutorFactory) ProviderFactory.get().get(ProtectedExecutorFactory.class))
                .newProtectedThreadPoolExecutor(
                        nThreads, nThreads,
                        0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        new NamedThreadFactory(threadNamePrefix));
    }

    /**
     * Creates an Executor that uses a single worker thread operating off an unbounded queue. (Note
     * however that if this single thread terminates due to a failure during execution prior to
     * shutdown, a new one will take its place if needed to execute subsequent tasks.) Tasks are
     * guaranteed to execute sequentially, and no more than one task will be active at any given
     * time.
     *
     * <p>
     * Same as {@link Executors#newSingleThreadExecutor} and with same parameters but supports
     * protected execution of the threads.
     *
     * @param threadNamePrefix name prefix to mark this thread in case of a thread dump
     * @return the newly created single-threaded Executor
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("SFDC_UNBOUNDED_LINKEDBLOCKINGQUEUE")
    public static ExecutorService newSingleThreadExecutor(String threadNamePrefix) {
        // A pool fixed at one thread with an unbounded queue gives strictly sequential execution
        // in submission order; a long backlog grows the queue rather than being rejected.
        return ((ProtectedExecutorFactory) ProviderFactory.get().get(ProtectedExecutorFactory.class))
                .newProtectedThreadPoolExecutor(
                        1, 1,
                        0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        new NamedThreadFactory(threadNamePrefix));
    }

    /**
     * Creates a thread pool that creates new threads as needed, but will reuse previously
     * constructed threads when they are available.
     *
     * <p>
     * Same as {@link Executors#newCachedThreadPool} and with same parameters but supports protected
     * execution of the threads.
     *
     * @param threadNamePrefix name prefix to mark this thread in case of a thread dump
     * @return the newly created thread pool
     */
    public static ExecutorService newCachedThreadPool(String threadNamePrefix) {
        // A SynchronousQueue holds no tasks, so each submit either hands off to an idle thread or
        // starts a new one, up to Integer.MAX_VALUE. Threads idle for 60 seconds are retired, and
        // with a core size of 0 an idle pool drops to no threads.
        return ((ProtectedExecutorFactory) ProviderFactory.get().get(ProtectedExecutorFactory.class))
                .newProtectedThreadPoolExecutor(
                        0, Integer.MAX_VALUE,
                        60L, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(),
                        new NamedThreadFactory(threadNamePrefix));
    }

    /**
     * Creates a single-threaded executor that can schedule commands to run after a given delay, or
     * to execute periodically. Tasks are guaranteed to execute sequentially, and no more than one task
     * will be active at any given time.
     *
     * <p>
     * Same as {@link Executors#newSingleThreadScheduledExecutor} and with same parameters but
     * supports protected execution of the threads.
     *
     * @param threadNamePrefix name prefix to mark this thread in case of a thread dump
     * @return the newly created scheduled executor
     */
    public static ScheduledExecutorService newSingleThreadScheduledExecutor(String threadNamePrefix) {
        // One core thread, so scheduled and periodic tasks run one at a time.
        return ((ProtectedExecutorFactory) ProviderFactory.get().get(ProtectedExecutorFactory.class))
                .newProtectedScheduledThreadPoolExecutor(
                        1,
                        new NamedThreadFactory(threadNamePrefix));
    }

    /**
     * Creates a thread pool that can schedule commands to run after a given delay, or to execute
     * periodically.
     *
     * <p>
     * Same as {@link Executors#newScheduledThreadPool} and with same parameters but supports
     * protected execution of the threads.
     *
     * @param corePoolSize the number of threads to keep in the pool, even if they are idle
     * @param threadNamePrefix name prefix to mark this thread in case of a thread dump
     * @return a newly created scheduled thread pool
     */
    public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String threadNamePrefix) {
        // corePoolSize threads stay alive even when idle.
        return ((ProtectedExecutorFactory) ProviderFactory.get().get(ProtectedExecutorFactory.class))
                .newProtectedScheduledThreadPoolExecutor(
                        corePoolSize,
                        new NamedThreadFactory(threadNamePrefix));
    }
}
