package com.raldaro.glue.api.services;

/**
 * Thrown when a primary or secondary ASP could not be changed. The nested
 * {@link ASPService.ASPModificationException} that the ASP service methods declare is a subtype,
 * so a handler for this type catches both.
 */
public class ASPModificationException extends ServiceException {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param serviceType The requested type of service.
     * @param message Error message with relevant details.
     * @param cause the exception that prompted this one.
     */
    public ASPModificationException(String serviceType, String message, Throwable cause) {
        // Arguments pass to ServiceException unchanged. The nested
        // ASPService.ASPModificationException reaches ServiceException only through this
        // constructor and the next one, so a change here affects both types.
        super(serviceType, message, cause);
    }

    /**
     * @param serviceType The requested type of service.
     * @param message Error message with relevant details.
     */
    public ASPModificationException(String serviceType, String message) {
        super(serviceType, message);
    }
}
