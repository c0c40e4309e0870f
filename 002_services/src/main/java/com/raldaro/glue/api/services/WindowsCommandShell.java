package com.raldaro.glue.api.services;

import java.io.OutputStream;
import java.util.concurrent.TimeoutException;

/**
 * A Windows command shell connection.
 */
public interface WindowsCommandShell extends CommandLineConnection2 {

  /**
   * Executes the given command on the remote command line interface and writes
   * to the OutputStreams connected to standard out and standard error of that
   * command.
   * <p>
   * It is safe to pass null as the stdout or stderr parameters. A null
   * stderr will pipe all of stderr into the stdout stream. A null stdout will
   * pipe both stderr and stdout to null (good for commands that simply produce
   * no output or wherein this output should be ignored).
   * <p>
   * It is recommended that this method is used when there is the expectation
   * that only one connection as a time is used because some WMI connection
   * types cannot be controlled with reliable regularity when they operate
   * outside of service control (which will close down all open threads that are
   * holding connections) when multiple commands are run in parallel.
   *
   * @param command The command line command to execute on this remote machine.
   * @param stdout An {@link OutputStream} that will receive all returned data from
   * the agent connection. If null then it will pipe all data to /dev/null. This
   * will not be closed.
   * @param stderr An {@link OutputStream} that will receive all returned error
   * data from the agent connection. If null then will pipe all data to /dev/null.
   * This will not be closed.
   * @param timeoutMs The timeout in millis to wait for the response.
   * @throws NonZeroExitCodeException If the command exited with a code other than
   * 0 (which generally indicates command success).
   * @throws TimeoutException If the given command did not complete before the
   * timeout has been exceeded.
   * @throws CommandFailedException If the command could not be executed or for any
   * other reason prevented the operation from reaching an exit status (e.g., unix
   * signals, lost connection, etc.).
   * @throws InterruptedException If the command is canceled before it completed.
   */
  public void execute(final String command,
      final OutputStream stdout,
      final OutputStream stderr,
      final long timeoutMs) throws NonZeroExitCodeException,
      CommandFailedException, ConnectionBrokenException, TimeoutException,
      InterruptedException;
}
