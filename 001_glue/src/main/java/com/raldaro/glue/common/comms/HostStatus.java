package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util15.ConcurrentListenerManager;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.messages.IHost;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

/** Thread Safety: This class is thread safe. */
public class HostStatus implements HostStatusMBean {
    /**
     * Scheduled timers are looked up through this, and TIMEOUT_GROUP_NAME lets shutdown unschedule
     * every host timer in one call.
     */
    private static final LogCategory CAT = LogCategory.getInstance(HostStatus.class);
    private final Map<UUID, HostState> mHosts;
    // map of hostnames to Host Ids
    // This is an optimization. A better solution would be to maintain
    // something like a host group membership. That is, all hosts receive
    // an id and the master notes which ones belongs to which groups.
    private final Map<String, UUID> mHostnames;
    private final DynamicPollingInterval mInterval;
    private final ConcurrentListenerManager mListeners = new ConcurrentListenerManager(HostStatusListener.class);
    private final Scheduler mScheduler;
    /**
     * Without a scheduler, hosts are not timed each; a periodic scan (HostTimeoutScanner) times
     * out the hosts that have not checked in within this many milliseconds.
     */
    private volatile long mGracePeriod = 0;

    final static String TIMEOUT_GROUP_NAME = "FglAM Host Timeout";

    /**
     * Host status whose hosts are timed out by {@link #searchForExpiredHosts(long, long)}; the
     * polling interval is kept by its owner (see HostTimeoutAdjuster).
     */
    public HostStatus() {
        this(null, null);
    }

    public HostStatus(DynamicPollingInterval interval, Scheduler scheduler) {
        mInterval = interval;
        mHostnames = new ConcurrentHashMap<String, UUID>();
        mHosts = new ConcurrentHashMap<UUID, HostState>();
        mScheduler = scheduler;

        if (mScheduler != null && !mScheduler.isStarted()) {
            try {
                mScheduler.startup();
            } catch (SchedulerException e) {
                CAT.log("couldNotStartScheduler", e);
            }
        }
    }

    @Nonnull
    public DynamicPollingInterval getPollingInterval() {
        return mInterval;
    }

    public long getCurrentMaxInterval() {
        return (mInterval == null) ? mGracePeriod / 1000 : mInterval.getMaxPollingInterval();
    }

    /**
     * Sets how long, in milliseconds, a host may go without checking in before a scan times it
     * out.
     */
    public void setGracePeriod(long gracePeriodMillis) {
        mGracePeriod = gracePeriodMillis;
    }

    public long getGracePeriod() {
        return mGracePeriod;
    }

    /**
     * Times out every host whose expiry has passed. A jump of the system clock (timeChange, in
     * milliseconds, positive when the clock moved forward) first moves every expiry by as much, so
     * that the jump alone times out no host.
     */
    public void searchForExpiredHosts(long now, long timeChange) {
        for (HostState state : new ArrayList<HostState>(mHosts.values())) {
            if (timeChange != 0) {
                state.shiftExpiry(timeChange);
            }
            if (now > state.getExpiryTime()) {
                hostStateTimedOut(state);
            }
        }
    }

    /**
     * Returns the hosts that were rejected as duplicate names or duplicate IDs. An empty result
     * means every host was accepted.
     */
    public List<IHost> hostsCheckedIn(List<? extends IHost> hosts) {
        List<IHost> badNames = new ArrayList<IHost>();
        for (IHost h : hosts) {
            if (!hostCheckedIn(h)) {
                badNames.add(h);
            }
        }
        return badNames;
    }

    /**
     * Adds the interval's minimum timeout as a margin on top of the poll period before a host is
     * considered timed out.
     */
    public void startHostTimers(List<? extends IHost> hosts, long timeout_secs) {
        // Without a scheduler the hosts are timed out by the scan instead.
        if (mScheduler == null) {
            return;
        }
        for (IHost h : hosts) {
            startHostTimer(h, timeout_secs + mInterval.getMinTimeout(), timeout_secs);
        }
    }

    /**
     * Hosts that are not tracked are ignored, so a host must check in before its timer can start.
     */
    public void startHostTimer(IHost h, long timeout_secs, long max_poll_secs) {
        HostState hs = mHosts.get(h.getId());
        if (hs != null) {
            hs.setExirySecs(timeout_secs, max_poll_secs);
            try {
                mScheduler.schedule(hs, hs.getDelay());
            } catch (SchedulerException e) {
                CAT.log("couldNotRegisterTimer", new Object[]{hs}, e);
            }
        }
    }

    /**
     * Invoked when a new host attempts to check in.
     *
     * @return true if checkin was successful, false if not.
     */
    private boolean hostCheckedIn(IHost h) {
        boolean tracked = false;
        HostState inList;
        HostState state;

        if (h.getDisplayName() != null && mHostnames.containsKey(h.getDisplayName())) {
            UUID mappedID = mHostnames.get(h.getDisplayName());
            // If the name entry was removed concurrently, or is stale, mappedID may be null or map
            // to nothing; the name is then not taken.
            HostState checkSameDisplayName = (mappedID != null) ? mHosts.get(mappedID) : null;
            if (checkSameDisplayName != null && checkSameDisplayName.isDuplicateName(h)) {
                CAT.logOnce("duplicateHostName", new String[]{h.getDisplayName(), h.getAddress(), h.getId().toString(),
                  checkSameDisplayName.getHost().getDisplayName(), checkSameDisplayName.getHost().getAddress(),
                  checkSameDisplayName.getHost().getId().toString()});
                return false;
            }
        }

        state = mHosts.get(h.getId());
        if (state != null) {
            if (state.isDuplicatedId(h)) {
                CAT.logOnce("duplicateId", new String[]{h.getDisplayName(), h.getAddress(), h.getId().toString(),
                  state.getHost().getDisplayName(), state.getHost().getAddress(),
                  state.getHost().getId().toString()});
                return false;
            }

            // Cancels the pending timeout, since the host has now proved it is alive.
            // startHostTimer sets a new one.
            cancelTimer(inList = state);
            tracked = true;
        } else {
                /*
                 * very first time we've seen this client?
                 */
            CAT.log("hostConnected", new Object[]{h.getDisplayName(), h.getAddress(), h.getId()});
            // Incremented only on first sight, so hop counts reflect relaying distance.
            // getNumHostsConnected(1) then counts only direct hosts.
            h.setHops(h.getHops() + 1);
            inList = new HostState(h, this);
            addState(inList);
        }

        /*
         * if we didn't know about this client yet, then tell the world that this client is connecting
         * then tell the world that this client has connected. In reality, this means we received from
         * that a client with that network address and display name has come alive. If we've seen it before
         * then just alternatively say this client is checking in.
         */
        state = inList;
        if (!tracked) {
            getListenerProxy().hostConnecting(state.getHost());
            getListenerProxy().hostConnected(state.getHost());
            // Only hosts within one hop are counted toward the polling interval's host total.
            if (mInterval != null) {
                mInterval.setNumHosts(getNumHostsConnected(1));
            }

        } else {
            getListenerProxy().hostCheckedIn(state.getHost());
        }
        if (mScheduler == null) {
            state.setExpiryMillis(mGracePeriod);
        }
        return true;
    }

    public void hostShutdown(IHost h) {
        HostState hostState = removeState(h);
        if (hostState != null) {
            cancelTimer(hostState);
            CAT.log("hostDisconnected", new Object[]{hostState.getHost().getDisplayName(), hostState.getHost().getAddress(), hostState.getHost().getId()});
            getListenerProxy().hostDisconnected(h);
            // Recomputes the direct-host count after removal so the polling interval reflects the
            // hosts that remain.
            if (mInterval != null) {
                mInterval.setNumHosts(getNumHostsConnected(1));
            }
        } else {
            CAT.log("unknownHostDisconnect", new Object[]{h.getDisplayName(), h.getAddress(), h.getId()});
        }
    }

    /**
     * Shuts down each of the hosts; see {@link #hostShutdown(IHost)}.
     */
    public void hostsShutDown(List<? extends IHost> hosts) {
        for (IHost h : hosts) {
            hostShutdown(h);
        }
    }

    public void addListener(HostStatusListener l) {
        mListeners.addListener(l);
    }

    public void removeListener(HostStatusListener l) {
        mListeners.removeListener(l);
    }

    public long getNumHostsConnected() {
        return mHosts.size();
    }

    /**
     * Counts hosts whose hop count is at most range. A range of 0 excludes every host that has
     * gone through hostCheckedIn.
     */
    public long getNumHostsConnected(int range) {
        int connections = 0;
        for (HostState state : mHosts.values()) {
            if (state.getHost().getHops() <= range) {
                connections++;
            }
        }
        return connections;
    }

    /**
     * Clears all hosts and listeners without firing disconnect events.
     */
    public void shutdown() {
        // UnSchedule if not already down
        if (mScheduler != null && !mScheduler.isShutdown()) {
            try {
                mScheduler.unschedule(TIMEOUT_GROUP_NAME);
            } catch (SchedulerException e) {
                CAT.log("shutdownHostTimers", e);
            }
        }

        mHosts.clear();
        mListeners.clear();
    }

    public boolean isHostConnected(UUID id) {
        return mHosts.containsKey(id);
    }

    private HostStatusListener getListenerProxy() {
        return (HostStatusListener) mListeners.getProxy();
    }

    public List<IHost> getConnectedHosts() {
        List<IHost> snapshot = new ArrayList<IHost>(mHosts.values().size());
        for (Map.Entry<UUID, HostState> e : mHosts.entrySet()) {
            snapshot.add(e.getValue().getHost());
        }
        return snapshot;
    }

    /**
     * Unschedule failures are swallowed, because a timer that has already fired just means the
     * host was already removed.
     */
    private synchronized void cancelTimer(HostState hs) {
        if (hs != null && mScheduler != null) {
            try {
                mScheduler.unschedule(hs);
            } catch (SchedulerException e) {
                // Very unlikely since if the timeout fires the entry will be removed, we can ignore that and if we have an error during success its quite unimportant anyways.
                // Take the tradeoff to reduce synchronization data
                CAT.ignoreException("problems unscheduling the timer for a host connect/disconnect are ignored", e);
            }
        }
    }

    /**
     * If the host checked in again or shut down first, removeState returns null and nothing is
     * reported.
     */
    void hostStateTimedOut(HostState state) {
        HostState hs = removeState(state);
        if (hs != null) {
            DateFormat formatter = DateFormat.getTimeInstance(DateFormat.FULL);
            // Start of the timeout window, that is the expiry time minus the delay, logged as the
            // last check-in time.
            String last = formatter.format(new Date(hs.getExpiryTime() - hs.getDelayMs()));
            String expected = formatter.format(new Date(hs.getExpiryTime()));
            CAT.log("hostTimeout", new Object[]{hs.getHost().getDisplayName(), hs.getHost().getAddress(), hs.getHost().getId(), hs.getDelayMs() / 1000l, last, expected, hs.getMaxPollSecs()});
            getListenerProxy().hostTimedOut(hs.getHost());
            if (mInterval != null) {
                mInterval.setNumHosts(getNumHostsConnected(1));
            }
        }
    }

    public String getMBeanName() {
        return "name=HostStatus";
    }

    /**
     * Removing by display name also drops the name mapping even when it points at a different ID.
     */
    private synchronized HostState removeState(HostState s) {
        HostState removed = mHosts.remove(s.getHost().getId());
        if (s.getHost().getDisplayName() != null) {
            mHostnames.remove(s.getHost().getDisplayName());
        }
        return removed;
    }

    private synchronized HostState removeState(IHost h) {
        HostState removed = mHosts.remove(h.getId());
        if (h.getDisplayName() != null) {
            mHostnames.remove(h.getDisplayName());
        }
        return removed;
    }

    /**
     * Keeps both maps in step. A later host with the same name overwrites the name mapping; a host
     * without a display name has none.
     */
    private synchronized void addState(HostState s) {
        mHosts.put(s.getHost().getId(), s);
        if (s.getHost().getDisplayName() != null) {
            mHostnames.put(s.getHost().getDisplayName(), s.getHost().getId());
        }
    }

}
