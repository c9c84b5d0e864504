package common.exception;

import java.sql.SQLException;

/**
 * Provider that knows how to map SQLExceptions thrown by proxied calls to
 * java.lang.reflect APIs.
 */
public interface MappedSQLExceptionProvider {

    /**
     * A SQLException thrown here is wrapped by the handler in a generic runtime exception.
     */
    public void mapSQLException(SQLException sqlException) throws SQLException;
}
