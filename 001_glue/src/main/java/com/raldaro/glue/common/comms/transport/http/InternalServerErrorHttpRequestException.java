/*
 * An HttpCommunicationException subtype that callers can catch separately. It passes its status
 * code and text straight to the parent.
 */
package com.raldaro.glue.common.comms.transport.http;

public class InternalServerErrorHttpRequestException  extends HttpCommunicationException
{
    private static final long serialVersionUID = 3551619598099053075L;

    public InternalServerErrorHttpRequestException(int statusCode, String statusText) {
        super(statusCode, statusText);
    }
}
