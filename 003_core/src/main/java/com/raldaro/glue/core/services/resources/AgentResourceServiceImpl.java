/*
 * Records, per agent, the JVM memory, JVM options and upstream queue sizes that the agent has
 * negotiated, and forwards each request to the matching resource type held by the ResourceManager.
 * Each request fetches its resource type, then calls it and records the result under
 * RESOURCE_LOCK, then asks the manager to apply this agent's changes. Lookup and setting failures
 * become AgentResourcesInvalidRequestException. releaseNegotiatedResources hands the recorded
 * state back to each resource type and clears it when data collection stops or when the agent is
 * deactivated outside shutdown. The package and per-agent baseline maximum memory are read once
 * from the manifest.
 */
package com.raldaro.glue.core.services.resources;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.AgentResourceRestartNotificationListener;
import com.raldaro.glue.api.services.AgentResourceService;
import com.raldaro.glue.api.services.AgentResourcesInvalidRequestException;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.RuntimeSettings;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMArg;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemory;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemoryPerAgent;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemoryUnits;
import com.raldaro.glue.common.util.deployment.resources.schema.current.UpstreamQueue;
import com.raldaro.glue.common.util.deployment.resources.schema.current.UpstreamQueueTypes;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentPackage;
import com.raldaro.glue.core.resources.InvalidResourceSettingException;
import com.raldaro.glue.core.resources.ResourceManager;
import com.raldaro.glue.core.resources.ResourceTypeNotFoundException;
import com.raldaro.glue.core.resources.types.JVMMemoryResource;
import com.raldaro.glue.core.resources.types.JVMOptionResource;
import com.raldaro.glue.core.resources.types.UpstreamQueueResource;
import com.raldaro.glue.core.services.AbstractServiceImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This implementation of the resource negotiation service manages  resources on a per agent basis.
 * Each allocation is kept local to manage the lifecycle of the resources. 
 * The ResourceManager is used to perform the actual resource management.
 * In this approach each agent can request changes to any of the supported resources at any time during the agent execution.
 * The modified resources are recorded and handed to the resource manager to be applied.
 *
 */
public class AgentResourceServiceImpl extends AbstractServiceImpl implements AgentResourceService {
    private static final LogCategory CAT = LogCategory.getInstance(AgentResourceServiceImpl.class);

    /**
     * Shared manager that owns the resource types; this class only keeps what its agent asked for,
     * and leaves negotiation and application to the manager.
     */
    private final ResourceManager mResourceManager;

    // Keeps this agents negotiated resources.
    private JVMMemoryPerAgent mMemory;
    /**
     * The VM options this agent requested; because it is a set, an option requested twice is
     * recorded once and released once.
     */
    private Set<String> mJvmArgs;
    /**
     * The latest upstream queue request; each new request replaces it rather than adding to it,
     * unlike the memory record.
     */
    private UpstreamQueue mQueue;
    /**
     * Same as mQueue but for the verified upstream queue type; release hands both back in one
     * call.
     */
    private UpstreamQueue mVerifiedQueue;

    /**
     * Guards the four recorded fields, so that a release cannot interleave with a request's
     * negotiate-and-record step.
     */
    private final Object RESOURCE_LOCK = new Object();
    /**
     * Package-wide maximum JVM memory from the manifest runtime settings, in kilobytes, or 0 when
     * the runtime or memory section is absent.
     */
    private final long mPackageBaselineMaxMemK;
    /**
     * Maximum JVM memory from this agent type's manifest entry, in kilobytes, or 0 when the entry
     * is not an FglAMAgent or has no memory section.
     */
    private final long mPerAgentBaselineMaxMemK;

    /**
     * Construct the ResourceService for an agent and compute its baseline memory settings.
     *
     * @param pAgent             The agent that owns this AgentResourcesServiceImpl
     * @param pResourceManager The resource manager responsible for negotiating agent resource utilization.
     */
    public AgentResourceServiceImpl(AgentInstance pAgent, ResourceManager pResourceManager) {
        super(pAgent);
        mResourceManager = pResourceManager;
        mJvmArgs = new HashSet<String>();

        //  Compute what this agent is consuming for resource baseline.
        final AgentPackage agentPkg = pAgent.getAgentPackage();
        final RuntimeSettings runtime = agentPkg.getAgentManifest().getRuntime();
        // Both baseline fields are final, so every branch must assign them, which is why each has
        // an explicit 0 fallback.
        if (runtime != null) {
            JVMMemory jvmMemory = runtime.getJvmMemory();
            if (jvmMemory != null) {
                // Converting to kilobytes puts the baselines in the same unit that
                // requestMemorySizeChange sends.
                mPackageBaselineMaxMemK = ResourceManager.convertUnitsToKiloByte(jvmMemory.getMax(), jvmMemory.getUnits());
            } else {
                mPackageBaselineMaxMemK = 0;
            }
        } else {
            mPackageBaselineMaxMemK = 0;
        }

        // Looks up the manifest entry by this instance's type name; of the entry types, only an
        // FglAMAgent is read for a per-agent memory setting.
        final Agent agent = agentPkg.getAgentFromManifest(pAgent.getAgentTypeName());
        if (agent != null && agent instanceof FglAMAgent) {
            FglAMAgent fglAMAgent = (FglAMAgent)agent;
            JVMMemoryPerAgent memPerAgent = fglAMAgent.getJvmMemory();
            if (memPerAgent != null) {
                mPerAgentBaselineMaxMemK = ResourceManager.convertUnitsToKiloByte(memPerAgent.getMax(), memPerAgent.getUnits());
            } else {
                mPerAgentBaselineMaxMemK = 0;
            }
        } else {
            mPerAgentBaselineMaxMemK = 0;
        }
    }

    /**
     * Records the option whatever boolean the resource returns, and passes that boolean back to
     * the caller.
     */
    @Override
    public boolean requestVMOption(String vmOption) throws AgentResourcesInvalidRequestException {
        try {
            // Fetched outside the lock, so a missing type throws before anything is negotiated or
            // recorded.
            final JVMOptionResource jvmResource = mResourceManager.getResource(JVMOptionResource.class);
            final boolean beforeUpdateHadRestored;
            synchronized (RESOURCE_LOCK) {
                beforeUpdateHadRestored = jvmResource.requestVMOption(getAgentInstance().getAgentPackageName(), getAgentInstance().getFullName(), vmOption);
                mJvmArgs.add(vmOption);
            }
            // Runs after the lock is released.
            applyChange();
            return beforeUpdateHadRestored;
        } catch (ResourceTypeNotFoundException e) {
            // Both failure types become the same checked exception, with the original kept as its
            // cause; nothing has been recorded, because recording follows a successful resource
            // call.
            throw new AgentResourcesInvalidRequestException("Agent " + getAgentInstance().getFullName() + " failed to negotiate vmOption " + vmOption, e);
        } catch (InvalidResourceSettingException e) {
            throw new AgentResourcesInvalidRequestException("Agent " + getAgentInstance().getFullName() + " failed to negotiate vmOption " + vmOption, e);
        }
    }

    /**
     * Request a memory change.  This change is recorded so it can be applied.
     *
     * @param newMinMemory The new minimum memory.
     * @param newMaxMemory The new maximum memory.
     * @return the result of the resource negotiation.
     * @throws AgentResourcesInvalidRequestException If an error is encountered negotiating resources.
     */
    @Override
    public boolean requestMemorySizeChange(final long newMinMemory, final long newMaxMemory) throws AgentResourcesInvalidRequestException {
        try {
            final JVMMemoryResource jvmResource = mResourceManager.getResource(JVMMemoryResource.class);
            final boolean beforeUpdateHadRestored;
            synchronized (RESOURCE_LOCK) {
                // Sizes are always sent as kilobytes, and the full name is passed as both the
                // first and the last argument.
                beforeUpdateHadRestored = jvmResource.requestMemorySizeChange(getAgentInstance().getFullName(), newMinMemory, newMaxMemory, JVMMemoryUnits.KILOBYTE, getAgentInstance().getFullName());
                // Record the requested increase so it can be released later.
                if (!beforeUpdateHadRestored) {
                    // Created on the first recorded request and set back to null by release.
                    if (mMemory == null) {
                        mMemory = new JVMMemoryPerAgent();
                    }
                    // Requests accumulate: after 100k/200k, a later 50k/100k raises the recorded
                    // min and max by 50 and 100, so the release gives back the sum of all recorded
                    // requests.
                    mMemory.setMin(mMemory.getMin() + newMinMemory);
                    mMemory.setMax(mMemory.getMax() + newMaxMemory);
                }
            }
            applyChange();
            return beforeUpdateHadRestored;
        } catch (ResourceTypeNotFoundException e) {
            throw new AgentResourcesInvalidRequestException("Agent " + getAgentInstance().getFullName() + " failed to negotiate memory increase of " + newMinMemory + "k / " + newMaxMemory + "k", e);
        } catch (InvalidResourceSettingException e) {
            throw new AgentResourcesInvalidRequestException("Agent " + getAgentInstance().getFullName() + " failed to negotiate memory increase of " + newMinMemory + "k / " + newMaxMemory + "k", e);
        }
    }

    @Override
    public long getPackageBaselineMaxMemory() {
        return mPackageBaselineMaxMemK;
    }

    @Override
    public long getPerAgentBaselineMaxMemory() {
        return mPerAgentBaselineMaxMemK;
    }

    /**
     * The record is overwritten rather than summed, so after requests of 1000 and then 500 for the
     * queue size, only the 500 request is released later.
     */
    @Override
    public boolean requestUpstreamQueueSizeChange(long newMaxQueueSize, long newMaxDiskSpace) throws AgentResourcesInvalidRequestException {
        try {
            final UpstreamQueueResource queueResource = mResourceManager.getResource(UpstreamQueueResource.class);
            final boolean beforeUpdateHadRestored;
            synchronized (RESOURCE_LOCK) {
                beforeUpdateHadRestored = queueResource.requestQueueSizeChange(getAgentInstance().getFullName(), newMaxQueueSize, newMaxDiskSpace, UpstreamQueueTypes.UPSTREAM);
                // A fresh object each time, stored whatever boolean the resource returns.
                mQueue = new UpstreamQueue();
                mQueue.setType(UpstreamQueueTypes.UPSTREAM);
                mQueue.setMaxQueueSize(newMaxQueueSize);
                mQueue.setMaxDiskSpace(newMaxDiskSpace);
            }
            applyChange();
            return beforeUpdateHadRestored;
        } catch (ResourceTypeNotFoundException e) {
            throw new AgentResourcesInvalidRequestException("Agent " + getAgentInstance().getFullName() + " failed to negotiation upstream queue size -maxQueueSize=" + newMaxQueueSize + " -maxDiskSpace=" + newMaxDiskSpace, e);
        } catch (InvalidResourceSettingException e) {
            throw new AgentResourcesInvalidRequestException("Agent " + getAgentInstance().getFullName() + " failed to negotiation upstream queue size -maxQueueSize=" + newMaxQueueSize + " -maxDiskSpace=" + newMaxDiskSpace, e);
        }
    }

    /**
     * Same flow as the plain upstream queue, but for the verified type, and here applyChange runs
     * and the result is returned while RESOURCE_LOCK is still held.
     */
    @Override
    public boolean requestVerifiedUpstreamQueueSizeChange(long newMaxQueueSize, long newMaxDiskSpace) throws AgentResourcesInvalidRequestException {
        try {
            final UpstreamQueueResource queueResource = mResourceManager.getResource(UpstreamQueueResource.class);
            synchronized (RESOURCE_LOCK) {
                final boolean beforeUpdateHadRestored = queueResource.requestQueueSizeChange(getAgentInstance().getFullName(), newMaxQueueSize, newMaxDiskSpace, UpstreamQueueTypes.UPSTREAM___VERIFIED);
                mVerifiedQueue = new UpstreamQueue();
                mVerifiedQueue.setType(UpstreamQueueTypes.UPSTREAM___VERIFIED);
                mVerifiedQueue.setMaxQueueSize(newMaxQueueSize);
                mVerifiedQueue.setMaxDiskSpace(newMaxDiskSpace);
                applyChange();
                return beforeUpdateHadRestored;
            }
        } catch (ResourceTypeNotFoundException e) {
            throw new AgentResourcesInvalidRequestException("Agent " + getAgentInstance().getFullName() + " failed to negotiation upstream verified queue size -maxQueueSize=" + newMaxQueueSize + " -maxDiskSpace=" + newMaxDiskSpace, e);
        } catch (InvalidResourceSettingException e) {
            throw new AgentResourcesInvalidRequestException("Agent " + getAgentInstance().getFullName() + " failed to negotiation upstream verified queue size -maxQueueSize=" + newMaxQueueSize + " -maxDiskSpace=" + newMaxDiskSpace, e);
        }
    }


    /**
     * Registers a restart listener for this agent with the resource manager.
     *
     * @param pRestartListener The restart listener to be registered with the resource manager.
     */
    @Override
    public void registerRestartListener(AgentResourceRestartNotificationListener pRestartListener) {
        mResourceManager.registerRestartListener(getAgentInstance(), pRestartListener);
    }

    /**
     * Removes the restart notification listener from a previous registration.
     *
     * @param pRestartListener The notification listener to be removed.
     */
    @Override
    public void removeRestartListener(AgentResourceRestartNotificationListener pRestartListener) {
        mResourceManager.removeRestartListener(getAgentInstance(), pRestartListener);
    }

    /**
     * Data collection for this agent has stopped. Release the negotiated resources without
     * applying the changes.
     */
    @Override
    public void dataCollectionStopped() {
        // May run while requests are in progress; the lock inside the release orders the two.
        releaseNegotiatedResources(false);
    }

    @Override
    public void deactivated() {
        if (!mResourceManager.isShutdownInProgress()) {
            releaseNegotiatedResources(false);
        }
    }

    /**
     * Release all resources requested for this agent.
     *
     * @param pApplyChanges Whether the changes are applied after releasing the resources.
     */
    private void releaseNegotiatedResources(final boolean pApplyChanges) {
        // Logged before the lock is taken, so the entry appears even when nothing was recorded.
        CAT.log("releaseAgentResource", new Object[]{getAgentInstance().getFullName()});

        // Latches to true once any release returns true, because compareAndSet(false, x) changes
        // it only while it is still false.
        final AtomicBoolean changesPending = new AtomicBoolean(false);
        try {
            // Each kind is released only if something was recorded, and is cleared right after, so
            // a second release does nothing for it.
            synchronized (RESOURCE_LOCK) {

                // Release the negotiated memory.
                if (mMemory != null) {
                    // Memory is released with true as the last argument, whereas options and
                    // queues pass false.
                    final JVMMemoryResource jvmMemoryResource = mResourceManager.getResource(JVMMemoryResource.class);
                    changesPending.compareAndSet(false, jvmMemoryResource.releaseAgentResource(getAgentInstance().getFullName(),
                            mMemory, true));
                    mMemory = null;
                }

                // Release and clear the negotiated vmOptions.
                if (!mJvmArgs.isEmpty()) {
                    // Converts the recorded strings into the JVMArg list that the option
                    // resource's release takes.
                    final List<JVMArg> jvmArgList = new ArrayList<JVMArg>(mJvmArgs.size());
                    for (String jvm : mJvmArgs) {
                        final JVMArg arg = new JVMArg();
                        arg.setValue(jvm);
                        jvmArgList.add(arg);
                    }
                    final JVMOptionResource jvmOptionResource = mResourceManager.getResource(JVMOptionResource.class);
                    changesPending.compareAndSet(false, jvmOptionResource.releaseAgentResource(getAgentInstance().getAgentPackageName(),
                            getAgentInstance().getFullName(), jvmArgList, false));
                    mJvmArgs.clear();
                }

                // Release any upstream queue requests.
                if (mQueue != null || mVerifiedQueue != null) {
                    // One list with one or two entries, so the queue resource gets a single
                    // release call.
                    final List<UpstreamQueue> queueList = new ArrayList<UpstreamQueue>(2);
                    if (mQueue != null) {
                        queueList.add(mQueue);
                    }
                    if (mVerifiedQueue != null) {
                        queueList.add(mVerifiedQueue);
                    }
                    final UpstreamQueueResource queueResource = mResourceManager.getResource(UpstreamQueueResource.class);
                    changesPending.compareAndSet(false, queueResource.releaseAgentResource(getAgentInstance().getFullName(),
                            queueList, false));
                    mQueue = null;
                    mVerifiedQueue = null;
                }

                // Both callers here pass false.
                if (pApplyChanges) {
                    applyChange();
                }
            }
        } catch (ResourceTypeNotFoundException e) {
            // A missing resource type stops the release at that point: that kind and any later
            // kinds keep their records, and the failure is only logged.
            CAT.ignoreException("Could not release negotiated resources from agent " + getAgentInstance().getFullName(), e);
        }
    }

    /**
     * Notify the resource manager to apply the resource changes of this agent.
     */
    private void applyChange() {
        // The agent is identified by package name and full name; this runs after every request,
        // and after a release when applying is requested.
        mResourceManager.applyPerAgentResourceChanges(getAgentInstance().getAgentPackageName(), getAgentInstance().getFullName());
    }
}
