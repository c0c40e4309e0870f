/*
 * Creates connection parameter objects, hands callers proxies for them, and maps those proxies
 * back to the real objects when a connection is established or a connection test is registered.
 * Establishing walks the parameter list from its head, converting each entry to WinRM or WMI
 * settings and asking the pool to acquire a connection; a failed entry is rotated to the back and
 * the next one is tried. A successful connection is recorded in the agent connection store,
 * wrapped in an adapter and a proxy, and stored against the pooled connection so that release can
 * return it to the pool.
 */
package com.raldaro.glue.core.services.windowsinfo;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionCancelledException;
import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.WMIInfoConnectionParameters;
import com.raldaro.glue.api.services.WinRMInfoConnectionParameters;
import com.raldaro.glue.api.services.WindowsInfoConnection;
import com.raldaro.glue.api.services.WindowsInfoConnectionParameters;
import com.raldaro.glue.api.services.WindowsInfoService;
import com.raldaro.glue.core.agent.AgentCredentialValidators;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.credentials.CachedCredentialQuery;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoConnectionImpl;
import com.raldaro.glue.core.remoteconnection.ConnectionFactory;
import com.raldaro.glue.core.remoteconnection.ConnectionPool;
import com.raldaro.glue.core.remoteconnection.WMIParameters;
import com.raldaro.glue.core.remoteconnection.WinInfoParameters;
import com.raldaro.glue.core.remoteconnection.WinRMParameters;
import com.raldaro.glue.core.services.AgentEstablishedConnectionStore;
import com.raldaro.glue.core.services.ProxyObjectMap;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.core.services.ThreadOwnedProxyObjectMap;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * The WindowsInfoService implementation class.  This class manages WindowsInfoConnectionParameters and WindowsInfoConnection objects.
 *
 */
public class WindowsInfoServiceImpl implements WindowsInfoService
{
	private static final LogCategory CAT = LogCategory.getInstance(WindowsInfoServiceImpl.class);
	/**
	 * Any value for this system property, even an empty one, turns the flag on; only the
	 * property's presence is checked.
	 */
	private static final boolean DEBUG_CONNECTION_TYPES = System.getProperty("quest.debug.windowsinfo.types") != null;
	
	/**
	 * Maps each parameter proxy returned by newConnectionParameters to the real object behind it;
	 * unproxy rejects any object not stored here.
	 */
	private final ProxyObjectMap<WindowsInfoConnectionParameters, WindowsInfoConnectionParameters> mParamProxies = new ProxyObjectMap<>();
	/**
	 * Maps each connection proxy returned by establish to its pooled connection, so release can
	 * give the pooled one back.
	 */
	private final ThreadOwnedProxyObjectMap<WindowsInfoConnection, AbstractWindowsInfoConnectionImpl> mThreadOwnedConnectionProxies = new ThreadOwnedProxyObjectMap<>();
	
	private final AgentEstablishedConnectionStore mAgentConnectionStore = new AgentEstablishedConnectionStore(DEBUG_CONNECTION_TYPES);
	
	private final AgentCredentialValidators mCredentialValidators;
	private final ConnectionFactory<WinInfoParameters, AbstractWindowsInfoConnectionImpl> mConnectionFactory;
	private final ConnectionPool<WinInfoParameters, AbstractWindowsInfoConnectionImpl> mConnectionPool;
	
	public WindowsInfoServiceImpl(AgentCredentialValidators credentialValidators,
			ConnectionFactory<WinInfoParameters, AbstractWindowsInfoConnectionImpl> connectionFactory,
			ConnectionPool<WinInfoParameters, AbstractWindowsInfoConnectionImpl> connectionPool)
	{
		mCredentialValidators = credentialValidators;
		mConnectionFactory = connectionFactory;
		mConnectionPool = connectionPool;
	}
	
	@Override
	public WindowsInfoConnection establish(CredentialQuery2 query, List<? extends WindowsInfoConnectionParameters> params)
			throws ConnectionCancelledException, RemoteConnectionException, InterruptedException
	{
		// The cast throws ClassCastException if the caller passes a CredentialQuery2 of any other
		// type.
		CachedCredentialQuery queryImpl = (CachedCredentialQuery) query;
		
		WindowsInfoConnection connection = null;
		// Each entry gets at most one attempt, always read from index 0, which the rotation below
		// advances after a failure; with three entries the loop runs three times, and with an
		// empty list it never runs and the method ends in the exception below.
		int tries = params.size();
		while(tries-- > 0)
		{
			WindowsInfoConnectionParameters param = params.get(0);
			WindowsInfoConnectionParameters unproxied = unproxy(param);
			
			long timeoutMillis = unproxied.getTimeout();
			Collection<String> tags = unproxied.getTags();
			String[] tagsArray = tags.toArray(new String[tags.size()]);
			
			AbstractWindowsInfoConnectionImpl established = null;
			try
			{
				WinInfoParameters paramsImpl = null;
				// Any parameters that are not WinRM parameters are cast to WMI parameters, so
				// another implementation would throw ClassCastException here.
				if(unproxied instanceof WinRMInfoConnectionParameters)
				{
					paramsImpl = new WinRMParameters((WinRMInfoConnectionParameters)unproxied);
				}
				else
				{
					paramsImpl = new WMIParameters ((WMIInfoConnectionParameters) unproxied);
				}
				
				// tries has already been decremented, so the flag passed to the pool is true only
				// for the last entry in the list.
				established = mConnectionPool.acquireRetry(mConnectionFactory, paramsImpl, queryImpl, timeoutMillis, tries == 0, tagsArray);
			}
			catch(TimeoutException e)
			{
				String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
				CAT.ignoreException("connection attempt timed out, moving on to next connection", e, logSource);
			}
			catch(ConnectionCancelledException e)
			{
				String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
				CAT.ignoreException("connection attempt cancelled, will be rethrown", e, logSource);
				// Cancellation is the one failure that stops the loop; timeouts, remote failures
				// and URI errors fall through with established still null, so the next entry is
				// tried.
				throw e;
			}
			catch(RemoteConnectionException e)
			{
				String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
				CAT.ignoreException("connection attempted failed, moving on to next connection", e, logSource);
			}
			catch(URISyntaxException e)
			{
				String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
				CAT.ignoreException("invalid connection parameters, moving on to next connection", e, logSource);
			}
			
			if(established == null)
			{
				try
				{
					// Moving the failed head to the end puts the next untried entry at index 0, so
					// a failure on A turns [A,B,C] into [B,C,A]. When the caller's list is
					// mutable, that list is reordered too.
					Collections.rotate(params, -1);
				}
				catch(UnsupportedOperationException e)
				{
					String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
					CAT.ignoreException("found a read-only parameter list, swapping in a read/write version", e, logSource);
					// A read-only list cannot be rotated in place, so a mutable copy replaces it
					// and the rotation is repeated; later rotations then change only the copy.
					params = new ArrayList<>(params);
					Collections.rotate(params, -1);
				}
			}
			else
			{
				mAgentConnectionStore.addAgentEstablishedConnection(ServiceInterfaceProxyHandler.getCurrentAgent(), established.getClass().getSimpleName(), unproxied.getHostname(), unproxied.getNamespace());
				
				// The adapter is given the caller's proxied parameter object, not the unproxied
				// one.
				connection = new WindowsInfoConnectionAdapter(param, established);
				connection = ServiceInterfaceProxyHandler.createProxy(WindowsInfoConnection.class, connection);
				// Storing this pair is what lets release map the proxy back to the pooled
				// connection.
				mThreadOwnedConnectionProxies.storeProxy(connection, established);
				break;
			}
		}
		
		// Reached when every entry failed or the list was empty.
		if(connection == null)
		{
			throw new RemoteConnectionException("a connection could not be established");
		}
		
		return connection;
	}
	
	@Override
	public void addConnectionTest(String scheme, List<WindowsInfoConnectionParameters> params, ConnectionTestCallback<WindowsInfoConnection> callback)
	{
		// Every parameter is unproxied before anything is registered, so a proxy this service did
		// not create throws IllegalArgumentException and no test is added.
		ArrayList<WindowsInfoConnectionParameters> unproxied = new ArrayList<>(params.size());
		for(WindowsInfoConnectionParameters param : params)
		{
			param = unproxy(param);
			unproxied.add(param);
		}
		callback = AgentInteractionHandler.createProxy(ConnectionTestCallback.class, callback);
		
		WindowsInfoConnectionTestImpl test = new WindowsInfoConnectionTestImpl(mConnectionFactory, unproxied, callback);
		mCredentialValidators.addCredentialValidator(scheme, test);
	}
	
	@Override
	public <T extends WindowsInfoConnectionParameters> T newConnectionParameters(Class<T> parametersClass) throws IllegalArgumentException
	{
		WindowsInfoConnectionParameters params;
		if(WMIInfoConnectionParameters.class.equals(parametersClass))
		{
			params = new WMIInfoConnectionParametersImpl();
		}
		else if (WinRMInfoConnectionParameters.class.equals(parametersClass))
		{
			params = new WinRMInfoConnectionParametersImpl();
		}
		else
		{
			throw new IllegalArgumentException("unknown parameter class " + parametersClass);
		}
		// The proxy and the real object are both recorded, so unproxy can later recover the
		// implementation from what the caller passes back.
		WindowsInfoConnectionParameters proxy = ServiceInterfaceProxyHandler.createProxy(parametersClass, parametersClass.cast(params));
		mParamProxies.storeProxy(proxy, params);
		return parametersClass.cast(proxy);
	}
	
	@Override
	public void release(WindowsInfoConnection connection) throws IllegalStateException
	{
		if(connection != null)
		{
			// The proxy is removed from the map, and its pooled connection is returned to the pool
			// stamped with the current time; a null connection is ignored.
			AbstractWindowsInfoConnectionImpl unproxied = mThreadOwnedConnectionProxies.unproxyAndRemove(connection);
			mConnectionPool.release(unproxied, System.currentTimeMillis());
		}
	}
	
	/**
	 * Unwraps the supplied WindowsInfoConnectionParameters object.  It must be a proxy object, or the method will throw IllegalArgumentException.
	 * 
	 * @param original the object to unwrap.
	 * @return the unwrapped object.
	 */
	private WindowsInfoConnectionParameters unproxy(WindowsInfoConnectionParameters original)
	{
		WindowsInfoConnectionParameters unproxied = mParamProxies.unproxyAndGet(original);
		if(unproxied == null)
		{
			throw new IllegalArgumentException("the parameter object " + original + " was not allocated by this service");
		}
		return unproxied;
	}
}
