package com.raldaro.glue.api.services;

/**
 * Thrown when a connection attempt is cancelled before it completes, for example because the requesting agent is about to change state.
 */
public class ConnectionCancelledException extends RemoteConnectionException {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Error message to report to the user.
     */
    public ConnectionCancelledException(String message) {
        // The class adds no state, so callers can tell a cancelled attempt from other connection
        // failures only by its type.
        super(message);
    }

    /**
     * @param message Error message to report to the user.
     * @param cause Cause of this exception.
     */
    public ConnectionCancelledException(String message, Throwable cause) {
        super(message, cause);
    }
}
