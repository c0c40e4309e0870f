/*
 * Validates a credential for a URI. It builds a one-off pool and connection service around a
 * HardcodedCredentialQuery for that credential, opens a legacy SSHConnection and runs the callback
 * on it. The connection is released and the pool cleaned up in a finally block.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.SSHConnection;
import com.raldaro.glue.core.credentials.CredentialQueryService;

import java.net.URI;

/**
 * Checks credentials for validity.
 */
public class SSHConnectionTest extends AbstractSSHConnectionTest
{
	private final CredentialQueryService mQueryService;
	private final ConnectionTestCallback<SSHConnection> mCallback;

	public SSHConnectionTest(CredentialQueryService queryService, SSHSettings settings,
	                         ConnectionTestCallback<SSHConnection> callback)
	{
		super(settings);
		mQueryService = queryService;
		mCallback = callback;
	}

	public void validate(Credential credential, URI location) throws Exception
	{
		HardcodedCredentialQuery query = new HardcodedCredentialQuery(mQueryService, credential);
		SSHConnectionPool pool = new SSHConnectionPool(query);
		// The HardcodedCredentialQuery serves as the service's credential source, and this test
		// object serves as its SSHSettings. No agent is passed.
		SSHConnectionServiceImpl service = new SSHConnectionServiceImpl(null, query, this, pool);
		SSHConnection connection = null;

		try
		{
			String host = location.getHost();
			int port = location.getPort() == -1 ? 22 : location.getPort();

			connection = service.establish(host, port);
			mCallback.testConnection(connection);
		}
		finally
		{
			// This runs even when establish throws. In that case connection is still null, and
			// release ignores null.
			service.release(connection);
			pool.closeStaleConnections(Long.MAX_VALUE);
		}
	}
}
