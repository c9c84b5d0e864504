package shared.xml.soap;

/**
 * Used where the engine itself cannot invoke the operation.
 */
public interface SoapExecutionHandler {
    /**
     * This is used to to tell the engine to execute an operation, in the case where the engine code cannot be used to invoke the operation. 
     */
    OperationResult executeOperation(Envelope env);
}
