package com.raldaro.glue.api.services;

import java.io.OutputStream;

/**
 * A connection on which shell commands can be run.
 */
public interface CommandLineConnection {

	/**
	 * Runs a command and copies its standard output and standard error to the given streams.
	 *
	 * @param command the command line to run
	 * @param stdout receives the command's standard output
	 * @param stderr receives the command's standard error
	 * @throws SignalledExitException if the command was ended by a signal
	 * @throws NonZeroExitCodeException if the command exited with a non-zero code
	 * @throws ConnectionBrokenException if the connection failed while running the command
	 */
	void execute(String command, OutputStream stdout, OutputStream stderr)
			throws SignalledExitException, NonZeroExitCodeException,
			ConnectionBrokenException;
}
