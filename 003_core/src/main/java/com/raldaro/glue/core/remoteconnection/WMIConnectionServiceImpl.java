/*
 * Hands out pooled WMI connections and makes the security-settings objects that callers later pass
 * back in. createSecuritySettings wraps each settings object in a proxy and records the
 * proxy-to-object pair. establish swaps that proxy for the recorded object, bundles it with
 * namespace, host and timeout into parameters, and asks the pool to acquire a connection built by
 * the factory. Connections go back to the same pool through release.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.WMIAuthenticationLevel;
import com.raldaro.glue.api.services.WMIImpersonationLevel;
import com.raldaro.glue.api.services.WMISecuritySettings;
import com.raldaro.glue.core.credentials.CachedCredentialQuery;
import com.raldaro.glue.core.services.ProxyObjectMap;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.util.Collection;
import java.util.concurrent.TimeoutException;

/**
 * Brokers access to WMI connections between sensors and the WMI service at the proper scope.
 */
public class WMIConnectionServiceImpl {
	/**
	 * Legacy purpose value identifying a WMI connection.
	 */
	public static final String LEGACY_PURPOSE = "WMI";

	private static final LogCategory			CAT			= LogCategory.getInstance(WMIConnectionServiceImpl.class);

	private final WMIConnectionFactory			mFactory;
	private final WMIConnectionPool				mPool;

	/**
	 * Maps each proxy returned by createSecuritySettings to the settings object it wraps;
	 * establish reads it through unproxy.
	 */
	private final ProxyObjectMap<WMISecuritySettings, WMISecuritySettings>	mSecuritySettingsProxies	= new ProxyObjectMap<WMISecuritySettings, WMISecuritySettings>();

	public WMIConnectionServiceImpl(WMIConnectionFactory factory, WMIConnectionPool pool) {
		mFactory = factory;
		mPool = pool;
	}

	/**
	 * Acquires a pooled connection to the WMI service on the given host and namespace, using the
	 * security settings (if any) and the credentials found by the given query.
	 */
	public WMIConnectionImpl establish(String namespace,
			WMISecuritySettings security, String host, CachedCredentialQuery query, long timeout, String... purpose)
			throws RemoteConnectionException, InterruptedException, TimeoutException {
		security = unproxy(security);
		WMIParameters parms = new WMIParameters(namespace, security, host, timeout);
		// The timeout is passed twice: once inside the parameters for the connection itself, and
		// once on its own to the pool's acquire.
		return mPool.acquire(mFactory, parms, query, timeout, purpose);
	}

	public WMISecuritySettings createSecuritySettings(
			WMIAuthenticationLevel auth_level,
			WMIImpersonationLevel impersonation_level,
			Collection<String> privileges) {
		WMISecuritySettings settings = new WMISecuritySettingsImpl(auth_level, impersonation_level, privileges);
		WMISecuritySettings result = ServiceInterfaceProxyHandler.createProxy(WMISecuritySettings.class, settings);
		// Recording the pair is what lets a later establish call recover the real settings from
		// this proxy; a proxy made elsewhere has no entry here.
		mSecuritySettingsProxies.storeProxy(result, settings);
		return result;
	}

	public void release(WMIConnectionImpl proxied) {
		// The current wall-clock time is handed to the pool along with the connection.
		mPool.release(proxied, System.currentTimeMillis());
	}

	public WMIConnectionFactory getConnectionFactory() {
		return mFactory;
	}

	private WMISecuritySettings unproxy(WMISecuritySettings proxy) {
		final WMISecuritySettings result = mSecuritySettingsProxies.unproxyAndGet(proxy);
		// A non-null argument with no recorded entry is logged once under a fixed key, and null is
		// returned in its place; a null argument returns whatever the map yields, without logging.
		if (proxy != null && result == null) {
			CAT.logOnce("unrecognizedSecurityProxyObject", proxy.toString());
		}
		return result;
	}

}
