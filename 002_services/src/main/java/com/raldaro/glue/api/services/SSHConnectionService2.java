/*
 * Timed counterpart of SSHConnectionService that returns SSHConnection2. Each establish call takes
 * either a user or a CredentialQuery2, plus a millisecond allowance, and can fail through
 * cancellation, a remote error, an interrupt or a timeout.
 */
package com.raldaro.glue.api.services;

import java.util.concurrent.TimeoutException;

public interface SSHConnectionService2 extends Service {

	SSHConnection2 establish(String host, final int port, final String user,
			final long allotedMilliseconds, String... nameTitlePairs)
			throws ConnectionCancelledException, RemoteConnectionException,
			InterruptedException, TimeoutException;

	SSHConnection2 establish(String host, final int port,
			CredentialQuery2 credQuery, final long allotedMilliseconds,
			String... nameTitlePairs) throws ConnectionCancelledException,
			RemoteConnectionException, InterruptedException, TimeoutException;

	void addConnectionTest2(final String ito, ConnectionTestCallback<SSHConnection2> connectionTest);

	void release(SSHConnection2 connection);

}
