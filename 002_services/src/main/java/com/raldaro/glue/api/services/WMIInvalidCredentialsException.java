/*
 * A WMIException subtype, and so also an IOException; each of its three constructors passes
 * message, cause or both straight to the parent.
 */
package com.raldaro.glue.api.services;

public class WMIInvalidCredentialsException extends WMIException {
    public WMIInvalidCredentialsException(String message) {
        super(message);
    }

    public WMIInvalidCredentialsException(Throwable cause) {
        super(cause);
    }

    public WMIInvalidCredentialsException(String message, Throwable cause) {
        super(message, cause);
    }
}
