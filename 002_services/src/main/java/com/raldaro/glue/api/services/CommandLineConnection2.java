package com.raldaro.glue.api.services;

import java.io.OutputStream;
import java.util.concurrent.TimeoutException;

/**
 * A connection on which shell commands can be run, each within an allotted time.
 */
public interface CommandLineConnection2 {

	/**
	 * Runs a command and copies its standard output and standard error to the given streams.
	 *
	 * @param command the command line to run
	 * @param stdout receives the command's standard output
	 * @param stderr receives the command's standard error
	 * @param allotedMilliseconds the time allowed for the command; 0 asks for the default
	 * @throws SignalledExitException if the command was ended by a signal
	 * @throws NonZeroExitCodeException if the command exited with a non-zero code
	 * @throws CommandFailedException if the command could not be run while the connection still
	 *         works
	 * @throws ConnectionBrokenException if the connection failed while running the command
	 * @throws TimeoutException if the command did not finish in the allotted time
	 * @throws InterruptedException if the calling thread was interrupted while waiting
	 */
	void execute(String command, OutputStream stdout, OutputStream stderr,
			long allotedMilliseconds) throws SignalledExitException,
			NonZeroExitCodeException, CommandFailedException, ConnectionBrokenException,
			TimeoutException, InterruptedException;
}
