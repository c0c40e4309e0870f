package com.raldaro.glue.api.services;

/**
 * Thrown when the remote host rejected the credentials given. It is an InvalidCredentialsException, so the next credential is tried.
 */
public class CredentialRejectedException extends InvalidCredentialsException {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Error message to report to the user.
     */
    public CredentialRejectedException(String message) {
        // As an InvalidCredentialsException, this is caught by handlers for that type, so a
        // separate catch for it must come first.
        super(message);
    }

    /**
     * @param message Error message to report to the user.
     * @param cause Cause of this exception.
     */
    public CredentialRejectedException(String message, Throwable cause) {
        super(message, cause);
    }
}
