/*
 * Implements AgentStatusService4 with no state. Failure and resume calls do nothing, and listeners
 * are accepted and dropped. The state queries always answer UNKNOWN with no pending change.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.AgentLifecycleState;
import com.raldaro.glue.api.services.AgentLifecycleStateChangeListener2;
import com.raldaro.glue.api.services.AgentStatusService4;

public class MockAgentStatusService4 implements AgentStatusService4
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
     * Does nothing, since the failure methods record no paused state.
     */
    public void resumeDataCollection()
    {
    }

    /**
     * The listener is discarded, so no state-change callback is ever made. The declared exception
     * is never thrown.
     */
    public void registerAgentStateChangeListener(AgentLifecycleStateChangeListener2 listener)
        throws UnsupportedOperationException
    {
    }

    public void removeAgentStateChangeListener(AgentLifecycleStateChangeListener2 listener)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.AgentStatusService3#getCurrentAgentState()
     */
    public AgentLifecycleState getCurrentAgentState()
    {
        // Always UNKNOWN; the pending state is the same value, so no transition is ever reported.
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
