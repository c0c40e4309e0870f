/*
 * Hands out SSHConnection objects for a host and port, optionally through a credential query, and
 * takes them back through release.
 */
package com.raldaro.glue.api.services;

public interface SSHConnectionService extends Service {

	public SSHConnection establish(String host, int port,
			String... nameTitlePairs) throws SSHException;

	public SSHConnection establish(String host, int port, CredentialQuery credQuery, 
				String... nameTitlePairs) 
			throws SSHException;
	
	void addConnectionTest(ConnectionTestCallback<SSHConnection> connectionTest);
		

	public void release(SSHConnection connection);

}
