package com.raldaro.glue.api.services;

/**
 * An exception which indicates that the attempted operation is impossible
 * because the target agent is not implemented locally.
 *
 *
 */
public class NotLocalAgentException extends Exception {

    /**
     * Thrown by getLocalAgentImpl when the agent lives on another host; callers should check
     * isAgentInstanceLocal first.
     */
    public NotLocalAgentException(final String pMessage) {
        super(pMessage);
    }

    /**
     * Keeps the underlying failure as the cause for stack traces.
     */
    public NotLocalAgentException(final String pMessage, final Throwable pCause) {
        super(pMessage, pCause);
    }

}
