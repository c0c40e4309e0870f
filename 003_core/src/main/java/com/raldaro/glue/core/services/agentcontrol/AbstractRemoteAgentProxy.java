/*
 * Base for proxies that stand for an agent described by an IAgent message, pairing it with the
 * host it runs on and with the agent that hosts the service. Identity queries go straight to the
 * wrapped IAgent, while lifecycle state is cached: it is converted once from the message at
 * construction and afterwards changes only when a subclass calls setLastKnownState.
 */
package com.raldaro.glue.core.services.agentcontrol;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.AgentLifecycleState;
import com.raldaro.glue.api.services.RemoteAgentProxy;
import com.raldaro.glue.api.services.RemoteHostInfo;
import com.raldaro.glue.api.services.ResponseActionWaiter;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.LocalResponseActionWaiter;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgent;

import java.util.UUID;

public abstract class AbstractRemoteAgentProxy implements RemoteAgentProxy
{
    private static final LogCategory CAT = LogCategory.getInstance(AbstractRemoteAgentProxy.class);
    
    /**
     * Prebuilt waiters already holding a fixed true or false result, shared by all subclasses so
     * they can answer a request without building a new waiter.
     */
    protected static final ResponseActionWaiter<Boolean> RESPONSE_TRUE = new LocalResponseActionWaiter<Boolean>(true);
    protected static final ResponseActionWaiter<Boolean> RESPONSE_FALSE = new LocalResponseActionWaiter<Boolean>(false);
    
    private final RemoteHostInfo mHostInfo;
    
    private final AgentInstance mServiceAgent;
    
    protected final IAgent mRemoteAgent;
    
    private AgentLifecycleState mLastKnownState;

    public AbstractRemoteAgentProxy(IAgent remoteAgent, RemoteHostInfo hostInfo,
        AgentInstance serviceAgent)
    {
        mRemoteAgent = remoteAgent;
        mHostInfo = hostInfo;
        mServiceAgent = serviceAgent;
        // The initial state comes from the message as received, so it reflects the agent only as
        // of that message.
        mLastKnownState = convertAgentState(mRemoteAgent.getState());
    }

    @Override
    public UUID getAgentId()
    {
        return mRemoteAgent.getId();
    }

    @Override
    public String getInstanceName()
    {
        return mRemoteAgent.getName();
    }

    @Override
    public String getAgentType()
    {
        return mRemoteAgent.getType();
    }

    @Override
    public RemoteHostInfo getRemoteAgentManagerInfo()
    {
        return mHostInfo;
    }
    
    /**
     * Returns the last known state of the agent. It's possible that this will
     * not represent the current state of the actual agent being represented
     * by the proxy.
     * 
     * @return the last known lifecycle state
     */
    public AgentLifecycleState getLastKnownState()
    {
        return mLastKnownState;
    }

    protected AgentInstance getServiceAgent()
    {
        return mServiceAgent;
    }
    
    protected void setLastKnownState(AgentLifecycleState state)
    {
        mLastKnownState = state;
    }
    
    /**
     * Maps by constant name, so an AgentState converts only if AgentLifecycleState has a constant
     * with the same name; otherwise valueOf throws IllegalArgumentException, which is logged as
     * ignored together with the state's value, and UNKNOWN is returned.
     */
    protected static AgentLifecycleState convertAgentState(final AgentState state)
    {
        try
        {
            return AgentLifecycleState.valueOf(state.name());
        }
        catch (IllegalArgumentException e)
        {
            CAT.ignoreException("Unsupported AgentState: " + state.getValue(), e);
            
            return AgentLifecycleState.UNKNOWN;
        }
    }
}
