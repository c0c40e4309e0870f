package com.raldaro.glue.api.services;

/**
 * Exception when credentials got rejected for the Unix platform. 
 */
public class UnixCredentialRejectedException extends CredentialRejectedException {

    /**
     * @param message Error message to report to the user.
     * @param cause Cause of this exception.
     */
    public UnixCredentialRejectedException(String message, Throwable cause) {
      // Passes message and cause unchanged to CredentialRejectedException, so handlers for that
      // type also catch this one.
      super(message, cause);
    }

}
