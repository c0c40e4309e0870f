package com.raldaro.glue.common.comms.transport.http;

import com.raldaro.glue.common.comms.CommunicationException;

/**
 * Thrown to indicate that an HTTP communication error occurred during the process of servicing
 * an HTTP request or response.
 *
 */
public class HttpCommunicationException extends CommunicationException
{
    /**
     * Base for HTTP status failures: the status text becomes the exception message and the numeric
     * status code is kept for callers to branch on.
     */
    private static final long serialVersionUID = 7269543973161965675L;

	private final int mStatusCode;

    public HttpCommunicationException(int statusCode, String statusText) {
        super(statusText);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
