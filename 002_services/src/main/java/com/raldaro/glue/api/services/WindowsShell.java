package com.raldaro.glue.api.services;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

/**
 * A Windows connection
 */
public interface WindowsShell extends CommandLineConnection {
  /**
   * Every method here reports remote failure only as IOException, apart from execute, which uses
   * specific exit and connection exceptions.
   */
  public String getCurrentDirectory() throws IOException;

  public String getEnvironment(String name, String scope) throws IOException;

  public String getSpecialFolder(String folderName) throws IOException;

  public void appActivate(String title) throws IOException;

  public void createShortcut(String linkPath, String targetPath) throws IOException;

  /**
   * windowStyle is a boxed Integer, so a null can be passed.
   */
  public void createShortcut(String linkPath,
      String targetPath,
      Collection<String> arguments,
      String workingDirectory,
      String description,
      String hotKey,
      String iconLocation,
      Integer windowStyle,
      String iconTable) throws IOException;

  /**
   * Executes the given command, returning the stdout and stderr produced by that
   * command by writing them to the provided {@link OutputStream}s.
   * <p>
   * It is safe to provide null for the stdout or stderr streams in which case the
   * streams will be closed without being written to.
   *
   * @param command Command to execute.
   * @param stdout resulting data stream from the exec command. This stream will
   * not be closed regardless of success or failure.
   * @param stderr stream for error data written to by the exec command. This
   * stream will not be closed regardless of success or failure.
   * @throws SignalledExitException If the program was terminated by a signal.
   * @throws NonZeroExitCodeException If the program exited with an error status
   * code.
   * @throws ConnectionBrokenException If the connection to the remote system made
   * while performing this exec is lost.
   */
  public void execute(String command, OutputStream stdout, OutputStream stderr) throws SignalledExitException,
      NonZeroExitCodeException, ConnectionBrokenException;

  public String expandEnvironmentStrings(String value) throws IOException;

  public void logMessage(int type, String logName, String message) throws IOException;

  /**
   * The returned int is passed back to the caller as the outcome of the popup call; its meaning is
   * not defined here.
   */
  public int popup(String message, int secondsToWait, String title, int type) throws IOException;

  public void regDelete(String keyPath) throws IOException;

  public String regRead(String valuePath) throws IOException;

  public void regWrite(String valuePath, String type, String value) throws IOException;

  /**
   * When wait is true the call is meant to block until the command ends; with false it may return
   * sooner.
   */
  public void run(final String command, int window, boolean wait) throws IOException;

  /**
   * Reads the file at the given path and writes its contents into the provided {@link OutputStream}.
   * @param path the path to read.
   * @param out the {@link OutputStream} to which to write the data. This stream is left open and needs to be closed by the caller.
   * @throws IOException If the file contents could not be read.
   */
  public void readFile(String path, OutputStream out) throws IOException;

  /**
   * Writes a file at the given path with the content being read from the given {@link InputStream}.
   * @param in the {@link InputStream} to read the data from and write it to the file.
   * @param path the path where to write the file to.
   * @throws IOException If the file could not be written or the data from the input stream could not be read.
   */
  public void writeFile(InputStream in, String path) throws IOException;
}
