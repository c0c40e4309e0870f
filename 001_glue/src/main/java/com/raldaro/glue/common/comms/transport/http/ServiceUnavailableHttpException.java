/*
 * An HttpCommunicationException subtype that keeps the given status code and text for callers to
 * inspect.
 */
package com.raldaro.glue.common.comms.transport.http;

public class ServiceUnavailableHttpException extends HttpCommunicationException
{
	private static final long serialVersionUID = 1L;

    public ServiceUnavailableHttpException(int statusCode, String statusText) {
        super(statusCode, statusText);
    }
}
