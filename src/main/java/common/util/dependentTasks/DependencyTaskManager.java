package common.util.dependentTasks;

import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import lib.config.Config;

/**
 * Abstract class specifying requirements for chaining tasks with dependencies and tracking completion of tasks.
 * Instantiations must extend from this class, implement the getAllTasks method, and provide a unique
 * id for each task.  All dependency checks are postponed until {@link #initialize} is invoked, and
 * any exceptional termination will be thrown from executeAndWaitToComplete.  The Executor is obtained from
 * getManagerSpecificExecService or, if that returns null, from createExecutorService.  The objects in the tasks map
 * will be retained post-execution to allow a DependencyTask to retrieve dependent data from other tasks.
 *
 */
public abstract class DependencyTaskManager {

    /**
     * Fixed by initialize(); reading it before then throws NullPointerException.
     */
    private List<BaseDependencyTask> tasks;
    private final Map<DependencyTaskId, BaseDependencyTask> taskTypeMap = new ConcurrentHashMap<DependencyTaskId, BaseDependencyTask>();
    private ExecutorService asyncExecutor;
    private ExecutorCompletionService<Void> completionService;
    private boolean isInitialized = false;
    private final long maxTaskWaitTimeInSeconds;
    
    /*
     * MAX_TREE_DEPTH_ALLOWED limits the depth of dependency tree traversal. MAX_THREADS_ALLOWED is used to set
     * the thread pool size for task managers that are created without an explicit thread pool - the thread pool
     * size will be set to the smaller of the number of tasks or the number of threads allowed.
     */
    private static final int MAX_TREE_DEPTH_ALLOWED = 50;
    /**
     * Read once when the class loads; falls back to 5 when no config is present.
     */
    private static final int MAX_THREADS_ALLOWED = Config.getConfig() == null ?
            5 : Config.getConfig().getInt("DependencyTaskManager", "MaxThreadsAllowedForInitialization", 5);

    /**
     * A DependencyTaskManager can execute and track the progress of subclasses of BaseDependencyTask.  After the tasks have
     * been registered, an abstract implementation of this class can be executed via {@link #executeAndWaitToComplete()}.
     *
     * @param maxTaskWaitTimeInSeconds Max amount of time taskManager will wait for tasks to complete in seconds
     */
    public DependencyTaskManager(long maxTaskWaitTimeInSeconds) {
        this.maxTaskWaitTimeInSeconds = maxTaskWaitTimeInSeconds;
    }

    /**
     * Used to get list of all of the tasks to run so that we can definitively store them once in order to guarantee
     * that they cannot change.
     *
     * @return all of the tasks to run
     */
    protected abstract List<? extends BaseDependencyTask> getAllTasks() throws TaskExecutionException;
    
    /**
     * Creates an executor service based on the parameters passed in the call - it is used when
     * {@link #getManagerSpecificExecService()} returns null
     * @param maxThreadsToAllocate
     * @param executorPrefix
     * @return an executor service to use for this task manager
     */
    protected abstract ExecutorService createExecutorService(int maxThreadsToAllocate, String executorPrefix);
    
    /**
     * This method must be called once all constructors for the child classes are complete.
     * @throws TaskExecutionException if architecture errors like duplicate tasks or cyclical dependencies are found
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("SFDC_UNNAMED_THREADPOOL_CREATION")
    public final void initialize() throws TaskExecutionException {
        // Throws if getAllTasks returns null. The list is wrapped, so the task set cannot change
        // after this point.
        this.tasks = Collections.unmodifiableList(getAllTasks());

        /*
         * initialize and register task's data
         */
        for(BaseDependencyTask task : tasks) {
            // Every task's parents are fixed before any id is resolved in the next loop.
            task.initialize();
            
            // The map keeps the later task even though a duplicate id makes initialize throw.
            Object previousObjectAtKey = taskTypeMap.put(task.getTaskId(), task);
            if(previousObjectAtKey != null) {
                 throw new TaskExecutionException("Duplicate Task ID found: " + task.getTaskId());
            }
        }
        
        /*
         * build up list of children of parents - need this when task is done to know which tasks to get notified
         */
        for(BaseDependencyTask task : tasks) {
            for(DependencyTaskId parentTaskId : task.getParentTasks()) {
                BaseDependencyTask currentParentTask = getTask(parentTaskId);
                if(currentParentTask == null) {
                    throw new TaskExecutionException("No task found registered to task ID: " + parentTaskId);
                }
                // Child links are built only here, so a task cannot start until all of them exist.
                currentParentTask.registerChildTask(task.getTaskId());
            }
        }
        
        /*
         * Validate data consistency and cycles in the task tree
         */
        validateTaskTreeIntegrity();

        /*
         * Get a manager specific exec service - if present, we use that, if not, we create one
         */
        asyncExecutor = getManagerSpecificExecService();
        if (asyncExecutor == null) {
            // Thread count is min(task count, MAX_THREADS_ALLOWED); for example 3 tasks with a
            // limit of 5 gives 3 threads. An empty task list asks for 0 threads.
            asyncExecutor = createExecutorService(Math.min(tasks.size(), MAX_THREADS_ALLOWED), "DTM:" + this.getClass().getSimpleName());
        }

        completionService = new ExecutorCompletionService<Void>(asyncExecutor);
        this.isInitialized = true;
    }

    /**
     * Gets the executor service that is specific to this task manager
     * @return the executor service to use, or null to create one via createExecutorService
     */
    protected ExecutorService getManagerSpecificExecService() {
        return null;
    }
    
    private void validateTaskTreeIntegrity() throws TaskExecutionException {
        // optimization to only build debug string when it will be needed
        StringBuffer textBuf = new StringBuffer();
        if (logDebuggingInfo()) {
            textBuf.append(getClass().getSimpleName() + " task dependencies...");
        }
        
        for(BaseDependencyTask task : tasks) {
            // Runs a depth-first walk from every task, so the cost grows with the number of paths,
            // not just the number of edges.
            checkForCycles(task, task.getTaskId(), 0, 
                    new HashSet<DependencyTaskId>(),
                    textBuf, false);
        }
        
        if (logDebuggingInfo()) {
            getLogger().log(Level.INFO, textBuf.toString() + "\n");
        }
    }


    /**
     * Executes cycle detection inside the validate task tree named dependencies to make sure that there are no cycles.
     * Throws TaskExecutionException if a cycle is found or if the configured depth is exceeded.
     *
     * @param taskToValidate Subject task
     * @param currentTaskBeingAnalyzedId Id of task being analyzed
     * @param currentLevel Depth of analyzed task
     * @param parentsAlreadyAdded All of the parents that have already been recorded
     * @param textBuf String buffer for storing analysis
     * @param isSortingTasks Are we generating data to sort the task list for a given task?
     *               Will affect whether or not the first task is logged to the text buf below
     * @throws TaskExecutionException Thrown if a cycle is present or the depth is exceeded.
     */
    private void checkForCycles(DependencyTask taskToValidate, DependencyTaskId currentTaskBeingAnalyzedId,
                            int currentLevel, Set<DependencyTaskId> parentsAlreadyAdded, StringBuffer textBuf, boolean isSortingTasks) throws TaskExecutionException {
        // optimization to only build debug string when it will be needed
        if (logDebuggingInfo() || isSortingTasks) {
            if (currentLevel == 0) {
                textBuf.append("\n\nTask: " + taskToValidate.getClass().getSimpleName());
            } else {
                // if we have already added this one, don't readd it here
                if (!parentsAlreadyAdded.contains(currentTaskBeingAnalyzedId)) {
                    // Throws NullPointerException if a parent id is unregistered; initialize has
                    // already rejected that case.
                    textBuf.append("\n    " + getTask(currentTaskBeingAnalyzedId).getClass().getSimpleName());
                    parentsAlreadyAdded.add(currentTaskBeingAnalyzedId);
                }
            }
        }
        
        Set<DependencyTaskId> parentsToProcess = getTask(currentTaskBeingAnalyzedId).getParentTasks();
        
        /* 
         * use a depth limit because cyclical graphs can cause a stack crash
         */
        if(currentLevel > MAX_TREE_DEPTH_ALLOWED) {
            throw new TaskExecutionException(
                    "Task tree too deep or caught in infinite loop, max depth is: "
                            + MAX_TREE_DEPTH_ALLOWED);
        }

        if (parentsToProcess.size() == 0) {
            return;
        }
        
        // Only cycles through the starting task are caught here; a cycle that does not include it
        // is stopped by the depth limit instead.
        if (parentsToProcess.contains(taskToValidate.getTaskId())) {
            throw new TaskExecutionException(
                    "CYCLE detected between tasks '"
                            + taskToValidate
                            + "' and '"
                            + currentTaskBeingAnalyzedId
                            + "'");
        }
            
        currentLevel++;
        for (DependencyTaskId currentAncenstorTaskId : parentsToProcess) {
            checkForCycles(taskToValidate,currentAncenstorTaskId,
                    currentLevel,parentsAlreadyAdded,textBuf,isSortingTasks);
        }
    }

    /**
     * Begins execution of tasks registered to this manager.  Throws Exception if not initialized.
     *
     * @throws TaskExecutionException Thrown if the manager was not initialized.
     */
    public final void startTaskExecution() throws TaskExecutionException {
        if(!isInitialized) {
            throw new TaskExecutionException("You must call initialze() before trying to execute tasks");
        }
        for(BaseDependencyTask task : tasks) {
            // Only root tasks are submitted here; all others start when their last parent
            // completes.
            if(task.getNumParentTasks() == 0) {
                executeTask(task);
            }
        }
    }

    /**
     * Submits the given task to the completion service.
     * 
     * @param task a task to execute
     * @precondition startTaskExecution has been called
     */
    void executeTask(final BaseDependencyTask task) {
        // The permits are acquired inside the pooled thread, so a child waiting on a parent's
        // limit occupies a pool thread while it blocks.
        completionService.submit(new Callable<Void>() {
            public Void call() throws Exception {
                /*
                 * This call waits until it is okay for it to acquire
                 * the latches held in parentLatches. If those latches
                 * cannot be acquired, it just blocks until they are.
                 */
                task.acquireAllParentPermits();
                task.execute();
                return null;
            }
        });
    }

    /**
     * Called when a task has finished executing; notifies its children.
     * 
     * @param completedTask the task that completed
     */
    void handleTaskCompletion(BaseDependencyTask completedTask) {
        /*
         * NOTE: This is the counterpart to the initial acquisition
         * of permits in executeTask, namely it releases all of them
         * so that they can be acquired again in another thread.
         *
         * This is to prevent one producer from starving children of other
         * parents.
         */
        completedTask.releaseAllParentPermits();

        for(DependencyTaskId childTask : completedTask.getChildTasks()) {
            getTask(childTask).notifyThatParentTaskCompleted();
        }
    }

    /**
     * Waits for completion of all task.  If tasks stop reporting for a certain period of time, this method will exit
     * with a TaskExecutionException.  Shuts down this task's executor.
     *
     * @throws TaskExecutionException if no task completes within the wait time
     * @throws InterruptedException If process was interrrupted
     * @throws ExecutionException Thrown if there was a problem when executing a dependency task.
     */
    public final void waitToComplete() throws TaskExecutionException, InterruptedException, ExecutionException {
        try {
            // One Future is taken per task, and the timeout applies to each wait, not to the whole
            // run.
            for(int i = 0; i < tasks.size(); i++) {
                Future<Void> currentTask = completionService.poll(maxTaskWaitTimeInSeconds, TimeUnit.SECONDS);
    
                // poll returned null, meaning no task finished within maxTaskWaitTimeInSeconds.
                if (currentTask == null) {
                	
                	// if we run out of time - report tasks that are still running and tasks that never started
                    StringBuilder started = new StringBuilder(1024);
                    StringBuilder neverStarted = new StringBuilder(1024);
                    for(BaseDependencyTask task : tasks) {                    		
                        if (task.getExecutionTimeInMillis() < 0) {
                        	// if the task was never set to execute
                        	if (task.getStartTime() == 0) {
                            	appendToLogList(neverStarted, task);
                            } else {
                            	// if the task started but never finished
                            	appendToLogList(started, task);                            		
                            }
                        }
                    }
                    
                    throw new TaskExecutionException("Time out ("
                            + maxTaskWaitTimeInSeconds + " seconds) waiting for next task to complete. "
                            + "The following tasks still running: " + started.toString() + ". "
                            + "The following tasks never started: " + neverStarted.toString());
                    
                }
                
                /*
                 * This is where we actually unroll the dependency check - each bad task that was attempted will
                 * rise up out of simple .get command here
                 */
                currentTask.get();
            }
        } finally {
            // Runs on success, failure and timeout, interrupting any task still running.
            asyncExecutor.shutdownNow();
        }
    }
    
    private void appendToLogList(StringBuilder sb, BaseDependencyTask task) {
        if (sb.length() > 0) {
            sb.append(", ");
        }
        sb.append(task.getTaskId().getId());
    }

    /**
    * Private Comparator implementation for sorting tasks based on their execution time
    */
    private static class TaskExecutionTimeComparator implements Comparator<BaseDependencyTask>, Serializable {
        public int compare(BaseDependencyTask task1,
                           BaseDependencyTask task2) {
            // Arguments are swapped to sort by longest execution time first; unfinished tasks
            // report -1 and sort last.
            return Long.valueOf(task2.getExecutionTimeInMillis())
                    .compareTo(task1.getExecutionTimeInMillis());
        }
    }

    /**
     * Simple comparator for tasks based on names - useful when you want tasks in alphabetical order
     */
    private static class TaskNameComparator implements Comparator<BaseDependencyTask>, Serializable {
        public int compare(BaseDependencyTask task1,
                           BaseDependencyTask task2) {
            return task1.getTaskId().toString().compareTo(task2.getTaskId().toString());
        }
    }

    /**
     * Simple comparator for tasks based on names - useful when you want tasks in alphabetical order.
     */
    private static class TaskIdNameComparator implements Comparator<DependencyTaskId>, Serializable {
        public int compare(DependencyTaskId task1,
                           DependencyTaskId task2) {
            return task1.toString().compareTo(task2.toString());
        }
    }

    /**
     * Returns List of DependencyTasks sorted alphabetically
     * @return List of alphabetized DependencyTasks
     */
    protected List<BaseDependencyTask> getSortedTasksByName() {
        return Ordering.from(new TaskNameComparator()).sortedCopy(tasks);
    }

    /**
     * Returns List of Parent DependencyTasks sorted alphabetically
     * @return List of alphabetized DependencyTasks
     * @param task Task whose ancestors are sorted
     * @throws TaskExecutionException Thrown if a cycle is present or the depth is exceeded
     */
    protected List<DependencyTaskId> getSortedParentTasksByName(BaseDependencyTask task) throws TaskExecutionException {
        Set<DependencyTaskId> parentTasks = new HashSet<DependencyTaskId>();

        // Reuses the cycle walk so it collects every ancestor id into parentTasks; the starting
        // task is not added.
        checkForCycles(task, task.getTaskId(), 0,
                parentTasks,new StringBuffer(),true);

        return Ordering.from(new TaskIdNameComparator()).sortedCopy(parentTasks);
    }

    /**
     * This is a simple wrapper method for initialize(), startTaskExecution() and waitToComplete().
     * @throws TaskExecutionException If Tasks cannot terminate
     * @throws InterruptedException If thread was interrupted
     * @throws ExecutionException Thrown if there was a problem when executing a dependency task.
     */
    public final void executeAndWaitToComplete() throws TaskExecutionException, InterruptedException, ExecutionException {
        initialize();
        startTaskExecution();
        waitToComplete();
        
        if (logDebuggingInfo()) {
            // Logs at most the 15 slowest tasks.
            int numberToDisplay = 15;
            StringBuffer bufText = new StringBuffer();
            bufText.append("Top " + numberToDisplay + " tasks by execution time:");
    
            List<BaseDependencyTask> sortedTasks = Ordering.from(new TaskExecutionTimeComparator()).sortedCopy(tasks);
            
            int numLogged = 0;
            for (BaseDependencyTask task : sortedTasks) {
                bufText.append("\n" + task.getClass().getSimpleName() + ": " + task.getExecutionTimeInMillis());
                if (++numLogged >= numberToDisplay) {
                    break;
                }
            }
            getLogger().log(Level.INFO, bufText.toString());
        }
    }

    /**
     * Get a reference to a specific task based on the task id - this is a generic method that can be thread safely
     * used in the derived classes to access given tasks
     *
     * @param taskId Task to retrieve
     * @return BaseDependencyTask
     */
    public final BaseDependencyTask getTask(DependencyTaskId taskId) {
        return taskTypeMap.get(taskId);
    }

    /**
     * Used to define the logger for this class.
     *
     * @return Logger
     */
    protected abstract Logger getLogger();

    /**
     * Is debugging mode turned on for this class?
     * @return is debugging mode turned on for this class?
     */
    protected boolean logDebuggingInfo() {
        return false;
    }

    /**
     * Gets the nearest ancestor as specified by task id within the dependency graph - traverse the parent list for this
     * task finding the closest instance matching the id specified.
     *
     * @param taskToFind Task to look for
     * @param requestingTask Task from which we are searching backward
     * @return DependencyTask
     * @throws TaskExecutionException
     */
    BaseDependencyTask getAncenstor(DependencyTaskId taskToFind, 
                                                        BaseDependencyTask requestingTask) 
    throws TaskExecutionException {

    	BaseDependencyTask ancestorTask = findAncestor(taskToFind, requestingTask, 0);

        if (ancestorTask == null) {
            // Also thrown when the id is not registered at all.
            throw new TaskExecutionException("Task '" + requestingTask 
                 + "' is not an ancestor of task '" + taskToFind + "', this is an unsafe reqeust");
        }

        return ancestorTask;
    }
    
    /**
     * Recursive method to traverse parents of the passed in task until they find the the desired task.
     *
     * @param taskToFind Task whose ancenstor will be fetched
     * @param currentTask Current task being analyzed as a possible match or to log ancenstors for. For the
     *                    flow of the algorithm's intent, to which task ancenstors will be fetched.
     * @param currentLevel Currrent depth of search relative to the task originally passed into this recurisvel func
     * @return Ancestor corresponding to needed task
     */
    private BaseDependencyTask findAncestor(
            DependencyTaskId taskToFind,
            BaseDependencyTask currentTask,
            int currentLevel) throws TaskExecutionException {

    	Set<DependencyTaskId> parentsToProcess = currentTask.getParentTasks();
        
        /* 
         * use a depth limit because cyclical graphs can cause a stack crash
         */
        if(currentLevel > MAX_TREE_DEPTH_ALLOWED) {
            throw new TaskExecutionException(
                    "Task tree too deep or caught in infinite loop, max depth is: "
                            + MAX_TREE_DEPTH_ALLOWED);
        }

        if (parentsToProcess.size() == 0) {
            return null;
        }
        
        // Checks all direct parents before going deeper, but the deeper search is depth-first, so
        // a nearer match on another branch can lose to a deeper one.
        if (parentsToProcess.contains(taskToFind)) {
            return getTask(taskToFind);
        }
            
        currentLevel++;
        BaseDependencyTask parentTask = null;
        for (DependencyTaskId currentAncenstorTaskId : parentsToProcess) {
        	// Throws NullPointerException on an unregistered parent id. The first branch that
        	// finds a match ends the search.
        	parentTask = findAncestor(taskToFind,getTask(currentAncenstorTaskId),currentLevel);
        	if (parentTask != null) {
        		break;
        	}
        }
        return parentTask;
    }
}
