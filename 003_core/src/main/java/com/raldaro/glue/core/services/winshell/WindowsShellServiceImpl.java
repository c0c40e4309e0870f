/*
 * Hands out pooled Windows shell connections and takes them back. establish builds the host and
 * timeout parameters and acquires a shell from the shared pool, passing this service as the
 * factory. It then records the connection against the current agent, wraps the shell in a service
 * proxy and remembers which shell belongs to that proxy. release uses that record to turn the
 * proxy back into its shell for the pool. create decides between the native COM shell and the pure
 * Java shell, and the static block at the end settles once per class load whether native support
 * is possible.
 */
package com.raldaro.glue.core.services.winshell;

import com.jacob.com.LibraryLoader;
import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.CredentialValidator;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.UnsupportedCredentialTypeException;
import com.raldaro.glue.api.services.WindowsShell;
import com.raldaro.glue.api.services.WindowsShellService;
import com.raldaro.glue.core.agent.AgentCredentialValidators;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.credentials.CachedCredentialQuery;
import com.raldaro.glue.core.credentials.CredentialQueryService;
import com.raldaro.glue.core.credentials.types.LocalUserCredential;
import com.raldaro.glue.core.credentials.types.WindowsCredential;
import com.raldaro.glue.core.services.AgentEstablishedConnectionStore;
import com.raldaro.glue.core.services.ProxyObjectMap;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.core.util.HostInterfaceUtils;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Implementation of {@link WindowsShellService} and
 * {@link WindowsShellFactory}. Registers
 * {@link WindowsShellConnectionTest} objects to test connections, and uses a
 * central connection pool.
 */
public class WindowsShellServiceImpl implements WindowsShellService, WindowsShellFactory {
    private static final LogCategory CAT = LogCategory.getInstance(WindowsShellServiceImpl.class);
    /**
     * True when the system property quest.debug.winshell.types is set to any value at all. It is
     * read once at class load and passed to the agent connection store on the next line.
     */
    private static final boolean DEBUG_CONNECTION_TYPES = System.getProperty("quest.debug.winshell.types") != null;
    private final AgentEstablishedConnectionStore mAgentConnectionStore = new AgentEstablishedConnectionStore(DEBUG_CONNECTION_TYPES);
    private final AgentCredentialValidators mAgent;
    /**
     * Blank final that is assigned only in the static block at the end of the class. It is true
     * only when the COM bridge library loaded and the opt-out property is unset, and it gates the
     * native branch in create.
     */
    private static final boolean NATIVE_AVAILABLE;
    private final CredentialQueryService mCredentials;
    private final WindowsShellPool mPool;
    /**
     * Links each proxy returned by establish to the pooled shell behind it, so that release can
     * give the real shell back to the pool rather than the proxy.
     */
    private final ProxyObjectMap<WindowsShell, WindowsShellImpl> mProxies = new ProxyObjectMap<WindowsShell, WindowsShellImpl>();

    /**
     * Create a new instance of the service by passing in all the needed
     * references.
     *
     * @param agent Container for credential validators, to support testing
     *            connections.
     * @param credentials Source of credentials.
     * @param pool Service to build and maintain a pool of shell connections
     */
    public WindowsShellServiceImpl(AgentCredentialValidators agent, CredentialQueryService credentials, WindowsShellPool pool) {
        mAgent = agent;
        mCredentials = credentials;
        mPool = pool;
    }

    public WindowsShell establish(String host, String purpose, long timeout, String... tags) throws RemoteConnectionException {
        return establish(host, mCredentials.queryBuilder(host, purpose), timeout, tags);
    }

    /**
     * The query is cast to CachedCredentialQuery, so a CredentialQuery2 of any other class fails
     * with ClassCastException before anything is acquired. Interruption or timeout while acquiring
     * is rethrown as RemoteConnectionException, with the original exception kept as the cause.
     */
    public WindowsShell establish(String host, CredentialQuery2 query, long timeout, String... tags) throws RemoteConnectionException {
        try {
            WindowsShellParameters params = new WindowsShellParameters(host, timeout);
            // This service is passed as the factory argument; it implements WindowsShellFactory
            // through the create method below.
            WindowsShellImpl shell = (mPool.acquire(this, params, (CachedCredentialQuery)query, timeout, tags));
            // Agent connections
            mAgentConnectionStore.addAgentEstablishedConnection(ServiceInterfaceProxyHandler.getCurrentAgent(), shell.getClass().getSimpleName(), params.getHost());
            // The proxy is stored in mProxies before it is returned, so that a later release call
            // can find the shell behind it.
            WindowsShell proxy = ServiceInterfaceProxyHandler.createProxy(WindowsShell.class, shell);
            mProxies.storeProxy(proxy, shell);
            return proxy;
        } catch (InterruptedException e) {
            throw new RemoteConnectionException("Interrupted before the credentials could be found", e);
        } catch (TimeoutException e) {
            throw new RemoteConnectionException("Timed out before the credentials could be found", e);
        }
    }

    //this registers a test
    
    public void addConnectionTest(String scheme, ConnectionTestCallback<WindowsShell> callback, long timeout, String... tags) {
        // The test is wrapped in an agent-interaction proxy before it is registered as a
        // credential validator under the caller's scheme.
        CredentialValidator testImpl = new WindowsShellConnectionTest(mCredentials, callback, timeout, tags);
        testImpl = AgentInteractionHandler.createProxy(CredentialValidator.class, testImpl);
        mAgent.addCredentialValidator(scheme, testImpl);
    }

    public void release(WindowsShell proxied) {
        // A null argument does nothing. Otherwise the proxy's map entry is removed, and the shell
        // it held goes back to the pool stamped with the current time.
        if (proxied != null) {
            WindowsShellImpl shell = mProxies.unproxyAndRemove(proxied);
            mPool.release(shell, System.currentTimeMillis());
        }
    }

    public WindowsShellImpl create(WindowsShellParameters parameters, Credential credential) throws IOException {
        ServiceInterfaceProxyHandler.getCurrentLogSource();
        String host = parameters.getHost();
        long timeout = parameters.getTimeout();
        boolean localUserCredential = credential instanceof LocalUserCredential;

        WindowsShellImpl shell;
        
        
        // Example: a LocalUserCredential for the local host with native support takes the
        // NativeWindowsShellImpl branch. The same credential for a remote host, or with native
        // support off, gets a JavaWindowsShellImpl. A WindowsCredential always gets the Java
        // shell.
        if (NATIVE_AVAILABLE && localUserCredential && HostInterfaceUtils.isLocalhost(host)) {
            shell = new NativeWindowsShellImpl();
        } else if (localUserCredential) {
            shell = new JavaWindowsShellImpl(host, (LocalUserCredential)credential, timeout);
        } else if (credential instanceof WindowsCredential) {
            shell = new JavaWindowsShellImpl(host, (WindowsCredential)credential, timeout);
        } else {
            // Any other credential class is logged with the host and the class name, then rejected
            // with UnsupportedCredentialTypeException. A null credential fails both instanceof
            // checks and reaches this branch, where getClass throws NullPointerException.
            Class<? extends Credential> credentialType = credential.getClass();
            String credentialTypeName = credentialType.getName();
            CAT.log("unknownCredentialType", new Object[] { host }, credentialTypeName);
            throw new UnsupportedCredentialTypeException("Don't know how to connect with " + credentialTypeName + " credentials");
        }

        return shell;

    }

    static {
        boolean nativeAvailable = false;
        // CAT is declared earlier in the class, so it is already set when this block runs. Any
        // Throwable from the load leaves native support off, except ThreadDeath, which is rethrown
        // so that thread termination still proceeds.
        try {
            LibraryLoader.loadJacobLibrary();
            nativeAvailable = true;
        } catch (Throwable t) {
            if (t instanceof ThreadDeath) { throw (ThreadDeath)t; }
            CAT.ignoreException("Native COM libraries cannot be loaded, falling back to pure Java", t);
        }
        // Example: the library loads but quest.debug.no.native.winshell is set, so the result is
        // false and every shell is the pure Java one.
        NATIVE_AVAILABLE = nativeAvailable && System.getProperty("quest.debug.no.native.winshell") == null;
    }
}
