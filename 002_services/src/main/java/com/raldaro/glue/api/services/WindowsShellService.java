package com.raldaro.glue.api.services;

/**
 * WindowsShellService represents the Glue service that supports creation of a Windows
 * connection via WMI that allows for Unix-like pseudo shell operations.
 */
public interface WindowsShellService extends Service {

  /**
   * Establishes the connection to the given WMI-like endpoint and returns a Windows
   * connection service that is supposed to facilitate further remote operations.
   *
   * @param hostname A hostname that would otherwise be used through a
   * "\\host\root\cimv2" WMI query.
   * @param username A username or other credentials hint that might help to
   * identify which credentials to use for this operation or null.
   * @param timeoutMs timeout after which this method is supposed to give up.
   * @param tags Credentials tags to use for / along with this hint.
   * @return a WMI connection service that is supposed to facilitate further
   * remote operation.
   * @throws RemoteConnectionException if the connection attempt failed for any
   * reason.
   */
  public WindowsShell establish(String hostname, String username, long timeoutMs, String... tags) throws RemoteConnectionException;

  /**
   * Establishes the connection to the given WMI-like endpoint and returns a Windows
   * connection service that is supposed to facilitate further remote operations.
   *
   * @param hostname A hostname that would otherwise be used through a
   * "\\host\root\cimv2" WMI query.
   * @param credentialQuery hints as to which credentials to use for this
   * action.
   * @param timeoutMs timeout after which this method is supposed to give up.
   * @param tags Credentials tags to use for / along with this hint.
   * @return a WMI connection service that is supposed to facilitate further
   * remote operation.
   * @throws RemoteConnectionException if the connection attempt failed for any
   * reason.
   */
  public WindowsShell establish(String hostname, CredentialQuery2 credentialQuery, long timeoutMs, String... tags) throws RemoteConnectionException;

  /**
   * Adds a connection test to the list of connection tests that are executed
   * when connections are being established.
   *
   * @param hostnamePattern A pattern matching a hosrname that this test should
   * be applied to.
   * @param connectionTest the test to execute at connection time for matching
   * host names.
   * @param connectionTestTimeoutMillis The maximum time for the connection test
   * to execute.
   * @param tags Relevant tags for identifying connections to test.
   */
  public void addConnectionTest(String hostnamePattern, 
                                ConnectionTestCallback<WindowsShell> connectionTest, 
                                long connectionTestTimeoutMillis, 
                                String ... tags);


  /**
   * Release the given connection
   *
   * @param connection the connection to release
   */
  public void release(WindowsShell connection);
}
