package com.raldaro.glue.core.resources.types;

import com.raldaro.glue.core.resources.Resource;
import com.raldaro.glue.core.resources.ResourceUtilizationAware;

/**
 * Agent resources report utilization only; unlike the memory, option and queue resources, this
 * type has no config side and no request or release methods.
 */
public interface AgentResource extends Resource, ResourceUtilizationAware<AgentResource.AgentUtilization>
{
	public interface AgentUtilization
	{
		/**
		 * Retrieves the number of total agents currently being managed on the server
		 * @return
		 */
		public int getNumAgentInstances();
		
		/**
		 * Retrieves the number of agents which are currently of the supplied type
		 * @param agentTypeName
		 * @return
		 */
		public int getNumAgentInstance(String agentTypeName);
	}
}
