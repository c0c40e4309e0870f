/*
 * A CommunicationException that carries a message and a wrapped cause but no HTTP status code. It
 * is the parent of the SSL peer exception.
 */
package com.raldaro.glue.common.comms.transport.http;

import com.raldaro.glue.common.comms.CommunicationException;

public class HttpProtocolException extends CommunicationException
{
    private static final long serialVersionUID = 1845304714033328776L;

    public HttpProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
