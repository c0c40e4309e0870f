package com.raldaro.glue.api.services;

import java.util.List;

/**
 * WindowsCommandShellService represents the Glue service that supports creation of Windows connections
 * over WMI or WinRM for Unix-like pseudo shells.
 */
public interface WindowsCommandShellService extends Service 
{
	/**
	 * Establishes the connection to the given WinRM endpoint and returns a Windows command shell connection
	 * that is supposed to facilitate further remote operations.
	 * @param credentialQuery hints as to which credentials to use for the given action.
	 * @param connectionParameters The parameters for the connections. Must at least have 1 Windows command shell parameters.
	 * @return a Windows command shell connection that is supposed to facilitate further remote operations.
	 * @throws ConnectionCancelledException if the establish command was cancelled from the 
	 * client side.
	 * @throws RemoteConnectionException if the connection attempt failed for some reason.
	 * @throws InterruptedException If the connection attempt was interrupted from outside.
	 */
	public WindowsCommandShell establish(
			CredentialQuery2 credentialQuery, 
			List<WindowsCommandShellParameters> connectionParameters) throws ConnectionCancelledException, RemoteConnectionException, InterruptedException;
	
	/**
	 * Adds a connection test for any establish commands made through this service for the given host name.
	 * @param hostname the hostname for which to add the connection test. 
	 * @param connectionTestCallback the actual connection test to execute upon connection establishment.
	 * @param connectionParameters The parameters for the connections. Must at least have 1 Windows command shell parameters.
	 */
	public void addConnectionTest(String hostname, 
			List<WindowsCommandShellParameters> connectionParameters,
			ConnectionTestCallback<WindowsCommandShell> connectionTestCallback);
	
	/**
	 * Instantiates (using default values) a parameters object for connections of the specified type.
	 * @param connectionParametersClass the type of parameters object to instantiate.
	 * @return an instance of the provided type.
	 * @throws IllegalArgumentException if the type passed in is not supported by this service.
	 */
	public <T extends WindowsCommandShellParameters> T newConnectionParameters(Class<T> connectionParametersClass) throws IllegalArgumentException;
	
	/**
	 * Release the given connection
	 * @param connection the connection to release
	 * @throws IllegalStateException if the operation fails due to a bad state on the server side.
	 */
	public void release(WindowsCommandShell connection) throws IllegalStateException;
}
