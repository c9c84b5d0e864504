package common.util.dependentTasks;

/**
 * Id for DependencyTasks - defined as an interface instead of an abstract class so tasks can compose their ids using
 * internal tasks ids.
 * 
 */
public interface DependencyTaskId {

    /**
     * Used as the display value in timeout reports; implementations also need equals and hashCode,
     * because ids are map and set keys.
     */
    Object getId();
}
