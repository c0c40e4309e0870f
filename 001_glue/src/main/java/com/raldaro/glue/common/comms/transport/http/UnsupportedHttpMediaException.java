/*
 * An HttpCommunicationException subtype that adds no state of its own. It forwards the status code
 * and text to its parent.
 */
package com.raldaro.glue.common.comms.transport.http;

public class UnsupportedHttpMediaException extends HttpCommunicationException
{
    private static final long serialVersionUID = 8201853266533384929L;

    public UnsupportedHttpMediaException(int statusCode, String statusText) {
        super(statusCode, statusText);
    }
}
