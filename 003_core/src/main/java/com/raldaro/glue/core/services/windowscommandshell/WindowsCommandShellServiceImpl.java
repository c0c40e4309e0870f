/*
 * Hands out Windows command shell connections from a connection pool. Callers first get parameter
 * objects from newConnectionParameters, which returns proxies and remembers the real object behind
 * each. establish takes a list of such proxies, tries them in turn, converts each to a WinRM or
 * DCOM remote-connection parameter type and asks the pool to acquire a connection. The first
 * success is recorded in the agent connection store, wrapped in a proxy and registered in a
 * per-thread map; release later unwraps it and returns it to the pool with the release time.
 */
package com.raldaro.glue.core.services.windowscommandshell;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionCancelledException;
import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.DCOMWindowsCommandShellParameters;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.WinRMCommandShellParameters;
import com.raldaro.glue.api.services.WindowsCommandShell;
import com.raldaro.glue.api.services.WindowsCommandShellParameters;
import com.raldaro.glue.api.services.WindowsCommandShellService;
import com.raldaro.glue.core.agent.AgentCredentialValidators;
import com.raldaro.glue.core.credentials.CachedCredentialQuery;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsCommandShell;
import com.raldaro.glue.core.remoteconnection.ConnectionFactory;
import com.raldaro.glue.core.remoteconnection.ConnectionPool;
import com.raldaro.glue.core.remoteconnection.DCOMWinCommandParameters;
import com.raldaro.glue.core.remoteconnection.WinCommandShellParameters;
import com.raldaro.glue.core.remoteconnection.WinRMCommandParameters;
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

public class WindowsCommandShellServiceImpl implements WindowsCommandShellService
    {
    private static final LogCategory CAT = LogCategory.getInstance(WindowsCommandShellServiceImpl.class);
    
    /**
     * True whenever the system property is defined, whatever its value; it only configures the
     * agent connection store.
     */
    private static final boolean DEBUG_CONNECTIONS = System
            .getProperty("quest.debug.windows.command.shell.types") != null
            ? true
            : false;

    /**
     * Proxy-to-real map for the parameter objects created here; establish relies on it to read the
     * real settings.
     */
    private final ProxyObjectMap<WindowsCommandShellParameters, WindowsCommandShellParameters> mParamProxies = new ProxyObjectMap<WindowsCommandShellParameters, WindowsCommandShellParameters>();
    /**
     * Maps each returned shell proxy to its pooled connection; release removes the entry to find
     * what to give back to the pool.
     */
    private final ThreadOwnedProxyObjectMap<WindowsCommandShell, AbstractWindowsCommandShell> mThreadOwnedConnectionProxies = new ThreadOwnedProxyObjectMap<WindowsCommandShell, AbstractWindowsCommandShell>();
    private final AgentEstablishedConnectionStore mAgentConnectionStore = new AgentEstablishedConnectionStore(
            DEBUG_CONNECTIONS);

    private final AgentCredentialValidators mCredentialValidators;
    /**
     * Handed to the pool on every acquire, together with the converted parameters.
     */
    private final ConnectionFactory<WinCommandShellParameters, AbstractWindowsCommandShell> mFactory;
    private final ConnectionPool<WinCommandShellParameters, AbstractWindowsCommandShell> mPool;

    public WindowsCommandShellServiceImpl(
            final AgentCredentialValidators credentialValidators,
            final ConnectionFactory<WinCommandShellParameters, AbstractWindowsCommandShell> factory,
            final ConnectionPool<WinCommandShellParameters, AbstractWindowsCommandShell> pool)
        {
        mCredentialValidators = credentialValidators;
        mFactory = factory;
        mPool = pool;
        }

    public WindowsCommandShell establish(final CredentialQuery2 query,
            List<WindowsCommandShellParameters> params)
            throws ConnectionCancelledException, RemoteConnectionException,
            InterruptedException
        {
        // The query must be a CachedCredentialQuery; any other implementation fails here with
        // ClassCastException before any connection is tried.
        final CachedCredentialQuery queryImpl = (CachedCredentialQuery) query;

        WindowsCommandShell shell = null;
        // iterate through the list, testing the command shell creation
        for (int tries = params.size(); tries-- > 0;)
            {
            // The head of the list is always taken and rotated to the end on failure, so each
            // entry is tried once: for [A, B, C], tries is 2, 1, 0 while A, B and C are tried, and
            // only C sees tries == 0. An empty list skips the loop and ends in the
            // RemoteConnectionException below.
            final WindowsCommandShellParameters param = params.get(0);
            // Throws IllegalArgumentException, ending the whole call, for a parameter object not
            // created by newConnectionParameters of this instance.
            final WindowsCommandShellParameters unproxied = this
                    .unproxy(param);
            final long timeout = unproxied.getTimeout();

            final Collection<String> tags = unproxied.getTags();
            final String[] tagsArray = tags.toArray(new String[tags.size()]);
            AbstractWindowsCommandShell established = null;
            try
                {
                WinCommandShellParameters paramsImpl = null;
                // Any other parameter type leaves paramsImpl null, so no acquire happens and the
                // entry counts as a failed attempt.
                if (unproxied instanceof WinRMCommandShellParameters)
                    paramsImpl = new WinRMCommandParameters(
                            (WinRMCommandShellParameters) unproxied);
                else if (unproxied instanceof DCOMWindowsCommandShellParameters)
                    paramsImpl = new DCOMWinCommandParameters(
                            (DCOMWindowsCommandShellParameters) unproxied);

                // The boolean is true only for the last remaining candidate.
                if (paramsImpl != null)
                    established = mPool.acquireRetry(mFactory, paramsImpl,
                            queryImpl, timeout, tries == 0, tagsArray);
                } catch (final TimeoutException e)
                {
                final String sourceAgentId = ServiceInterfaceProxyHandler
                        .getCurrentLogSource();
                // Timeouts, remote connection failures and URISyntaxException from the try block
                // all fall through with established still null, so the loop moves on to the next
                // entry.
                CAT.ignoreException(
                        "connection attempt timeout, moving on to next connection",
                        e, sourceAgentId);
                } catch (final ConnectionCancelledException e)
                {
                final String sourceAgentId = ServiceInterfaceProxyHandler
                        .getCurrentLogSource();
                // Cancellation is the only caught case that stops the loop; later candidates are
                // not tried.
                CAT.ignoreException(
                        "connection attempt cancelled, will be rethrown", e,
                        sourceAgentId);
                // notify caller the connection was cancelled
                throw e;
                } catch (final RemoteConnectionException e)
                {
                final String sourceAgentId = ServiceInterfaceProxyHandler
                        .getCurrentLogSource();
                CAT.ignoreException(
                        "shell connection attempt failed, moving on to next connection",
                        e, sourceAgentId);
                } catch (final URISyntaxException e)
                {
                final String sourceAgentId = ServiceInterfaceProxyHandler
                        .getCurrentLogSource();
                CAT.ignoreException(
                        "invalid shell parameters, moving on to next connection",
                        e, sourceAgentId);
                }

            // check to see if we're going back through the list again
            if (established == null)
                {
                // push the first element to the end and try again
                try
                    {
                    // Moves the head to the end. A writable caller list is reordered in place, so
                    // after a success the caller's list starts with the entry that worked.
                    Collections.rotate(params, -1);
                    } catch (final UnsupportedOperationException e)
                    {
                    final String sourceAgentId = ServiceInterfaceProxyHandler
                            .getCurrentLogSource();
                    CAT.ignoreException(
                            "found a read-only parameter list, swapping in a read/write version",
                            e, sourceAgentId);
                    // From here on a private copy is rotated, and the read-only caller list is no
                    // longer touched.
                    params = new ArrayList<WindowsCommandShellParameters>(
                            params);
                    Collections.rotate(params, -1);
                    }
                } else
                {
                // notify the agent connection store
                mAgentConnectionStore
                        .addAgentEstablishedConnection(ServiceInterfaceProxyHandler
                                .getCurrentAgent(),
                                established.getClass().getSimpleName(),
                                unproxied.getHostname());

                // return the connection to the caller
                shell = ServiceInterfaceProxyHandler.createProxy(
                        WindowsCommandShell.class, established);
                // ensure that connection registered with our proxy map
                mThreadOwnedConnectionProxies.storeProxy(shell, established);
                // Stops at the first success; the connection has already been recorded for the
                // current agent, wrapped in a proxy and tied to this thread's proxy map, where
                // release looks for it.
                break;
                }
            }

        // Check for null shell
        if (shell == null)
            throw new RemoteConnectionException(
                    "a shell connection could not be established");

        // Never null here, because a null shell was turned into a RemoteConnectionException just
        // above.
        return shell;
        }

    public void addConnectionTest(
            final String matchProperty,
            final List<WindowsCommandShellParameters> params,
            final ConnectionTestCallback<WindowsCommandShell> callback)
        {
        // shell connection tests are ignored
        }

    // helper method for unproxying
    private WindowsCommandShellParameters unproxy(
            final WindowsCommandShellParameters original)
        {
        // A null result means the object was never stored by newConnectionParameters, and it is
        // rejected.
        final WindowsCommandShellParameters unproxied = mParamProxies
                .unproxyAndGet(original);
        if (unproxied == null)
            throw new IllegalArgumentException("the parameter object "
                    + original + " was not allocated by this service");

        return unproxied;
        }

    public <T extends WindowsCommandShellParameters> T newConnectionParameters(
            final Class<T> parametersClass) throws IllegalArgumentException
        {
        WindowsCommandShellParameters unproxied;
        // Only the two interface classes match exactly, so passing an implementation class such as
        // WinRMCommandShellParametersImpl.class throws.
        if (WinRMCommandShellParameters.class.equals(parametersClass))
            unproxied = new WinRMCommandShellParametersImpl();
        else if (DCOMWindowsCommandShellParameters.class
                .equals(parametersClass))
            unproxied = new DCOMWindowsCommandShellParametersImpl();
        else
            throw new IllegalArgumentException(
                    "unknown parameter class: " + parametersClass);

        // Callers only ever see this proxy; storing it against the real object lets establish
        // recover the settings.
        final WindowsCommandShellParameters proxy = ServiceInterfaceProxyHandler
                .createProxy(parametersClass, parametersClass.cast(unproxied));
        mParamProxies.storeProxy(proxy, unproxied);
        return parametersClass.cast(proxy);
        }

    public void release(final WindowsCommandShell shell)
            throws IllegalStateException
        {
        // A null shell is ignored and nothing is returned to the pool.
        if (shell != null)
            {
            final AbstractWindowsCommandShell unproxied = mThreadOwnedConnectionProxies
                    .unproxyAndRemove(shell);
            // The release time in milliseconds goes to the pool together with the connection.
            final long now = System.currentTimeMillis();
            mPool.release(unproxied, now);
            }
        }
    }
