package com.raldaro.glue.core.resources.types.impl;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.common.util.WeakListenerManager;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemory;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemoryPerAgent;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemoryUnits;
import com.raldaro.glue.common.util.deployment.resources.schema.current.ResourceSettingsOverride;
import com.raldaro.glue.core.resources.InvalidResourceSettingException;
import com.raldaro.glue.core.resources.ResourceManager;
import com.raldaro.glue.core.resources.ResourceUtilizationAware;
import com.raldaro.glue.core.resources.UtilizationListener;
import com.raldaro.glue.core.resources.types.AgentResource;
import com.raldaro.glue.core.resources.types.JVMMemoryResource;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks the JVM heap size as a running configuration plus a pending configuration built up by
 * deployments and releases, and reports live heap usage. All sizes held in mPending and the
 * preallocation blocks are in kilobytes, and every change to them happens under RESOURCE_LOCK.
 */
public class JVMMemoryResourceImpl implements JVMMemoryResource, JVMMemoryResource.MemoryUsage
{
    private static final LogCategory CAT = LogCategory
            .getInstance(JVMMemoryResourceImpl.class);

    private final WeakListenerManager<UtilizationListener<MemoryUsage>> mListenerManager = new WeakListenerManager<UtilizationListener<MemoryUsage>>();

    private final Object RESOURCE_LOCK = new Object();

    private final ResourceUtilizationAware<AgentResource.AgentUtilization> mAgentUtilization;

    // Currently running memory settings
    private final JVMMemory mCurrent;

    // In flight memory settings
    private JVMMemory mPending;

    // Total preallocated memory
    private final JVMMemory mPreAllocationTotal;

    // Preallocation available cache
    private final JVMMemory mPreAllocationCache;

    // Notification of a change from current for restart to be fired. Can
    // indicate values larger or smaller than mCurrent.
    private final AtomicBoolean mHasChanges = new AtomicBoolean(false);

    // The highest heap size that can be set is the available physical memory.
    private final long mHeapSizeLimit;

    // Baseline heap size needed for the container and other items that do not
    // require preallocation. Taken from the VM config when set, otherwise
    // derived from the heap size limit.
    private final long mHeapBaselineMin;
    private final long mHeapBaselineMax;

    // The percentage above the current max at which a restart will occur when
    // agent(s) are deployed
    private static final Long RESTART_MAX_MEMORY_OVERRUN = Long.getLong(
            "resource.jvmmemory.max.mem.restart.delta.percent", 10L);

    // The percentage below the current max at which a restart will occur when
    // agent(s) are released
    private static final Long RESTART_MAX_MEMORY_RELEASED = Long.getLong(
            "resource.jvmmemory.max.mem.released.restart.delta.percent", 20L);

    // The amount of physical memory alloted as a percentage to be set aside for
    // the JVM.
    private static final double MAX_PHYSICAL_MEMORY_FACTOR = Double
            .valueOf(System.getProperty(
                    "resource.jvmmemory.total.physical.max.factor", "0.85"));

    // Manually override how much physical memory, in megabytes, we have to
    // play with.
    private static final Long TOTAL_PHYSICAL_MEMORY_OVERRIDE = Long
            .getLong("resource.jvmmemory.total.physical.megabytes");

    // On a 32bit JVM the total physical memory is truncated to this value.
    private static final long DEFAULT_32BIT_PHYSICAL_MEMORY_MAX_M = 2048;

    // The maximum ratio amount that the heap will be set to statically. This
    // will be the below restricted value or system total memory / ratio.
    private static final long BASELINE_HEAP_MAX_RATIO = 5;

    // The always on ratio for the base heap min. The result is clipped to the
    // floor and ceiling below.
    private static final long BASELINE_HEAP_MIN_RATIO = 12;

    // The baseline heap max of 256mb to be set. This value is in KB. It is
    // used in conjunction with the baseline ratio.
    private static final long BASELINE_HEAP_MAX_K = 262144;

    // The baseline heap min has this positive allowance to the newsize value in
    // [k]. This ensures that [new] and [min] don't match.
    private static final long BASELINE_HEAP_MIN_NEWSIZE_PADDING_K = 1024;

    // The baseline heap min will never fall below this threshold to be set.
    private static final long BASELINE_HEAP_MIN_FLOOR_K = 17408;

    // The baseline heap min will never grow above this ceiling.
    private static final long BASELINE_HEAP_MIN_CEILING_K = 66560;

    /**
     * The heap size limit is computed first because the baseline max depends on it, and the
     * baseline max in turn feeds the baseline min. A min or max of 0 in the VM config means it is
     * unset, and the derived value is used instead.
     */
    public JVMMemoryResourceImpl(
            JVMMemory memoryConfig,
            ResourceUtilizationAware<AgentResource.AgentUtilization> agentUtilization,
            List<String> vmConfigArgs)
    {
        this.mCurrent = memoryConfig;
        this.mPreAllocationTotal = new JVMMemory();
        this.mPreAllocationCache = new JVMMemory();
        this.mAgentUtilization = agentUtilization;

        this.mHeapSizeLimit = calculateMaxHeapLimit();

        // Use our calculated values against some of the ergonomic defaults to
        // determine what we should use for our baselines.
        final JVMMemory vmConfigHeapSettings = ResourceManager
                .getStartupMemoryConfig(vmConfigArgs);

        this.mHeapBaselineMax = calculateBaselineMax(this.mHeapSizeLimit,
                vmConfigHeapSettings);
        this.mHeapBaselineMin = calculateBaselineMin(this.mHeapBaselineMax,
                vmConfigHeapSettings);
    }

    @Override
    public String getResourceName()
    {
        return "JVM-Memory";
    }

    @Override
    public JVMMemory getCurrentConfig()
    {
        return mCurrent;
    }

    @Override
    public JVMMemory getPendingConfig()
    {
        return mPending;
    }

    @Override
    public boolean hasPendingChanges()
    {
        synchronized (RESOURCE_LOCK)
        {
            return mHasChanges.get();
        }
    }

    @Override
    public void clearPendingChanges()
    {
        synchronized (RESOURCE_LOCK)
        {
            mPending = null;
            mHasChanges.set(false);
        }
    }

    @Override
    public void applyPendingChangeConfig(
            ResourceSettingsOverride settingsOverride)
    {
        synchronized (RESOURCE_LOCK)
        {
            // With no pending settings, the override is left untouched.
            if (null == mPending)
            {
                // No changes to apply
                return;
            }

            JVMMemory memory = settingsOverride.getJvmMemory();
            if (null == memory)
            {
                memory = new JVMMemory();

                // This needs to be a normalized value
                memory.setUnits(JVMMemoryUnits.KILOBYTE);

                // Need to create a new memory block
                settingsOverride.setJvmMemory(memory);
            }

            // Set to overridable settings our new total configuration. This
            // factors in all of the preallocated values in the pending vs
            // current min and max.
            final long min = mPending.getMin() + mHeapBaselineMin
                    + mPreAllocationCache.getMin();
            final long max = mPending.getMax() + mHeapBaselineMax
                    + mPreAllocationCache.getMax();

            memory.setMin(min);
            memory.setMax(max);
        }
    }

    @Override
    public void validateDeployment(AgentManifest currentManifest,
            AgentManifest prevManifest) throws InvalidResourceSettingException
    {
        // Short-circuit this method
        if (null == currentManifest)
        {
            return;
        }

        // Global manifest values
        if ((null != currentManifest.getRuntime())
                && (null != currentManifest.getRuntime().getJvmMemory()))
        {
            JVMMemory mem = currentManifest.getRuntime().getJvmMemory();
            validateSizeValues(
                    ResourceManager.convertUnitsToKiloByte(mem.getMin(),
                            mem.getUnits()),
                    ResourceManager.convertUnitsToKiloByte(mem.getMax(),
                            mem.getUnits()));
        }

        // Per-agent values with preallocation handling
        if (null != currentManifest.getAgents())
        {
            for (Agent agent : currentManifest.getAgents().getList())
            {
                if (!(agent instanceof FglAMAgent))
                {
                    // Only FglAM agents carry per-agent memory settings
                    continue;
                }

                final FglAMAgent fAgent = (FglAMAgent) agent;
                if (null != fAgent.getJvmMemory())
                {
                    final JVMMemoryPerAgent mem = fAgent.getJvmMemory();
                    // A count of 0 is treated as a single agent, so the per-agent size is still
                    // validated.
                    final int preAlloc = mem.getPreAllocationCount() == 0 ? 1
                            : mem.getPreAllocationCount();

                    validateSizeValues(
                            ResourceManager.convertUnitsToKiloByte(mem.getMin()
                                    * preAlloc, mem.getUnits()),
                            ResourceManager.convertUnitsToKiloByte(mem.getMax()
                                    * preAlloc, mem.getUnits()));
                }
            }
        }
    }

    private void validateSizeValues(final long xms, final long xmx)
            throws InvalidResourceSettingException
    {
        // Can't have an Xms that is higher than Xmx. This is absolute and
        // illegal.
        if (xms > xmx)
        {
            throw new InvalidResourceSettingException(
                    "Failed to set new memory constraints. The value for -Xms"
                            + xms + " is greater than -Xmx" + xmx);
        }

        // Negative values are rejected.
        if ((xms < 0) || (xmx < 0))
        {
            throw new InvalidResourceSettingException(
                    "Failed to set new memory constraints. The values for -Xms"
                            + xms + " and -Xmx" + xmx
                            + " must be greater than zero. "
                            + "Negative memory resize requests are not supported.");
        }

        // Determine if the addition of the baseline max heap, which includes the
        // prealloation cache exceeds the max hardware limit.
        final long totalRequestedMaxHeap = xmx + mHeapBaselineMax
                + mPreAllocationCache.getMax();
        if (totalRequestedMaxHeap > mHeapSizeLimit)
        {
            throw new InvalidResourceSettingException(
                    "The addition of "
                            + xmx
                            + "kb to the negotiated JVM Max heap size would adjust to "
                            + totalRequestedMaxHeap
                            + "kb, which would exceed the total available physical memory of "
                            + mHeapSizeLimit
                            + "kb. Rejecting memory request.");
        }
    }

    @Override
    public boolean requestMemorySizeChange(String agentPackage, long xms,
            long xmx, JVMMemoryUnits unit)
            throws InvalidResourceSettingException
    {
        synchronized (RESOURCE_LOCK)
        {
            boolean isMemSizeOk = true;

            // Create the pending settings if there are none yet
            if (null == mPending)
            {
                mPending = new JVMMemory();
                mPending.setUnits(JVMMemoryUnits.KILOBYTE);
            }

            // This is a deployment method call, and the min and max values
            // transitioning into the pending settings needs to be normalized.
            // This is needed because the preallocated memory buckets expect to
            // compare against normalized values.
            final long xmsPending = mPending.getMin()
                    + ResourceManager.convertUnitsToKiloByte(xms, unit);
            final long xmxPending = mPending.getMax()
                    + ResourceManager.convertUnitsToKiloByte(xmx, unit);

            // Validate that the min and max values requested actually make sense
            // from a system value perspective.
            validateSizeValues(xmsPending, xmxPending);

            mPending.setMin(xmsPending);
            mPending.setMax(xmxPending);

            // If we exceed a memory overrun threshold, we need to indicate a
            // restart condition
            if (doesRequestExceedOverrun(agentPackage, xmxPending))
            {
                // compareAndSet returns true only for the first request that raises the restart
                // flag, so that request gets false and later ones, with the flag already set, get
                // true.
                isMemSizeOk = !mHasChanges.compareAndSet(false, true);
            }

            return isMemSizeOk;
        }
    }

    /**
     * Same as {@link #requestMemorySizeChange(String, long, long, JVMMemoryUnits)};
     * the agent type is not used.
     */
    @Override
    public boolean requestMemorySizeChange(String agentPackage, long xms,
            long xmx, JVMMemoryUnits units, String agentType)
            throws InvalidResourceSettingException
    {
        return requestMemorySizeChange(agentPackage, xms, xmx, units);
    }

    /**
     * Requests a change for the given global memory settings.
     */
    @Override
    public boolean requestMemorySizeChange(String agentPackage,
            JVMMemory request) throws InvalidResourceSettingException
    {
        return requestMemorySizeChange(agentPackage, request.getMin(),
                request.getMax(), request.getUnits());
    }

    /**
     * Requests memory for a given agent. For preallocated agents the reserved
     * preallocation cache is consumed first and only the overage is requested.
     */
    @Override
    public boolean requestMemorySizeChange(String agentType,
            JVMMemoryPerAgent request) throws InvalidResourceSettingException
    {
        long min = ResourceManager.convertUnitsToKiloByte(request.getMin(),
                request.getUnits());
        long max = ResourceManager.convertUnitsToKiloByte(request.getMax(),
                request.getUnits());

        synchronized (RESOURCE_LOCK)
        {
            // If this is a deployment of some number of preallocated agents,
            // we will want to clear out the reserved preallocated memory. The
            // intention here is to free up memory usage in an in-process method
            // call before checking the physical memory overrun rules.
            if (request.getPreAllocationCount() != 0)
            {
                if (mPreAllocationCache.getMin() > 0)
                {
                    // The preallocation cache absorbs the request first. For example, a cache of
                    // 65536k and a request of 20480k leaves 45056k in the cache and passes min on
                    // unchanged. If the request were 81920k, the cache drops to 0 and only the
                    // 16384k overage goes on to the pending settings.
                    long minReserve = mPreAllocationCache.getMin() - min;

                    if (minReserve >= 0)
                    {
                        // We've got sufficient preallocation to take up the
                        // slack in the incoming request.
                        mPreAllocationCache.setMin(minReserve);
                    }
                    else
                    {
                        // We need to release more than what's in our cache, and
                        // we need to preserve the over reach for the pending
                        // release.
                        mPreAllocationCache.setMin(0);

                        // Set min to a positive value so we can add it to the
                        // pending call below.
                        min = minReserve * -1L;
                    }
                }

                if (mPreAllocationCache.getMax() > 0)
                {
                    long maxReserve = mPreAllocationCache.getMax() - max;

                    if (maxReserve >= 0)
                    {
                        // We've got sufficient preallocation to take up the
                        // slack in the incoming request.
                        mPreAllocationCache.setMax(maxReserve);
                    }
                    else
                    {
                        // We need to release more than what's in our cache, and
                        // we need to preserve the over reach for the pending
                        // release.
                        mPreAllocationCache.setMax(0);

                        // Set max to a positive value so we can add it to the
                        // pending call below.
                        max = maxReserve * -1L;
                    }
                }
            } // else - No preallocation to be preserved in our preAllocCache

            // Deploy whatever overage remains
            return requestMemorySizeChange(agentType, min, max,
                    JVMMemoryUnits.KILOBYTE, agentType);

        }
    }

    @Override
    public void preAllocateAgentMemory(String agentType,
            JVMMemoryPerAgent request) throws InvalidResourceSettingException
    {
        // This needs to ensure that the preallocation cache is increased and
        // considered in the limits provided by the O/S.
        if (request.getPreAllocationCount() == 0)
        {
            // There is no preallocation occurring
            return;
        }

        synchronized (RESOURCE_LOCK)
        {
            long min = ResourceManager.convertUnitsToKiloByte(request.getMin()
                    * request.getPreAllocationCount(), request.getUnits());
            long max = ResourceManager.convertUnitsToKiloByte(request.getMax()
                    * request.getPreAllocationCount(), request.getUnits());

            // Validation occurs before the preallocation values are increased,
            // so nothing is changed if it fails.
            validateSizeValues(min, max);

            mPreAllocationTotal.setMin(mPreAllocationTotal.getMin() + min);
            mPreAllocationTotal.setMax(mPreAllocationTotal.getMax() + max);
            mPreAllocationCache.setMin(mPreAllocationCache.getMin() + min);
            mPreAllocationCache.setMax(mPreAllocationCache.getMax() + max);

            // Since this is a deployment method, mixing the two is acceptable
            requestMemorySizeChange(agentType, 0, 0, JVMMemoryUnits.KILOBYTE);
        }
    }

    @Override
    public void releasePreAllocateAgentMemory(String agentType,
            JVMMemoryPerAgent request)
    {
        if (request.getPreAllocationCount() == 0)
        {
            // There is no preallocation occurring
            return;
        }

        synchronized (RESOURCE_LOCK)
        {
            long min = ResourceManager.convertUnitsToKiloByte(request.getMin()
                    * request.getPreAllocationCount(), request.getUnits());
            long max = ResourceManager.convertUnitsToKiloByte(request.getMax()
                    * request.getPreAllocationCount(), request.getUnits());

            // Decreases to the preallocation occur before the release so the
            // underrun check sees the reduced cache.
            mPreAllocationTotal.setMin(mPreAllocationTotal.getMin() - min);
            mPreAllocationTotal.setMax(mPreAllocationTotal.getMax() - max);
            // The cache is clamped at zero because part of it may already have been used up by
            // deployments. The total is not clamped and can go negative.
            mPreAllocationCache.setMin(Math.max(0, mPreAllocationCache.getMin()
                    - min));
            mPreAllocationCache.setMax(Math.max(0, mPreAllocationCache.getMax()
                    - max));

            // Create the pending settings if there are none yet, so that the
            // underrun check runs against the reduced cache with the pending
            // settings kept as they are.
            if (null == mPending)
            {
                mPending = new JVMMemory();
                mPending.setUnits(JVMMemoryUnits.KILOBYTE);
            }
            release(agentType, mPending.getMin(), mPending.getMax(), true);
        }
    }

    @Override
    public boolean releaseResource(String agentPackage,
            JVMMemory jvmMemory)
    {
        boolean release = false;
        if (null != jvmMemory)
        {
            synchronized (RESOURCE_LOCK)
            {
                if (null == mPending)
                {
                    // Nothing to release from?
                    return false;
                }

                long reducedXms = mPending.getMin()
                        - ResourceManager.convertUnitsToKiloByte(
                                jvmMemory.getMin(),
                                jvmMemory.getUnits());
                long reducedXmx = mPending.getMax()
                        - ResourceManager.convertUnitsToKiloByte(
                                jvmMemory.getMax(),
                                jvmMemory.getUnits());

                release = release(agentPackage, reducedXms, reducedXmx, true);
            }
        }
        return release;
    }

    @Override
    public boolean releaseAgentResource(String agentName,
            JVMMemoryPerAgent jvmMemory, boolean markAsChanged)
    {
        boolean hasChanges = false;
        if (null != jvmMemory)
        {
            synchronized (RESOURCE_LOCK)
            {
                if (null == mPending)
                {
                    // Nothing to release from?
                    return false;
                }

                // -- JVM Min Processing --
                long min = ResourceManager.convertUnitsToKiloByte(
                        jvmMemory.getMin(),
                        jvmMemory.getUnits());

                // -- JVM Max Processing --
                long max = ResourceManager.convertUnitsToKiloByte(
                        jvmMemory.getMax(),
                        jvmMemory.getUnits());

                if (jvmMemory.getPreAllocationCount() != 0)
                {
                    // This is the part of the preallocation total that has been used up and can be
                    // put back into the cache. The cache never grows past the total, so any
                    // overflow is taken off the pending min instead.
                    long preAllocAvail = mPreAllocationTotal.getMin()
                            - mPreAllocationCache.getMin();

                    if (preAllocAvail <= 0)
                    {
                        // The entire release valus is to be returned to the
                        // pending releases, as there is no pending preallocated
                        // memory.
                        min = mPending.getMin() - min;
                    }
                    else if (min <= preAllocAvail)
                    {
                        // The entire value of this release can be returned to
                        // the preAllocation cache and held for preallocation.
                        mPreAllocationCache.setMin(mPreAllocationCache.getMin()
                                + min);

                        // Since all of this can be returned as memory
                        // preallocation, the pending min is unchanged.
                        min = mPending.getMin();
                    }
                    else
                    {
                        // There is a partial amount that can be deposited in
                        // the preallocated cache. Give as much as is available.
                        long preAllocReturn = preAllocAvail;
                        mPreAllocationCache
                                .setMin(mPreAllocationCache.getMin()
                                        + preAllocReturn);

                        // And the remainder should be placed in the pending
                        // release
                        long preAllocRemainder = min - preAllocReturn;
                        // For example, a release of 10240k with 4096k of room in the cache returns
                        // 4096k to the cache and lowers the pending min by 6144k.
                        min = mPending.getMin() - preAllocRemainder;
                    }

                    // The max is handled the same way as the min, measured against the max side of
                    // the preallocation blocks.
                    preAllocAvail = mPreAllocationTotal.getMax()
                            - mPreAllocationCache.getMax();

                    if (preAllocAvail <= 0)
                    {
                        max = mPending.getMax() - max;
                    }
                    else if (max <= preAllocAvail)
                    {
                        mPreAllocationCache.setMax(mPreAllocationCache.getMax()
                                + max);
                        max = mPending.getMax();
                    }
                    else
                    {
                        long preAllocReturn = preAllocAvail;
                        mPreAllocationCache
                                .setMax(mPreAllocationCache.getMax()
                                        + preAllocReturn);

                        long preAllocRemainder = max - preAllocReturn;
                        max = mPending.getMax() - preAllocRemainder;
                    }
                }
                // else - There is no preallocated count

                hasChanges = release(agentName, min, max, markAsChanged);
            }
        }
        return hasChanges;
    }

    private boolean release(String agentPackage, long reducedXms,
            long reducedXmx, boolean markAsChanged)
    {
        synchronized (RESOURCE_LOCK)
        {
            // A negative result means more was released than is pending. In that case the pending
            // settings are dropped and nothing is compared against the underrun threshold.
            if ((reducedXms < 0) || (reducedXmx < 0))
            {
                // Drop the entire pending configuration.
                mPending = null;
                if (markAsChanged)
                {
                    mHasChanges.set(true);
                }
            }
            else
            {
                if (markAsChanged)
                {
                    // If we exceed a memory underrun threshold, we need to
                    // indicate a restart condition
                    if (doesReleaseExceedUnderrun(agentPackage, reducedXmx))
                    {
                        mHasChanges.compareAndSet(false, true);
                    }
                }

                // Partial release of the resource
                mPending.setMin(reducedXms);
                mPending.setMax(reducedXmx);
            }

            // The result is the restart flag as a whole, not just whether this call changed it.
            return mHasChanges.get();
        }
    }

    private static long calculateMaxHeapLimit()
    {
        long totalPhysical = 0;
        if (null != TOTAL_PHYSICAL_MEMORY_OVERRIDE)
        {
            // The override is in megabytes and is raised to at least 256.
            final long baselineMaxHeapM = 256;

            if (TOTAL_PHYSICAL_MEMORY_OVERRIDE < baselineMaxHeapM)
            {
                // A user defined physical memory override is less than the
                // default baseline max of 256mb. Return the default.
                CAT.log("overrideLessThanBaselineMax",
                        new Object[] { TOTAL_PHYSICAL_MEMORY_OVERRIDE,
                                baselineMaxHeapM });
                totalPhysical = baselineMaxHeapM;
            }
            else
            {
                // Limit to this being a min of 256m, and a reasonable max as
                // the user sees fit to set.
                totalPhysical = TOTAL_PHYSICAL_MEMORY_OVERRIDE;
            }

            CAT.log("useOverridePhysicalMem", new Object[] { totalPhysical });
        }
        else
        {
            // Default calculation for the total physical memory
            totalPhysical = SysInfo.is32Bit() ? Math.min(
                    SysInfo.getTotalPhysicalMemory(),
                    DEFAULT_32BIT_PHYSICAL_MEMORY_MAX_M) : SysInfo
                    .getTotalPhysicalMemory();

            // Throttle the actual amount that the JVM can retreive as a
            // percentage of the total physical memory available, by default
            // 85% of the system total.
            totalPhysical = (long) (totalPhysical * MAX_PHYSICAL_MEMORY_FACTOR);
        }

        // This can only happen with an override. It is logged and not clamped.
        if (totalPhysical > SysInfo.getTotalPhysicalMemory())
        {
            CAT.log("maxPhysicalMemorySwap", new Object[] { totalPhysical,
                    SysInfo.getTotalPhysicalMemory() });
        }

        CAT.log("heapSizeLimit", new Object[] { totalPhysical });

        return ResourceManager.convertUnitsToKiloByte(totalPhysical,
                JVMMemoryUnits.MEGABYTE);
    }

    private long calculateBaselineMax(long heapSizeLimit,
            JVMMemory vmConfigHeapSettings)
    {
        if (vmConfigHeapSettings.getMax() == 0)
        {
            // The max heap size is not set. Calculate the default max value
            // for this system.
            return Math.min(heapSizeLimit / BASELINE_HEAP_MAX_RATIO,
                    BASELINE_HEAP_MAX_K);
        }
        else
        {
            return vmConfigHeapSettings.getMax();
        }
    }

    private long calculateBaselineMin(long xmx, JVMMemory vmConfigHeapSettings)
    {
        if (vmConfigHeapSettings.getMin() == 0)
        {
            // The minimum heap size
            long preferredMin = (xmx / BASELINE_HEAP_MIN_RATIO)
                    + BASELINE_HEAP_MIN_NEWSIZE_PADDING_K;

            // Clip the preferred value between the floor and the ceiling.
            return Math.min(
                    Math.max(BASELINE_HEAP_MIN_FLOOR_K, preferredMin),
                    BASELINE_HEAP_MIN_CEILING_K);
        }
        else
        {
            return vmConfigHeapSettings.getMin();
        }
    }

    private boolean doesRequestExceedOverrun(String agentPackage,
            long xmxPending)
    {
        // If we exceed a memory overrun threshold, we need to indicate a
        // restart condition
        double inflightTotal = xmxPending + mHeapBaselineMax
                + mPreAllocationCache.getMax();

        // This is the percentage of the new total above the current max. For example, current
        // 1048576k and a total of 1153434k give 10%, which meets the default threshold of 10. A
        // current max of 0 makes the result infinite or NaN.
        double percentOverrun = ((inflightTotal - (double) mCurrent.getMax())
                / mCurrent.getMax()) * 100;
        if (percentOverrun >= RESTART_MAX_MEMORY_OVERRUN)
        {
            CAT.log("memoryOverrunExceeded", new Object[] { agentPackage,
                    inflightTotal, mCurrent.getMax(),
                    percentOverrun, RESTART_MAX_MEMORY_OVERRUN });
            return true;
        }

        return false;
    }

    private boolean doesReleaseExceedUnderrun(String agentPackage,
            long reducedXmx)
    {
        // If we exceed a memory underrun threshold, we need to indicate a
        // restart condition
        double inflightTotal = reducedXmx + mHeapBaselineMax
                + mPreAllocationCache.getMax();

        // This is the percentage the total falls below the current max. For example, current
        // 1048576k and a total of 838861k give 20%, which meets the default threshold of 20.
        double percentUnderrun = (((double) mCurrent.getMax() - inflightTotal)
                / mCurrent.getMax()) * 100;
        if (percentUnderrun >= RESTART_MAX_MEMORY_RELEASED)
        {
            CAT.log("memoryUnderrunExceeded", new Object[] { agentPackage,
                    inflightTotal, mCurrent.getMax(),
                    percentUnderrun, RESTART_MAX_MEMORY_RELEASED });
            return true;
        }

        return false;
    }

    @Override
    public void registerUtilizationListener(
            UtilizationListener<MemoryUsage> listener)
    {
        mListenerManager.addListener(listener);
    }

    @Override
    public void unregisterUtilizationListener(
            UtilizationListener<MemoryUsage> listener)
    {
        mListenerManager.removeListener(listener);
    }

    @Override
    public long free()
    {
        return Runtime.getRuntime().freeMemory();
    }

    @Override
    public long usage()
    {
        return Runtime.getRuntime().totalMemory() - free();
    }

    @Override
    public double percentFree()
    {
        // These are fractions of the heap currently committed, in the range 0 to 1, not of the
        // maximum heap.
        return (double) free() / Runtime.getRuntime().totalMemory();
    }

    @Override
    public double percentUsage()
    {
        return (double) usage() / Runtime.getRuntime().totalMemory();
    }

    @Override
    public MemoryUsage getUtilization()
    {
        return this;
    }

}
