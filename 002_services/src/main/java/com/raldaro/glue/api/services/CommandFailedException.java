package com.raldaro.glue.api.services;

/**
 * Thrown when a command could not be run on the remote host, while the connection itself stays usable.
 */
public class CommandFailedException extends RemoteConnectionException {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Error message to report to the user.
     */
    public CommandFailedException(String message) {
        // No cause is attached here, and the class adds no state of its own, so the type alone
        // marks a failed command.
        super(message);
    }

    /**
     * @param message Error message to report to the user.
     * @param cause Cause of this exception.
     */
    public CommandFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
