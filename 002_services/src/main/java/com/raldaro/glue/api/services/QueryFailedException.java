package com.raldaro.glue.api.services;

/**
 * Thrown when a query or method call on a working connection fails; the connection itself stays usable.
 */
public class QueryFailedException extends RemoteConnectionException {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Error message to report to the user.
     */
    public QueryFailedException(String message) {
        // A separate type from the other connection failures, so callers can keep the connection
        // after catching it.
        super(message);
    }

    /**
     * @param message Error message to report to the user.
     * @param cause Cause of this exception.
     */
    public QueryFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
