package com.raldaro.glue.core.deployment;

import com.raldaro.glue.common.util.deployment.DeploymentException;
import com.raldaro.glue.core.agent.AgentPackage;
import com.raldaro.glue.core.resources.InvalidResourceSettingException;

/**
 * A listener for deployment events.
 */
public interface DeploymentChangeListener
{

	/**
	 * Notification that an agent package has been deployed successfully.
	 * 
	 * @param pkg
	 *            the agent package that was deployed
	 * @throws DeploymentException
	 *             if the finalisation steps for deployment of the package were
	 *             unsuccessful
	 */
	void deployedAgentPackage(AgentPackage pkg) throws DeploymentException;

	/**
	 * Notification that an agent package has been un-deployed.
	 * 
	 * @param pkg
	 *            the agent package that was undeployed
	 */
	void undeployedAgentPackage(AgentPackage pkg);

	/**
	 * Checks the runtime settings in the manifest of a package that is about
	 * to be deployed against what is currently installed.
	 * 
	 * @param previousAgentPackage
	 *            the agent package already deployed, or <code>null</code> if
	 *            the package is to be deployed for the first time
	 * @param currentManifest
	 *            the information in the manifest file of the package that is
	 *            intended for deployment
	 * @throws InvalidResourceSettingException
	 *             if the runtime settings of the manifest are not valid
	 */
	void validateManifestRuntimeSettings(final AgentPackage previousAgentPackage,
										 final AgentPackage currentManifest)
	throws InvalidResourceSettingException;
}
