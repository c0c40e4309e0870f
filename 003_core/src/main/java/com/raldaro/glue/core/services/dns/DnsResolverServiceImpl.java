/*
 * Resolves host names and addresses on two static thread pools shared by every instance. Each
 * public method wraps its input in HostLookup tasks and a DnsQuery, and the DnsQuery constructor
 * submits each lookup to QUERY_HOSTS_POOL at once, so resolution starts when the query is created.
 * Blocking overloads call waitForResults on the caller's thread with a no-op callback. Callback
 * overloads instead submit the DnsQuery itself to WAIT_FOR_RESPONSE_POOL, whose run waits and then
 * delivers the results through a proxy bound to this service's agent. Priorities are shifted by a
 * running average kept under the instance lock.
 */
package com.raldaro.glue.core.services.dns;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.DnsQueryResultsCallback;
import com.raldaro.glue.api.services.DnsResolvedHost;
import com.raldaro.glue.api.services.DnsResolverService;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.common.util.PriorityThreadPool;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.services.AbstractServiceImpl;
import com.raldaro.glue.core.util.HostInterfaceUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nullable;

public class DnsResolverServiceImpl extends AbstractServiceImpl implements DnsResolverService
{
    private static final LogCategory CAT = LogCategory.getInstance(DnsResolverServiceImpl.class);
    private static final DnsQueryResultsCallback NULL_DNS_RESULT_CALLBACK = new NullDnsQueryResultCallback();

    /**
     * Static, so every instance of the service shares these threads; it runs the HostLookup calls
     * themselves.
     */
    private static final PriorityThreadPool QUERY_HOSTS_POOL =
            new PriorityThreadPool(1, 20, 120, TimeUnit.SECONDS, new MainThreadGroupPoolThreadFactory(
                    "DnsResolverRequest"));
    /**
     * Runs the DnsQuery waiters from the callback overloads; each one holds a thread here while it
     * blocks on futures from the lookup pool, so waiting never occupies lookup threads.
     */
    private static final PriorityThreadPool WAIT_FOR_RESPONSE_POOL =
            new PriorityThreadPool(1, 10, 120, TimeUnit.SECONDS, new MainThreadGroupPoolThreadFactory(
                    "DnsResolverResponse"));

    /**
     * Running average of requested priorities, starting at zero and touched only inside the
     * synchronized calculatePriority.
     */
    private int mAvgPriority;

    public DnsResolverServiceImpl(AgentInstance agent)
        throws ServiceFactory.ServiceNotAvailableException
    {
        super(agent);
    }

    public void getHostByAddress(byte[] addr, DnsQueryResultsCallback callback, int priority, long timeout,
            boolean canonical)
    {
        HostLookup lookup = new HostLookup(addr, canonical);
        submitLookup(new DnsQuery(callback, timeout, calculatePriority(priority), lookup));
    }

    public DnsResolvedHost getHostByAddress(byte[] addr, int priority, long timeout, boolean canonical)
            throws InterruptedException
    {
        HostLookup lookup = new HostLookup(addr, canonical);
        DnsQuery query = new DnsQuery(NULL_DNS_RESULT_CALLBACK, timeout, calculatePriority(priority), lookup);
        List<DnsResolvedHost> results = query.waitForResults();
        // Null only when no entry was collected, through timeout, cancellation or an execution
        // error. A lookup that failed with UnknownHostException is still collected and shows a
        // null getResolved.
        return results.isEmpty() ? null : results.get(0);
    }

    public void getHostByName(String name, DnsQueryResultsCallback callback, int priority, long timeout,
            boolean canonical)
    {
        // The single-name form passes allHosts true, so it returns every address for the name; the
        // batch getHostsByName passes false and keeps one address per name.
        HostLookup host = new HostLookup(name, true, canonical);
        submitLookup(new DnsQuery(callback, timeout, calculatePriority(priority), host));
    }

    public List<DnsResolvedHost> getHostByName(String name, int priority, long timeout, boolean canonical)
            throws InterruptedException
    {
        HostLookup lookup = new HostLookup(name, true, canonical);
        DnsQuery query = new DnsQuery(NULL_DNS_RESULT_CALLBACK, timeout, calculatePriority(priority), lookup);
        return query.waitForResults();
    }

    public void getHostsByAddress(byte[][] addrs, DnsQueryResultsCallback callback, int priority, long timeout,
            boolean canonical)
    {
        // One lookup per address; each starts resolving as soon as the DnsQuery is constructed.
        List<HostLookup> addresses = new ArrayList<HostLookup>(addrs.length);
        for (byte[] addr : addrs) {
            addresses.add(new HostLookup(addr, canonical));
        }
        submitLookup(new DnsQuery(callback, timeout, calculatePriority(priority), addresses
                .toArray(new HostLookup[addresses.size()])));
    }

    public List<DnsResolvedHost> getHostsByAddress(byte[][] addrs, int priority, long timeout, boolean canonical)
            throws InterruptedException
    {
        List<HostLookup> addresses = new ArrayList<HostLookup>(addrs.length);
        for (byte[] addr : addrs) {
            addresses.add(new HostLookup(addr, canonical));
        }
        DnsQuery query = new DnsQuery(NULL_DNS_RESULT_CALLBACK, timeout, calculatePriority(priority), addresses
                .toArray(new HostLookup[addresses.size()]));
        return query.waitForResults();
    }

    public void getHostsByName(String[] names, DnsQueryResultsCallback callback, int priority, long timeout,
            boolean canonical)
    {
        List<HostLookup> hosts = new ArrayList<HostLookup>(names.length);
        for (String name : names) {
            // allHosts is false here, so each name contributes at most its first address.
            hosts.add(new HostLookup(name, false, canonical));
        }
        submitLookup(new DnsQuery(callback, timeout, calculatePriority(priority), hosts
                .toArray(new HostLookup[hosts.size()])));
    }

    public List<DnsResolvedHost> getHostsByName(String[] names, int priority, long timeout, boolean canonical)
            throws InterruptedException
    {
        List<HostLookup> hosts = new ArrayList<HostLookup>(names.length);
        for (String name : names) {
            hosts.add(new HostLookup(name, false, canonical));
        }
        DnsQuery query = new DnsQuery(NULL_DNS_RESULT_CALLBACK, timeout, calculatePriority(priority), hosts
                .toArray(new HostLookup[hosts.size()]));
        return query.waitForResults();
    }

    public void getHostByAddress(String addr, DnsQueryResultsCallback callback, int priority, long timeout,
            boolean canonical)
    {
        // Text addresses go through InetAddress.getByName, which treats a literal IP as an address
        // rather than a name to look up.
        HostLookup lookup = new HostLookup(addr, false, canonical);
        submitLookup(new DnsQuery(callback, timeout, calculatePriority(priority), lookup));
    }

    public DnsResolvedHost getHostByAddress(String addr, int priority, long timeout, boolean canonical)
            throws InterruptedException
    {
        HostLookup lookup = new HostLookup(addr, false, canonical);
        DnsQuery query = new DnsQuery(NULL_DNS_RESULT_CALLBACK, timeout, calculatePriority(priority), lookup);
        List<DnsResolvedHost> results = query.waitForResults();
        return results.isEmpty() ? null : results.get(0);
    }

    public void getHostsByAddress(String[] addrs, DnsQueryResultsCallback callback, int priority, long timeout,
            boolean canonical)
    {
        List<HostLookup> lookups = new ArrayList<HostLookup>(addrs.length);
        for (String addr : addrs) {
            lookups.add(new HostLookup(addr, false, canonical));
        }
        submitLookup(new DnsQuery(callback, timeout, calculatePriority(priority),
                lookups.toArray(new HostLookup[lookups.size()])));
    }

    public List<DnsResolvedHost> getHostsByAddress(String[] addrs, int priority, long timeout, boolean canonical)
            throws InterruptedException
    {
        List<HostLookup> hosts = new ArrayList<HostLookup>(addrs.length);
        for (String addr : addrs) {
            hosts.add(new HostLookup(addr, false, canonical));
        }
        DnsQuery query = new DnsQuery(NULL_DNS_RESULT_CALLBACK, timeout, calculatePriority(priority), hosts
                .toArray(new HostLookup[hosts.size()]));
        return query.waitForResults();
    }

    /**
     * Priority adjusted from the average.
     */
    private synchronized int calculatePriority(int priority)
    {
        // Example: with the average at 0, priority 10 returns 10 and the average becomes 5;
        // another 10 returns 5 and the average becomes 7 by integer division; then 4 returns -3.
        int normalizedPriority = priority - mAvgPriority;
        // update average priority value
        mAvgPriority = (mAvgPriority + priority) / 2;
        return normalizedPriority;
    }

    private static void submitLookup(DnsQuery query)
    {
        // Only the waiting task is queued here; its lookups were already submitted by the DnsQuery
        // constructor.
        WAIT_FOR_RESPONSE_POOL.submit(query, query.getPriority());
    }

    /**
     * Non-static, so it can reach this service's agent instance, availability and pending
     * state-change checks.
     */
    private class DnsQuery implements Runnable
    {
        /**
         * Keyed by HostLookup identity, so duplicate inputs get separate entries. Results follow
         * HashMap iteration order, not necessarily the input order.
         */
        private final Map<HostLookup, Future<HostLookup>> mWaiter;
        private final DnsQueryResultsCallback mResultsCallback;
        private final int mPriority;
        /**
         * Fixed at construction, so the timeout also counts any time the query spends queued in
         * the response pool.
         */
        private final long mStartTime = System.currentTimeMillis();
        private final long mTimeout;

        public DnsQuery(DnsQueryResultsCallback callback, long timeout, int priority, HostLookup... query)
        {
            mResultsCallback = callback;
            mTimeout = timeout;
            mPriority = priority;
            mWaiter = new HashMap<HostLookup, Future<HostLookup>>(query.length);
            for (HostLookup lookup : query) {
                // Lookups start here, before the caller decides whether to block or to queue the
                // waiter.
                mWaiter.put(lookup, QUERY_HOSTS_POOL.submit(lookup, priority));
            }
        }

        public int getPriority()
        {
            return mPriority;
        }

        @Override
        public void run()
        {
            // The callback is wrapped in an agent interaction proxy for this service's agent
            // rather than being invoked directly.
            DnsQueryResultsCallback agentProxiedCallback =
                    AgentInteractionHandler.createProxy(DnsResolverServiceImpl.this.getAgentInstance(),
                            DnsQueryResultsCallback.class, mResultsCallback);
            try {
                agentProxiedCallback.hostResolution(waitForResults());
            }
            catch (InterruptedException e) {
                CAT.ignoreException("Interrupted while waiting for resolution", e);
                CAT.log("interruptedErrorCallback", new Object[] {e.getLocalizedMessage()});
                agentProxiedCallback.hostResolution(Collections.<DnsResolvedHost> emptyList());
            }
        }

        public List<DnsResolvedHost> waitForResults()
            throws InterruptedException
        {
            List<DnsResolvedHost> resolvedHosts = new ArrayList<DnsResolvedHost>(mWaiter.size());
            for (Map.Entry<HostLookup, Future<HostLookup>> entry : mWaiter.entrySet()) {
                Future<HostLookup> result = entry.getValue();
                // Once the deadline has passed or the service is unavailable, unfinished lookups
                // are cancelled and skipped, while finished ones are still collected below.
                if (isTimeout() || isServiceAvailable() == false) {
                    if (!result.isDone()) {
                        result.cancel(true);
                        // A pending state change gets its own log entry, separate from a plain
                        // timeout.
                        if (isStateChangePending()) {
                            CAT.log("stateChangePending",
                                    new Object[] {getAgentInstance().getFullName(), entry.getKey()});
                        }
                        else {
                            CAT.debug("Timed out waiting for DNS resolution on host " + entry.getKey());
                        }
                        continue;
                    }
                }
                try {
                    // Zero waits without limit. Otherwise each get is bounded by the whole
                    // mTimeout rather than the time remaining, and the isTimeout check on the next
                    // entry is what stops further waiting.
                    resolvedHosts.add(mTimeout == 0 ? result.get() : result.get(mTimeout, TimeUnit.MILLISECONDS));
                }
                catch (ExecutionException e) {
                    // A failed, cancelled or timed-out lookup is logged and left out of the
                    // results, and the remaining entries are still processed.
                    CAT.log("lookupError", new Object[] {entry.getKey()}, e);
                }
                catch (CancellationException e) {
                    CAT.log("lookupError", new Object[] {entry.getKey()}, e);
                }
                catch (TimeoutException e) {
                    CAT.log("timeoutError", new Object[] {entry.getKey()}, e);
                }
            }

            // if the agent was stopped while we were waiting for DNS, discard any results and return.
            if (isServiceAvailable() == false) {
                // Thrown after collection, so results gathered so far are dropped whenever the
                // service stopped during the wait.
                throw new InterruptedException("State change is pending for agent " +
                        getAgentInstance().getFullName() + ". DNS host resolution results discarded.");
            }

            return resolvedHosts;
        }

        private boolean isTimeout()
        {
            // Example: with a timeout of 500 and a start at 1000 ms, at 1600 ms the elapsed 600
            // exceeds 500, so this returns true; a zero timeout never expires.
            return mTimeout == 0 ? false : ((System.currentTimeMillis() - mStartTime) > mTimeout);
        }
    }

    /**
     * Both the task and its result: call returns the same object, so each future's value is the
     * lookup itself, exposed as a DnsResolvedHost.
     */
    private static class HostLookup implements DnsResolvedHost, Callable<HostLookup>
    {
        private final byte[] mAddress;
        private final String mHost;
        private final boolean mAllHosts;
        private final boolean mIsCanonical;
        /**
         * Stays null until call succeeds, and remains null after UnknownHostException.
         */
        private InetAddress[] mResult;
        // cached canonical name for resolved host
        private String mCanonicalHostName;

        public HostLookup(byte[] address, boolean canonical)
        {
            // Copied so that later changes to the caller's array cannot alter the queried address.
            mAddress = Arrays.copyOf(address, address.length);
            mHost = null;
            mAllHosts = false;
            mIsCanonical = canonical;
        }

        /**
         * allHosts selects getAllByName, which returns every address, over getByName, which
         * returns one.
         */
        public HostLookup(String host, boolean allHosts, boolean canonical)
        {
            mHost = host;
            mAddress = null;
            mAllHosts = allHosts;
            mIsCanonical = canonical;
        }

        /**
         * Performs the lookup; if it fails, the result stays unset and this lookup is still returned.
         */
        @Override
        public HostLookup call()
        {
            try {
                if (mAddress != null) {
                    mResult = new InetAddress[] {
                        InetAddress.getByAddress(mAddress)
                    };
                }
                else if (mAllHosts) {
                    mResult = InetAddress.getAllByName(mHost);
                }
                else {
                    mResult = new InetAddress[] {
                        InetAddress.getByName(mHost)
                    };
                }
                // When canonical names are requested, the name is resolved on the lookup thread,
                // because InetAddress.getCanonicalHostName may perform a reverse lookup.
                if (mIsCanonical && mResult != null) {
                    mCanonicalHostName = mResult[0].getCanonicalHostName();
                }
            }
            catch (UnknownHostException e) {
                // Failure is only logged, and this lookup is still returned, so the waiter
                // collects an entry with no result.
                CAT.ignoreException("Failed to resolve host " + toString(), e);
            }
            return this;
        }

        @Override
        public String toString()
        {
            // Bytes print as signed values, so for example an octet of 192 appears as -64.
            return mAddress != null ? "Address: " + Arrays.toString(mAddress) : "Host: " + mHost;
        }

        public String getQueriedHost()
        {
            // Null for lookups built from a byte address.
            return mHost;
        }

        public byte[] getQueriedAddress()
        {
            // Returns a copy, so callers cannot change the stored address.
            return mAddress == null ? null : Arrays.copyOf(mAddress, mAddress.length);
        }

        /**
         * Retrieves the first result, if possible, from the {@link #getResolved() results} of a DNS query and tries to
         * extract and return its canonical hostname.<br>
         * <b>Canonical hostname definition</b>: The fully qualified domain name of this IP address, or if that is not
         * possible, the String representation of this IP address.<br>
         * 
         * @return The canonical hostname for the first entry in resolved results, or <code>null</code> if no results
         *         were resolved.
         * 
         * @see InetAddress#getCanonicalHostName()
         */
        @Nullable
        public String getResolvedCanonicalHostName()
        {
            // Computed lazily on the caller's thread when canonical resolution was not requested
            // at lookup time, then cached.
            if (mCanonicalHostName == null && mResult != null) {
                mCanonicalHostName = mResult[0].getCanonicalHostName();
            }
            return mCanonicalHostName;
        }

        @Nullable
        public InetAddress[] getResolved()
        {
            // Returns the internal array itself; it is null when the lookup failed or never ran.
            return mResult;
        }

        public boolean isLocalhost()
        {
            // True if any of the resolved addresses counts as local according to
            // HostInterfaceUtils, and false when nothing resolved.
            if (mResult != null) {
                for (InetAddress result : mResult) {
                    if (HostInterfaceUtils.isLocalhost(result)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Used by the blocking overloads, whose queries are never submitted to the response pool, so
     * this callback is not invoked there.
     */
    private static class NullDnsQueryResultCallback implements DnsQueryResultsCallback
    {
        @Override
        public void hostResolution(List<DnsResolvedHost> resolvedHosts)
        {
            // does nothing
        }
    }
}
