/*
 * An IOException subtype for WMI failures, so any handler catching IOException also catches it.
 */
package com.raldaro.glue.api.services;

import java.io.IOException;

public class WMIException extends IOException {

    public WMIException(String message) {
        super(message);
    }

    /**
     * Throwable's rule applies here: with only a cause, the message becomes cause.toString(), or
     * null when the cause is null.
     */
    public WMIException(Throwable cause) {
        super(cause);
    }

    public WMIException(String message, Throwable cause) {
        super(message, cause);
    }

    
    
}
