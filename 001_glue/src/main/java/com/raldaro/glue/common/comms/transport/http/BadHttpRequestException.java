/*
 * A distinct HttpCommunicationException subtype that callers can catch on its own. It stores the
 * given status code and text unchanged.
 */
package com.raldaro.glue.common.comms.transport.http;

public class BadHttpRequestException extends HttpCommunicationException
{
    private static final long serialVersionUID = -5543003662273912591L;

    public BadHttpRequestException(int statusCode, String statusText) {
        super(statusCode, statusText);
    }
}
