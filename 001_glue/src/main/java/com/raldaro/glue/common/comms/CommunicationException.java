package com.raldaro.glue.common.comms;

/**
 * Thrown when a message cannot be exchanged with an upstream or downstream host, or when the
 * content of an exchanged message cannot be handled.
 */
public class CommunicationException extends Exception
{
    /**
     * Kept at 1 so that serialized forms of this exception stay compatible while its fields do not
     * change.
     */
    private static final long serialVersionUID = 1L;

    public CommunicationException(String message)
    {
        super(message);
    }

    public CommunicationException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * The message becomes the cause's toString(), so the cause's text shows even without a message
     * of its own.
     */
    public CommunicationException(Throwable cause)
    {
        super(cause);
    }
}
