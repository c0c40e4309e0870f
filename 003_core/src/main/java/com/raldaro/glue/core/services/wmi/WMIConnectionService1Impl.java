/*
 * Offers the older WMIConnection service on top of the shared WMIConnectionServiceImpl. Every
 * connection uses the ROOT/CIMV2 namespace, default security and a zero timeout. Each one is
 * wrapped in WMIConnection1Impl and then in a service proxy, and mProxies links that proxy to the
 * underlying connection so release can return it. Connection tests are registered with the agent
 * under the scheme "wmi".
 */
package com.raldaro.glue.core.services.wmi;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.CredentialQuery;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.WMIConnection;
import com.raldaro.glue.api.services.WMIConnectionService;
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

public class WMIConnectionService1Impl implements WMIConnectionService {
    private static final LogCategory CAT = LogCategory.getInstance(WMIConnectionService1Impl.class);
    private final AgentCredentialValidators mAgent;
    private final CredentialQueryService mCredentials;
    private final WMIConnectionServiceImpl mAdapted;
    /**
     * Keys are the proxies handed to callers and values are the underlying connections, not the
     * WMIConnection1Impl adapters, so that release passes the adapted service the object it
     * created.
     */
    private ProxyObjectMap<WMIConnection, WMIConnectionImpl> mProxies = new ProxyObjectMap<WMIConnection, WMIConnectionImpl>();
    public WMIConnectionService1Impl(AgentCredentialValidators agent, CredentialQueryService credentials, WMIConnectionServiceImpl adapted) {
        mAgent = agent;
        mCredentials = credentials;
        mAdapted = adapted;
    }

    public WMIConnection establish(String host, String... tags) throws WMIException {
        // Without an explicit query, credentials are looked up for the host with the purpose
        // "WMI".
        CachedCredentialQuery query = mCredentials.queryBuilder(host, "WMI");
        return establish(host, query, tags);
    }

    public WMIConnection establish(String host, CredentialQuery query, String... tags) throws WMIException {
        try {
            CachedCredentialQuery queryImpl = (CachedCredentialQuery)query;
            // The security argument is null and the timeout is 0. As the log message below states,
            // a TimeoutException is unexpected with a zero timeout, so it is logged as an error
            // before being rethrown.
            WMIConnectionImpl connectionImpl = mAdapted.establish("ROOT/CIMV2", null, host, queryImpl, 0L, tags);
            WMIConnection connectionProxy = adaptAndProxy(connectionImpl);
            return connectionProxy;
        } catch (InterruptedException e) {
            // Interruption and timeout both surface as WMINoCredentialsException, and a
            // RemoteConnectionException is wrapped in WMIException, keeping the interface's single
            // checked exception family.
            throw new WMINoCredentialsException("interrupted before credential query completed", e);
        } catch (TimeoutException e) {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.errorUnexpected("zero timeout values should never throw TimeoutExceptions", e, logSource);
            throw new WMINoCredentialsException("timed out before credential query completed", e);
        } catch (RemoteConnectionException e) {
            throw new WMIException(e);
        }
    }

    public void addConnectionTest(ConnectionTestCallback<WMIConnection> callback) {
        // The caller's callback is wrapped in an agent-interaction proxy before the validator is
        // built around it.
        callback = AgentInteractionHandler.createProxy(ConnectionTestCallback.class, callback);
        WMIConnectionFactory factory = mAdapted.getConnectionFactory();
        WMIConnectionValidator1Impl test = new WMIConnectionValidator1Impl(factory, callback);
        // The validator reuses the adapted service's connection factory. It is registered under
        // the fixed scheme "wmi", so no scheme is taken from the caller.
        mAgent.addCredentialValidator("wmi", test);
    }

    public void release(WMIConnection connection) {
        // A null connection, or a proxy with no stored connection, leaves the adapted service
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
     * Stores the raw connection rather than the adapter, so that release can pass it straight back
     * to the adapted service.
     */
    private WMIConnection adaptAndProxy(WMIConnectionImpl connection) {
        WMIConnection1Impl connectionAdapter = new WMIConnection1Impl(connection);
        WMIConnection proxy = ServiceInterfaceProxyHandler.createProxy(WMIConnection.class, connectionAdapter);
        mProxies.storeProxy(proxy, connection);
        return proxy;
    }

}
