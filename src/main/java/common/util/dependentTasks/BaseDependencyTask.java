package common.util.dependentTasks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import lib.concurrent.SortableLatch;

/**
 * Base class that provides infrastructure to automatically manage sequencing for a set of
 * dependent tasks. BaseDependencyTask provides execution wrappers to handle the following:
 * <ul><li>Keeps track of the number of parent tasks that have completed</li>
 * <li>Only executes after all parent tasks completed</li></ul>
 *
 */
public abstract class BaseDependencyTask implements DependencyTask {

	/**
	 * Owns the graph this task belongs to; used to look up relatives, log, and report completion.
	 */
	private final DependencyTaskManager taskManager;
    private volatile Set<DependencyTaskId> parentTasks;
    private volatile Set<DependencyTaskId> childTasks = new HashSet<DependencyTaskId>();
    /**
     * Starts at Integer.MIN_VALUE so a parent notification that arrives before initialize() cannot
     * reach 0 and start the task early.
     */
    private final AtomicInteger remainingParentTaskCount;
    private final DependencyTaskId taskId;
    private final AtomicLong executionTimeInMillis;
    private final long constructTime;
    /**
     * Stays 0 until execute() runs; waitToComplete uses 0 to tell "never started" from "started".
     */
    private volatile long startTime;
    /*
     * Used when a max parallel size per task is requested. This private set keeps
     * track of all parent task latches that must be acquired before this task is
     * able to execute so that we don't exceed limits on the number of children of
     * any given parent running in parallel.
     */
    private final ConcurrentSkipListSet<SortableLatch> parentLatches = new ConcurrentSkipListSet<SortableLatch>();

	/**
	 * Creates a BaseDependencyTask object.
	 * 
     * @param taskManager Manager that is used to execute the the tasks registered with it
     * @param taskId Unique id of the task.
     * @throws TaskExecutionException if the task is constructed with a null taskManager or taskId
	 */
    protected BaseDependencyTask(DependencyTaskManager taskManager, DependencyTaskId taskId) throws TaskExecutionException {
        // Both checks run before any field is set, so a rejected task leaves nothing partly built.
        if (taskManager == null) {
            throw new TaskExecutionException("Task must be constructed with a non-null task manager");
        }
        if (taskId == null) {
            throw new TaskExecutionException("Task must be constructed with a non-null DependencyTaskId");
        }

        this.taskId = taskId;
		this.taskManager = taskManager;
        this.remainingParentTaskCount = new AtomicInteger(Integer.MIN_VALUE);
        // -1 means not finished; waitToComplete relies on a negative value to list tasks that are
        // still running or never started.
        this.executionTimeInMillis = new AtomicLong(-1);
        constructTime = System.currentTimeMillis();
	}
	
	/**
	 * This method must be called once all constructors for the child classes are complete:
	 * {@link DependencyTaskManager#initialize()}
	 */
	protected final void initialize() {
        // Must run after subclass constructors, because defineParentTasks may read subclass
        // fields. Calling it twice would reset the parent countdown.
        this.parentTasks = Collections.unmodifiableSet(defineParentTasks());
        // Arms the countdown; from here each parent completion decrements once.
        this.remainingParentTaskCount.set(parentTasks.size());
	}

	/**
	 * Inner execute method - this is where the derived classes initialization code goes.
     * {@link #execute()}
	 */
	protected abstract void innerExecute() throws Exception;
    
    /**
     * Based on business logic, should this task actually execute?
     * @return should this task actually execute?
     */
    protected abstract boolean shouldExecute() throws Exception;
    
	@Override
    public DependencyTaskId getTaskId() {
		return taskId;
	}
	
	/**
	 * Get the set of tasks that must complete before this task can be executed - this must be implemented in the
	 * derived classes and is used for execution order resolution.
	 * 
	 * @return a set of {@link DependencyTaskId} objects.
	 */
    protected abstract Set<DependencyTaskId> defineParentTasks();
	
    /**
     * @return internal DependencyTaskManager
     */
	protected DependencyTaskManager getTaskManager() {
		return taskManager;
	}

    /**
     * Get a reference to a specific ancestor task based on the task id - note, this may not be a direct parent
     * Used when a task needs to access some state information on an ancestor task that is not in the immediate
     * parent chain.
     *
     * @param ancenstorTypeId the id of the ancestor task
     * @return DependencyTask that can be used to access state information but not used in graph traversal / control flow
     * @throws TaskExecutionException
     */
    @Override
    public final DependencyTask getAncestorTask(DependencyTaskId ancenstorTypeId) throws TaskExecutionException {
    	return getTaskManager().getAncenstor(ancenstorTypeId, this);
    }
	
    /**
     * Invoked by the task manager when this task should be run
     * @throws TaskExecutionException
     */
	final void execute() throws TaskExecutionException {
		try {
		    /*
		     * In order to keep stdout from being polluted in the common case, log the
		     * task beginning if needed. If this task begins but for some reason doesn't
		     * complete (deadlock, whatever), this message will help identify what task
		     * that is. (This is only done if you set this flag in the implementing class.)
		     */
	        // start timer
            startTime = System.currentTimeMillis();
	        // Time spent queued since construction, not since the parents finished.
	        long waitToRunTime = startTime - this.constructTime;
		    logExecuteMessage(waitToRunTime, 0, true);
	        // Even when shouldExecute is false, the task still counts as complete and its children
	        // are still notified.
	        if (this.shouldExecute()) {
				innerExecute();
	        }

            // stop timer and set the amount of time that it took to execute so that we can log the amount of time it took
            long executionTime = System.currentTimeMillis() - startTime;
            logExecuteMessage(waitToRunTime, executionTime, false);
            setExecutionTimeInMillis(executionTime);

		} catch(Throwable t) {
			// Any failure, including Errors, is wrapped; handleTaskCompletion is then skipped, so
			// permits are not released and children never run. The failure surfaces from the
			// Future in waitToComplete.
			throw new TaskExecutionException(t);
		}
		
		// Called only on success, after the execution time is recorded.
		getTaskManager().handleTaskCompletion(this);
	}
	
    /**
     * Does this task want to log when the inner execute methods begins and completes?
     * If true, the messages are logged at INFO level through the task manager's logger.
     * 
     * @return Should the default to turn logging on when innerExecute is called?
     */
    protected boolean shouldLogInExecute() {
        return false;
    }
    
	private void logExecuteMessage(long waitToRunTime, long executionTime,
            boolean isBegin) {
	    if (shouldLogInExecute()) {
    	    // Log format is thread:begin|  end:BaseDependencyTask:waitMs:execMs:taskId.
    	    StringBuilder sb = new StringBuilder(128);
    	    sb.append(Thread.currentThread());
    	    if (isBegin) {
    	        sb.append(":begin");
    	    } else {
    	        sb.append(":  end");
    	    }
    	    sb.append(":BaseDependencyTask:");
    	    sb.append(waitToRunTime).append(":").append(executionTime).append(":");
    	    sb.append(this);
    	    getTaskManager().getLogger().info(sb.toString());
	    }
    }
	
    /**
     * Throws NullPointerException if called before initialize().
     */
    final int getNumParentTasks() {
        return parentTasks.size();
    }
	
	final void notifyThatParentTaskCompleted() {
	    /*
	     * Note that the atomic decrement check guarantees that a task will only be executed
	     * by the thread that decremented the count to 0
	     */
		if(remainingParentTaskCount.decrementAndGet() == 0) {
			taskManager.executeTask(this);
		}
	}

	final void registerChildTask(DependencyTaskId childTask) {
		/*
		 * Register a shared latch for all children of this task that is configured to
		 * only allow as many parallel children to be run from this specific parent as defined
		 * by the subclass. Before the child thread actually starts running, we ensure the
		 * task is able to acquire the latch and only then do we let it start.
		 * 
		 * Doing it this way avoids large thread pool blocking.
		 */
        SortableLatch maxChildParallelismLatch = getMaxParallelChildrenExecutionLatch();
        // The same latch instance is shared by every child of this parent; null means no limit.
        if (maxChildParallelismLatch != null) {
            // The child must already be registered in the manager, or getTask returns null here.
            getTaskManager().getTask(childTask).registerMaxParallelismParentLatch(maxChildParallelismLatch);
        }

        // Keep track of the fact that this parent in fact has a new child
		childTasks.add(childTask);
	}
	
	final Set<DependencyTaskId> getParentTasks() {
        // Read-only view; the set from initialize() is already unmodifiable.
        return Collections.unmodifiableSet(parentTasks);
	}

	final Set<DependencyTaskId> getChildTasks() {
        return Collections.unmodifiableSet(childTasks);
	}
	
    @Override
    public String toString() {
        return getTaskId().toString();
    }
    
    /**
     * @return the executionTimeInMillis
     */
    public long getExecutionTimeInMillis() {
        return executionTimeInMillis.get();
    }
    
    /**
     * @param executionTimeInMillis the executionTimeInMillis to set
     */
    private void setExecutionTimeInMillis(long executionTimeInMillis) {
        this.executionTimeInMillis.set(executionTimeInMillis);
    }
    
    /**
     * Get the start time of this task
     * 
     * @return the epoch time that this task was kicked off
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns a SortableLatch which is used to limit the number of parallel children of this task.
     * Override this method to set the maximum number of parallel child tasks that this task may
     * produce; by default no limit is applied.
     * 
     * @return the latch shared by all children of this task, or null for no limit
     */
    public SortableLatch getMaxParallelChildrenExecutionLatch() {
        // Subclasses that override this should return the same instance on every call, since each
        // child registers whatever is returned when it is linked.
        return null;
    }
    
    /**
     * This is used in addition with getMaxParallelChildrenExecutionLatch to ensure that we don't
     * exceed the limit defined there. For each Parent Task P that has a set of children C each registered
     * with the same SortableLatch L, this method is called for each child during DependencyTaskManager
     * initialization with L. Since this is a sorted set, the latches are always acquired in the
     * same order, which avoids deadlock. When a given task in C is ready to
     * be executed, this Parent Set of SortableLatches is checked prior to letting the child
     * execute. If any given latch in the set cannot be acquired, the thread blocks
     * until a new permit becomes available.
     *
     * @param latch One of the parent latches to register. Should only ever be called with
     *   {@code getMaxParallelChildrenExecutionLatch()} if this task wants to limit the number
     *   of parallel children.
     */
    void registerMaxParallelismParentLatch(final SortableLatch latch) {
        // The set is sorted, so adding a latch twice has no effect and iteration order is the same
        // for every task.
        parentLatches.add(latch);
    }
    
    /**
     * Acquires all of the latches which are stored in parentLatches at the time of invocation.
     * May block for infinite time until all of the latches are acquired, but will do so in
     * the same order across tasks, and thus should avoid deadlock.
     * 
     * @throws InterruptedException If interrupted
     */
    void acquireAllParentPermits() throws InterruptedException {
        // Latches are taken one by one in sorted order and the worker thread blocks on each. If
        // interrupted partway, the permits already taken are not released here.
        for (SortableLatch sortableLatch : parentLatches) {
            sortableLatch.getLatch().acquire();
        }
    }
    
    /**
     * Releases all of the latches which are stored in parentLatches at the time of invocation.
     */
    void releaseAllParentPermits() {
        // Releases every latch in the set, including any this thread never acquired.
        for (SortableLatch sortableLatch : parentLatches) {
            sortableLatch.getLatch().release();
        }
    }
}
