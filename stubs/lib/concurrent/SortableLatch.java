// Stand-in for the maker's concurrency library (lib.concurrent), which no registry serves:
// a Semaphore of a given number of permits, ordered by creation so that a set of them is
// always acquired in the same order.
package lib.concurrent;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

public class SortableLatch implements Comparable<SortableLatch> {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final long order = SEQUENCE.incrementAndGet();
    private final Semaphore latch;

    public SortableLatch(int permits) {
        this.latch = new Semaphore(permits);
    }

    public Semaphore getLatch() {
        return latch;
    }

    @Override
    public int compareTo(SortableLatch other) {
        return Long.compare(order, other.order);
    }
}
