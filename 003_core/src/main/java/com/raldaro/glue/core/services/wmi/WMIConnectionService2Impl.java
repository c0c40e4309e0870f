/*
 * Offers WMIConnectionService2 on top of the shared WMIConnectionServiceImpl. It works the same
 * way as the first version, except that the caller picks the namespace for each connection and for
 * connection tests. Security is still left null and the timeout stays 0. Returned connections are
 * WMIConnection1Impl adapters inside service proxies, and mProxies links each proxy to its
 * underlying connection so release can return it.
 */
package com.raldaro.glue.core.services.wmi;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.CredentialQuery;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.WMIConnection;
import com.raldaro.glue.api.services.WMIConnectionService2;
import com.raldaro.glue.api.services.WMIException;
import com.raldaro.glue.api.services.WMINoCredentialsException;
import com.raldaro.glue.core.agent.AgentCredentialValidators;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.credentials.CachedCredentialQuery;
import com.raldaro.glue.core.credentials.CredentialQueryService;
import com.raldaro.glue.core.remoteconnection.WMIConnectionFactory;
import com.raldaro.glue.core.remoteconnection.WMIConnectionImpl;
import com.raldaro.glue.core.remoteconnection.WMIConnectionServiceImpl;
import com.raldaro.glue.core.services.ProxyObjectMap;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.util.concurrent.TimeoutException;

public class WMIConnectionService2Impl implements WMIConnectionService2 {

    private final static LogCategory CAT = LogCategory.getInstance(WMIConnectionService2Impl.class);
    
    private final AgentCredentialValidators mAgent;
    private final CredentialQueryService mCredentials;
    private final WMIConnectionServiceImpl mAdapted;
    /**
     * Keys are the proxies returned by establish and values are the raw connections, so release
     * never sees the WMIConnection1Impl adapter.
     */
    private final ProxyObjectMap<WMIConnection, WMIConnectionImpl> mProxies = new ProxyObjectMap<WMIConnection, WMIConnectionImpl>();
    
    public WMIConnectionService2Impl(AgentCredentialValidators validators, CredentialQueryService credentials, WMIConnectionServiceImpl adapted) {
        mAgent = validators;
        mCredentials = credentials;
        mAdapted = adapted;
    }

    public WMIConnection establish(String namespace, String host, String... tags) throws WMIException {
        // With no explicit query, credentials are looked up for the host with the purpose "WMI";
        // the namespace is passed through unchanged.
        CachedCredentialQuery query = mCredentials.queryBuilder(host, "WMI");
        return establish(namespace, host, query, tags);
    }

    public WMIConnection establish(String namespace, String host, CredentialQuery query, String... tags) throws WMIException {
        try {
            CachedCredentialQuery queryImpl = (CachedCredentialQuery)query;
            // The security argument is null and the timeout is 0. A TimeoutException is therefore
            // treated as unexpected and logged as an error before being rethrown as
            // WMINoCredentialsException.
            WMIConnectionImpl connectionImpl = mAdapted.establish(namespace, null, host, queryImpl, 0L, tags);
            WMIConnection connectionProxy = adaptAndProxy(connectionImpl);
            return connectionProxy;
        } catch (InterruptedException e) {
            // Interruption becomes WMINoCredentialsException, and a RemoteConnectionException is
            // wrapped in WMIException, so callers deal only with the WMIException family.
            throw new WMINoCredentialsException("interrupted before credential query completed", e);
        } catch (TimeoutException e) {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.errorUnexpected("zero timeout values should never throw TimeoutExceptions", e, logSource);
            throw new WMINoCredentialsException("timed out before credential query completed", e);
        } catch (RemoteConnectionException e) {
            throw new WMIException(e);
        }
    }
    
    public void addConnectionTest(String namespace, ConnectionTestCallback<WMIConnection> callback, String... tags) {
        // The callback is put behind an agent-interaction proxy before the validator holds it.
        callback = AgentInteractionHandler.createProxy(ConnectionTestCallback.class, callback);
        WMIConnectionFactory factory = mAdapted.getConnectionFactory();
        // The namespace and tags go to the validator, which takes its connection from the adapted
        // service's factory. Registration uses the fixed scheme "wmi".
        WMIConnectionValidator2Impl test = new WMIConnectionValidator2Impl(namespace, factory, callback, tags);
        mAgent.addCredentialValidator("wmi", test);
    }

    public void release(WMIConnection connection) {
        // A null argument, or a proxy this service has no entry for, leaves the adapted service
        // untouched.
        WMIConnectionImpl impl = null;
        if (connection != null) {
            impl = mProxies.unproxyAndRemove(connection);
        }
        if (impl != null) {
            mAdapted.release(impl);
        }
    } 
    
    /**
     * The adapter is WMIConnection1Impl, so queries on these connections also run with a zero
     * timeout. The raw connection is the value stored for the proxy.
     */
    private WMIConnection adaptAndProxy(WMIConnectionImpl connection) {
        WMIConnection1Impl connectionAdapter = new WMIConnection1Impl(connection);
        WMIConnection proxy = ServiceInterfaceProxyHandler.createProxy(WMIConnection.class, connectionAdapter);
        mProxies.storeProxy(proxy, connection);
        return proxy;
    }
}
