package common.util.dependentTasks;

/**
 * This interface specifies the exposed methods that must be implemented by a dependency task class.
 *
 */
interface DependencyTask {

    /**
     * Returns Id for this task.
     *
     * @return task Id
     */
    DependencyTaskId getTaskId();

    /**
     * Used by setup subroutines to read data from one of the parent tasks
     *
     * @param ancestorType Id of ancestor task
     * @return handle to a specific ancestral task
     * @throws TaskExecutionException If the ancestor can only be found through dependency
     *                                loops or was not found at all
     */
    DependencyTask getAncestorTask(DependencyTaskId ancestorType)
            throws TaskExecutionException;

}
