package com.raldaro.glue.api.services;

import java.util.List;

/**
 * The WindowsInfoService represents the Glue service that supports creation of Windows info connections for 
 * generic WMI operations.
 */
public interface WindowsInfoService extends Service 
{
	/**
	 * Establishes the connection to the given target system (defined by parameters) and returns a WMI connection
	 * that is supposed to facilitate further remote operations.
	 * @param credentialQuery a set of hints as to which credentials to use for the given action.
	 * @param connectionParameters a set of connection parameters that allow the client to control the connection to the
	 * target system in more detail. The instances need to be of a {@link WMIInfoConnectionParameters} or
	 * {@link WinRMInfoConnectionParameters} class.
	 * These are then transformed into an ordered set of prioritized connection types to select the connection type from.
	 * @return a WMI connection that is supposed to facilitate further remote operation.
	 * @throws ConnectionCancelledException if the establish command was cancelled from the 
	 * client side.
	 * @throws RemoteConnectionException if the connection attempt failed for some reason.
	 * @throws InterruptedException If the connection attempt was interrupted from outside.
	 */
	public WindowsInfoConnection establish(
			CredentialQuery2 credentialQuery, 
			List<? extends WindowsInfoConnectionParameters> connectionParameters) throws ConnectionCancelledException, RemoteConnectionException, InterruptedException;
	
	/**
	 * Adds a connection test for any establish commands made through this service for the given host name.
	 * @param hostname the hostname for which to add the connection test.
	 * @param connectionParameters a set of connection parameters that allow the client to control the connection to the
	 * target system in more detail. The instances need to be of a {@link WMIInfoConnectionParameters} or
	 * {@link WinRMInfoConnectionParameters} class.
	 * These are then transformed into an ordered set of prioritized connection types to select the connection type from.
	 * @param connectionTestCallback the actual connection test to execute upon connection establishment.
	 */
	public void addConnectionTest(String hostname, 
			List<WindowsInfoConnectionParameters> connectionParameters,
			ConnectionTestCallback<WindowsInfoConnection> connectionTestCallback);
	
	/**
	 * Instantiates (using default values) a parameters object for connections of the specified type.
	 * @param connectionParametersClass the type of parameters object to instantiate.
	 * @return an instance of the provided type.
	 * @throws IllegalArgumentException if the type passed in is not supported by this service.
	 */
	public <T extends WindowsInfoConnectionParameters> T newConnectionParameters(Class<T> connectionParametersClass) throws IllegalArgumentException;
	
	/**
	 * Release the given connection
	 * @param connection the connection to release
	 * @throws IllegalStateException if the operation fails due to a bad state on the server side.
	 */
	public void release(WindowsInfoConnection connection) throws IllegalStateException;
}
