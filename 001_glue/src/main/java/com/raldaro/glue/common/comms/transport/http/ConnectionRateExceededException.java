/*
 * A checked exception that carries only a message. It extends Exception directly, so it holds no
 * status code.
 */
package com.raldaro.glue.common.comms.transport.http;

public class ConnectionRateExceededException extends Exception
{
    private static final long serialVersionUID = 5916557414172712036L;


    public ConnectionRateExceededException(String message) {
        super(message);
    }
}
