package com.raldaro.glue.api.services;

/**
 * Thrown when a credential cannot be created, decrypted or initialized.
 */
public class CredentialException extends Exception {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Error message to report to the user.
     */
    public CredentialException(String message) {
        // This extends Exception directly, so it is checked but is not a
        // RemoteConnectionException, and connection-failure handlers do not catch it.
        super(message);
    }

    /**
     * @param message Error message to report to the user.
     * @param cause Cause of this exception.
     */
    public CredentialException(String message, Throwable cause) {
        super(message, cause);
    }
}
