package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;
import com.raldaro.glue.messages.IHost;

import java.util.Calendar;
import java.util.UUID;

/**
 * Per-host timeout task. When the scheduler runs it, execute reports the expiry back to the owning
 * HostStatus.
 */
class HostState extends AbstractScheduledTask {
    private final IHost mHost;
    private final UUID mId;
    private final HostStatus mHostStatus;

    private long mMaxPollSecs;
    private long mExpiry;
    /**
     * Stays at -1 until setExirySecs is called, so getDelay before then schedules one millisecond
     * in the past.
     */
    private long mDelay = -1l;

    HostState(IHost h, HostStatus hostStatus) {
        super("Timeout for host ID " + h.getId(), HostStatus.TIMEOUT_GROUP_NAME);
        mHost = h;
        mId = h.getId();
        mHostStatus = hostStatus;
    }

    IHost getHost() {
        return mHost;
    }

    /**
     * Converts seconds to milliseconds and sets the expiry from now. For example, max_secs 90
     * gives a delay of 90000 ms and an expiry of now + 90000.
     */
    void setExirySecs(long max_secs, long max_poll_secs) {
        mMaxPollSecs = max_poll_secs;
        mDelay = max_secs * 1000l;
        mExpiry = System.currentTimeMillis() + mDelay;
    }


    /**
     * Sets the expiry a number of milliseconds from now; used when hosts are checked by a scan
     * rather than by a timer each.
     */
    void setExpiryMillis(long delayMs) {
        mDelay = delayMs;
        mExpiry = System.currentTimeMillis() + mDelay;
    }

    /**
     * Moves the expiry by the given milliseconds, after the system clock has jumped by as much.
     */
    void shiftExpiry(long ms) {
        mExpiry += ms;
    }

    long getMaxPollSecs() {
        return mMaxPollSecs;
    }

    long getDelayMs() {
        return mDelay;
    }

    /**
     * Computed from the current time, not from mExpiry, so calling it later than setExirySecs
     * pushes the firing time back.
     */
    public Calendar getDelay() {
        Calendar delay = Calendar.getInstance();
        delay.setTimeInMillis(System.currentTimeMillis() + mDelay);
        return delay;
    }

    long getExpiryTime() {
        return mExpiry;
    }

    public String toString() {
        return "[Host Status: " + "id=" + mId + ", " + "name=" + ((mHost.getDisplayName() != null) ? mHost.getDisplayName() : "<unknown>") + ", " +
          "type=" + ((mHost.getType() != null) ? mHost.getType() : "<unknown>") + ", " + "timeout=" + (mDelay / 1000l) + " secs" + "]";
    }

    boolean matchesID(UUID id) {
        return (id != null) && mId.equals(id);
    }

    private boolean weAreMaster(IHost h) {
        UUID masterID = h.getOopMasterId();
        if (masterID == null) {
            return false;
        }

        return matchesID(masterID);
    }

    private boolean theyAreMaster(IHost h) {
        UUID masterID = mHost.getOopMasterId();
        if (masterID == null) {
            return false;
        }

        return h.getId().equals(masterID);
    }

    private boolean sameMaster(IHost h) {
        UUID ourMaster = mHost.getOopMasterId();
        UUID theirMaster = h.getOopMasterId();
        if (ourMaster != null && theirMaster != null) {
            return ourMaster.equals(theirMaster);
        }

        return false;
    }

    private boolean matchesDisplayName(String displayName) {
        if (mHost.getDisplayName() == null) {
            return displayName == null;
        } else {
            return mHost.getDisplayName().equals(displayName);
        }
    }

    /**
     * Flags a different ID that uses our display name. Hosts that share an OOP master relation, in
     * either direction or through a common master, may share a name and are not flagged.
     */
    boolean isDuplicateName(IHost h) {
        if (matchesID(h.getId())) { // This means the ID is the same, so can't be a dupe name.
            return false;
        }

        if (!matchesDisplayName(h.getDisplayName())) {
            return false;
        }

        if (weAreMaster(h) || theyAreMaster(h) || sameMaster(h)) { //whether we're master of the same client, or the other way round, there will be a dupe.
            return false;
        }
        return true;
    }

    /**
     * Same ID but a different display name counts as a conflicting duplicate.
     */
    boolean isDuplicatedId(IHost h) {
        return matchesID(h.getId()) && !matchesDisplayName(h.getDisplayName());
    }

    public void execute() {
        mHostStatus.hostStateTimedOut(this);
    }
}
