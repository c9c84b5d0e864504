/*
 * Checks that ProtectedTimerTask catches an exception thrown by the task it wraps and logs it, so
 * that the Timer's thread keeps running later tasks.
 */
package common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import testing.Fakes;

/** ProtectedTimerTask: a failing task is reported and the timer goes on. */
class ProtectedExecutionTest {
    private static final RuntimeException BOOM = new IllegalStateException("boom");

    @Test
    void timerTaskReportsAFailureAndTheTimerGoesOn() throws Exception {
        // Collects the records logged to the logger named "gack", so the assertions can read them.
        try (Fakes.LogCatcher gacks = new Fakes.LogCatcher("gack")) {
            // The second argument makes this a daemon thread, so the timer cannot keep the JVM
            // alive.
            Timer timer = new Timer("protected", true);
            CountDownLatch after = new CountDownLatch(1);
            timer.schedule(new ProtectedTimerTask(new TimerTask() {
                @Override public void run() {
                    throw BOOM;
                }
            }), 0);
            // A plain java.util.Timer thread dies when a task throws, and it then runs nothing
            // more. This second task, 50 ms later, can only count down if the wrapper caught BOOM.
            timer.schedule(new TimerTask() {
                @Override public void run() {
                    after.countDown();
                }
            }, 50);
            // Waits at most five seconds, so a dead timer thread fails the test instead of hanging
            // it.
            assertTrue(after.await(5, TimeUnit.SECONDS), "the timer thread survived");
            timer.cancel();
            // The first caught record carries a fixed message and the very exception instance that
            // the task threw.
            assertEquals("Uncaught exception in timer task", gacks.records.get(0).getMessage());
            assertSame(BOOM, gacks.records.get(0).getThrown());
        }
    }
}
