package com.raldaro.glue.api.services;

/**
 * Base of the checked exceptions raised by the service framework. Each one names the service
 * type that raised it.
 */
public class ServiceException extends Exception {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The service named when this exception was created.
     */
    private final String mServiceType;

    /**
     * @param serviceType The requested type of service.
     * @param message Error message with relevant details.
     * @param cause the exception that prompted this one.
     */
    public ServiceException(String serviceType, String message, Throwable cause) {
        super(message, cause);
        mServiceType = serviceType;
    }

    /**
     * @param serviceType The requested type of service.
     * @param message Error message with relevant details.
     */
    public ServiceException(String serviceType, String message) {
        super(message);
        mServiceType = serviceType;
    }

    /**
     * @return the service type given at construction, which may be null.
     */
    public String getServiceType() {
        return mServiceType;
    }
}
