package com.raldaro.glue.core.agent.property;

/**
 * Thrown when an agent property, a property row or a whole property set does not match the type
 * definition it is checked against.
 */
public class ValidationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ValidationException(String message)
    {
        super(message);
    }

    public ValidationException(String message, Throwable cause)
    {
        // Keeps the cause when wrapping a lower-level failure, so its stack trace is preserved.
        super(message, cause);
    }
}
