/*
 * Registers an agent manifest's runtime resource needs with a ResourceManager when the adapter is
 * constructed, and releases them in undeploy. Manifest-wide settings (JVM memory, JVM arguments,
 * upstream queues) are requested at once under the manifest name. Per-agent JVM memory and
 * arguments on FglAMAgent entries are tied to agent utilization: listeners registered on
 * AgentResource request them when instances of that agent type appear and release them when
 * instances go away. Every listener is kept in mPerAgentUtilizationCallbacks so that undeploy can
 * unregister it.
 */
package com.raldaro.glue.core.agent;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.JVMArgs;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.RuntimeSettings;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.UpstreamQueues;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemory;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemoryPerAgent;
import com.raldaro.glue.common.util.deployment.resources.schema.current.UpstreamQueue;
import com.raldaro.glue.core.resources.InvalidResourceSettingException;
import com.raldaro.glue.core.resources.ResourceManager;
import com.raldaro.glue.core.resources.ResourceTypeNotFoundException;
import com.raldaro.glue.core.resources.UtilizationListener;
import com.raldaro.glue.core.resources.types.AgentResource;
import com.raldaro.glue.core.resources.types.AgentResource.AgentUtilization;
import com.raldaro.glue.core.resources.types.JVMMemoryResource;
import com.raldaro.glue.core.resources.types.JVMOptionResource;
import com.raldaro.glue.core.resources.types.UpstreamQueueResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A resource adapter for an agent manifest.
 */
public class AgentManifestResourceAdapter
{

    private static final LogCategory CAT = LogCategory.getInstance(AgentManifestResourceAdapter.class);

    private final ResourceManager mResourceManager;

    private final AgentManifest mManifest;

    /**
     * Listeners registered with AgentResource for per-agent settings, kept so undeploy can
     * unregister each one.
     */
    private final List<UtilizationListener<AgentUtilization>> mPerAgentUtilizationCallbacks;

    /**
     * Requests the manifest-wide settings first, and only when the runtime section exists. It then
     * walks the agents; only FglAMAgent entries carry per-agent memory and JVM arguments, which
     * are passed with the agent name as the type.
     */
    public AgentManifestResourceAdapter(ResourceManager resourceManager, AgentManifest manifest) throws InvalidResourceSettingException
    {
        mResourceManager = resourceManager;
        mManifest = manifest;
        mPerAgentUtilizationCallbacks = new ArrayList<UtilizationListener<AgentUtilization>>();

        final RuntimeSettings runtime = manifest.getRuntime();
        try
        {
            if (runtime != null)
            {
                processMemoryConfig(runtime.getJvmMemory());
                processVMOptions(runtime.getJvmArgs(), null);
                processUpstreamQueues(runtime.getUpstreamQueues());
            }

            for (final Agent agent : manifest.getAgents().getList())
            {
                if (agent instanceof FglAMAgent)
                {
                    final FglAMAgent fAgent = (FglAMAgent) agent;
                    processPerAgentMemoryConfig(fAgent.getJvmMemory(), fAgent.getName());
                    processVMOptions(fAgent.getJvmArgs(), fAgent.getName());
                }
            }
        }
        catch (ResourceTypeNotFoundException e)
        {
            // A resource type missing from the manager is reported as an invalid setting, naming
            // the manifest, its version and its build id.
            throw new InvalidResourceSettingException("Failed register AgentManifest" + getManifestInfo(), e);
        }
    }

    /**
     * Releases the manifest-wide memory, JVM arguments and upstream queues under the manifest
     * name. It then releases each agent's preallocated memory under "manifest/agent" and
     * unregisters every utilization listener.
     */
    public void undeploy()
    {
        final AtomicBoolean needsRestart = new AtomicBoolean(false);
        try
        {
            // All three resources are looked up first, so if any of these types is not registered
            // nothing is released and the exception is ignored.
            final JVMOptionResource jvmOptionResource = mResourceManager.getResource(JVMOptionResource.class);
            final JVMMemoryResource memoryResource = mResourceManager.getResource(JVMMemoryResource.class);
            final UpstreamQueueResource upstreamQueueResource = mResourceManager.getResource(UpstreamQueueResource.class);

            // Manifest-wide releases happen only when the runtime section exists, and JVM
            // arguments and queues are released only when their own sections are present.
            if (mManifest.getRuntime() != null)
            {
                needsRestart.compareAndSet(false, memoryResource.releaseResource(mManifest.getName(), mManifest.getRuntime().getJvmMemory()));
                if (mManifest.getRuntime().getJvmArgs() != null)
                {
                    needsRestart.compareAndSet(false, jvmOptionResource.releaseResource(mManifest.getName(),
                        mManifest.getRuntime().getJvmArgs().getJvmArg()));
                }
                if (mManifest.getRuntime().getUpstreamQueues() != null)
                {
                    needsRestart.compareAndSet(false, upstreamQueueResource.releaseResource(mManifest.getName(), mManifest.getRuntime()
                            .getUpstreamQueues().getUpstreamQueue()));
                }
            }
            for (final Agent agent : mManifest.getAgents().getList())
            {
                if (agent instanceof FglAMAgent)
                {
                    final FglAMAgent fAgent = (FglAMAgent) agent;
                    JVMMemoryPerAgent agentMem;
                    // Agents that declare no per-agent memory are skipped.
                    if ((agentMem = fAgent.getJvmMemory()) != null)
                    {
                        memoryResource.releasePreAllocateAgentMemory(mManifest.getName() + "/" + agent.getName(), agentMem);
                    }
                }
            }
            for (final UtilizationListener<AgentUtilization> callback : mPerAgentUtilizationCallbacks)
            {
                // A failed lookup here is logged, and the loop moves on to the next listener.
                try
                {
                    mResourceManager.getResource(AgentResource.class).unregisterUtilizationListener(callback);
                }
                catch (ResourceTypeNotFoundException e)
                {
                    CAT.log("failedToRegisterResourceUtilizationListener", new Object[]{getManifestInfo()}, e);
                }
            }
        }
        catch (ResourceTypeNotFoundException e)
        {
            CAT.ignoreException("Resource not registered", e);
        }
    }

    /**
     * A null agentType means the arguments belong to the whole manifest and are requested at once.
     * Otherwise they are tied to instances of that agent type through a utilization listener and
     * applied per agent type.
     */
    private void processVMOptions(final JVMArgs jvmArgs, final String agentType) throws InvalidResourceSettingException, ResourceTypeNotFoundException
    {
        if (jvmArgs != null)
        {
            final JVMOptionResource resource = mResourceManager.getResource(JVMOptionResource.class);
            if (agentType != null)
            {
                // didAddArgs pairs each request with one release. Options are requested on the
                // first increase for this type and released only when its instance count drops to
                // zero. With instances going 0, 1, 2, 1, 0, only the first step requests and only
                // the last releases, which also resets the flag for a later request.
                final AtomicBoolean didAddArgs = new AtomicBoolean(false);
                final UtilizationListener<AgentUtilization> callback = new UtilizationListener<AgentUtilization>()
                {
                    @Override
                    public void handleUtilizationIncrease(AgentUtilization utilization, String agentTypeName)
                    {
                        // Notifications for other agent types are ignored; the compareAndSet both
                        // tests and sets the flag, so only one notification can perform the
                        // request.
                        if (agentTypeName.equals(agentType) && didAddArgs.compareAndSet(false, true))
                        {
                            try
                            {
                                resource.requestVMOption(mManifest.getName(), jvmArgs.getJvmArg());
                                // After the request is recorded, the changed options are applied
                                // for this agent type under the manifest name.
                                mResourceManager.applyPerAgentResourceChanges(mManifest.getName(), agentType);
                            }
                            catch (InvalidResourceSettingException e)
                            {
                                CAT.log("failedToSetPerAgentVMOption", new Object[]{agentType, jvmArgs.getJvmArg().toString()}, e);
                            }
                        }
                    }

                    @Override
                    public void handleUtilizationDecrease(AgentUtilization utilization, String agentTypeName)
                    {
                        // Release requires the same agent type, no remaining instances of it, and
                        // a prior request that is still outstanding.
                        if (agentTypeName.equals(agentType) && utilization.getNumAgentInstance(agentTypeName) == 0
                                && didAddArgs.compareAndSet(true, false))
                        {
                            resource.releaseAgentResource(mManifest.getName(), agentType, jvmArgs.getJvmArg(), false);
                            mResourceManager.applyPerAgentResourceChanges(mManifest.getName(), agentType);
                        }
                    }
                };

                // The listener is kept before registration so undeploy can find and unregister it.
                mPerAgentUtilizationCallbacks.add(callback);
                mResourceManager.getResource(AgentResource.class).registerUtilizationListener(callback);
            }
            else
            {
                resource.requestVMOption(mManifest.getName(), jvmArgs.getJvmArg());
            }
        }
    }

    /**
     * Requests one queue-size change per configured queue, with its maximum size, disk space and
     * type, all under the manifest name; a null section requests nothing.
     */
    private void processUpstreamQueues(final UpstreamQueues upstreamQueues) throws ResourceTypeNotFoundException, InvalidResourceSettingException
    {
        if (upstreamQueues != null)
        {
            final UpstreamQueueResource resource = mResourceManager.getResource(UpstreamQueueResource.class);
            for (final UpstreamQueue queue : upstreamQueues.getUpstreamQueue())
            {
                resource.requestQueueSizeChange(mManifest.getName(), queue.getMaxQueueSize(), queue.getMaxDiskSpace(), queue.getType());
            }
        }
    }

    /**
     * Formats the manifest as its name followed by its version and build id in brackets, for error
     * and log messages.
     */
    private String getManifestInfo()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append(mManifest.getName()).append(" [").append(mManifest.getVersion()).append(' ').append(mManifest.getBuildId()).append(']');
        return sb.toString();
    }

    /**
     * Requests the manifest-wide minimum and maximum memory in the given units under the manifest
     * name; a null section requests nothing.
     */
    private void processMemoryConfig(final JVMMemory memory) throws InvalidResourceSettingException, ResourceTypeNotFoundException
    {
        if (memory != null)
        {
            final JVMMemoryResource memoryResource = mResourceManager.getResource(JVMMemoryResource.class);
            memoryResource.requestMemorySizeChange(mManifest.getName(), memory.getMin(), memory.getMax(), memory.getUnits());
        }
    }

    /**
     * Unlike JVM arguments, memory has no once-only flag. Each increase notification for this
     * agent type requests the per-agent amount, and each decrease releases it, with the change
     * applied after each one. A failed request is logged rather than thrown, so the notifying code
     * is not interrupted.
     */
    private void processPerAgentMemoryConfig(final JVMMemoryPerAgent memory, final String agentType) throws InvalidResourceSettingException,
            ResourceTypeNotFoundException
    {
        if (memory != null)
        {
            final JVMMemoryResource memoryResource = mResourceManager.getResource(JVMMemoryResource.class);
            final UtilizationListener<AgentUtilization> callback = new UtilizationListener<AgentUtilization>()
            {
                @Override
                public void handleUtilizationIncrease(AgentUtilization resource, String agentTypeName)
                {
                    if (agentTypeName.equals(agentType))
                    {
                        try
                        {
                            memoryResource.requestMemorySizeChange(agentType, memory);
                            mResourceManager.applyPerAgentResourceChanges(mManifest.getName(), agentType);
                        }
                        catch (InvalidResourceSettingException e)
                        {
                            CAT.log("failedToIncreaseMemory", new Object[]{mManifest.getName(), agentType}, e);
                        }
                    }
                }

                @Override
                public void handleUtilizationDecrease(AgentUtilization resource, String agentTypeName)
                {
                    if (agentTypeName.equals(agentType))
                    {
                        memoryResource.releaseAgentResource(agentType, memory, true);
                        mResourceManager.applyPerAgentResourceChanges(mManifest.getName(), agentType);
                    }
                }
            };
            mPerAgentUtilizationCallbacks.add(callback);
            mResourceManager.getResource(AgentResource.class).registerUtilizationListener(callback);

            // After the listener is registered, memory for the agent type is preallocated once;
            // undeploy releases the preallocation for each agent that declares per-agent memory.
            memoryResource.preAllocateAgentMemory(agentType, memory);
        }
    }
}
