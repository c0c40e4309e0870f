/*
 * IOException subtype for a broken SSH link; its constructors pass a reason, a cause, or both
 * straight to IOException.
 */
package com.raldaro.glue.api.services;

import java.io.IOException;

public class SSHConnectionBrokenException extends IOException {


	public SSHConnectionBrokenException(String reason) {
		super(reason);
	}

	public SSHConnectionBrokenException(String reason, Throwable cause) {
		super(reason, cause);
	}

	public SSHConnectionBrokenException(Throwable cause) {
		super(cause);
	}

}
