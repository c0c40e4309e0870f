package com.raldaro.glue.api.services;

public class TopologyException extends ServiceException {

  /**
   * Explicit serializable version information.
   */
  private static final long serialVersionUID = 1L;

  /**
   * @param serviceType The requested type of service.
   * @param message Error message with relevant details.
   * @param cause the exception that prompted this one.
   */
  public TopologyException(String serviceType, String message,
      Throwable cause) {
    // Both constructors only pass their arguments up to ServiceException, so the service type and
    // message reach callers exactly as given here.
    super(serviceType, message, cause);
  }

  /**
   * @param serviceType The requested type of service.
   * @param message Error message with relevant details.
   */
  public TopologyException(String serviceType, String message) {
    // No cause is recorded, so getCause() returns null unless initCause is called later.
    super(serviceType, message);
  }
}
