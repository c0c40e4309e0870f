/*
 * Offers WMIConnectionService3, the version where callers choose the namespace, security settings,
 * credential purpose and timeout. Connections come from the shared WMIConnectionServiceImpl and
 * are wrapped in WMIConnection2Impl, with the target host as its default host name, and then in a
 * service proxy. mProxies links each proxy to its raw connection so release can return it. Unlike
 * the older services, establish lets RemoteConnectionException, TimeoutException and
 * InterruptedException pass through unchanged.
 */
package com.raldaro.glue.core.services.wmi;

import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.WMIAuthenticationLevel;
import com.raldaro.glue.api.services.WMIConnection2;
import com.raldaro.glue.api.services.WMIConnectionService3;
import com.raldaro.glue.api.services.WMIImpersonationLevel;
import com.raldaro.glue.api.services.WMISecuritySettings;
import com.raldaro.glue.core.agent.AgentCredentialValidators;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.credentials.CachedCredentialQuery;
import com.raldaro.glue.core.credentials.CredentialQueryService;
import com.raldaro.glue.core.remoteconnection.WMIConnectionFactory;
import com.raldaro.glue.core.remoteconnection.WMIConnectionImpl;
import com.raldaro.glue.core.remoteconnection.WMIConnectionServiceImpl;
import com.raldaro.glue.core.services.ProxyObjectMap;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.util.Collection;
import java.util.concurrent.TimeoutException;

public class WMIConnectionService3Impl implements WMIConnectionService3 {

    private final AgentCredentialValidators mAgent;
    private final CredentialQueryService mCredentials;
    private final WMIConnectionServiceImpl mAdapted;
    /**
     * Keys are WMIConnection2 proxies and values are the raw connections that release hands back
     * to the adapted service.
     */
    private final ProxyObjectMap<WMIConnection2, WMIConnectionImpl> mProxies = new ProxyObjectMap<WMIConnection2, WMIConnectionImpl>();
    public WMIConnectionService3Impl(AgentCredentialValidators agent, CredentialQueryService credentials, WMIConnectionServiceImpl adapted) {
        mAgent = agent;
        mCredentials = credentials;
        mAdapted = adapted;
    }

    public WMIConnection2 establish(String namespace, String purpose, WMISecuritySettings security, String host, long timeoutMillis, String... tags)
            throws RemoteConnectionException, TimeoutException, InterruptedException {
        // The credential purpose comes from the caller here, whereas the older services always use
        // "WMI".
        CachedCredentialQuery query = mCredentials.queryBuilder(host, purpose);
        return establish(namespace, security, host, query, timeoutMillis, tags);
    }

    public WMIConnection2 establish(String namespace, WMISecuritySettings security, String host, CredentialQuery2 query, long timeoutMillis, String... tags)
            throws RemoteConnectionException, TimeoutException, InterruptedException {
        // A CredentialQuery2 that is not a CachedCredentialQuery fails here with
        // ClassCastException before any connection attempt.
        CachedCredentialQuery queryImpl = (CachedCredentialQuery)query;
        WMIConnectionImpl connectionImpl = mAdapted.establish(namespace, security, host, queryImpl, timeoutMillis, tags);
        // The host is passed along so that WMIConnection2Impl can fall back to it when a host name
        // lookup is interrupted.
        return adaptAndProxy(host, connectionImpl);
    }

    public void addConnectionTest2(String scheme, String namespace, WMISecuritySettings security, ConnectionTestCallback<WMIConnection2> callback,
            String... tags) {
        // The callback is wrapped in an agent-interaction proxy first. The test is then registered
        // under the caller's scheme with the given namespace and security settings.
        callback = AgentInteractionHandler.createProxy(ConnectionTestCallback.class, callback);
        WMIConnectionFactory factory = mAdapted.getConnectionFactory();
        WMIConnectionValidator3Impl test = new WMIConnectionValidator3Impl(namespace, security, factory, callback, tags);
        mAgent.addCredentialValidator(scheme, test);
    }

    public WMISecuritySettings createSecuritySettings(WMIAuthenticationLevel authenticationLevel, WMIImpersonationLevel impersonationLevel,
            Collection<String> privileges) {
        // Pure delegation: the settings object is built by the adapted service, so it is the same
        // kind that establish passes back to that service.
        return mAdapted.createSecuritySettings(authenticationLevel, impersonationLevel, privileges);
    }
    
    public void release(WMIConnection2 connection) {
        // A null argument, or a proxy with no stored entry, leaves the adapted service untouched.
        WMIConnectionImpl impl = null;
        if (connection != null) {
            impl = mProxies.unproxyAndRemove(connection);
        }
        if (impl != null) {
            mAdapted.release(impl);
        }
    }

    
    private WMIConnection2 adaptAndProxy(String host, WMIConnectionImpl connection) {
        // The host name serves only as the fallback for getHostName, and the raw connection, not
        // the adapter, is the value stored for the proxy.
        WMIConnection2Impl connectionAdapter = new WMIConnection2Impl(host, connection);
        WMIConnection2 proxy = ServiceInterfaceProxyHandler.createProxy(WMIConnection2.class, connectionAdapter);
        mProxies.storeProxy(proxy, connection);
        return proxy;
    }

}
