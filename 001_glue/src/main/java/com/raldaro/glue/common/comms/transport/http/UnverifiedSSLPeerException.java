/*
 * Extends HttpProtocolException, so handlers for that type also catch it. It keeps the message and
 * the cause.
 */
package com.raldaro.glue.common.comms.transport.http;

public class UnverifiedSSLPeerException extends HttpProtocolException
{
    private static final long serialVersionUID = 6900108667852395526L;

    public UnverifiedSSLPeerException(String message, Throwable cause) {
        super(message, cause);
    }
}
