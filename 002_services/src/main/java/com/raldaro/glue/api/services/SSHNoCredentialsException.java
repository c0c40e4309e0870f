/*
 * Sibling SSHException subtype with the same three pass-through constructors, so handlers can tell
 * it apart from SSHInvalidCredentialsException.
 */
package com.raldaro.glue.api.services;

public class SSHNoCredentialsException extends SSHException {

	public SSHNoCredentialsException(String message) {
		super(message);
	}

	public SSHNoCredentialsException(Throwable cause) {
		super(cause);
	}

	public SSHNoCredentialsException(String message, Throwable cause) {
		super(message, cause);
	}

}
