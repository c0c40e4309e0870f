package com.raldaro.glue.api.services;

/**
 * Thrown when a request for agent resources (VM options, memory, upstream queue sizes) cannot be
 * negotiated.
 */
public class AgentResourcesInvalidRequestException extends Exception {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Error message to report to the user.
     */
    public AgentResourcesInvalidRequestException(String message) {
        // The cause is left unset, so initCause may still attach one later.
        super(message);
    }

    /**
     * @param message Error message to report to the user.
     * @param cause Cause of this exception.
     */
    public AgentResourcesInvalidRequestException(String message, Throwable cause) {
        // The cause is set here, so a later initCause call throws.
        super(message, cause);
    }
}
