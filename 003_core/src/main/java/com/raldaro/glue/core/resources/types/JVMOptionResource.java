package com.raldaro.glue.core.resources.types;

import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMArg;
import com.raldaro.glue.core.resources.InvalidResourceSettingException;
import com.raldaro.glue.core.resources.Resource;
import com.raldaro.glue.core.resources.ResourceConfigAware;

import java.util.List;
import java.util.Set;

/**
 * Configuration reads come back as JVMConfigValues, while writes and releases take lists of
 * JVMArg, so the two sides of the config use different types.
 */
public interface JVMOptionResource extends Resource, ResourceConfigAware<JVMOptionResource.JVMConfigValues,List<JVMArg>>
{
	/**
	 * Requests a list of single named vm configuration values for the supplied agent type
	 * @param agentTypeName
	 * @param vmConfigValues
	 * @throws InvalidResourceSettingException
	 */
	public void requestVMOption(String agentTypeName, List<JVMArg> vmConfigValues) throws InvalidResourceSettingException;
	
	/**
	 * Requests a single vm option for the supplied agent type
	 * @param agentTypeName
	 * @param vmOpName
	 * @param value
	 * @throws InvalidResourceSettingException
	 */
	public boolean requestVMOption(String agentTypeName, String vmOpName, String value) throws InvalidResourceSettingException;
	
	/**
	 * Releases any resource which was also requested for the supplied name.
	 * @param agentTypeName
	 * @param resource
	 * @return True if the release was done successfully, false if there was something wrong.
	 */
	public boolean releaseResource(String agentTypeName, List<JVMArg> resource);
	
	/**
	 * Releases any resource which was also requested for the supplied agent name.
	 * @param agentTypeName
	 * @param agentName
	 * @param resource
	 * @param isShutDown True if the release was requested as a result of a shutdown, false otherwise.
	 * @return True if the release was done successfully, false if there was something wrong.
	 */
	public boolean releaseAgentResource(String agentTypeName, String agentName, List<JVMArg> resource, boolean isShutDown);
	
	/**
	 * Interface defining retrieval of VM arg values
	 */
	public interface JVMConfigValues
	{
		/**
		 * Retrieves a list of all the vm options that have been set
		 * @return
		 */
		public Set<String> getVMOptions();
		
		/**
		 * Retrieves the supplied VM option
		 * @param vmOpName
		 * @return
		 */
		public String getVMOption(String vmOpName);
		
		/**
		 * Checks whether the supplied VM option is defined
		 * @param vmOpName
		 * @return
		 */
		public boolean hasVMOption(String vmOpName);
	}
}
