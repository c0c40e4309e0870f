package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionCancelledException;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialEvent;
import com.raldaro.glue.api.services.CredentialQueryResultSet;
import com.raldaro.glue.api.services.InvalidCredentialsException;
import com.raldaro.glue.api.services.NoCredentialsException;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.core.credentials.CachedCredentialQuery;
import com.raldaro.glue.core.credentials.CredentialQueryService;
import com.raldaro.glue.core.credentials.CredentialsUtil;
import com.raldaro.glue.core.services.ConnectionServiceUtils;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Manages a pool of connections.
 * <p>
 * All connections may be used and released at any time, in any order, and from any thread at any time.
 *
 * @param <P> type of connection parameters, to extract host, etc.
 * @param <T> type of connection, used as a key and therefore must be {@link java.lang.Object#hashCode()} and
 * {@link java.lang.Object#equals(Object)} compatible.
 */
public class ConnectionPool<P extends ConnectionParameters,T extends Connection>
{
    private static final LogCategory CAT = LogCategory.getInstance(ConnectionPool.class);

    /**
     * Cached thread pool used to asynchronously test released connections that implement
     * {@link ConnectionBrokenTest} and then return them to the pool or close them.
     *
     * Testing whether a connection is broken may take a long time, so this work is offloaded
     * from the releasing thread.
     */
    private static final ExecutorService EXECUTOR_SERVICE =
                Executors.newCachedThreadPool(
                        new MainThreadGroupPoolThreadFactory("ConnectionPoolConnectionBrokenTest"));


    /**
     * Time to wait before determining if a managed connection is broken based on
     * acquired state from ConnectionBrokenTest interface.
     */
    private static final long MANAGED_CONNECTION_BROKEN_TEST_TIMEOUT =
            Long.parseLong(System.getProperty("quest.connection.pool.managed.connection.broken.test.timeout.milliseconds",
                                              "60000"));
    
    /**
     * Map of valid pooled or in-use connections.
     *
     * Keyed by parameters and credential.
     *
     * Valid pooled connections will be remain in the pool until the connection is closed by usage via
     * a given credential or by a timeout.
     *
     * Valid in-use connections will remain open until {@link ConnectionPool#release(T, long)}
     * is called and will then be pooled for reuse.
     *
     * Connections may be seen that have been removed from the pool while not yet in use.  This represents
     * the brief period of time while the creation of a new connection is being established.
     */
    private final HashMap<ConnectionId,ManagedConnection> mPools = new HashMap<ConnectionId,ManagedConnection>();
    /**
     * Keys are held weakly, so a connection that is dropped without release lets its entry go; the
     * value is weak too, so this map never keeps a ManagedConnection alive once
     * closeStaleConnections has removed it from mPools.
     */
    private final WeakHashMap<T,WeakReference<ManagedConnection>> mUsedPools = new WeakHashMap<T, WeakReference<ManagedConnection>>();
    /**
     * Idle time in milliseconds before a pooled connection counts as stale; defaults to 150000
     * (150 seconds) and can be changed later with setPoolTime.
     */
    private long mPoolTime = Long.valueOf(System.getProperty("quest.connection.pool.time","150000"));

    private final CredentialQueryService mCredentials;

    public ConnectionPool(final CredentialQueryService credentials) {
        mCredentials = credentials;
    }

    /**
     * Acquire a connection to the specified parameters, using the specified factory to create a
     * new connection if necessary.
     * <p>
     * REMINDER: The factory must expect to be called from a worker thread and in ideal conditions
     * will only be called once per call to this method.
     *
     * @param factory creates a new connection 
     * @param parameters connection parameters
     * @param credential credential provider
     * @return a connection to the endpoint model
     * @throws RemoteConnectionException if some stream related failure occurred while attempting to connect
     */
    public T acquire(
            final ConnectionFactory<P,T> factory,
            final P parameters,
            final CachedCredentialQuery credential,
            final long queryTimeout,
            final String... tags)
            throws ConnectionCancelledException, RemoteConnectionException, InterruptedException, TimeoutException
    {
        return acquireInternal(factory, parameters, credential, queryTimeout, false, true, tags);
    }

    /**
     * Acquire a connection to the specified parameters, using the specified factory to create a
     * new connection if necessary.
     *
     * This is intended for a credential retry usage and thus reports successes and failures
     * to the credential service as retry results.
     *
     * @param factory creates a new connection
     * @param parameters connection parameters
     * @param credential credential provider
     * @param finalRetryAttempt if this is the last retry attempt or not
     * @return a connection to the endpoint model
     * @throws RemoteConnectionException if a stream related failure occurred while attempting to connect
     */
    public T acquireRetry(
            final ConnectionFactory<P,T> factory,
            final P parameters,
            final CachedCredentialQuery credential,
            final long queryTimeout,
            final boolean finalRetryAttempt,
            final String... tags)
            throws ConnectionCancelledException, RemoteConnectionException, InterruptedException, TimeoutException
    {
        return acquireInternal(factory, parameters, credential, queryTimeout, true, finalRetryAttempt, tags);
    }

    /**
     * Acquire a connection to the specified parameters, using the specified factory to create a
     * new connection if necessary.
     * <p>
     * REMINDER: The factory must expect to be called from a worker thread and in ideal conditions
     * will only be called once per call to this method.
     *
     * @param factory creates a new connection
     * @param parameters connection parameters
     * @param credential credential provider
     * @param credentialRetry if used for a retry attempt
     * @param finalRetryAttempt if this is the last retry attempt or not
     * @return a connection to the endpoint model
     * @throws RemoteConnectionException if a stream related failure occurred during connection
     */
    private T acquireInternal(
        final ConnectionFactory<P,T> factory,
        final P parameters,
        final CachedCredentialQuery credential,
        final long queryTimeout,
        final boolean credentialRetry,
        final boolean finalRetryAttempt,
        final String... tags)
        throws ConnectionCancelledException, RemoteConnectionException, InterruptedException, TimeoutException
    {
        // A plain acquire always passes finalRetryAttempt as true, so the only illegal pairing is
        // a non-retry call that claims more attempts will follow.
        if (!credentialRetry && !finalRetryAttempt) {
            throw new IllegalArgumentException("No credential retry signifies a one time attempt inherently, final attempt cannot be false");
        }

        if (queryTimeout < 0L) throw new IllegalArgumentException("Timeout cannot be negative: " + queryTimeout);

        final String host = parameters.getHost();

        // Checked both before and after the credential query, because the query can block for up
        // to queryTimeout and the agent state can change while it waits.
        checkAgentPendingState(host);

        final CredentialQueryResultSet credentials = executeQuery(host, credential, queryTimeout, tags);

        checkAgentPendingState(host);

        // try each credential until one successfully connects
        Credential lastCredential = null;
        // An IOException from any credential ends the loop at once and is reported against that
        // credential; only InvalidCredentialsException moves on to the next credential.
        try {
            for (final Credential c : credentials.getCredentials()) {
                lastCredential = c;
                T connection = null;
                try {
                    // Returns null when policy rejects the credential, so the loop quietly moves
                    // on without reporting a failure for it.
                    connection = openConnection(factory, parameters, c, credentials, tags);
                    if (connection != null) {
                        return connection;
                    }
                }
                catch (InvalidCredentialsException e) {
                    // continue to try to next credential on invalid permissions
                    final String agent = ServiceInterfaceProxyHandler.getCurrentLogSource();
                    final String credId = c.getId().toString();
                    CAT.log("authenticationFailure", new Object[]{host,credId}, e, agent);

                    if (credentialRetry) {
                        mCredentials.reportConnectionRetryFailure(host, c, credentials, tags, e, finalRetryAttempt);
                    } else {
                        mCredentials.reportConnectionFailure(host, c, credentials, tags, e);
                    }

                } finally {
                    // The credential is released on every path, including exceptions, and success
                    // is reported only when a connection was actually obtained.
                    final boolean success = (connection != null);
                    c.release(success);
                    if (success) {
                        if (credentialRetry) {
                            mCredentials.reportConnectionRetrySuccess(host, c, credentials, tags);
                        } else {
                            mCredentials.reportConnectionSuccess(host, c, credentials, tags);
                        }
                    }
                }
            }
        } catch (IOException ioe) {
            if (credentialRetry) {
                mCredentials.reportConnectionRetryFailure(host, lastCredential, credentials, tags, ioe, finalRetryAttempt);
            } else {
                mCredentials.reportConnectionFailure(host, lastCredential, credentials, tags, ioe);
            }
            throw new RemoteConnectionException("A connection could not be established to "+host, ioe);
        }

        // Reached when every credential was either rejected by policy or refused by the endpoint;
        // the result set was checked as non-empty earlier, so the count here is at least 1.
        throw new InvalidCredentialsException("A connection with "+host+" could not be "+
                "established using any of the "+credentials.getCredentials().size()+
                " credentials assigned to this host");
    }

    /**
     * Checks if an agent pending state change situation exists and if so logs a message and rethrows the exception.
     *
     * @param host IP address or host name of endpoint, used for logging
     * @throws ConnectionCancelledException if the agent is pending state change
     */
    private void checkAgentPendingState(final String host) throws ConnectionCancelledException {
        try {
            ConnectionServiceUtils.checkAgentPendingState(host);
        } catch (ConnectionCancelledException cce) {
            final String agentName = ServiceInterfaceProxyHandler.getCurrentAgent().getFullName();
            final String agent = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.logOnce("stateChangePending", new Object[]{agentName,host}, agent);
            throw cce;
        }
    }

    /**
     * Executes the specified query and asynchronously waits for a response.
     *
     * @param host IP address or host name of endpoint, used only for logging
     * @param credential credential query information
     * @param queryTimeout time to wait, in milliseconds, for a result
     * @return the credential result set returned by the query
     * @throws NoCredentialsException if the credential query returned an empty set of credentials
     * @throws InterruptedException if some other thread calls interrupt on this thread while it is waiting for a result
     * @throws TimeoutException if a non-zero timeout is specified and there are no results by the time the timeout expires
     */
    private CredentialQueryResultSet executeQuery(
                                        final String host,
                                        final CachedCredentialQuery credential,
                                        final long queryTimeout,
                                        final String[] tags)
            throws NoCredentialsException, InterruptedException, TimeoutException {
        final CredentialQueryResult future = new CredentialQueryResult();
        mCredentials.runQuery(credential, future);

        final CredentialQueryResultSet credentials;
        try {
            // A timeout of zero means wait without limit; negative values were rejected by the
            // caller.
            if (queryTimeout == 0L) {
                credentials = future.get();
            } else {
                credentials = future.get(queryTimeout, TimeUnit.MILLISECONDS);
            }
        }
        catch (InterruptedException e) {
            final String agent = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("interrupted", new Object[]{host}, e, agent);
            throw e;
        }

        // An empty result set is turned into a warning event plus an exception, so the caller's
        // credential loop always has at least one entry.
        if (credentials.getCredentials().isEmpty()) {
            final String message = "No credentials were provided to establish a connection to host "+host;
            final CredentialEvent event = mCredentials.createEvent(credentials);
            event.setMessage(message);
            event.setSeverity(Credential.EventSeverity.WARN);
            event.setErrorCode("connection.nocredentials");
            CredentialsUtil.addTags(event, tags);
            mCredentials.notifyEvent(event);
            throw new NoCredentialsException(message);
        }
        return credentials;
    }

    /**
     * Open a connection to the given parameters for using the given credential.
     *
     * @param factory factory to create connection, if necessary
     * @param parameters connection parameters
     * @param credential credential to identify with endpoint
     * @param credentials query results the credential belongs to, used for policy validation
     * @return an open connection to the endpoint, {@code null} if not allowed by policy
     * @throws IOException if the connection could not be created
     */
    private T openConnection(
                        final ConnectionFactory<P,T> factory,
                        final P parameters,
                        final Credential credential,
                        final CredentialQueryResultSet credentials,
                        final String... tags)
            throws IOException
    {
        T connection = null;
        if (mCredentials.validateCredentialPolicies(credential, credentials)) {
            final ConnectionId p = new ConnectionId(parameters, credential);
            // The key pairs the parameters with the credential, so connections opened with
            // different credentials are never shared with each other.
            connection = acquire(p, factory);
        }
        return connection;
    }

    private T acquire(final ConnectionId parameters, final ConnectionFactory<P, T> factory) throws IOException
    {
        ManagedConnection pool;
        // The pool lookup or creation runs under the monitor, but pool.acquire runs outside it so
        // a slow factory call never blocks other endpoints.
        synchronized (this) {
            pool = this.mPools.get(parameters);
            if (pool == null) {
                ManagedConnection ins = new ManagedConnection(parameters);
                this.mPools.put(parameters, ins);
                pool = ins;
            }
        }
        final T connection = pool.acquire(factory, parameters);
        synchronized (this) {
            // Records which pool owns the connection so release can find it; shareable connections
            // handed out more than once simply overwrite the same entry.
            this.mUsedPools.put(connection, new WeakReference<ManagedConnection>(pool));
        }
        return connection;
    }

    /**
     * Returns a connection that was previously acquired.
     *
     * If the connection is known to this pool, it is handed back to its managed pool for later reuse.
     * Otherwise it is logged, closed and discarded.
     *
     * @param connection connection to be released
     * @param lastUsedMillis time the connection was last used, in milliseconds
     */
    public void release(final T connection, final long lastUsedMillis) {
        final ManagedConnection pool;
        synchronized (this) {
            // get the connection's pool
            final WeakReference<ManagedConnection> poolReference = this.mUsedPools.get(connection);
            // Null means either the connection was never acquired here or its pool has already
            // been collected.
            pool = poolReference==null ? null : poolReference.get();
        }

        if (pool==null) {
            // this should never happen, log the connection that isn't managed by this class, then close it
            CAT.log("strangeConnectionNoPool", new Object[]{connection});
            close(connection);
        } else {
            pool.release(connection, lastUsedMillis);
        }
    }

    /**
     * Returns an estimate of the number of connections stored in this pool.
     * This value may change in-between calls due to an active connection not being
     * synchronized with the pool being expired and returned.
     *
     * @return approximate number of open connections across all pools
     */
    public int size() {
        final ArrayList<ManagedConnection> pools;
        synchronized (this) {
            // The pools are copied under the monitor and summed outside it, so the total can be
            // out of date by the time it is returned.
            pools = new ArrayList<ManagedConnection>(this.mPools.values());
        }
        int sum = 0;
        for (ManagedConnection pool : pools) {
            sum += pool.size();
        }
        return sum;
    }

    /**
     * Returns {@code true} if and only if this connection pool is empty, not holding any connections
     * for any endpoints.
     *
     * @return {@code true} if there are absolutely no connections for any endpoint
     */
    public boolean isEmpty() {
        final ArrayList<ManagedConnection> pools;
        synchronized (this) {
            pools = new ArrayList<ManagedConnection>(this.mPools.values());
        }
        // if any pool is not empty (i.e. "not isEmpty()"), then the connection pool is not empty
        boolean empty = true;
        for (ManagedConnection pool : pools) {
            if (!pool.isEmpty()) {
                empty = false;
                break;
            }
        }
        return empty;
    }

    /**
     * Sets the maximum idle time for pooled connection state before the pooled connections are closed.
     *
     * @param milliseconds duration in milliseconds
     */
    public void setPoolTime(final long milliseconds) {
        this.mPoolTime = milliseconds;
    }

    /**
     * Causes all pooled connections that have been idle in the pool longer than the pool time, as of
     * {@code since}, to be removed and closed.
     *
     * Pools that are currently locked are skipped, and pools that end up empty are removed.
     *
     * @param since current time in milliseconds
     */
    public void closeStaleConnections(final long since) {
        final LinkedList<T> connectionsToClose = new LinkedList<T>();
        synchronized (this) {
            for (final Iterator<ManagedConnection> iter = this.mPools.values().iterator(); iter.hasNext();) {
                final ManagedConnection pool = iter.next();
                final Collection<T> staleConnections = pool.removeStaleConnections(since);
                connectionsToClose.addAll(staleConnections);
                // An empty pool is dropped from mPools here; a pool that is locked reports itself
                // as not empty and therefore stays in the map.
                if (pool.isEmpty()) {
                    iter.remove();
                }
            }
        }

        // Closing happens after the monitor is released, because close can block on I/O.
        for (final T connection : connectionsToClose) {
            close(connection);
        }
    }

    private void close(T connection) {
        if (connection != null) {
            try {
                CAT.debug2("closing connection "+connection);
                connection.close();
            }
            catch (IOException e) {
                CAT.errorUnexpected("connections used in the connection pool are not expected to fail to close", e);
            }
        }
    }

    /**
     * Hashable key for a pool connection.
     */
    private class ConnectionId
    {
        private final P mParameters;
        private final Credential mCredential;
        /**
         * Zero marks the hash as not yet computed; a hash that really comes out as 0 is just
         * recomputed on every call, with the same result.
         */
        private int mCachedHashCode;

        public ConnectionId(final P parameters, final Credential credential) {
            mParameters = parameters;
            mCredential = credential;
        }

        public P getParameters() {
            return mParameters;
        }

        public Credential getCredential() {
            return mCredential;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            boolean equal = false;
            // Matches any ConnectionId whatever its type arguments; equality then rests on the
            // parameters and the credential.
            if (o instanceof ConnectionPool.ConnectionId) {
                final ConnectionId other = (ConnectionId)o;
                equal = this.mParameters.equals(other.getParameters()) &&
                        this.mCredential.equals(other.getCredential());
            }
            return equal;
        }

        @Override
        public int hashCode() {
            int result = this.mCachedHashCode;
            if (result == 0) {
                result = 17;
                result = 37 * result + this.mParameters.hashCode();
                result = 37 * result + this.mCredential.hashCode();
                this.mCachedHashCode = result;
            }
            return result;
        }
    }

    private class ManagedConnection
    {
        private final ConnectionId mId;
        private final ReentrantLock mLock = new ReentrantLock();
        /**
         * Number of invocations to the factory, used only to maintain an accurate size.
         */
        private int mActiveFactoryInvocations = 0;
        private final HashMap<T, Long> mPooledConnections = new HashMap<T, Long>();
        private final HashSet<T> mLeasedConnections = new HashSet<T>();
        /**
         * Counts the outstanding leases of each ShareableConnection; the connection goes back to
         * the idle pool only when its count drops to zero.
         */
        private final HashMap<T, AtomicLong> mShareCounts = new HashMap<T, AtomicLong>();

        public ManagedConnection(final ConnectionId parameters) {
            this.mId = parameters;
        }

        public T acquire(final ConnectionFactory<P,T> factory,
                                         final ConnectionId originalParameters) throws IOException {
            T connection = null;
            boolean createNewConnection = false;
            mLock.lock();
            try {

                // take an available pooled connection if one exists
                for (final Iterator<T> iter = this.mPooledConnections.keySet().iterator();
                     iter.hasNext() && connection == null; ) {
                    final T candidate = iter.next();
                    if (candidate.isClosed()) {
                        CAT.debug("discarding a connection that was closed while it waited in the pool");
                        iter.remove();
                        continue;
                    }
                    if (candidate instanceof ConnectionParametersCompatibilityTest &&
                        !((ConnectionParametersCompatibilityTest)candidate).isConnectionParametersCompatible(originalParameters.getParameters())) {
                        CAT.debug("connection, " + candidate + ", for " + this.mId + ", is incompatible with new parameters");
                        continue;
                    }

                    // A limited sharable connection stays in the pooled map while it is lent out,
                    // so other callers can pick it up too.
                    if (candidate instanceof LimitedSharableConnection) {
                        if (!((LimitedSharableConnection)candidate).isSharable()) {
                            continue;
                        }
                        CAT.debug("recycling pooled limited shared connection, " + candidate + ", for " + this.mId);
                    } else {
                        CAT.debug("recycling pooled connection, " + candidate + ", for " + this.mId);
                        iter.remove();
                    }

                    connection = candidate;
                }

                if (connection == null) {
                    // release the lock and create a new connection outside of the active lock
                    createNewConnection = true;
                    // Counted while the lock is held so that size and isEmpty include the
                    // connection still being built, and the pool is not dropped as empty in the
                    // meantime.
                    this.mActiveFactoryInvocations++;
                }
            }
            finally {
                this.mLock.unlock();
            }

            IOException exception = null;
            if (createNewConnection) {
                try {
                    CAT.debug("trying to createNewConnection a new connection for "+this.mId);
                    final P parameters = originalParameters.getParameters();
                    final Credential credential = originalParameters.getCredential();
                    connection = factory.create(parameters, credential);
                    CAT.debug("new connection, "+connection+", created for "+this.mId);
                }
                catch (IOException e) {
                    CAT.ignoreException("will be rethrown after some bookkeeping is performed", e);
                    exception = e;
                }
            }

            // acquire the lock and update the pool with the connection
            mLock.lock();
            try {
                if (createNewConnection) {
                    // Decremented on both success and failure, before any rethrow, so the count
                    // cannot leak.
                    this.mActiveFactoryInvocations--;
                }
                if (exception != null) {
                    assert createNewConnection : "exception should only be obtained from trying to establish a new connection";
                    throw exception;
                } else { 
                    if (connection instanceof ShareableConnection) {
                        AtomicLong shareCount = mShareCounts.get(connection);
                        if (null == shareCount) {
                            // This is the first time this connection has been retrieved from the connection pool.
                            shareCount = new AtomicLong(0);
                            mShareCounts.put(connection, shareCount);
                        }
                        shareCount.incrementAndGet();
                        // A shareable connection stays in the pooled map with a null time;
                        // removeStaleConnections skips null times, so it is never expired while it
                        // is in use.
                        this.mPooledConnections.put(connection, null);
                    } else {
                        this.mPooledConnections.remove(connection);

                        this.mLeasedConnections.add(connection);
                    }
                }
            }
            finally {
                mLock.unlock();
            }

            return connection;
        }

        public void release(final T connection, final long lastUsedMillis) {
            T connectionToClose = null;

            mLock.lock();
            try {
                // this indicates a trivial bug, a connection was not given to this connection pool
                if (!this.mPooledConnections.containsKey(connection) &&
                    !this.mLeasedConnections.contains(connection)) {
                    CAT.log("strangeConnection", new Object[]{connection, this.mId.getParameters().getHost()});
                    connectionToClose = connection;
                } else if (!(connection instanceof UnpoolableConnection) &&
                                (connection instanceof ConnectionBrokenTest)) {
                    // The broken-connection test can take up to
                    // MANAGED_CONNECTION_BROKEN_TEST_TIMEOUT, so it runs on the executor; the
                    // share count is decremented there, not here.
                    EXECUTOR_SERVICE.submit(new ManagedConnectionBrokenTestReleaseToPoolWorker(connection,
                                                                                               lastUsedMillis));
                } else {
                    boolean releaseConnection = true;

                    AtomicLong sharedCount = mShareCounts.get(connection);
                    if (sharedCount != null) {
                        long sharedRefCount = sharedCount.decrementAndGet();
                        // Example: two leases give a count of 2; the first release brings it to 1
                        // and keeps the connection out of the idle pool, and the second brings it
                        // to 0 and returns it.
                        if (sharedRefCount != 0) {
                            releaseConnection = false;
                        }
                    }

                    if (releaseConnection) {
                        // No more shared references to this connection, release it regardless of being shareable.
                        mShareCounts.remove(connection);
                        mLeasedConnections.remove(connection);
                        if (connection instanceof UnpoolableConnection) {
                            CAT.debug("connection, " + connection + ", for " + this.mId +
                                      "is unpoolable and not returned to pool");
                            connectionToClose = connection;
                        } else {
                            this.mPooledConnections.put(connection, lastUsedMillis);
                        }
                    }
                }

            }
            finally {
                mLock.unlock();
            }

            // if there is anything to close, perform it outside of the lock
            close(connectionToClose);
        }

        public Collection<T> removeStaleConnections(final long beforeTimeInMillis) {
            final ArrayList<T> staleConnections;

            try
            {
                // If not successful in getting lock in 10 ms, just leave.
                if (!mLock.tryLock(10L, TimeUnit.MILLISECONDS))
                {
                    CAT.debug("currently locked, skipping " + mId);
                    return Collections.emptyList();
                }
            }
            catch (InterruptedException e)
            {
                CAT.debug("interrupted while waiting for lock, skipping " + mId, e);
                // The interrupt status is not restored here; the pool is simply skipped.
                return Collections.emptyList();
            }

            try {
                // this will represent the maximum number of connections to be closed
                staleConnections = new ArrayList<T>(this.mPooledConnections.size());

                for (final Iterator<Map.Entry<T, Long>> iter = this.mPooledConnections.entrySet().iterator();
                     iter.hasNext();) {
                    final Map.Entry<T, Long> entry = iter.next();
                    final Long time = entry.getValue();
                    if (time != null &&
                        time + ConnectionPool.this.mPoolTime < beforeTimeInMillis) {
                        final T connection = entry.getKey();
                        staleConnections.add(connection);
                        iter.remove();
                    }
                }
            }
            finally {
                mLock.unlock();
            }

            if (staleConnections.size() > 0) {
                CAT.debug("removed "+staleConnections.size()+" stale connection(s) for "+this.mId);
            }
            return staleConnections;
        }

        public int size() {
            this.mLock.lock();
            try {
                return this.mPooledConnections.size() +
                (this.mLeasedConnections.size() +
                this.mActiveFactoryInvocations);
            } finally {
                this.mLock.unlock();
            }
        }

        public boolean isEmpty() {

            // assume not empty if locked
            if (!mLock.tryLock()) {
                CAT.debug("locked, assuming not empty");
                return false;
            }
            try {
                return this.mPooledConnections.isEmpty() &&
                       this.mLeasedConnections.isEmpty() &&
                       this.mActiveFactoryInvocations == 0;
            }
            finally {
                mLock.unlock();
            }
        }

        /**
         * Tests a released connection that implements ConnectionBrokenTest.
         * <p>
         * If the test succeeds, the connection is released back to the pool as usual.
         * <p>
         * If the connection is broken, it will be closed once all references are released and
         * will no longer be in the pool.
         */
        private class ManagedConnectionBrokenTestReleaseToPoolWorker implements Runnable
        {
            private final T mConnection;
            private final long mLastUsedMillis;

            public ManagedConnectionBrokenTestReleaseToPoolWorker(T connection, long millis) {
                if (connection instanceof UnpoolableConnection)
                    throw new IllegalArgumentException("Only poolable connections allowed");
                if (!(connection instanceof ConnectionBrokenTest))
                    throw new IllegalArgumentException("Connection must implement ConnectionBrokenTest interface");
                mConnection = connection;
                mLastUsedMillis = millis;
            }

            public void run()
            {
                boolean connectionBroken = false;
                if (((ConnectionBrokenTest)mConnection).isConnectionBroken(MANAGED_CONNECTION_BROKEN_TEST_TIMEOUT)) {
                    connectionBroken = true;
                }

                T connectionToClose = null;
                // acquire the lock and update the pool with the connection
                mLock.lock();
                try {
                    AtomicLong sharedCount = mShareCounts.get(mConnection);
                    if (null != sharedCount) {
                        long sharedRefCount = sharedCount.decrementAndGet();
                        // Other holders still have the connection. A broken one is moved to leased
                        // so it is not handed out again, and a healthy one that was marked broken
                        // before goes back to the pool.
                        if (sharedRefCount != 0) {
                            if (connectionBroken) {
                                CAT.debug("shared connection broken, remove from pool and wait for all references to be released before closing: " + mConnection);
                                mPooledConnections.remove(mConnection);
                                mLeasedConnections.add(mConnection);
                            } else {
                                if (mLeasedConnections.contains(mConnection)) {
                                    mLeasedConnections.remove(mConnection);
                                    mPooledConnections.put(mConnection, mLastUsedMillis);
                                    CAT.debug("shared connection previously broken is now active and returned to pool: " + mConnection);
                                }
                            }
                            // more references out there, just leave
                            return;
                        }
                    }

                    // This was the last reference, so all share tracking for it is cleared before
                    // it is closed or pooled.
                    mLeasedConnections.remove(mConnection);
                    mShareCounts.remove(mConnection);
                    if (connectionBroken) {
                        mPooledConnections.remove(mConnection);

                        connectionToClose = mConnection;

                        CAT.debug("connection broken and not returned to the pool: " + mConnection);
                    } else {
                        mPooledConnections.put(mConnection, mLastUsedMillis);
                    }
                }
                finally {
                    mLock.unlock();
                }

                close(connectionToClose);
            }
        }
    }
}
