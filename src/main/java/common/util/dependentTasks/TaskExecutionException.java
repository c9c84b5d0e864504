/*
 * Checked exception for dependency task setup errors, timeouts and wrapped task failures.
 */
package common.util.dependentTasks;

public class TaskExecutionException extends Exception {

    public TaskExecutionException(String msg) {
        super(msg);
    }

    public TaskExecutionException(Throwable source) {
        super(source);
    }
}
