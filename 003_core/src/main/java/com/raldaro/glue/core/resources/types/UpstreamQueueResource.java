package com.raldaro.glue.core.resources.types;

import com.raldaro.glue.common.util.deployment.resources.schema.current.UpstreamQueue;
import com.raldaro.glue.common.util.deployment.resources.schema.current.UpstreamQueueTypes;
import com.raldaro.glue.core.resources.InvalidResourceSettingException;
import com.raldaro.glue.core.resources.Resource;
import com.raldaro.glue.core.resources.ResourceConfigAware;

import java.util.List;

/**
 * Queue settings are read per queue type through UpstreamQueueConfig, while requests and releases
 * work with lists of UpstreamQueue entries.
 */
public interface UpstreamQueueResource extends Resource, ResourceConfigAware<UpstreamQueueResource.UpstreamQueueConfig, List<UpstreamQueue>>
{
	/**
	 * Interface method for receiving changes in the queue size. Agents utilizing a queue should register for the given 
	 * queue type and update their batch size whenever this method is called
	 * @param agentGroup
	 * @param minSize
	 * @param maxSize
	 * @param newQueueType
	 * @return True if the request completed and all memory was committed, false otherwise.
	 * @throws InvalidResourceSettingException If its not possible to fulfill the request due to invalid values
	 */
	public boolean requestQueueSizeChange(String agentGroup, long minSize, long maxSize, UpstreamQueueTypes newQueueType) throws InvalidResourceSettingException;
	
	/**
	 * Releases any resource which was also requested for the supplied name.
	 * @param agentTypeName
	 * @param resource
	 * @return True if the release was done successfully, false if there was something wrong.
	 */
	public boolean releaseResource(String agentTypeName, List<UpstreamQueue> resource);
	
	/**
	 * Releases any resource which was also requested for the supplied name.
	 * @param agentTypeName
	 * @param resource
	 * @param isShutdown True if the agent is being released as a result of a shutdown, false otherwise 
	 * @return True if the release was done successfully, false if there was something wrong.
	 */
	public boolean releaseAgentResource(String agentTypeName, List<UpstreamQueue> resource, boolean isShutdown);
	
	/**
	 * Interface which allows an agent to retrieve the configuration of the queues which are registered for it
	 */
	public interface UpstreamQueueConfig
	{
		/**
		 * Supplied with a type of queue, this method should be used to determine the batching size of the the queue.
		 * @param type
		 * @return
		 */
		public UpstreamQueue getUpstreamQueue(UpstreamQueueTypes type);
	}
}
