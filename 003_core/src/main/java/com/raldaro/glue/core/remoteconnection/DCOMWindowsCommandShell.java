/*
 * Runs commands on a remote Windows host by delegating to a JavaWindowsShellImpl that is created
 * once in the constructor from the host, the credential and the timeout. Both the constructor
 * timeout and each per-command timeout pass through the inherited useDefaultTimeoutIfTimeoutIsZero
 * before they reach the shell. Broken-connection checks and closing are forwarded to that same
 * shell.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.CommandFailedException;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.NonZeroExitCodeException;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.core.credentials.types.WindowsCredential;
import com.raldaro.glue.core.services.winshell.JavaWindowsShellImpl;
import com.raldaro.glue.core.services.winshell.WindowsShellImpl;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeoutException;

public class DCOMWindowsCommandShell extends AbstractWindowsCommandShell
    implements ConnectionBrokenTest {

  private static final long DEFAULT_DCOM_WINDOWS_COMMAND_SHELL_TIMEOUT;

  static {
    // This is read once, when the class is initialized, from a system property. If the resulting
    // text is not a number, Long.parseLong throws and class initialization fails.
    DEFAULT_DCOM_WINDOWS_COMMAND_SHELL_TIMEOUT =
        Long.parseLong(System.getProperty("dcom.windows.command.shell.timeout.milliseconds", AbstractConnectionImpl.DEFAULT_CONNECTION_TIMEOUT_PROPERTY));
  }

  private final WindowsShellImpl mWindowsShell;


  public DCOMWindowsCommandShell(String host, WindowsCredential credential, long timeoutMillis)
      throws RemoteConnectionException {
      mWindowsShell = new JavaWindowsShellImpl(host, credential, useDefaultTimeoutIfTimeoutIsZero(timeoutMillis));
  }

  @Override
  public long getDefaultConnectionTimeout() {
    return DEFAULT_DCOM_WINDOWS_COMMAND_SHELL_TIMEOUT;
  }

  @Override
  public boolean isConnectionBroken(long timeoutMillis) {
    return mWindowsShell.isConnectionBroken(timeoutMillis);
  }

  public void execute(String command, OutputStream stdout, OutputStream stderr, long timeoutMillis)
      throws NonZeroExitCodeException, CommandFailedException, ConnectionBrokenException, TimeoutException, InterruptedException {
    timeoutMillis = useDefaultTimeoutIfTimeoutIsZero(timeoutMillis);
    mWindowsShell.execute(command, stdout, stderr, timeoutMillis);
  }

  @Override
  public void close() throws IOException {
    // The shell is closed before the base class. If the shell throws an IOException, super.close()
    // is not reached.
    mWindowsShell.close();
    super.close();
  }

}
