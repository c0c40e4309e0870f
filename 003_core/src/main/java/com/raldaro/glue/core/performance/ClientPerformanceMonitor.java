/*
 * Scheduled task that builds one performance sample for this client on each run and queues it
 * upstream through the MessageCenter. Each sample opens a shared node with host identity and
 * operating system data, then lets every registered collector add its metrics inside that node.
 * start calls each collector's startDataCollection and then schedules the task, and stop only
 * unschedules it. The first execute only records a timestamp, and later runs compute the elapsed
 * time from the previous run.
 */
package com.raldaro.glue.core.performance;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.CommonTopologyInfo;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.common.data.DataTransform;
import com.raldaro.glue.common.performance.Collector;
import com.raldaro.glue.common.performance.MetricCountingTransform;
import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nullable;

public class ClientPerformanceMonitor extends AbstractScheduledTask implements ClientPerformanceMonitorMBean {
    private static final LogCategory CAT = LogCategory.getInstance(ClientPerformanceMonitor.class);
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long DEFAULT_COLLECTION_PERIOD = 60L * 60L * 1000L;
    public static final String SUBMISSION_RATE_PROPERTY = "quest.glue.performancemonitor.rate";
    private final Scheduler mScheduler;
    private final MessageCenter mMessageCenter;
    private final TimeSyncService mTimeSync;

    private final ArrayList<Collector> mCollectors = new ArrayList<Collector>();

    /**
     * A value of 0 means no run has happened yet, and execute then skips sending.
     */
    private final AtomicLong mLastCollection = new AtomicLong(0);
    private final AtomicLong mSubmittedSampleCount = new AtomicLong(0);

    /**
     * Read once at construction. A non-numeric property value makes Long.valueOf throw
     * NumberFormatException from the constructor.
     */
    private long mCollectionPeriod = Long.valueOf(System.getProperty(SUBMISSION_RATE_PROPERTY, String.valueOf(DEFAULT_COLLECTION_PERIOD)));
    /**
     * Makes repeated start or stop calls return early.
     */
    private boolean mCollecting = false;

    @Nullable
    private final CommonTopologyInfo mCommonTopology;

    public ClientPerformanceMonitor(Scheduler scheduler, MessageCenter messageCenter, TimeSyncService timeSync,
            @Nullable CommonTopologyInfo commonTopo) {
        super("ClientPerformanceMonitor", "PerformanceMonitors", true);
        mScheduler = scheduler;
        mMessageCenter = messageCenter;
        mTimeSync = timeSync;
        mCommonTopology = commonTopo;
    }

    public void setCollectionPeriod(long collectionPeriod) {
        mCollectionPeriod = collectionPeriod;
    }

    public long getCollectionPeriod() {
        return mCollectionPeriod;
    }

    /**
     * The collector list is guarded by its own monitor, which execute also takes when it copies
     * the list.
     */
    public void addCollector(Collector c) {
        synchronized (mCollectors) {
            mCollectors.add(c);
        }
    }

    public void removeCollector(Collector c) {
        synchronized (mCollectors) {
            mCollectors.remove(c);
        }
    }

    @Override
    public String getMBeanName() {
        return "name=PerformanceMonitor";
    }

    /**
     * mCollecting is set only after scheduling succeeds. A failed schedule leaves it false, so a
     * later start tries again and calls startDataCollection again.
     */
    public void start() {
        if (mCollecting) {
            return;
        }

        synchronized (mCollectors) {
            for (Collector c : mCollectors) {
                c.startDataCollection();
            }
        }

        try {
            mScheduler.schedule(this, mCollectionPeriod);
            mCollecting = true;
        } catch (SchedulerException ex) {
            CAT.errorUnexpected("Failed to schedule metric collection", ex);
        }
    }

    public void stop() {
        if (!mCollecting) {
            return;
        }

        try {
            mScheduler.unschedule(this);
            mCollecting = false;
        } catch (SchedulerException ex) {
            CAT.errorUnexpected("Failed to unschedule metric collection", ex);
        }
    }

    public Long getLastCollectionTimestamp() {
        return mLastCollection.get();
    }

    public long getSubmittedSampleCount() {
        return mSubmittedSampleCount.get();
    }

    public void execute() {
        long systemTime = System.currentTimeMillis();
        // getAndSet records this run and fetches the previous run in one atomic step.
        long lastSystemTime = mLastCollection.getAndSet(systemTime);

        // The first run only primes the timestamp. No sample is sent and the submitted count is
        // not incremented.
        if (lastSystemTime == 0) {
            // no meaningful values on first collection
            return;
        }

        // Elapsed time uses the local clock. For example, a previous run at 1,000 and now at
        // 3,601,000 give 3,600,000 ms.
        long elaspsedTime = systemTime - lastSystemTime;
        assert (elaspsedTime > 0) : "A negative elapsed time should never be possible";

        // Timestamps use the time-synced clock, while elapsed time uses the local clock.
        long correctedTime = mTimeSync.getCorrectedTime();
        // True only when the period is exactly the default value, and the flag is passed to the
        // counting transform.
        boolean warn = (mCollectionPeriod == DEFAULT_COLLECTION_PERIOD);

        IHost thisHost = mMessageCenter.getThisHost();

        RawTopologyMessageBuilder builder = new RawTopologyMessageBuilder(mTimeSync, "FglamPerformance", thisHost);
        DataTransform transform = new MetricCountingTransform(builder, lastSystemTime, warn);

        // common object describing the client that all collectors can get data from
        transform.pushNode("FglamClientPerformance");
        transform.processValue("id", null, elaspsedTime, correctedTime, thisHost.getId().toString());
        transform.processValue("type", null, elaspsedTime, correctedTime, thisHost.getType());
        transform.processValue("clientVersion", null, elaspsedTime, correctedTime, thisHost.getVersion());
        transform.processValue("clientBuild", null, elaspsedTime, correctedTime, thisHost.getBuild());

        // The field is read into a local once. Without topology info, only the host's display name
        // is reported as hostName.
        CommonTopologyInfo commonTopo = mCommonTopology;
        if (commonTopo != null) {
            transform.processValue("hostName", null, elaspsedTime, correctedTime, commonTopo.getHostName());
            transform.processValue("hostSystemId", null, elaspsedTime, correctedTime, commonTopo.getHostSystemID());
            transform.processValue("hostPrimaryIpAddress", null, elaspsedTime, correctedTime, commonTopo.getHostPrimaryIPAddress());
            // The OS values go in a child node, which is closed at the matching popNode below.
            transform.pushNode("os");
            transform.processValue("hostOSType", null, elaspsedTime, correctedTime, commonTopo.getOperatingSystemType());
            transform.processValue("hostOSName", null, elaspsedTime, correctedTime, commonTopo.getOperatingSystemName());
            transform.processValue("hostOSArchitecture", null, elaspsedTime, correctedTime, commonTopo.getOperatingSystemArchitecture());
            transform.processValue("hostOSVersion", null, elaspsedTime, correctedTime, commonTopo.getOperatingSystemVersion());
            transform.processValue("hostOSBuildNumber", null, elaspsedTime, correctedTime, commonTopo.getOperatingSystemBuildNumber());
            transform.processValue("hostOSServicePackMajor", null, elaspsedTime, correctedTime,
                    commonTopo.getOperatingSystemServicePackMajor());
            transform.processValue("hostOSServicePackMinor", null, elaspsedTime, correctedTime,
                    commonTopo.getOperatingSystemServicePackMinor());
            transform.popNode();
        } else {
            transform.processValue("hostName", null, elaspsedTime, correctedTime, thisHost.getDisplayName());
        }

        // add data from the configured collectors
        Collector[] collectors;
        // Copies the list under the lock so that collectors run without holding it and the list
        // can change during a run.
        synchronized (mCollectors) {
            collectors = mCollectors.toArray(new Collector[mCollectors.size()]);
        }

        for (Collector c : collectors) {
            c.addTransformedData(transform, elaspsedTime, correctedTime);
        }

        // Closes the top node only after the collectors run, so their data is nested inside it.
        transform.popNode();

        IUpstreamContentBlock result = builder.getResult();
        // A null result means nothing is sent, but the sample count below still increases.
        if (result != null) {
            mMessageCenter.addUpstreamMessage(result);
        }

        mSubmittedSampleCount.incrementAndGet();
    }
}
