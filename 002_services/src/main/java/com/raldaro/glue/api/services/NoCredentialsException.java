package com.raldaro.glue.api.services;

/**
 * Thrown when no credentials were found for a connection.
 */
public class NoCredentialsException extends RemoteConnectionException {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Error message to report to the user.
     */
    public NoCredentialsException(String message) {
        // Kept apart from InvalidCredentialsException so callers can tell missing credentials from
        // refused ones; both are IOExceptions.
        super(message);
    }

    /**
     * @param message Error message to report to the user.
     * @param cause Cause of this exception.
     */
    public NoCredentialsException(String message, Throwable cause) {
        super(message, cause);
    }
}
