package com.raldaro.glue.api.services;

/**
 * Thrown when submitted topology data, or the arguments used to build it, are not valid. It is a
 * TopologyException, so topology handlers also catch it.
 */
public class InvalidTopologyException extends TopologyException {

  /**
   * Explicit serializable version information.
   */
  private static final long serialVersionUID = 1L;

  /**
   * @param serviceType The requested type of service, or the name of the agent that submitted.
   * @param message Error message with relevant details.
   * @param cause the exception that prompted this one.
   */
  public InvalidTopologyException(String serviceType, String message, Throwable cause) {
    // Both constructors pass serviceType on to TopologyException unchanged, so its handling of
    // that value applies here too.
    super(serviceType, message, cause);
  }

  /**
   * @param serviceType The requested type of service, or the name of the agent that submitted.
   * @param message Error message with relevant details.
   */
  public InvalidTopologyException(String serviceType, String message) {
    // Without a cause, getCause returns null.
    super(serviceType, message);
  }
}
