package com.raldaro.glue.api.services;

import java.io.IOException;

/**
 * Failure reported by SSHConnectionService. It is an IOException; other connection failures are
 * wrapped in it as the cause.
 */
public class SSHException extends IOException {

	/**
	 * Explicit serializable version information.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Message only.
	 */
	public SSHException(String message) {
		super(message);
	}

	/**
	 * Wraps the underlying failure; the message comes from the cause.
	 */
	public SSHException(Throwable cause) {
		// super(cause) sets the message to cause.toString(), or to null when the cause is null.
		super(cause);
	}

	/**
	 * Message and underlying failure.
	 */
	public SSHException(String message, Throwable cause) {
		super(message, cause);
	}
}
