package com.raldaro.glue.api.services;

import java.io.IOException;

/**
 * Base of the failures to reach, log into or use a remote host. It is an IOException, so callers
 * catching IOException also catch every connection failure.
 */
public class RemoteConnectionException extends IOException {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Error message to report to the user.
     */
    public RemoteConnectionException(String message) {
        // Subclasses let callers tell the failures apart: refused or missing credentials, or a
        // failed query.
        super(message);
    }

    /**
     * @param message Error message to report to the user.
     * @param cause Cause of this exception.
     */
    public RemoteConnectionException(String message, Throwable cause) {
        // The cause is kept, so the underlying failure stays visible in the stack trace.
        super(message, cause);
    }
}
