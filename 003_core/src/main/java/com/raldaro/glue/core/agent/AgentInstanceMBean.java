package com.raldaro.glue.core.agent;

import com.raldaro.glue.common.util.ObjectMBeanNaming;
import com.raldaro.glue.messages.AgentState;

import java.net.MalformedURLException;
import java.util.Date;
import java.util.List;

/**
 * Management view of one agent instance: its lock timeouts, state, counters and logging level.
 */
public interface AgentInstanceMBean extends ObjectMBeanNaming
{
    /**
     * Sets the length of time that an agent under GLUE should be able to hold the top level
     * agent instance's read lock without issue.  Once the timeout is exceeded, the call returns
     * an error back to the hosting system.
     *
     * @param readLockWaitTime  The number of milliseconds to give for a read lock to be issued
     *                          a vaild lock.
     */
    public void setReadLockWaitTime(long readLockWaitTime);

    /**
     * Retrieves the timeout value in milliseconds for a read lock.
     */
    public long getReadLockWaitTime();

    /**
     * Sets the length of time that an agent under GLUE should be able to hold the top level
     * agent instance's write lock without issue.  Once the timeout is exceeded, the call returns
     * an error back to the hosting system.
     *
     * @param writeLockWaitTime  The number of milliseconds to give for a write lock to be issued
     *                          a vaild lock.
     */
    public void setWriteLockWaitTime(long writeLockWaitTime);

    /**
     * Retrieves the timeout value in milliseconds for a write lock.
     */
    public long getWriteLockWaitTime();

    /**
     * Retrieves the name of this agent instance.
     */
    public String getName();

    /**
     * Retrieves the name of the AgentType this instance is executing.
     */
    public String getAgentTypeName();

    /**
     * Retrieves the attribute indicating if this agent instance is under an asynch agent (true) or a synch agent (false)
     */
    public boolean isAsynchronous();

    /**
     * Retrieves the name of the AgentPackage this agent instance belongs to.
     */
    public String getAgentPackageName();

    /**
     * Returns the full name of this agent instance.  This will be in the format of
     * CartridgeName::CatalogName::AgentName
     */
    public String getFullName();

    /**
     * Returns an indibication whether this agent instance is actively collection data for
     * the Proviso server.
     */
    public boolean isActive();

    /**
     * Returns an indication whether this agent instance has been requested to be collecting
     * data or not.
     */
    public boolean isCollectingData();

    /**
     * The number of data samples sent in the collection message to the Proviso
     * server since this agent instance was created.
     */
    public long getNumDataSamplesSubmitted();

    /**
     * Retrieves the timestamp of the last collection message that was submitted to the Proviso Server.  If there
     * has been no collections to the server, null is returned.
     */
    public Date getLastSampleSumbissionDate();

    /**
     * Retrieves the state that the Proviso Server has requested this agent to be in.
     */
    public AgentState getRequestedAgentState();

    /**
     * Retrieves the actual state of this agent instance.  This represents what is actually happening in the bridge.
     */
    public AgentState getActualAgentState();

    /**
     * Retrieves the GLUE log level that is currently being used by this agent instance.
     *
     * This will map correctly to log4j.Level equivalents.
     */
    public int getLogLevel();

    /**
     * Sets the GLUE log level to be applied to the named logger for this agent instance.
     *
     * This will map correctly to log4j.Level equivalents.
     *
     * @param logLevel  The desired logging level to set.
     */
    public void setLogLevel(final int logLevel);

    /**
     * This will return a list of the collection schedules that are currently found for this agent instance.
     * If a synch model is selected, this shoudl have only 1 entry while an asynch will have multiple entries.
     */
    public List<String> getCollectionSchedules() throws MalformedURLException, ClassNotFoundException;

    /**
     * Returns the configured operation timeout value (in milliseconds) to use "GLUE::executingOperation" method
     * calls.  Operations calls that take longer to execute than this configured value are forced "down" and the error message
     * is returned to the capture model.
     *
     * @return The timeout value in milliseconds.
     */
    public long getOperationTimeout();
}
