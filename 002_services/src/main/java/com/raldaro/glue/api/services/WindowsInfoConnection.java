package com.raldaro.glue.api.services;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * Every call throws IllegalStateException once the connection is defunct. getHostName and
 * getOperatingSystemType may return null, so callers must check. getConnectionType together with
 * getConnectionParameters is enough to re-establish the same kind of connection. executeMethod
 * uses the connection's own namespace when microsoftNamespace is null, and returns raw string
 * values that callers must parse themselves.
 */
public interface WindowsInfoConnection 
{
	/**
	 * Gets a Windows info query for this Windows info connection.
	 * @param query the query to execute
	 * @param timeoutInMillis the timeout to honor for the execution of this command.
	 * @return A Windows info query for this Windows info connection, for further processing.
	 * @throws IllegalStateException if this connection is not in the position to execute new queries (defunct).
	 */
	public WindowsInfoQuery buildQuery(String query, long timeoutInMillis) throws IllegalStateException;
	
	/**
	 * Call this method in order to get the host name for this Windows info connection.
	 * @param timeoutInMillis how long to wait for the operation to time out (in milliseconds).
	 * @return the host name for this Windows info connection or <code>null</code> if it was not possible to obtain the hostname for this service.
	 * @throws InterruptedException if this request is interrupted from the outside.
	 * @throws IllegalStateException if this connection is not in the position to execute new queries (defunct).
	 */
	public String getHostName(long timeoutInMillis) throws InterruptedException, IllegalStateException;
	
	/**
	 * Gets the operating system type for this Windows info connection usually given as a triplet of major, minor and update version.
	 * @param timeoutInMillis how long to wait for the operation to time out (in milliseconds).
	 * @return the operating system type for this Windows info connection or <code>null</code> if it could not be obtained.
	 * @throws InterruptedException if this request is interrupted from the outside.
	 * @throws IllegalStateException if this connection is not in the position to execute new queries (defunct).
	 */
	public String getOperatingSystemType(long timeoutInMillis) throws InterruptedException, IllegalStateException;
	
	/**
	 * Gets the operating system architecture for this Windows info connection.
	 * @param timeoutInMillis how long to wait for the operation to time out (in milliseconds).
	 * @return the operating system architecture for this Windows info connection.
	 * @throws InterruptedException if this request is interrupted from the outside.
	 * @throws IllegalStateException if this connection is not in the position to execute new queries (defunct).
	 */
	public String getArchitecture(long timeoutInMillis) throws InterruptedException, IllegalStateException;
	
	/**
	 * Executes a method against a the object specified by name and keys and provides the given input parameters to
	 * the execution of that method.
	 * @param microsoftNamespace The actual underlying Microsoft namespace-path to execute method on; if null, the underlying
	 * connection namespace is assumed. 
	 * @param keys The qualified properties of the object on which to execute the given method.
	 * @param methodName The name if the method to execute.
	 * @param inParams the parameters that should be applied to this method.
	 * @param timeoutInMillis the amount of time to wait for the method to be executed on the remote side.
	 * @return the raw (string) method return values provided by the underlying Windows info connection.
	 * @throws ConnectionBrokenException In case of IO problems that cause the connection to get lost.
	 * @throws TimeoutException If this request takes longer than what was allowed for via the timeout.
	 * @throws InterruptedException If this request gets interrupted from the outside.
	 * @throws QueryFailedException When the method does not complete successfully.
	 * @throws IllegalStateException if this connection is not in the position to execute new requests (defunct). 
	 */
	public Map<String, String> executeMethod(String microsoftNamespace, 
			Map<String, Object> keys,
			String methodName,
			Map<String, Object> inParams,
			long timeoutInMillis) throws ConnectionBrokenException, TimeoutException, InterruptedException, IllegalStateException, QueryFailedException;
	
	/**
	 * Gets the connection type of this Windows Info connection. In conjunction with the connection parameters this enum can be used
	 * to re-establish this exact type of connection again.
	 * @return the connection type of this Windows Info connection.
	 */
	public WindowsInfoConnectionType getConnectionType();
	
	/**
	 * Gets the parameters that were used in order to establish this Windows Info connection.
	 * @return the parameters that were used in order to establish this Windows Info connection.
	 */
	public WindowsInfoConnectionParameters getConnectionParameters();
	
	/**
	 * Gets the common topology provider for this Windows info connection.
	 * @return the common topology provider for this Windows info connection.
	 * @throws IOException If communication problems occur while fetching the common topology provider.
	 * @throws TimeoutException If it takes longer to fetch the common topology provider.
	 * @throws InterruptedException If the given request is interrupted from the outside.
	 */
	public CommonTopologyInfo getCommonTopologyProvider() throws IOException, TimeoutException, InterruptedException;
	
}
