package com.raldaro.glue.api.services;

/**
 * Exception when the attempt to connect to a Windows host was refused due to some permission settings on either side.
 */
public class WindowsConnectionRefusedException extends ConnectionRefusedException {

  /**
   * @param message Error message to report to the user.
   */
  public WindowsConnectionRefusedException(final String message) {
    // Caught by ConnectionRefusedException handlers; keeps only the message.
    super(message);
  }

  /**
   * @param message Error message to report to the user.
   * @param cause Cause of this exception.
   */
  public WindowsConnectionRefusedException(final String message, final Throwable cause) {
    // Passes the cause through so the underlying refusal stays visible.
    super(message, cause);
  }

}
