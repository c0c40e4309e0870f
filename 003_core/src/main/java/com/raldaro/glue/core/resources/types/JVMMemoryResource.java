package com.raldaro.glue.core.resources.types;

import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemory;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemoryPerAgent;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemoryUnits;
import com.raldaro.glue.core.resources.InvalidResourceSettingException;
import com.raldaro.glue.core.resources.Resource;
import com.raldaro.glue.core.resources.ResourceConfigAware;
import com.raldaro.glue.core.resources.ResourceUtilizationAware;

/**
 * Purpose: Generic interface for retrieving heap memory statistics about the VM in which the instance of Glue Core is running.
 */
public interface JVMMemoryResource extends Resource, ResourceConfigAware<JVMMemory,JVMMemory>, ResourceUtilizationAware<JVMMemoryResource.MemoryUsage>
{
	/**
	 * Requests a change in the memory consumed by the agent type
	 * @param agentTypeName
	 * @param minimumSize Set to -1 if you do not wish to change the minimum
	 * @param maximumSize Set to -1 if you do not wish to change the maximum
	 * @param units The data units from which the size values should be calculated
	 * @return True if the request completed and all memory was committed, false otherwise.
	 * @throws InvalidResourceSettingException If its not possible to fulfill the request due to invalid values
	 */
	public boolean requestMemorySizeChange(String agentTypeName, long minimumSize, long maximumSize, JVMMemoryUnits units) throws InvalidResourceSettingException;
	
	/**
	 * Requests a change in the memory consumed by the agent instance
	 * @param agentTypeName
	 * @param minimumSize Set to -1 if you do not wish to change the minimum
	 * @param maximumSize Set to -1 if you do not wish to change the maximum
	 * @param units The data units from which the size values should be calculated
	 * @param agentName
	 * @return True if the request completed and all memory was committed, false otherwise.
	 * @throws InvalidResourceSettingException If its not possible to fulfill the request due to invalid values
	 */
	public boolean requestMemorySizeChange(String agentTypeName, long minimumSize, long maximumSize, JVMMemoryUnits units, 
											String agentName) throws InvalidResourceSettingException;
	
	/**
	 * Requests memory changes at the agent type level returning those changes if they were successful. You can use this method to
	 * do a complex deployment update in one shot and recover their new state
	 * @param agentTypeName 
	 * @param settings The settings to change
	 * @return True if the request completed and all memory was committed, false otherwise.
	 * @throws InvalidResourceSettingException If its not possible to fulfill the request due to invalid values
	 */
	public boolean requestMemorySizeChange(String agentTypeName, JVMMemory settings) throws InvalidResourceSettingException;
	
	/**
	 * Requests memory changes for the agent instances returning those changes if they were successful. You can use this method to
	 * do a complex deployment update in one shot and recover their new state
	 * @param agentTypeName 
	 * @param settings The settings to change
	 * @return True if the request completed and all memory was committed, false otherwise.
	 * @throws InvalidResourceSettingException If its not possible to fulfill the request due to invalid values
	 */
	public boolean requestMemorySizeChange(String agentTypeName, JVMMemoryPerAgent settings) throws InvalidResourceSettingException;
	
	/**
	 * Prior to running any actual agent instances, it is necessary to pre-allocate the agent memory that will be used by the individual instances.
	 * This call will throw an exception in the case that the required memory cannot be allocated from the existing resource pool. In the case of
	 * an exception here you should not continue to allocate any agent instances as there will not be enough memory to run them.
	 * @param agentTypeName
	 * @param perAgentMemory The amount of memory consumed by each agent instance
	 * @throws InvalidResourceSettingException
	 */
	public void preAllocateAgentMemory(String agentTypeName, JVMMemoryPerAgent perAgentMemory) throws InvalidResourceSettingException;
	
	/**
	 * Releases any preallocation that was made to the supplied agent initial memory value. This should only be done on initialization failures.
	 * @param agentTypeName
	 * @param perAgentMemory
	 */
	public void releasePreAllocateAgentMemory(String agentTypeName, JVMMemoryPerAgent perAgentMemory);
	
	/**
	 * Releases any resource which was also requested for the supplied name.
	 * @param agentTypeName
	 * @param resource
	 * @return True if the release was done successfully, false if there was something wrong.
	 */
	public boolean releaseResource(String agentTypeName, JVMMemory resource);
	
	/**
	 * Releases any resource which was requested for the supplied agent instance
	 * @param agentTypeName
	 * @param resource
	 * @param forceShutdown True if the release is being done at shutdown time, false if you are releasing these resources so you can reassign them
	 * @return True if the release was done successfully, false if there was something wrong.
	 */
	public boolean releaseAgentResource(String agentTypeName, JVMMemoryPerAgent resource, boolean forceShutdown);
	
	/**
	 * Interface that defines memory usage statistics
	 */
	public interface MemoryUsage
	{
		/**
		 * Retrieves the amount of free memory
		 * @return
		 */
		public long free();
		
		/**
		 * Gets the currently utilization memory
		 * @return
		 */
		public long usage();
		
		/**
		 * Gets the percent free
		 * @return
		 */
		public double percentFree();
		
		/**
		 * Gets the amount of the memory consumed
		 * @return
		 */
		public double percentUsage();
	}
}
