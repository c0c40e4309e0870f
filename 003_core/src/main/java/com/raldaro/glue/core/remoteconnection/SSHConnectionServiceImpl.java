/*
 * Opens pooled SSH connections for a host and port, and chooses how to connect from the class of
 * the credential resolved for that target. The legacy establish overloads delegate to the
 * SSHConnection2 overloads, wrap the result in an SSHConnectionAdapter and rethrow
 * RemoteConnectionException as SSHException. The main path completes a credential query and asks
 * the pool for a connection, passing this service as the factory; create then picks a
 * per-credential factory. Callers receive a proxy that is recorded in mProxyMap, and they must
 * hand it back to release so the real connection returns to the pool.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.glue.api.services.ConnectionCancelledException;
import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialQuery;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.CredentialValidator;
import com.raldaro.glue.api.services.HostNotReachableException;
import com.raldaro.glue.api.services.InvalidCredentialsException;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.SSHConnection;
import com.raldaro.glue.api.services.SSHConnection2;
import com.raldaro.glue.api.services.SSHConnectionService;
import com.raldaro.glue.api.services.SSHConnectionService2;
import com.raldaro.glue.api.services.SSHException;
import com.raldaro.glue.api.services.UnsupportedCredentialTypeException;
import com.raldaro.glue.core.agent.AgentCredentialValidators;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.credentials.CachedCredentialQuery;
import com.raldaro.glue.core.credentials.CredentialQueryService;
import com.raldaro.glue.core.credentials.types.DSAKeyCredential;
import com.raldaro.glue.core.credentials.types.LocalUserCredential;
import com.raldaro.glue.core.credentials.types.LoginPasswordCredential;
import com.raldaro.glue.core.credentials.types.RSAKeyCredential;
import com.raldaro.glue.core.credentials.types.ScriptedLoginCredential;
import com.raldaro.glue.core.services.ProxyObjectMap;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.core.util.HostInterfaceUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

/**
 * Ganymed-based SSH connection service implementation.
 * <p/>
 * Picks a connection factory based on the type of credential supplied.
 */
public class SSHConnectionServiceImpl implements SSHConnectionService, SSHConnectionService2, SSHConnectionFactory
{
	private static final LogCategory CAT = LogCategory.getInstance(SSHConnectionServiceImpl.class);

	/**
	 * Purpose used for the credential query whenever the legacy establish(host, port, tags)
	 * overload is called.
	 */
	public static final String LEGACY_PURPOSE = "SSH";

	private final AgentCredentialValidators mAgent;
	private final CredentialQueryService mCredentials;
	private final SSHSettings mSettings;
	private final SSHConnectionPool mPool;

	/**
	 * Keyed by the exact credential class. create does a plain map lookup, so a subclass of a
	 * registered type finds no factory and is rejected as unsupported.
	 */
	private final HashMap<Class<? extends Credential>, SSHConnectionFactory> mFactories =
			new HashMap<Class<? extends Credential>, SSHConnectionFactory>();
	/**
	 * Maps each proxy handed to a caller back to the pooled connection it wraps. release uses this
	 * map to find what to return to the pool.
	 */
	private final ProxyObjectMap<SSHConnection2, SSHConnectionImpl> mProxyMap =
			new ProxyObjectMap<SSHConnection2, SSHConnectionImpl>();

	/**
	 * Registers one factory for each supported credential type. The factories are inner classes
	 * that read mSettings when they build a connection.
	 */
	public SSHConnectionServiceImpl(AgentCredentialValidators agent, CredentialQueryService credentials,
	                                SSHSettings settings, SSHConnectionPool pool)
	{
		mAgent = agent;
		mCredentials = credentials;
		mSettings = settings;
		mPool = pool;

		mFactories.put(LoginPasswordCredential.class, new SSHLoginConnectionFactory());
		mFactories.put(DSAKeyCredential.class, new SSHDSAConnectionFactory());
		mFactories.put(RSAKeyCredential.class, new SSHRSAConnectionFactory());
		mFactories.put(ScriptedLoginCredential.class, new SSHScriptedLoginConnectionFactory());
		mFactories.put(LocalUserCredential.class, new SSHLocalUserConnectionFactory());
	}

	@FindbugsSuppressWarnings(value = "QSFT_FR", justification = "exception message is getting rewrapped into a legacy API")
	public SSHConnection establish(String host, int port, String... tags) throws SSHException
	{
		try
		{
			// A timeout of 0L goes into both the SSHParameters connection timeout and the pool
			// acquire.
			SSHConnection2 connection = establish(host, port, LEGACY_PURPOSE, 0L, tags);
			return new SSHConnectionAdapter(connection);
		}
		catch (RemoteConnectionException e)
		{
			// The legacy API declares only SSHException, so the remote-connection failure travels
			// as its cause.
			throw new SSHException(e);
		}
	}

	public SSHConnection2 establish(String host, int port, String purpose, long timeoutMillis, String... tags)
			throws ConnectionCancelledException, RemoteConnectionException
	{
		// The port and the resolved address are set on the query here, before the query reaches
		// the pool as its credential source.
		CachedCredentialQuery query = mCredentials.queryBuilder(host, purpose);
		query.setTargetPort(port);

		try
		{
			// Resolving the name first turns an unknown host into HostNotReachableException before
			// any credential lookup or connection attempt is made.
			InetAddress addr = InetAddress.getByName(host);
			query.setTargetAddress(addr);
		}
		catch (UnknownHostException e)
		{
			//if host parameter was resolved to an IP address InetAddress#getByName does not perform a reverse lookup
			throw new HostNotReachableException("Cannot find host " + host + ":" + port, e);
		}

		return establish(host, port, query, timeoutMillis, tags);
	}

	@FindbugsSuppressWarnings(value = "QSFT_FR", justification = "exception message is getting rewrapped into a legacy API")
	public SSHConnection establish(String host, int port, CredentialQuery query, String... tags) throws SSHException
	{
		// Callers must pass a CachedCredentialQuery, such as one built by
		// CredentialQueryService.queryBuilder. Any other CredentialQuery fails this cast with
		// ClassCastException.
		CachedCredentialQuery cachedQuery = (CachedCredentialQuery)query;
		try
		{
			SSHConnection2 connection = establish(host, port, cachedQuery, 0L, tags);
			return new SSHConnectionAdapter(connection);
		}
		catch (RemoteConnectionException e)
		{
			throw new SSHException(e);
		}
	}

	/**
	 * The pool receives this service as its SSHConnectionFactory, so any connection it builds
	 * comes from create, which picks a factory by credential class. The query must also be a
	 * CachedCredentialQuery for the cast to succeed.
	 */
	public SSHConnection2 establish(String host, int port, CredentialQuery2 query, long timeoutMillis, String... tags)
			throws ConnectionCancelledException, RemoteConnectionException
	{
		try
		{
			SSHParameters params = new SSHParameters(host, port, timeoutMillis);
			SSHConnectionImpl connection = mPool.acquire(this, params, (CachedCredentialQuery)query, timeoutMillis, tags);
			// Callers only ever see the proxy. It is recorded against the real connection so that
			// release can recover it, and the entry stays in the map until release is called.
			SSHConnection2 proxy = ServiceInterfaceProxyHandler.createProxy(SSHConnection2.class, connection);
			mProxyMap.storeProxy(proxy, connection);
			return proxy;
		}
		catch (InterruptedException e)
		{
			// Interruption and timeout from the pool both surface as RemoteConnectionException, so
			// callers deal with one checked failure type.
			throw new RemoteConnectionException("Interrupted before credentials could be retrieved", e);
		}
		catch (TimeoutException e)
		{
			throw new RemoteConnectionException("Timed out retrieving credentials", e);
		}
	}

	/**
	 * Only adapters from the legacy establish overloads are unwrapped. Null or any other
	 * SSHConnection fails the instanceof test and is ignored.
	 */
	public void release(SSHConnection proxied)
	{
		if (proxied instanceof SSHConnectionAdapter)
		{
			SSHConnectionAdapter adapter = (SSHConnectionAdapter)proxied;
			SSHConnection2 adapted = adapter.getAdapted();
			release(adapted);
		}
	}

	/**
	 * Null, and any proxy the map no longer resolves, is ignored. Only a resolved connection goes
	 * back to the pool, stamped with the current time.
	 */
	public void release(SSHConnection2 proxied)
	{
		if (proxied != null)
		{
			SSHConnectionImpl connection = mProxyMap.unproxyAndRemove(proxied);
			if (connection != null)
			{
				mPool.release(connection, System.currentTimeMillis());
			}
		}
	}

	/**
	 * Example: a LoginPasswordCredential maps to SSHLoginConnectionFactory. A null credential
	 * gives a null class, and HashMap.get returns null for it because no null key is registered,
	 * so it ends in UnsupportedCredentialTypeException just like an unknown type.
	 */
	public SSHConnectionImpl create(SSHParameters id, Credential credential) throws IOException
	{
		Class<? extends Credential> credentialClass = (credential == null) ? null : credential.getClass();
		SSHConnectionFactory delegate = mFactories.get(credentialClass);

		if (delegate == null)
		{
			throw new UnsupportedCredentialTypeException("Don't know how to establish a connection using " +
					credentialClass + " credentials.");
		}

		return delegate.create(id, credential);
	}

	/**
	 * Registers a validator under the fixed scheme "ssh". The validator is wrapped by
	 * AgentInteractionHandler.createProxy before it is handed to mAgent.
	 */
	public void addConnectionTest(ConnectionTestCallback<SSHConnection> callback)
	{
		CredentialValidator testImpl = new SSHConnectionTest(mCredentials, mSettings, callback);
		testImpl = AgentInteractionHandler.createProxy(CredentialValidator.class, testImpl);
		mAgent.addCredentialValidator("ssh", testImpl);
	}

	/**
	 * Same as addConnectionTest, but for SSHConnection2 callbacks and under a scheme chosen by the
	 * caller.
	 */
	public void addConnectionTest2(String scheme, ConnectionTestCallback<SSHConnection2> callback)
	{
		CredentialValidator testImpl = new SSHConnectionTest2(mCredentials, mSettings, callback);
		testImpl = AgentInteractionHandler.createProxy(CredentialValidator.class, testImpl);
		mAgent.addCredentialValidator(scheme, testImpl);
	}

	/**
	 * The login, DSA, RSA and scripted factories differ only in the credential cast and the log
	 * key. Each one relies on create passing it a credential of the class it was registered under.
	 */
	private final class SSHLoginConnectionFactory implements SSHConnectionFactory
	{
		public SSHConnectionImpl create(SSHParameters id, Credential credential) throws IOException
		{
			LoginPasswordCredential loginCredential = (LoginPasswordCredential)credential;
			String host = id.getHost();
			int port = id.getPort();
			long timeoutMillis = id.getConnectionTimeout();
			String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
			CAT.logOnce("newLoginConnection", new Object[]{host, port}, logSource);
			// The connection timeout taken from SSHParameters is the timeoutMillis that was given
			// to establish.
			return new SSHGanymedConnectionImpl(mSettings, host, port, timeoutMillis, loginCredential);
		}
	}

	private final class SSHDSAConnectionFactory implements SSHConnectionFactory
	{
		public SSHConnectionImpl create(SSHParameters id, Credential credential) throws IOException
		{
			DSAKeyCredential dsaCredential = (DSAKeyCredential)credential;
			String host = id.getHost();
			int port = id.getPort();
			long timeoutMillis = id.getConnectionTimeout();
			String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
			CAT.logOnce("newDSAConnection", new Object[]{host, port}, logSource);
			return new SSHGanymedConnectionImpl(mSettings, host, port, timeoutMillis, dsaCredential);
		}
	}

	private final class SSHRSAConnectionFactory implements SSHConnectionFactory
	{
		public SSHConnectionImpl create(SSHParameters id, Credential credential) throws IOException
		{
			RSAKeyCredential rsaCredential = (RSAKeyCredential)credential;
			String host = id.getHost();
			int port = id.getPort();
			long timeoutMillis = id.getConnectionTimeout();
			String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
			CAT.logOnce("newRSAConnection", new Object[]{host, port}, logSource);
			return new SSHGanymedConnectionImpl(mSettings, host, port, timeoutMillis, rsaCredential);
		}
	}

	private final class SSHScriptedLoginConnectionFactory implements SSHConnectionFactory
	{
		public SSHConnectionImpl create(SSHParameters id, Credential credential) throws IOException
		{
			ScriptedLoginCredential scriptedCredential = (ScriptedLoginCredential)credential;
			String host = id.getHost();
			int port = id.getPort();
			long timeoutMillis = id.getConnectionTimeout();
			String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
			CAT.logOnce("newScriptedLoginConnection", new Object[]{host, port}, logSource);
			return new SSHGanymedConnectionImpl(mSettings, host, port, timeoutMillis, scriptedCredential);
		}
	}

	/**
	 * Accepts only a host that HostInterfaceUtils.isLocalhost recognizes. That host gets an
	 * SSHLocalConnectionImpl built from mSettings alone, so port and timeout are unused here.
	 */
	private final class SSHLocalUserConnectionFactory implements SSHConnectionFactory
	{
		public SSHConnectionImpl create(SSHParameters id, Credential credential) throws IOException
		{
			String host = id.getHost();
			if (HostInterfaceUtils.isLocalhost(host))
			{
				String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
				CAT.logOnce("usingLocalConnection", new Object[]{host}, logSource);
				return new SSHLocalConnectionImpl(mSettings);
			}
			else
			{
				throw new InvalidCredentialsException("Local credential "
						+ credential.getId()
						+ " cannot be used for a remote connection: "
						+ host);
			}
		}
	}
}
