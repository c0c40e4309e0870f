/*
 * Declares a session that runs commands and copies files in both directions; all output goes into
 * caller-supplied streams, and failures surface as IOException subtypes.
 */
package com.raldaro.glue.api.services;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface SSHConnection {

	void execute(String command, OutputStream stdout, OutputStream stderr)
			throws SignalledExitException, NonZeroExitCodeException,
			SSHConnectionBrokenException;

	void readFile(String remotePath, OutputStream localFile) throws IOException;

	void writeFile(InputStream localFile, String remotePath) throws IOException;
}
