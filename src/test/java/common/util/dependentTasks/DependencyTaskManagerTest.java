/*
 * Exercises DependencyTaskManager through a small test subclass. Manager keeps its Tasks in a list
 * and records, on shared counters, which tasks finished, how many bodies ran at once and what pool
 * size was asked for. Each Task runs a Body and then appends its id to done. The tests check
 * parent-first ordering, pool and per-parent parallel limits, failure propagation, and the refusal
 * of cycles, unknown parents, duplicate ids and an uninitialized start.
 */
package common.util.dependentTasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import lib.concurrent.NamedThreadFactory;
import lib.concurrent.SortableLatch;

class DependencyTaskManagerTest {
    /**
     * Being a record, Id compares by its string, so Ids built in different places for the same
     * name match. Its toString, "Id[id=ghost]", appears in the error message checked below.
     */
    record Id(String id) implements DependencyTaskId {
        @Override public Object getId() {
            return id;
        }
    }

    /**
     * Unlike Runnable, a Body may throw checked exceptions, so a body can call Thread.sleep
     * directly.
     */
    interface Body {
        void run() throws Exception;
    }

    static class Manager extends DependencyTaskManager {
        final List<BaseDependencyTask> tasks = new ArrayList<>();
        /**
         * Synchronized, because tasks append to it from the pool's threads at the same time.
         */
        final List<String> done = Collections.synchronizedList(new ArrayList<>());
        /**
         * running counts the sleeper bodies in progress; mostRunning keeps the highest value
         * running has reached.
         */
        final AtomicInteger running = new AtomicInteger();
        final AtomicInteger mostRunning = new AtomicInteger();
        /**
         * The pool size passed to createExecutorService, kept for the assertions.
         */
        int threads;

        Manager() {
            super(10);
        }

        Task add(String id, Body body, String... parents) throws TaskExecutionException {
            Task t = new Task(this, id, body, parents);
            tasks.add(t);
            return t;
        }

        /** A task body that counts how many such bodies run at once. */
        Body sleeper() {
            return () -> {
                // The peak is kept atomically: if three bodies overlap, running reaches 3 and
                // mostRunning stays at 3 after they decrement.
                mostRunning.accumulateAndGet(running.incrementAndGet(), Math::max);
                Thread.sleep(150);
                running.decrementAndGet();
            };
        }

        @Override protected List<? extends BaseDependencyTask> getAllTasks() {
            return tasks;
        }

        /**
         * Records n and names the pool's threads with the given prefix.
         */
        @Override protected ExecutorService createExecutorService(int n, String prefix) {
            threads = n;
            return Executors.newFixedThreadPool(n, new NamedThreadFactory(prefix));
        }

        @Override protected Logger getLogger() {
            return Logger.getLogger(getClass().getName());
        }
    }

    static class Task extends BaseDependencyTask {
        private final Body body;
        private final Set<DependencyTaskId> parents;
        /**
         * Null unless a test sets it. When set, this latch caps how many children of the task run
         * at once.
         */
        SortableLatch childLimit;

        Task(Manager m, String id, Body body, String... parents) throws TaskExecutionException {
            super(m, new Id(id));
            this.body = body;
            // Each parent name becomes an Id; the set drops repeated names.
            this.parents = Stream.of(parents).map(Id::new).collect(Collectors.toSet());
        }

        /**
         * The id is appended only after the body returns. A body that throws leaves no entry, so
         * done lists the tasks that finished, in finishing order.
         */
        @Override protected void innerExecute() throws Exception {
            body.run();
            ((Manager) getTaskManager()).done.add((String) getTaskId().getId());
        }

        @Override protected boolean shouldExecute() {
            return true;
        }

        @Override protected Set<DependencyTaskId> defineParentTasks() {
            return parents;
        }

        @Override public SortableLatch getMaxParallelChildrenExecutionLatch() {
            return childLimit;
        }
    }

    @Test
    void tasksRunAfterTheirParents() throws Exception {
        Manager m = new Manager();
        // Tasks are added children first, so the order of registration cannot be what decides the
        // order of running.
        m.add("d", () -> { }, "b", "c");
        m.add("b", () -> { }, "a");
        m.add("c", m.sleeper(), "a");
        m.add("a", () -> { });
        m.executeAndWaitToComplete();
        // b and c both wait for a. b finishes first because c sleeps 150 ms, and d waits for both
        // of them.
        assertEquals(List.of("a", "b", "c", "d"), m.done);
        // Four tasks get four threads here, below the cap of five seen in the next test.
        assertEquals(4, m.threads);
        // The measured time of c includes its 150 ms sleep.
        assertTrue(m.getTask(new Id("c")).getExecutionTimeInMillis() >= 150);
    }

    @Test
    void tasksRunInParallelUpToTheLimits() throws Exception {
        Manager roots = new Manager();
        // Seven independent root tasks, more than the five threads available.
        for (int i = 0; i < 7; i++) {
            roots.add("r" + i, roots.sleeper());
        }
        roots.executeAndWaitToComplete();
        assertEquals(5, roots.threads, "min(task count, 5 from the configuration)");
        // Five bodies overlapping means every thread of the pool was busy at once.
        assertEquals(5, roots.mostRunning.get());

        Manager children = new Manager();
        // add returns the Task, so the latch can be set before anything runs.
        children.add("p", () -> { }).childLimit = new SortableLatch(2);
        for (int i = 0; i < 4; i++) {
            children.add("c" + i, children.sleeper(), "p");
        }
        children.executeAndWaitToComplete();
        // The parent and its four children all finish.
        assertEquals(5, children.done.size());
        assertEquals(2, children.mostRunning.get(), "no more children of p at once than its latch allows");
    }

    @Test
    void aFailingTaskIsReportedAndItsChildrenDontRun() throws Exception {
        Manager m = new Manager();
        IllegalStateException failure = new IllegalStateException("boom");
        m.add("a", () -> { });
        m.add("b", () -> { throw failure; }, "a");
        m.add("c", () -> { }, "b");
        // The failure arrives wrapped twice: an ExecutionException, whose cause is a
        // TaskExecutionException, whose cause is the body's own exception.
        ExecutionException e = assertThrows(ExecutionException.class, m::executeAndWaitToComplete);
        assertTrue(e.getCause() instanceof TaskExecutionException);
        assertSame(failure, e.getCause().getCause());
        // b threw before its id was added, and c, a child of b, never ran.
        assertEquals(List.of("a"), m.done);
    }

    @Test
    void badTaskGraphsAreRefused() throws Exception {
        // a needs c, c needs b and b needs a, so no task can start first.
        Manager cycle = new Manager();
        cycle.add("a", () -> { }, "c");
        cycle.add("b", () -> { }, "a");
        cycle.add("c", () -> { }, "b");
        assertTrue(assertThrows(TaskExecutionException.class, cycle::initialize).getMessage().startsWith("CYCLE detected"));

        Manager orphan = new Manager();
        // A parent id that no task was registered under.
        orphan.add("a", () -> { }, "ghost");
        assertEquals("No task found registered to task ID: Id[id=ghost]",
                assertThrows(TaskExecutionException.class, orphan::initialize).getMessage());

        // Two tasks under the same id.
        Manager twice = new Manager();
        twice.add("a", () -> { });
        twice.add("a", () -> { });
        assertThrows(TaskExecutionException.class, twice::initialize);
        // A fresh manager with no tasks, never initialized, is refused when asked to start.
        assertThrows(TaskExecutionException.class, new Manager()::startTaskExecution);
    }
}
