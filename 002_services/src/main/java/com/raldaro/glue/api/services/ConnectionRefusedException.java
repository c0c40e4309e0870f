package com.raldaro.glue.api.services;

/**
 * Thrown when the remote host is reachable but refuses the connection.
 */
public class ConnectionRefusedException extends RemoteConnectionException {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Error message to report to the user.
     */
    public ConnectionRefusedException(String message) {
        // No state is added beyond the superclass, so a refusal is told apart from an unreachable
        // host only by its type.
        super(message);
    }

    /**
     * @param message Error message to report to the user.
     * @param cause Cause of this exception.
     */
    public ConnectionRefusedException(String message, Throwable cause) {
        super(message, cause);
    }
}
