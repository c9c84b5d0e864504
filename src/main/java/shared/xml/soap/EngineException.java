package shared.xml.soap;

/**
 * An internal failure of the SOAP engine (a broken mapping, a value that can't be read or
 * written). Unchecked; SoapHttpRequestHandler turns it into a Server fault.
 */
public class EngineException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public EngineException(String message) {
        super(message);
    }

    /**
     * RuntimeException(Throwable) takes the cause's toString as the message.
     */
    public EngineException(Throwable cause) {
        super(cause);
    }

    public EngineException(String message, Throwable cause) {
        super(message, cause);
    }
}
