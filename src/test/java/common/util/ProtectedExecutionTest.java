package common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.junit.jupiter.api.Test;

import common.util.concurrent.ProtectedExecutors;
import testing.Fakes;

/** ProtectedExecutors and ProtectedTimerTask: a failing task is reported and the thread goes on. */
class ProtectedExecutionTest {
    private static final RuntimeException BOOM = new IllegalStateException("boom");

    @Test
    void executorsReportAFailureAndKeepTheirThread() throws Exception {
        try (Fakes.LogCatcher gacks = new Fakes.LogCatcher("gack")) {
            ExecutorService pool = ProtectedExecutors.newFixedThreadPool(1, "work");
            CompletableFuture<String> next = new CompletableFuture<>();
            pool.execute(() -> {
                throw BOOM;
            });
            pool.execute(() -> next.complete(Thread.currentThread().getName()));
            assertEquals("work-1", next.get(5, TimeUnit.SECONDS), "the same thread runs the next task");
            pool.shutdown();
            assertEquals(1, gacks.records.size());
            assertEquals(Level.WARNING, gacks.records.get(0).getLevel());
            assertSame(BOOM, gacks.records.get(0).getThrown());

            ScheduledExecutorService timer = ProtectedExecutors.newSingleThreadScheduledExecutor("tick");
            CountDownLatch runs = new CountDownLatch(3);
            timer.scheduleAtFixedRate(() -> {
                runs.countDown();
                throw BOOM;
            }, 0, 10, TimeUnit.MILLISECONDS);
            assertTrue(runs.await(5, TimeUnit.SECONDS), "a failing periodic task keeps being run");
            timer.shutdownNow();
            assertTrue(timer.awaitTermination(5, TimeUnit.SECONDS));
        }
    }

    @Test
    void timerTaskReportsAFailureAndTheTimerGoesOn() throws Exception {
        try (Fakes.LogCatcher gacks = new Fakes.LogCatcher("gack")) {
            Timer timer = new Timer("protected", true);
            CountDownLatch after = new CountDownLatch(1);
            timer.schedule(new ProtectedTimerTask(new TimerTask() {
                @Override public void run() {
                    throw BOOM;
                }
            }), 0);
            timer.schedule(new TimerTask() {
                @Override public void run() {
                    after.countDown();
                }
            }, 50);
            assertTrue(after.await(5, TimeUnit.SECONDS), "the timer thread survived");
            timer.cancel();
            assertEquals("Uncaught exception in timer task", gacks.records.get(0).getMessage());
            assertSame(BOOM, gacks.records.get(0).getThrown());
        }
    }
}
