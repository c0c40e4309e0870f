package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.Service;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IUpstreamAgentBlock;

/**
 * Base class used by Glue Agent services.
 */
public abstract class AbstractServiceImpl implements Service,
        ServiceLifecycleAware {
    /**
     * Every service is bound to exactly one agent instance for its lifetime; the reference is
     * never reassigned.
     */
    private final AgentInstance mAgentInstance;

    public AbstractServiceImpl(AgentInstance agentInstance) {
        mAgentInstance = agentInstance;
        // The assert only runs when assertions are enabled; otherwise a null instance fails on the
        // next line with a NullPointerException.
        assert mAgentInstance != null;
        // Registering here means the agent instance sees the service before a subclass constructor
        // has finished, so lifecycle callbacks must not rely on subclass fields being set.
        mAgentInstance.addServiceListener(this);
    }

    /**
     * Retrieve the agent instance which this service was created for
     */
    public AgentInstance getAgentInstance() {
        return mAgentInstance;
    }

    public String getLogSource() {
        return mAgentInstance.getLogSource();
    }

    /**
     * Dispatches the specified request message through the bound agent
     * instance.
     * 
     * @param content
     *            Request type
     */
    protected void sendRequest(IUpstreamAgentBlock content) {
        mAgentInstance.sendRequest(content);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deactivated() {
        // The default implementation does nothing - override to provide
        // some type of action when the bound agent instance has been
        // deactivated.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dataCollectionStopped() {
        // The default implementation does nothing - override to provide
        // some type of action when the bound agent instance stops collecting
        // data.
    }

    /**
     * Implementations can override this to take action when it is notified that the 
     * state of the agent's set of services is about to change.
     */
    @Override
    public void pendingStateChange(AgentState pendingState) {
        // the default implementation does nothing
    }

    /**
     * Override if you wan't to provide a custom implementation of this method.
     */
    @Override
    public boolean isStateChangePending() {
        // Delegates to the agent, so every service bound to the same instance reports the same
        // pending flag.
        return mAgentInstance.isStateChangePending();
    }

    @Override
    public boolean isServiceAvailable() {
        // Services count as available only while the agent reports its services available, which
        // is false while a state change is pending.
        return mAgentInstance.isAgentServicesAvailable();
    }
    
    /**
     * Implementations can override this to take action when the state change of the
     * agent's services FROM pending TO complete has occurred.
     */
    @Override
    public void pendingStateChangeComplete() {
        // the default implementation does nothing.
    }
}
