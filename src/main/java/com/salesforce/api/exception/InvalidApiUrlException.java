package com.salesforce.api.exception;

/**
 * Exception signalling that no valid API URL could be obtained.
 */
public class InvalidApiUrlException extends Exception
{
	/**
	 * A fixed serial id of 0 keeps serialized forms compatible unless fields change.
	 */
	private static final long serialVersionUID = 0L;
	
	/**
     * Constructs a new InvalidApiUrlException with <code>null</code> as its
     * detail message.  The cause is not initialized, and may subsequently be
     * initialized by a call to {@link #initCause}.
     */
    public InvalidApiUrlException() {
    }

    /**
     * Constructs a new InvalidApiUrlException with the specified detail message.
     * The cause is not initialized, and may subsequently be initialized by
     * a call to {@link #initCause}.
     *
     * @param  message   the detail message. The detail message is saved for 
     *         later retrieval by the {@link #getMessage()} method.
     */
    public InvalidApiUrlException(String message) {
        // Unlike ApiException, this type carries no code or info; the message is the only detail.
        super(message);
    }

    /**
     * Constructs a new InvalidApiUrlException with the specified detail message and
     * cause.  <p>Note that the detail message associated with
     * <code>cause</code> is <i>not</i> automatically incorporated in
     * this exception's detail message.
     *
     * @param  message   the detail message (which is saved for later retrieval
     *         by the {@link #getMessage()} method).
     * @param  cause     the cause (which is saved for later retrieval by the
     *         {@link #getCause()} method).  (A <tt>null</tt> value is
     *         permitted, and indicates that the cause is nonexistent or
     *         unknown.)
     */
    public InvalidApiUrlException(String message, Throwable cause) {
        // The cause's message is not copied into this message, so log both when reporting.
        super(message, cause);
    }

    /**
     * Constructs a new InvalidApiUrlException with the specified cause and a
     * detail message of <tt>(cause==null ? null : cause.toString())</tt>
     * (which typically contains the class and detail message of <tt>cause</tt>).
     *
     * @param  cause     the cause (which is saved for later retrieval by the
     *         {@link #getCause()} method).  (A <tt>null</tt> value is
     *         permitted, and indicates that the cause is nonexistent or
     *         unknown.)
     */
    public InvalidApiUrlException(Throwable cause) {
        // The message becomes cause.toString(), or null when cause is null.
        super(cause);
    }
}
