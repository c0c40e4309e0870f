package com.raldaro.glue.core.resources;

/**
 * Thrown when a resource type is asked for that is not registered with the resource manager.
 */
public class ResourceTypeNotFoundException extends Exception {
    /**
     * Fixed so serialized instances stay compatible when the class changes.
     */
    private static final long serialVersionUID = -3021659713372880151L;

    /**
     * a simple constructor.
     * @param message explaining the nature of the exception
     */
    public ResourceTypeNotFoundException(String message) {
        // Only the message is carried. No cause is set, so getCause returns null.
        super(message);
    }

}
