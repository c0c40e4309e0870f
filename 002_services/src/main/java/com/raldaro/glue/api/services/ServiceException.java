package com.raldaro.glue.api.services;

/**
 * Base of the checked exceptions raised by the service framework.
 */
public class ServiceException extends Exception {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param serviceType The requested type of service.
     * @param message Error message with relevant details.
     * @param cause the exception that prompted this one.
     */
    public ServiceException(String serviceType, String message, Throwable cause) {
        // The message and cause go to Exception, so getMessage and getCause return them as given.
        super(message, cause);
    }

    /**
     * @param serviceType The requested type of service.
     * @param message Error message with relevant details.
     */
    public ServiceException(String serviceType, String message) {
        super(message);
    }
}
