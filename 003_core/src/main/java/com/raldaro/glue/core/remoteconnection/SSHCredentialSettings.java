/*
 * Layers host keys taken from credentials over a delegate SSHSettings. loadHostKey starts at most
 * one pending "HostKey" credential query per host. The next getHostKey for that host takes the
 * result, waits for it and rebuilds that host's entries in mOverrides. Lookups and accept
 * decisions check mOverrides first and then fall back to the delegate, while adds, removals and
 * the thread pool always go to the delegate.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialQueryResultSet;
import com.raldaro.glue.core.credentials.CachedCredentialQuery;
import com.raldaro.glue.core.credentials.CredentialQueryService;
import com.raldaro.glue.core.credentials.types.HostKeyCredential;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Integrates the credential engine, preferring host keys from credentials over those of the delegate settings.
 */
public class SSHCredentialSettings implements SSHSettings
{
	private static final LogCategory CAT = LogCategory.getInstance(SSHCredentialSettings.class);

	private final SSHSettings mDelegate;
	private final CredentialQueryService mCredentials;

	/**
	 * Pending query results per host. The first getHostKey for a host removes its entry, so
	 * loadHostKey must be called again to refresh that host's overrides.
	 */
	private final HashMap<String, CredentialQueryResult>
			mQueries = new HashMap<String, CredentialQueryResult>();
	/**
	 * Host keys from credentials, keyed by SSHUtils.makeHostKeyId. Each of the two maps is guarded
	 * by its own monitor.
	 */
	private final HashMap<String, String>
			mOverrides = new HashMap<String, String>();

	public SSHCredentialSettings(SSHSettings delegate, CredentialQueryService credentials)
	{
		mDelegate = delegate;
		mCredentials = credentials;
	}

	public void loadHostKey(String host)
	{
		// While a result is still pending for this host, a repeated call starts no new query.
		synchronized (mQueries)
		{
			if (!mQueries.containsKey(host))
			{
				CredentialQueryResult result = new CredentialQueryResult();
				mQueries.put(host, result);

				CachedCredentialQuery query = mCredentials.queryBuilder(host, "HostKey");
				mCredentials.runQuery(query, result);
			}
		}
	}

	public String getHostKey(String host, String type, long timeoutMillis)
	{
		CredentialQueryResult result;
		synchronized (mQueries)
		{
			// The result is taken out under the lock but waited on outside it, so other threads
			// can load or look up keys in the meantime. Without a prior loadHostKey, only the
			// existing overrides are consulted.
			result = mQueries.remove(host);
		}

		if (result != null)
		{
			List<Credential> credentials = Collections.emptyList();
			CredentialQueryResultSet queryResults = null;
			try
			{
				// A timeout of 0 selects the untimed get rather than a zero-length wait.
				queryResults = (timeoutMillis == 0L)
						? result.get()
						: result.get(timeoutMillis, TimeUnit.MILLISECONDS);
			}
			catch (InterruptedException e)
			{
				// On interruption or timeout the credential list stays empty, so updateOverrides
				// drops this host's overrides and the lookup falls through to the delegate.
				CAT.debug("Interrupted waiting for query result", e);
			}
			catch (TimeoutException e)
			{
				CAT.debug("Timed out waiting for query result", e);
			}

			if (queryResults != null)
			{
				credentials = queryResults.getCredentials();
			}
			updateOverrides(host, credentials);
		}

		String id = SSHUtils.makeHostKeyId(host, type);
		String key;

		synchronized (mOverrides)
		{
			key = mOverrides.get(id);
		}

		// An override wins even when the delegate holds a different key for the same id.
		if (key == null)
		{
			key = mDelegate.getHostKey(host, type, timeoutMillis);
		}

		return key;
	}

	/**
	 * Adds and removals bypass mOverrides, so a key stored here is only returned while no override
	 * exists for its id.
	 */
	public void addHostKey(String host, String type, String key)
	{
		mDelegate.addHostKey(host, type, key);
	}

	public void removeHostKey(String host, String type)
	{
		mDelegate.removeHostKey(host, type);
	}

	/**
	 * Returns false whenever credentials supply a key for this host and algorithm. Otherwise the
	 * delegate's policy decides.
	 */
	public boolean acceptNewKey(String host, String algorithm)
	{
		String id = SSHUtils.makeHostKeyId(host, algorithm);

		synchronized (mOverrides)
		{
			if (mOverrides.containsKey(id))
			{
				// only the credential manager can change the value of
				// a cached host key
				return false;
			}
		}

		return mDelegate.acceptNewKey(host, algorithm);
	}

	public boolean acceptChangedKey(String host, String algorithm)
	{
		String id = SSHUtils.makeHostKeyId(host, algorithm);

		synchronized (mOverrides)
		{
			if (mOverrides.containsKey(id))
			{
				// only the credential manager can change the value of
				// a cached host key
				return false;
			}
		}

		return mDelegate.acceptChangedKey(host, algorithm);
	}

	/**
	 * Clears every entry whose id starts with the host string, then refills from the
	 * HostKeyCredential items. Other credential types are skipped, and when two credentials share
	 * an algorithm the later key is kept.
	 */
	private void updateOverrides(String host, List<Credential> credentials)
	{
		synchronized (mOverrides)
		{
			// clear previous host key overrides
			// this ensures that deleted keys will be removed
			Set<String> keys = mOverrides.keySet();
			Iterator<String> iter = keys.iterator();
			while (iter.hasNext())
			{
				String key = iter.next();
				if (key.startsWith(host))
				{
					iter.remove();
				}
			}

			// add the new host key overrides
			for (Credential credential : credentials)
			{
				if (credential instanceof HostKeyCredential)
				{
					HostKeyCredential hostKeyCredential = (HostKeyCredential)credential;
					String hostKey = hostKeyCredential.getKey();
					String algorithm = hostKeyCredential.getAlgorithm();
					String id = SSHUtils.makeHostKeyId(host, algorithm);
					mOverrides.put(id, hostKey);
				}
			}
		}
	}

	@Override
	public ExecutorService getThreadPool()
	{
		return mDelegate.getThreadPool();
	}
}
