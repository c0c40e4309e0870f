package com.raldaro.glue.api.services;

/**
 * Thrown when a credential cannot be used to connect. A connection pool trying several credentials moves on to the next one on this exception.
 */
public class InvalidCredentialsException extends RemoteConnectionException {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Error message to report to the user.
     */
    public InvalidCredentialsException(String message) {
        // Passes the message unchanged; through RemoteConnectionException this is also an
        // IOException.
        super(message);
    }

    /**
     * @param message Error message to report to the user.
     * @param cause Cause of this exception.
     */
    public InvalidCredentialsException(String message, Throwable cause) {
        // Keeps the underlying failure as the cause, so the reason the credential was refused
        // stays visible.
        super(message, cause);
    }
}
