/*
 * An invalid-credentials exception that carries only a message, no cause.
 */
package com.raldaro.glue.api.services;

public class UnsupportedCredentialTypeException extends InvalidCredentialsException {

    public UnsupportedCredentialTypeException(String message) {
        super(message);
    }
    
}
