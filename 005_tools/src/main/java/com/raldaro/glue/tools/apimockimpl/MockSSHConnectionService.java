package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.CredentialQuery;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.SSHConnection;
import com.raldaro.glue.api.services.SSHConnection2;
import com.raldaro.glue.api.services.SSHConnectionService;
import com.raldaro.glue.api.services.SSHConnectionService2;
import com.raldaro.glue.api.services.SSHException;
import com.raldaro.glue.core.credentials.CachedCredentialQuery;

import java.util.HashMap;

/**
 * Mock implementation of SSHConnectionService, which mocks the establishment of connections.
 */
public class MockSSHConnectionService implements SSHConnectionService, SSHConnectionService2
{
	/**
	 * Keyed by makeKey, which uses the credential query's string form. Lookups match only when
	 * toString gives the same text.
	 */
	private final HashMap<String, MockSSHConnection> mConnections = new HashMap<String, MockSSHConnection>();
	
	/**
	 * Add a connection that will be returned by the 
	 * {@link SSHConnectionService#establish(String, int, CredentialQuery, String...) establish}
	 * method with the same (hostName, port, credQuery) parameters passed to this method.
	 * 
	 * @param hostName hostname
	 * @param port port
	 * @param credQuery a representation of the credential query
	 * @param connection the connection object that should be returned by the 
	 * {@link SSHConnectionService#establish(String, int, CredentialQuery, String...) establish}
	 * method
	 */
	public void addConnection(String hostName, int port, CredentialQuery credQuery, MockSSHConnection connection) {
		String key = makeKey(hostName, port, credQuery);
		mConnections.put(key, connection);
	}

	@Override
	public MockSSHConnection establish(String hostName, int port, String... tags) throws SSHException {
		// A null query is keyed as the text "null", so the connection must have been added with a
		// null credQuery.
		return this.establish(hostName, port, null, tags);
	}

	@SuppressWarnings("deprecation")
    @Override
	public MockSSHConnection establish(String hostName, int port, String purpose, long timeoutMIllis, String... tags)
	                                                                                                                 throws RemoteConnectionException {
		// Resolves to the CredentialQuery2 overload. The timeout is dropped, and the key uses the
		// new query's string form.
		return establish(hostName, port, new CachedCredentialQuery(hostName, purpose), 0L, tags);
	}

	@Override
	public MockSSHConnection establish(String hostName, int port, CredentialQuery credQuery, String... tags)
			throws SSHException {
		String key = makeKey(hostName, port, credQuery);
		MockSSHConnection conn = mConnections.get(key);
		if (conn == null) {
			throw new SSHException("No connection available for " + hostName + " (port " + port + ")");
		}
		return conn;
	}

	@Override
	public MockSSHConnection establish(String hostName, int port, CredentialQuery2 credQuery, long timeoutMillis,
	                                   String... tags) throws RemoteConnectionException {
		// The timeout is ignored. Only the key decides which connection is returned, and the same
		// instance comes back every time.
		String key = makeKey(hostName, port, credQuery);
		MockSSHConnection conn = mConnections.get(key);
		if (conn == null) {
			throw new RemoteConnectionException("No connection available for " + hostName + " (port " + port + ")");
		}
		return conn;
	}

	/**
	 * Connections stay registered after release and can be established again.
	 */
	@Override
	public void release(SSHConnection conn) {
		// void
	}

	@Override
	public void release(SSHConnection2 conn) {
		// void
	}

    @Override
    public void addConnectionTest(ConnectionTestCallback<SSHConnection> callback) {
        // void
    }

    @Override
    public void addConnectionTest2(String credentialProperty, ConnectionTestCallback<SSHConnection2> callback) {
        // void
    }

	/**
	 * Example: host "db1", port 22 and a null query give "db1:22:null".
	 */
	private static String makeKey(String hostName, int port, CredentialQuery credQuery) {
		return hostName + ":" + port + ":" + credQuery;
	}

    private static String makeKey(String hostName, int port, CredentialQuery2 credQuery) {
        return hostName + ":" + port + ":" + credQuery;
    }
}
