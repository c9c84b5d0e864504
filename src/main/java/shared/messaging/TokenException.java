package shared.messaging;

/**
 * A token could not be made or read: bad data, a wrong key or a broken cipher text.
 */
public class TokenException extends Exception {
    private static final long serialVersionUID = 1L;

    public TokenException(String message) {
        super(message);
    }

    public TokenException(String message, Throwable cause) {
        super(message, cause);
    }
}
