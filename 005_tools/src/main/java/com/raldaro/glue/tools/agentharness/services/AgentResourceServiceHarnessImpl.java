/*
 * Serves agent resource requests in the harness without changing any real resource. The package
 * and per-agent JVM memory baselines are read once from the agent package's manifest when the
 * service is built, converted to kilobytes, and returned unchanged afterwards. VM option, memory
 * size and upstream queue requests are only logged and always report success, and restart
 * listeners are not stored.
 */
package com.raldaro.glue.tools.agentharness.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.AgentResourceRestartNotificationListener;
import com.raldaro.glue.api.services.AgentResourceService;
import com.raldaro.glue.api.services.AgentResourcesInvalidRequestException;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.RuntimeSettings;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemory;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemoryPerAgent;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentPackage;
import com.raldaro.glue.core.resources.ResourceManager;
import com.raldaro.glue.core.services.AbstractServiceImpl;

public class AgentResourceServiceHarnessImpl extends AbstractServiceImpl implements AgentResourceService {
   private static final LogCategory CAT = LogCategory.getInstance(AgentResourceServiceHarnessImpl.class);

   /**
    * Package-wide JVM max memory in kilobytes, or 0 when the manifest has no runtime settings or
    * no JVM memory entry.
    */
   private final long mPackageBaselineMaxMemK;
   /**
    * Per-agent JVM max memory in kilobytes, or 0 unless the manifest entry for this agent type is
    * an FglAMAgent with its own JVM memory setting.
    */
   private final long mPerAgentBaselineMaxMemK;



   public AgentResourceServiceHarnessImpl(final AgentInstance agentInstance) {
      super(agentInstance);

      final AgentPackage agentPackage = agentInstance.getAgentPackage();
      // package VM baseline max memory
      final RuntimeSettings runtimeSettings = agentPackage.getAgentManifest().getRuntime();
      JVMMemory jvmMemory;
      // The assignment inside the condition reads the JVM memory entry only after the runtime
      // settings are known to be non-null.
      if (runtimeSettings != null && (jvmMemory = runtimeSettings.getJvmMemory()) != null) {
         // ResourceManager converts the max value from its declared units into kilobytes.
         mPackageBaselineMaxMemK = ResourceManager.convertUnitsToKiloByte(jvmMemory.getMax(), jvmMemory.getUnits());
      } else {
         mPackageBaselineMaxMemK = 0L;
      }
      // agent (instance) baseline max memory
      final Agent agentType = agentPackage.getAgentFromManifest(agentInstance.getAgentTypeName());
      JVMMemoryPerAgent jvmMemoryPerAgent;
      if (agentType != null && agentType instanceof FglAMAgent && (jvmMemoryPerAgent = ((FglAMAgent)agentType).getJvmMemory()) != null) {
         mPerAgentBaselineMaxMemK = ResourceManager.convertUnitsToKiloByte(jvmMemoryPerAgent.getMax(), jvmMemoryPerAgent.getUnits());
      } else {
         mPerAgentBaselineMaxMemK = 0L;
      }
   }


   @Override
   public boolean requestVMOption(final String vmOption) throws AgentResourcesInvalidRequestException {
      // Every request below is only logged and accepted; none of them checks its arguments or
      // throws.
      CAT.log("vmOptionRequest", vmOption);
      return true;
   }

   @Override
   public boolean requestMemorySizeChange(final long xms, final long xmx) throws AgentResourcesInvalidRequestException {
      CAT.log("memoryRequest", xms, xmx);
      return true;
   }

   @Override
   public long getPackageBaselineMaxMemory() {
      return mPackageBaselineMaxMemK;
   }

   @Override
   public long getPerAgentBaselineMaxMemory() {
      return mPerAgentBaselineMaxMemK;
   }

   @Override
   public boolean requestUpstreamQueueSizeChange(final long maxQueueSize, final long maxDiskSpace) throws AgentResourcesInvalidRequestException {
      CAT.log("upstreamQueueRequest", maxQueueSize, maxDiskSpace);
      return true;
   }

   @Override
   public boolean requestVerifiedUpstreamQueueSizeChange(final long maxQueueSize, final long maxDiskSpace) throws AgentResourcesInvalidRequestException {
      CAT.log("upstreamVerifiedQueueRequest", maxQueueSize, maxDiskSpace);
      return true;
   }

   @Override
   public void registerRestartListener(final AgentResourceRestartNotificationListener restartListener) {
      // no-op
   }

   @Override
   public void removeRestartListener(final AgentResourceRestartNotificationListener restartListener) {
      // no-op
   }
}
