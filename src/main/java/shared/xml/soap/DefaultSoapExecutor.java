package shared.xml.soap;

/**
 * The default implementation of a SoapExecutor.  Makes all the methods do-nothing operations.
 * <p>
 * Create a subclass of this type to override only the method you are interested in.
 */
public class DefaultSoapExecutor implements SoapExecutor {

    /**
     * Called once the body operation of the Envelope is known and before its parameters
     * are deserialized.  Useful for doing tasks like authentication.
     * @param requestEnv the Envelope being deserialized
     * @exception SoapFault if an error occurs
     */
    public void preExecution(Envelope requestEnv) throws SoapFault {
        // do nothing if executor does not override this method.
    }

    /**
     * Called after the service object method was called and before any result
     * object is serialized.
     * @param requestEnv the Envelope that was deserialized
     * @param result the return value of the service method call.
     * @exception SoapFault if an error occurs
     */
    public void postExecution(Envelope requestEnv, Object result) throws SoapFault {
        // do nothing if executor does not override this method.        
    }
    

    /**
     * Called before the Envelope result value is serialized.
     */
    public void preSerialization(Envelope requestEnv, Object result) {
        // do nothing if executor does not override this method.        
    }
}
