/*
 * Implements AgentStatusService3 with no state. Failure reports, resume calls and listener
 * registration are all ignored. The state queries always report UNKNOWN for both the current and
 * pending state and never report a change as pending.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.AgentLifecycleState;
import com.raldaro.glue.api.services.AgentLifecycleStateChangeListener;
import com.raldaro.glue.api.services.AgentStatusService3;

public class MockAgentStatusService3 implements AgentStatusService3
{
    /**
     * @see com.raldaro.glue.api.services.AgentStatusService#agentFailure()
     */
    public void agentFailure()
    {
    }

    /**
     * @see com.raldaro.glue.api.services.AgentStatusService#dataCollectionFailure()
     */
    public void dataCollectionFailure()
    {
    }

    /**
     * Does nothing, in step with the failure methods, which record nothing that could need
     * resuming.
     */
    public void resumeDataCollection()
    {
    }

    /**
     * @see com.raldaro.glue.api.services.AgentStatusService#registerAgentStateChangeListener(com.raldaro.glue.api.services.AgentLifecycleStateChangeListener)
     */
    public void registerAgentStateChangeListener(AgentLifecycleStateChangeListener listener)
        throws UnsupportedOperationException
    {
    }

    /**
     * @see com.raldaro.glue.api.services.AgentStatusService#removeAgentStateChangeListener(com.raldaro.glue.api.services.AgentLifecycleStateChangeListener)
     */
    public void removeAgentStateChangeListener(AgentLifecycleStateChangeListener listener)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.AgentStatusService3#getCurrentAgentState()
     */
    public AgentLifecycleState getCurrentAgentState()
    {
        // Current and pending states are both UNKNOWN, which agrees with isAgentStateChangePending
        // returning false.
        return AgentLifecycleState.UNKNOWN;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentStatusService3#getPendingAgentState()
     */
    public AgentLifecycleState getPendingAgentState()
    {
        return AgentLifecycleState.UNKNOWN;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentStatusService3#isAgentStateChangePending()
     */
    public boolean isAgentStateChangePending()
    {
        return false;
    }
}
