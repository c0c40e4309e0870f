/*
 * Keeps resource registrations in step with agent package deployment. Deploying a package builds
 * an AgentManifestResourceAdapter for its manifest and stores it in a map keyed by that manifest.
 * Undeploying removes the entry and calls undeploy on it. Validation passes the new and existing
 * manifests to every registered resource that is ResourceConfigAware.
 */
package com.raldaro.glue.core.agent;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogMessage;
import com.raldaro.glue.common.util.deployment.DeploymentException;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.core.deployment.DeploymentChangeListener;
import com.raldaro.glue.core.resources.InvalidResourceSettingException;
import com.raldaro.glue.core.resources.Resource;
import com.raldaro.glue.core.resources.ResourceConfigAware;
import com.raldaro.glue.core.resources.ResourceManager;

import java.util.HashMap;
import java.util.Map;

public class ResourceDeploymentChangeListener implements DeploymentChangeListener {
	private static final LogCategory CAT = LogCategory.getInstance(ResourceDeploymentChangeListener.class);
	private final ResourceManager mResourceManager;
	/**
	 * When true, out-of-process packages are neither registered nor validated against here at
	 * deploy time.
	 */
	private final boolean mIsOutOfProcessMaster;
	private final Map<AgentManifest, AgentManifestResourceAdapter> mRegisteredManifests;
	
	public ResourceDeploymentChangeListener(ResourceManager resourceManager,
											boolean outOfProcessMaster) {
		mResourceManager = resourceManager;
		mIsOutOfProcessMaster = outOfProcessMaster;
		mRegisteredManifests = new HashMap<AgentManifest, AgentManifestResourceAdapter>();
	}
	
	@Override
	public void deployedAgentPackage(AgentPackage deployed) throws DeploymentException {
		if (deployed.isOutOfProcess() && mIsOutOfProcessMaster) {
			CAT.debug("Detected Out-of-process deployment and we are the Master. " +
					"Skipping ResourceDeploymentChangeListener for Agent Package" + deployed.getFullName());
			return;
		}
		try {
			AgentManifestResourceAdapter resourceAdapter = 
				new AgentManifestResourceAdapter(mResourceManager, deployed.getAgentManifest());
			// The map is a HashMap keyed by the manifest, so undeploy finds the adapter only for a
			// manifest equal to this one.
			mRegisteredManifests.put(deployed.getAgentManifest(), resourceAdapter);
		} catch (InvalidResourceSettingException e) {
			LogMessage message = CAT.getMessage("failedToRegisterAgentManifestResource", new Object[] {deployed.getFullName()}, e);
			// The resource error is wrapped in a DeploymentException carrying the logged message
			// text, so the deployment fails.
			throw new DeploymentException(message.getMessage(), e);
		}
	}
	
	@Override
	public void undeployedAgentPackage(AgentPackage undeployed) {
		// A package that was skipped or never registered finds nothing, so undeploying it does
		// nothing.
		AgentManifestResourceAdapter resourceAdapter = mRegisteredManifests.remove(undeployed.getAgentManifest());
		if (resourceAdapter != null)
			resourceAdapter.undeploy();
	}
	
	@Override
	public void validateManifestRuntimeSettings(AgentPackage agentPackage, AgentPackage existingAgentPackage)
												throws InvalidResourceSettingException {
		for (Resource resource : mResourceManager.getRegisteredResources()) {
			if (resource instanceof ResourceConfigAware){
				((ResourceConfigAware) resource).validateDeployment(agentPackage.getAgentManifest(), 
										(existingAgentPackage != null) ? existingAgentPackage.getAgentManifest() : null);
			}
		}
	}
	
}
