/*
 * Validates a credential for a URI the same way SSHConnectionTest does, but through the
 * SSHConnection2 API. It uses a one-off pool and service around a HardcodedCredentialQuery, runs
 * the callback on the connection, and cleans up in a finally block.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.SSHConnection2;
import com.raldaro.glue.core.credentials.CredentialQueryService;

import java.net.URI;

/**
 * Checks credentials for validity.
 */
public class SSHConnectionTest2 extends AbstractSSHConnectionTest
{
	private final CredentialQueryService mQueryService;
	private final ConnectionTestCallback<SSHConnection2> mCallback;

	public SSHConnectionTest2(CredentialQueryService queryService, SSHSettings settings,
	                         ConnectionTestCallback<SSHConnection2> callback)
	{
		super(settings);
		mQueryService = queryService;
		mCallback = callback;
	}

	public void validate(Credential credential, URI location) throws Exception
	{
		HardcodedCredentialQuery query = new HardcodedCredentialQuery(mQueryService, credential);
		SSHConnectionPool pool = new SSHConnectionPool(query);
		// The HardcodedCredentialQuery serves as both the service's credential source and the
		// pool's, and this object supplies the SSHSettings. No agent is passed.
		SSHConnectionServiceImpl service = new SSHConnectionServiceImpl(null, query, this, pool);
		SSHConnection2 connection = null;

		try
		{
			String host = location.getHost();
			int port = location.getPort() == -1 ? 22 : location.getPort();

			// Uses purpose "SSH-Validate" instead of the legacy "SSH", a timeout of 0L and no
			// tags.
			connection = service.establish(host, port, "SSH-Validate", 0L, new String[0]);
			mCallback.testConnection(connection);
		}
		finally
		{
			// This runs even if establish or the callback throws. A null connection is skipped by
			// release.
			service.release(connection);
			pool.closeStaleConnections(Long.MAX_VALUE);
		}
	}
}
