/*
 * Checks a credential by opening a Windows shell connection to a URI's host with only that
 * credential, running a trivial command over it and then handing the live connection to a
 * callback. The query, the pool and the service are built anew for each validation and are cleaned
 * up in a finally block, whether or not the test succeeds.
 */
package com.raldaro.glue.core.services.winshell;

import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.WindowsShell;
import com.raldaro.glue.api.services.WindowsShellService;
import com.raldaro.glue.core.credentials.CredentialQueryService;
import com.raldaro.glue.core.remoteconnection.HardcodedCredentialQuery;
import com.raldaro.glue.core.services.CoreCredentialValidator;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.Arrays;
import java.util.Collection;

public class WindowsShellConnectionTest implements CoreCredentialValidator
{
	private final CredentialQueryService mQueryService;
	private final ConnectionTestCallback<WindowsShell> mCallback;
	private final long mTimeout;
	private final String[] mTags;
	
	public WindowsShellConnectionTest(CredentialQueryService queryService, ConnectionTestCallback<WindowsShell> callback,
									  long timeout, String... tags)
	{
		mQueryService = queryService;
		mTimeout = timeout;
		mCallback = callback;
		mTags = new String[tags.length];
		// The tags are copied so that later changes to the caller's varargs array do not change
		// this validator.
		System.arraycopy(tags, 0, mTags, 0, tags.length);
	}

	@Override
	public void validate(Credential credential, URI location)
		throws Exception
	{
		// Wraps the query service so that this single credential is the only one offered, which
		// keeps the result about this credential alone.
		HardcodedCredentialQuery query = new HardcodedCredentialQuery(mQueryService, credential);
		WindowsShellPool pool = new WindowsShellPool(query);
		
		WindowsShellService service = new WindowsShellServiceImpl(null, query, pool);
		WindowsShell connection = null;
		
		try
		{
			String host = location.getHost();
			connection = service.establish(host, "WinShell-Validate", mTimeout, mTags);

			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			// The connection has to run a command successfully before the callback is called;
			// execute throws on a non-zero exit or a broken connection, which fails validation.
			// Both output streams share one buffer whose contents are never read.
			connection.execute("echo", buffer, buffer);
			
			mCallback.testConnection(connection);
		}
		finally
		{
			// Runs even when establish failed, so connection can still be null here; the per-call
			// pool is then told to close its stale connections.
			service.release(connection);
			pool.closeStaleConnections(Long.MAX_VALUE);
		}
	}

	@Override
	public Collection<String> getTags()
	{
		// Returns a fixed-size list view over the copied tags.
		return Arrays.asList(mTags);
	}
}
