package com.raldaro.glue.api.services;

/**
 * Thrown when an established connection stops working, so the remote host can no longer be used through it.
 */
public class ConnectionBrokenException extends RemoteConnectionException {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Error message to report to the user.
     */
    public ConnectionBrokenException(String message) {
        // A catch for RemoteConnectionException also catches this type, so a separate catch for
        // this one must come first or it will not compile.
        super(message);
    }

    /**
     * @param message Error message to report to the user.
     * @param cause Cause of this exception.
     */
    public ConnectionBrokenException(String message, Throwable cause) {
        super(message, cause);
    }
}
