package com.raldaro.glue.api.services;

/**
 * This is a subtype of TopologyException, so a handler for TopologyException also catches it. A
 * separate overload handler must come first or it never runs.
 */
public class TopologyServerOverloadException extends TopologyException {

  /**
   * Explicit serializable version information.
   */
  private static final long serialVersionUID = 1L;

  /**
   * @param serviceType The requested type of service.
   * @param message Error message with relevant details.
   * @param cause the exception that prompted this one.
   */
  public TopologyServerOverloadException(String serviceType, String message, Throwable cause) {
    // Arguments pass straight through to TopologyException.
    super(serviceType, message, cause);
  }

  /**
   * @param serviceType The requested type of service.
   * @param message Error message with relevant details.
   */
  public TopologyServerOverloadException(String serviceType, String message) {
    // No cause is recorded here.
    super(serviceType, message);
  }
}
