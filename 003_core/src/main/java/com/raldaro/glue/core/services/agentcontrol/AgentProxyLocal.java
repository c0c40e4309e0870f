/*
 * Answers agent-control queries and state changes directly against an AgentInstance in this
 * process, so every result is known when the method returns and comes back as an already-completed
 * waiter or a shared constant. State reads convert the instance's actual state through
 * convertAgentState. Start and stop both go through setAgentState, which applies the change
 * synchronously via StateChangeRequestProcessor. getLocalAgentImpl unwraps the dynamic proxy
 * around the agent implementation and hands back the real object behind it.
 */
package com.raldaro.glue.core.services.agentcontrol;

import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.services.AgentLifecycleState;
import com.raldaro.glue.api.services.NotLocalAgentException;
import com.raldaro.glue.api.services.RemoteHostInfo;
import com.raldaro.glue.api.services.ResponseActionWaiter;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.agent.StateChangeRequestProcessor;
import com.raldaro.glue.core.services.LocalResponseActionWaiter;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgent;

import java.lang.reflect.Proxy;

/**
 * RemoteAgentProxy based on a local agent instance provided during construction.
 *
 */
public class AgentProxyLocal extends AbstractRemoteAgentProxy
{
    /**
     * The in-process agent that every query and state change here acts on; it is separate from the
     * service agent handed to the superclass.
     */
    private final AgentInstance mTheAgent;

    public AgentProxyLocal(IAgent remoteAgent, RemoteHostInfo localHost, AgentInstance localAgentInstance,
            AgentInstance serviceAgent)
    {
        super(remoteAgent, localHost, serviceAgent);
        mTheAgent = localAgentInstance;
    }

    /**
     * The flag is read synchronously, so the shared constants are returned instead of a new
     * waiter.
     */
    public ResponseActionWaiter<Boolean> isCollectingData()
    {
        return mTheAgent.isCollectingData() ? RESPONSE_TRUE : RESPONSE_FALSE;
    }

    @Override
    public AgentLifecycleState getLastKnownState()
    {
        // Reads the live state rather than a cached value, so for a local agent the last known
        // state and the actual state always agree.
        return convertAgentState(mTheAgent.getActualAgentState());
    }

    public ResponseActionWaiter<AgentLifecycleState> getActualState()
    {
        return new LocalResponseActionWaiter<>(convertAgentState(mTheAgent.getActualAgentState()));
    }

    public ResponseActionWaiter<Boolean> startCollectingData()
    {
        return setAgentState(AgentState.COLLECTING_DATA);
    }

    public ResponseActionWaiter<Boolean> stopCollectionData()
    {
        return setAgentState(AgentState.NOT_COLLECTING_DATA);
    }

    public boolean isAgentInstanceLocal()
    {
        return true;
    }

    /**
     * The implementation is expected to be a java.lang.reflect.Proxy whose handler is an
     * AgentInteractionHandler. A null class fails first, then an inactive agent, and only then is
     * the unwrap tried.
     */
    public <LocalAgent extends Agent> LocalAgent getLocalAgentImpl(final Class<LocalAgent> agentClass)
            throws NotLocalAgentException
    {
        if (agentClass == null) {
            throw new NotLocalAgentException("Class<LocalAgent> value was null");
        }
        if (!mTheAgent.isActive()) {
            throw new NotLocalAgentException("Failed to load LocalAgent + " + mTheAgent.getFullName() +
                    " as it is not in an active state");
        }
        try {
            AgentInteractionHandler handler =
                    (AgentInteractionHandler) Proxy.getInvocationHandler(mTheAgent.getAgentImplementation());
            // Class.cast throws ClassCastException on a type mismatch, and so does the handler
            // cast above; both land in the same catch and become NotLocalAgentException.
            return agentClass.cast(handler.getAgentImpl());
        }
        catch (ClassCastException e) {
            throw new NotLocalAgentException("Failed to cast local agent to type " + agentClass.getName(), e);
        }
    }

    /**
     * The change is applied under lock before returning. Success maps to the shared true constant,
     * and failure maps to a completed waiter that carries the error message and a null result.
     */
    private ResponseActionWaiter<Boolean> setAgentState(AgentState state)
    {
        StateChangeRequestProcessor.ChangeResult action =
                StateChangeRequestProcessor.setAgentStateUnderLock(mTheAgent, state);
        return action.isSuccess() ? RESPONSE_TRUE : new LocalResponseActionWaiter<>(action.getErrorMessage(), null);
    }
}
