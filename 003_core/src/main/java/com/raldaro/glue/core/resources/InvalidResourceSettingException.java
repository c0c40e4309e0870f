package com.raldaro.glue.core.resources;

/**
 * Thrown when a resource's settings are invalid.
 */
public class InvalidResourceSettingException extends Exception {
    /**
     * Fixed so serialized instances stay compatible when the class changes.
     */
    private static final long serialVersionUID = 4964116243473492328L;

    /**
     * a simple constructor.
     * @param message explaining the nature of the exception
     */
    public InvalidResourceSettingException(String message) {
        super(message);
    }
    
    /**
     * A constructor that take the root cause
     * @param message a message describing the issue
     * @param cause the root cause of the exception
     */
    public InvalidResourceSettingException(String message, Throwable cause){
        super(message,cause);
    }
    
}
