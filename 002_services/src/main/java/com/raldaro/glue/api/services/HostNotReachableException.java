package com.raldaro.glue.api.services;

/**
 * Thrown when the remote host cannot be found or reached on the network.
 */
public class HostNotReachableException extends RemoteConnectionException {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Error message to report to the user.
     */
    public HostNotReachableException(String message) {
        // The class adds no state, so callers tell an unreachable host from a refused or broken
        // connection only by its type.
        super(message);
    }

    /**
     * @param message Error message to report to the user.
     * @param cause Cause of this exception.
     */
    public HostNotReachableException(String message, Throwable cause) {
        super(message, cause);
    }
}
