package com.raldaro.glue.api.services;

/**
 * Exception when credentials got rejected for the Windows platform. 
 */
public class WindowsCredentialRejectedException extends CredentialRejectedException {

  /**
   * @param message Error message to report to the user.
   */
  public WindowsCredentialRejectedException(final String message) {
    // A CredentialRejectedException, like the Unix variant, so one handler can cover both
    // platforms.
    super(message);
  }

  /**
   * @param message Error message to report to the user.
   * @param cause Cause of this exception.
   */
  public WindowsCredentialRejectedException(final String message, final Throwable cause) {
    // Passes message and cause unchanged.
    super(message, cause);
  }

}
