package shared.xml.soap;

/**
 * An interface that can be implemented to take part in the invocation of a web service operation.
 */
public interface SoapExecutor {
    /**
     * Called before the operation is executed, giving the opportunity to make adjustments to the environment (or to throw a SOAP fault, if something seems wrong).
     */
    void preExecution(Envelope sr) throws SoapFault;

    /**
     * Called before the response has been serialized (but after the method has been invoked), for example to inspect the return value and adjust the headers accordingly.
     * @param env the envelope representing the message received
     * @param result the result of the service - can be null if the service has no return value.
     */
    void preSerialization(Envelope env, Object result);

    /**
     * Called after the service has been processed, useful in cases where the response needs to be finalized after the fact.
     * @param env the envelope representing the message received
     * @param result the result of the service - can be null if the service has no return value.
     */
    void postExecution(Envelope env, Object result) throws SoapFault;
}
