package com.raldaro.glue.core.resources.types.impl;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.config.schema.current.Queue;
import com.raldaro.glue.common.config.schema.current.QueueSizes;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.common.util.deployment.resources.schema.current.ResourceSettingsOverride;
import com.raldaro.glue.common.util.deployment.resources.schema.current.UpstreamQueue;
import com.raldaro.glue.common.util.deployment.resources.schema.current.UpstreamQueueTypes;
import com.raldaro.glue.common.util.deployment.resources.schema.current.UpstreamQueues;
import com.raldaro.glue.core.resources.InvalidResourceSettingException;
import com.raldaro.glue.core.resources.types.UpstreamQueueResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * Provides in memory storage for upstream queue resources that Glue agent packages pledge as needed.
 * Pending changes are written to the resource settings override for subsequent deployments.
 *
 * All access to the current and pending queue settings is guarded by RESOURCE_LOCK.
 */
public class UpstreamQueueResourceImpl implements UpstreamQueueResource, UpstreamQueueResource.UpstreamQueueConfig {

    private static final LogCategory CAT = LogCategory.getInstance(UpstreamQueueResourceImpl.class);

    private final Object RESOURCE_LOCK = new Object();

    private static final Long RESTART_OVERRUN_PERCENT = Long.getLong("resource.upstream.queue.restart.delta.percent", 10L);
    private static final Long RESTART_UNDERRUN_PERCENT = Long.getLong("resource.upstream.queue.release.restart.delta.percent", 20L);

    private final Map<UpstreamQueueTypes, UpstreamQueue> mUpstreamQueues;
    private final Map<UpstreamQueueTypes, UpstreamQueue> mPendingChanges;

    private AtomicBoolean mHasChanges = new AtomicBoolean(false);
    private final Queue mBaselineUpstream;
    private final Queue mBaselineUpstreamVerified;


    public UpstreamQueueResourceImpl(GlueConfig glueConfig, QueueSizes baselines) {
        mUpstreamQueues = new HashMap<>(2);
        mPendingChanges = new HashMap<>(2);
        mBaselineUpstream = baselines.getUpstream();
        mBaselineUpstreamVerified = baselines.getUpstreamVerified();

        registerBaselineQueue(glueConfig.getOutgoingUpstreamQueueConfig(), UpstreamQueueTypes.UPSTREAM);
        registerBaselineQueue(glueConfig.getOutgoingUpstreamVerifiedQueueConfig(), UpstreamQueueTypes.UPSTREAM___VERIFIED);
    }

    @Override
    public String getResourceName() {
        return "Upstream-Queues";
    }

    @Override
    public UpstreamQueueConfig getCurrentConfig() {
        return this;
    }

    @Override
    public UpstreamQueueConfig getPendingConfig() {
        // This view reads mPendingChanges without RESOURCE_LOCK and returns the live objects,
        // which later requests keep modifying.
        return new UpstreamQueueConfig() {
            @Override
            public UpstreamQueue getUpstreamQueue(UpstreamQueueTypes type) {
                return mPendingChanges.get(type);
            }
        };
    }

    @Override
    public boolean hasPendingChanges() {
        synchronized (RESOURCE_LOCK) {
            return mHasChanges.get();
        }
    }

    @Override
    public void clearPendingChanges() {
        synchronized (RESOURCE_LOCK) {
            mPendingChanges.clear();
            mHasChanges.set(false);
        }
    }


    /**
     * Will attempt to register a upstream resource request.
     * There are some special reservation values:
     * 1) Zero is not a valid resource request value for UpstreamQueueResource.
     *      - this method will throw an InvalidResourceSettingException under those situations.
     * 2) A reservation request of -1 is a special user request. Think of it as "I will consume as
     *    much resources as I can". Unless the current configuration is already -1, such a request
     *    is treated as exceeding the threshold.
     * 3) If additive requests between successive calls exceed RESTART_OVERRUN_PERCENT percent of the current maximum,
     *    the request is rejected and marked as a pending change that requires a restart.
     *
     * @param agentName name of the requesting agent package
     * @param requestedUpstreamQueueSize requested additional maximum queue size
     * @param requestedUpstreamQueueDiskSize requested additional maximum disk space
     * @param queueType the upstream queue the request applies to
     * @return true if the request fits in the current configuration, false if a restart is needed
     */
    @Override
    public boolean requestQueueSizeChange(String agentName, long requestedUpstreamQueueSize,
                                          long requestedUpstreamQueueDiskSize, UpstreamQueueTypes queueType)
            throws InvalidResourceSettingException {

        synchronized (RESOURCE_LOCK) {
            boolean isQueueSizeOk = true;
            // Validation runs before any pending state is touched, so a rejected request leaves
            // mPendingChanges unchanged.
            validateQueueSetting(agentName, requestedUpstreamQueueSize, requestedUpstreamQueueDiskSize, queueType);

            final UpstreamQueue current = mUpstreamQueues.get(queueType);
            UpstreamQueue pending = mPendingChanges.get(queueType);

            // A second request for the same queue builds on the pending total from earlier calls,
            // so successive requests accumulate and the threshold is checked against the running
            // sum.
            if (pending != null) {
                pending.setMaxQueueSize(incrementPending(pending.getMaxQueueSize(), requestedUpstreamQueueSize));
                pending.setMaxDiskSpace(incrementPending(pending.getMaxDiskSpace(), requestedUpstreamQueueDiskSize));
                // With no current queue registered for this type, every request needs a restart.
                if(current == null || doesRequestExceedThreshold(agentName, pending)) {
                    isQueueSizeOk = false;
                }
            } else {
                pending = new UpstreamQueue();
                pending.setType(queueType);
                mPendingChanges.put(queueType, pending);
                // With no current settings, the request becomes the pending value as is and always
                // requires a restart.
                if (current == null) {
                    pending.setMaxQueueSize(requestedUpstreamQueueSize);
                    pending.setMaxDiskSpace(requestedUpstreamQueueDiskSize);
                    isQueueSizeOk = false;
                } else {
                    // The first pending value for a type starts from the baseline queue size, not
                    // from the current value, and then adds the request on top.
                    Queue currentBaselineQueue = getBaselineQueueType(queueType);
                    pending.setMaxQueueSize(incrementPending(currentBaselineQueue.getMaxQueueSize(), requestedUpstreamQueueSize));
                    pending.setMaxDiskSpace(incrementPending(currentBaselineQueue.getMaxDiskSpace(), requestedUpstreamQueueDiskSize));
                    if(doesRequestExceedThreshold(agentName, pending)) {
                        isQueueSizeOk = false;
                    }

                }
            }
            // The change flag is only ever raised here; only clearPendingChanges resets it.
            if (!isQueueSizeOk) {
                mHasChanges.compareAndSet(false, true);
            }
            return isQueueSizeOk;
        }
    }


    @Override
    public boolean releaseResource(String agentName, List<UpstreamQueue> queues) {
        return release(agentName, queues, true);
    }


    @Override
    public boolean releaseAgentResource(String agentName, List<UpstreamQueue> resources, boolean markAsChanged) {
        return release(agentName, resources, markAsChanged);
    }

    private boolean release(String agentName, List<? extends UpstreamQueue> resources, boolean markAsChanged) {
        synchronized (RESOURCE_LOCK) {
            if (resources == null) return false;
            for (UpstreamQueue releaseQueue : resources) {
                UpstreamQueue pendingQueue = mPendingChanges.get(releaseQueue.getType());
                if (pendingQueue != null) {
                    releaseMaxQueueSize(pendingQueue, releaseQueue, agentName, markAsChanged);
                    releaseMaxDiskSize(pendingQueue, releaseQueue, agentName, markAsChanged);
                }
            }

            // The result reports whether any change is pending overall, not only whether this
            // release caused one. A null list returns false without reading the flag.
            return mHasChanges.get();
        }
    }

    private void releaseMaxQueueSize(UpstreamQueue pendingQueue, UpstreamQueue releaseQueue,
                                     String agentName, boolean markAsChanged) {
        final UpstreamQueue current = mUpstreamQueues.get(releaseQueue.getType());
        // A special release value (zero or below) resets pending to the baseline instead of
        // subtracting. A baseline that is itself special leaves pending untouched.
        if (isSpecialSizeConstraint(releaseQueue.getMaxQueueSize())) {
            long baseline = getBaselineQueueType(releaseQueue.getType()).getMaxQueueSize();

            if (!isSpecialSizeConstraint(baseline)) {
                pendingQueue.setMaxQueueSize(baseline);
                if (markAsChanged) {
                    CAT.log("releaseToBaseline",
                            agentName,
                            releaseQueue.getMaxQueueSize(),
                            "MaxQueueSize",
                            releaseQueue.getType().value(),
                            baseline);
                    mHasChanges.compareAndSet(false, true);
                }
            }
        } else {
            // A pending value that is already special (for example -1) is left as it is, because
            // subtracting from it would not be meaningful.
            if (!isSpecialSizeConstraint(pendingQueue.getMaxQueueSize())) {
                double reducedValue = pendingQueue.getMaxQueueSize() - releaseQueue.getMaxQueueSize();

                // When current is absent or special (zero or below), the pending value before the release
                // serves as the denominator. The percentage therefore always has a positive base,
                // because pending is known to be above zero here.
                double total = current == null || isSpecialSizeConstraint(current.getMaxQueueSize()) ? pendingQueue.getMaxQueueSize() : current.getMaxQueueSize();
                double percentReduced = calculatePercentReduced(total, reducedValue);
                // Default underrun is 20. For example, a current of 1000 and a pending of 1000
                // releasing 300 gives a reduced value of 700 and a percent of 30, which is at
                // least 20 and so flags a restart when markAsChanged is set.
                if (percentReduced >= RESTART_UNDERRUN_PERCENT) {
                    if (markAsChanged) {
                        CAT.log("releaseRestart",
                                agentName,
                                releaseQueue.getMaxQueueSize(),
                                "MaxQueueSize",
                                releaseQueue.getType().value(),
                                percentReduced,
                                RESTART_UNDERRUN_PERCENT);
                        mHasChanges.compareAndSet(false, true);
                    }

                }
                // The new pending value is stored whether or not the restart was flagged;
                // markAsChanged only controls logging and the change flag.
                pendingQueue.setMaxQueueSize((long) reducedValue);
            }
        }
    }

    private void releaseMaxDiskSize(UpstreamQueue pendingQueue, UpstreamQueue releaseQueue,
                                    String agentName, boolean markAsChanged) {

        final UpstreamQueue current = mUpstreamQueues.get(releaseQueue.getType());
        if (isSpecialSizeConstraint(releaseQueue.getMaxDiskSpace())) {
            long baseline = getBaselineQueueType(releaseQueue.getType()).getMaxDiskSpace();
            if (!isSpecialSizeConstraint(baseline)) {
                pendingQueue.setMaxDiskSpace(baseline);
                if (markAsChanged) {
                    CAT.log("releaseToBaseline",
                            agentName,
                            releaseQueue.getMaxDiskSpace(),
                            "MaxDiskSize",
                            releaseQueue.getType().value(),
                            baseline);
                    mHasChanges.compareAndSet(false, true);
                }
            }
        } else {
            if (!isSpecialSizeConstraint(pendingQueue.getMaxDiskSpace())) {
                double reducedValue = pendingQueue.getMaxDiskSpace() - releaseQueue.getMaxDiskSpace();

                double total = current == null || isSpecialSizeConstraint(current.getMaxDiskSpace()) ? pendingQueue.getMaxDiskSpace() : current.getMaxDiskSpace();

                double percentReduced = calculatePercentReduced(total, reducedValue);
                if (percentReduced >= RESTART_UNDERRUN_PERCENT) {
                    if (markAsChanged) {
                        CAT.log("releaseRestart",
                                agentName,
                                releaseQueue.getMaxDiskSpace(),
                                "MaxDiskSize",
                                releaseQueue.getType().value(),
                                percentReduced,
                                RESTART_UNDERRUN_PERCENT);
                        mHasChanges.compareAndSet(false, true);
                    }
                }
                pendingQueue.setMaxDiskSpace((long) reducedValue);
            }
        }
    }

    /**
     * This is the share of the total that remains after the release, not the share removed; for
     * example, total 1000 with reducedValue 700 gives 30 percent. A total of zero gives an
     * infinite or NaN result.
     */
    private double calculatePercentReduced(double maxQueues, double reducedValue) {
        return ((maxQueues - reducedValue) / maxQueues) * 100;
    }

    /**
     * A special value (zero or below) on either side wins over plain addition. A special add
     * replaces the total, a special old value is kept, and otherwise the two are summed; for
     * example, (1000, 200) gives 1200, (1000, -1) gives -1, and (-1, 200) gives -1.
     */
    public long incrementPending(long oldVal, long add) {
        if (isSpecialSizeConstraint(add)) {
            return add;
        }
        if(isSpecialSizeConstraint(oldVal)) {
            return oldVal;
        }
        return oldVal + add;
    }

    /**
     * Detects requests that are too large by comparing the
     * current queue settings with the intended new ones.
     *
     * @param agentName name of the requesting agent package
     * @param pending intended new queue settings.
     * @return boolean True = exceeds the threshold and a restart is needed
     */
    public boolean doesRequestExceedThreshold(final String agentName, final UpstreamQueue pending) {

        // When current is absent, a restart is always required.
        AtomicBoolean isRestartNeeded = new AtomicBoolean(false);
        UpstreamQueue current = mUpstreamQueues.get(pending.getType());

        if (current == null) {
            isRestartNeeded.set(true);
        } else {
            // compareAndSet(false, ...) keeps the flag true once set. Both attributes are still
            // evaluated, so both can log their overrun.
            isRestartNeeded.compareAndSet(false, isGreaterThanThreshold(agentName, pending, "MaxQueueSize",
                                current.getMaxQueueSize(), pending.getMaxQueueSize()));

            isRestartNeeded.compareAndSet(false, isGreaterThanThreshold(agentName, pending, "MaxDiskSpace",
                                current.getMaxDiskSpace(), pending.getMaxDiskSpace()));
        }
        return isRestartNeeded.get();
    }

    private boolean isGreaterThanThreshold(String agentName, UpstreamQueue upstreamQueue, String attrName,
                                           long current, long pending) {
        boolean isGreater = false;
        if (isPendingLarger(current, pending)) {
            // A zero current value or an unlimited (-1) request always counts as exceeding the threshold
            double percentOverrun;
            // The percentage is taken against current, so a current of zero would divide by zero;
            // that case and a -1 request go straight to the restart branch.
            boolean bSelectZeroBaseline = current == 0L;
            if (!bSelectZeroBaseline && pending != -1L) {
                // Worked example: a current of 1000 and a pending of 1100 gives (100 / 1000) * 100
                // = 10 percent, which meets the default overrun of 10 and forces a restart.
                percentOverrun = (pending - current) / (double) current;
                percentOverrun *= 100D;

                if (percentOverrun >= RESTART_OVERRUN_PERCENT) {
                    isGreater = true;

                    CAT.log("increaseRestart",
                            agentName,
                            pending,
                            attrName,
                            upstreamQueue.getType().value(),
                            percentOverrun,
                            RESTART_OVERRUN_PERCENT);
                }
            } else {
                isGreater = true;
                CAT.log("increaseToSpecialConstraint", agentName, Long.valueOf(pending), attrName, upstreamQueue.getType().value());
            }
        }
        return isGreater;
    }


    @Override
    public void applyPendingChangeConfig(final ResourceSettingsOverride settingsOverride) {
        synchronized (RESOURCE_LOCK) {
            UpstreamQueues upstreamQueues = settingsOverride.getUpstreamQueues();
            if (upstreamQueues == null) {
                upstreamQueues = new UpstreamQueues();
                settingsOverride.setUpstreamQueues(upstreamQueues);
            }
            // The live pending objects are added to the override list, which is appended to rather
            // than replaced.
            for (UpstreamQueue queue : mPendingChanges.values()) {
                upstreamQueues.getUpstreamQueue().add(queue);
            }
        }
    }

    @Override
    public void validateDeployment(AgentManifest package2Install, AgentManifest previousInstall)
            throws InvalidResourceSettingException {
        if (package2Install != null
                && package2Install.getRuntime() != null
                &&  package2Install.getRuntime().getUpstreamQueues() != null) {
            for(UpstreamQueue q : package2Install.getRuntime().getUpstreamQueues().getUpstreamQueue()) {
                validateQueueSetting(package2Install.getName(), q);
            }
        }
    }

    @Override
    public UpstreamQueue getUpstreamQueue(UpstreamQueueTypes queueType) {
        return mUpstreamQueues.get(queueType);
    }

    private Queue getBaselineQueueType(UpstreamQueueTypes type) {
        Queue queueCfg;
        // Any type other than UPSTREAM___VERIFIED uses the plain upstream baseline.
        switch (type) {
            case UPSTREAM___VERIFIED:
                queueCfg = mBaselineUpstreamVerified;
                break;
            default:
                queueCfg = mBaselineUpstream;
                break;
        }
        return queueCfg;
    }

    private void validateQueueSetting(final String agentName, long requestedUpstreamQueueSize,
                                      long requestedUpstreamQueueDiskSize, UpstreamQueueTypes queueType)
            throws InvalidResourceSettingException {

        Queue queueCfg = getBaselineQueueType(queueType);

        if (!queueCfg.isAllowRuntimeChange()) {
            throw new InvalidResourceSettingException(agentName + " failed to set " + queueType.value() +
                    ". The Queue config has been marked as immutable.");
        }
        // Zero is rejected, while negative values pass and are treated as special sizes elsewhere.
        if (requestedUpstreamQueueSize == 0) {
            throw new InvalidResourceSettingException(agentName + " requested to set the MaxQueueSize to zero for "
                    + queueType.value() + ". This is an invalid parameter value.");
        }
        if (requestedUpstreamQueueDiskSize == 0) {
            throw new InvalidResourceSettingException(agentName + " requested to set the MaxDiskSpace to zero for "
                    + queueType.value() + ". This is an invalid parameter value.");
        }
    }

    private void validateQueueSetting(final String agentName, final UpstreamQueue upstreamQueue) throws InvalidResourceSettingException {
        validateQueueSetting(agentName, upstreamQueue.getMaxQueueSize(), upstreamQueue.getMaxDiskSpace(), upstreamQueue.getType());
    }

    /**
     * Pending counts as larger only while current is limited (above -1), and then either when
     * pending is -1 or below, or when it is strictly greater. A current of -1 never yields to
     * anything; for example, current 100 with pending -1 gives true, and current -1 with pending
     * 500 gives false.
     */
    private static boolean isPendingLarger(long current, long pending) {
        return (current > -1) && (pending <= -1 || Long.valueOf(pending).compareTo(Long.valueOf(current)) == 1);
    }

    /**
     * There are some special reservation values when it comes to Upstream Resource Queues:
     * values of zero or below. They cannot be treated as ordinary maximum values, so they need
     * special handling in resource allocation decisions.
     *
     * @param size new maximum size to eval. Value is diff for each of the 2 queues, either maxQueueSize or maxDiskSize
     * @return true IFF the passed in value is a special reservation option.
     */
    private static boolean isSpecialSizeConstraint(long size) {
        return size <= 0;
    }

    /**
     * Returns the maximum value in context of Upstream resource allocation values (maxQueueSize or maxDiskSize)
     *
     * @param oldVal stored value currently in resource settings for some upstream parameter.
     * @param newVal intended new value for resource settings for some upstream parameter.
     */
    public static long getMaxValue(long oldVal, long newVal) {
        // Because this relies on isPendingLarger, a -1 newVal wins over any limited oldVal, and a
        // -1 oldVal always wins.
        return isPendingLarger(oldVal, newVal) ? newVal : oldVal;
    }

    private void registerBaselineQueue(GlueConfig.OutgoingQueueConfig queueCfg, UpstreamQueueTypes queueType) {
        // A missing config leaves no current entry for this type, which makes every later request
        // for it need a restart.
        if (queueCfg != null) {
            final UpstreamQueue upconfig = new UpstreamQueue();
            upconfig.setMaxQueueSize(queueCfg.getMaxQueueSize());
            // Disk space above zero is divided by 1024 so that it is held in the same units as
            // requests; for example, 10485760 becomes 10240. Special values (zero or below) are
            // kept unchanged.
            upconfig.setMaxDiskSpace(queueCfg.getMaxDiskSpace() > 0 ? queueCfg.getMaxDiskSpace() / 1024 : queueCfg.getMaxDiskSpace());
            upconfig.setType(queueType);
            mUpstreamQueues.put(queueType, upconfig);
        }
    }
}
