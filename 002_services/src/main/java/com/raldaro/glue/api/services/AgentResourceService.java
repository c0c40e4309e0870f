package com.raldaro.glue.api.services;

/**
 * Lets an agent ask for resources of the process it runs in: JVM options, memory and upstream
 * queue sizes. A granted change may need a restart of the agent manager to take effect; memory
 * sizes are in kilobytes.
 */
public interface AgentResourceService extends Service {

    /**
     * Asks for a JVM option.
     *
     * @param vmOption the option, for example "-Dname=value"
     * @return whether the option was already in effect, so that no restart is needed
     * @throws AgentResourcesInvalidRequestException if the option cannot be granted
     */
    boolean requestVMOption(String vmOption) throws AgentResourcesInvalidRequestException;

    /**
     * Asks for more memory.
     *
     * @param newMinMemory the minimum memory to add, in kilobytes
     * @param newMaxMemory the maximum memory to add, in kilobytes
     * @return whether the memory was already in effect, so that no restart is needed
     * @throws AgentResourcesInvalidRequestException if the memory cannot be granted
     */
    boolean requestMemorySizeChange(long newMinMemory, long newMaxMemory)
            throws AgentResourcesInvalidRequestException;

    /**
     * @return the maximum memory set aside for the agent package, in kilobytes
     */
    long getPackageBaselineMaxMemory();

    /**
     * @return the maximum memory set aside for each agent instance, in kilobytes
     */
    long getPerAgentBaselineMaxMemory();

    /**
     * Asks for a different size of the upstream queue.
     *
     * @param newMaxQueueSize the maximum number of queued messages
     * @param newMaxDiskSpace the maximum disk space of the queue
     * @return whether the size was already in effect, so that no restart is needed
     * @throws AgentResourcesInvalidRequestException if the size cannot be granted
     */
    boolean requestUpstreamQueueSizeChange(long newMaxQueueSize, long newMaxDiskSpace)
            throws AgentResourcesInvalidRequestException;

    /**
     * Asks for a different size of the verified upstream queue.
     *
     * @param newMaxQueueSize the maximum number of queued messages
     * @param newMaxDiskSpace the maximum disk space of the queue
     * @return whether the size was already in effect, so that no restart is needed
     * @throws AgentResourcesInvalidRequestException if the size cannot be granted
     */
    boolean requestVerifiedUpstreamQueueSizeChange(long newMaxQueueSize, long newMaxDiskSpace)
            throws AgentResourcesInvalidRequestException;

    /**
     * Registers a listener told before a restart that applies resource changes.
     *
     * @param restartListener the listener
     */
    void registerRestartListener(AgentResourceRestartNotificationListener restartListener);

    /**
     * Removes a listener registered earlier.
     *
     * @param restartListener the listener
     */
    void removeRestartListener(AgentResourceRestartNotificationListener restartListener);
}
