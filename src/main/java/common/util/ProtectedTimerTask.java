package common.util;

import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import lib.gack.BaseGack;
import lib.gack.GackLevel;

import shared.logging.SFDCLog;
import shared.util.TestAccessible;

/**
 * Wraps a {@link TimerTask} so that it never passes an uncaught exception
 * on to the timer thread.
 * <p>
 * Any exception thrown by the {@code TimerTask} is handed to an exception
 * handler, which by default sends a warning GACK.
 */
public class ProtectedTimerTask extends TimerTask {

    private static final Logger logger = SFDCLog.open(ProtectedTimerTask.class);

    private static final TimerTaskExceptionHandler LOG_AND_GACK =
        new TimerTaskExceptionHandler() {
            @Override
            public void uncaughtException(Throwable t) {
                try {
                    // Failures while reporting are swallowed, so this handler itself never throws
                    // into the timer thread. OutOfMemoryError is dropped without logging.
                    new BaseGack(GackLevel.WARNING, "Uncaught exception in timer task", null, t).send();
                } catch (OutOfMemoryError oom) {
                    // out of memory errors are ignored
                } catch (Throwable t2) {
                    logger.log(Level.INFO, "Uncaught exception in timer task exception handling:", t2);
                }
            }
        };

    private final TimerTask tt;
    private final TimerTaskExceptionHandler handler;

    /**
     * Uses the default handler, which reports at warning level.
     */
    public ProtectedTimerTask(TimerTask tt) {
        this(tt, LOG_AND_GACK);
    }

    /**
     * Nulls are rejected here so that run never fails on a missing task or handler.
     */
    @TestAccessible
    private ProtectedTimerTask(TimerTask tt, TimerTaskExceptionHandler handler) {
        if (tt == null)
            throw new IllegalArgumentException("timer task cannot be null");
        if (handler == null)
            throw new IllegalArgumentException("exception handler cannot be null");
        this.tt = tt;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Catching Throwable matters: an exception escaping run would end the java.util.Timer
        // thread and cancel every other task scheduled on it.
        try {
            tt.run();
        } catch (Throwable t) {
            handler.uncaughtException(t);
        }
    }

    interface TimerTaskExceptionHandler {
        void uncaughtException(Throwable t);
    }
}
