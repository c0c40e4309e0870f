/*
 * SSHException subtype whose three constructors pass the message, the cause, or both straight
 * through; catch it before any general SSHException handler.
 */
package com.raldaro.glue.api.services;

public class SSHInvalidCredentialsException extends SSHException {

	public SSHInvalidCredentialsException(String message) {
		super(message);
	}

	public SSHInvalidCredentialsException(Throwable cause) {
		super(cause);
	}

	public SSHInvalidCredentialsException(String message, Throwable cause) {
		super(message, cause);
	}
}
