package com.raldaro.glue.core.deployment;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

import java.util.List;

/**
 * Manageable interface for the Glue Deployment Manager.
 * 
 */
public interface DeploymentManagerMBean extends ObjectMBeanNaming
{

	/**
	 * Undeploys the supplied agent package. This method returns a boolean to
	 * indicate if the undeploy operation was successful.
	 * 
	 * @param agtPkgName
	 *            The name of the agent package to undeploy.
	 * 
	 * @return True if the agent was successfully undeployed, false otherwise.
	 */
	boolean undeployArchive(String agtPkgName);

	/**
	 * Deploys agent packages stored in the standard deployment home directory.
	 *
	 * @return True if the deployment was successful, false otherwise.
	 */
	boolean deployArchivesInDeploymentHome();

	/**
	 * Attempts to deploy the supplied agent package file into the deployment
	 * directory.
	 * 
	 * @param agtPkgData
	 *            The agent package to deploy.
	 * 
	 * @return True if the agent package was deployed successfully, false
	 *         otherwise.
	 */
	boolean deployArchiveFile(String agtPkgData);

	/**
	 * Updates the interval between successive scans of the agent deployment
	 * directory
	 * 
	 * @param interval
	 *            the interval to scan the directory
	 */
	void setDeploymentScanInterval(long interval);

	/**
	 * Provides the interval between successive scans of the agent deployment
	 * directory
	 */
	long getDeploymentScanInterval();

	/**
	 * Provides the percentage of attempted directory scans that didn't fail to
	 * obtain a lock on the deployment directory
	 * 
	 * @return the result of the equation: 100*(scans-fails)/scans
	 */
	long getScanSuccessRate();

	/**
	 * Resets the the overall scan success counters i.e. the percentage of
	 * attempted directory scans that didn't fail to obtain a lock on the
	 * deployment directory.
	 */
	void resetScanCounters();

	/**
	 * Provides the current number of agent packages deployed to this instance
	 * of Glue
	 */
	int getAgentPackageCount();

	/**
	 * Provides the current number of agent types deployed to this instance of
	 * Glue
	 */
	int getAgentTypeCount();

	/**
	 * @return The names of all the currently installed agent types
	 */
	List<String> getInstalledAgentTypes();
}
