/*
 * Harness implementation of the upstream connection service that reports zero for both polling
 * bounds and never keeps listeners.
 */
package com.raldaro.glue.tools.agentharness.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.UpstreamConnectionService;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.AbstractServiceImpl;

public class UpstreamConnectionServiceHarnessImpl  extends AbstractServiceImpl
                                                   implements UpstreamConnectionService
{
    private static final LogCategory CAT = LogCategory.getInstance(UpstreamConnectionServiceHarnessImpl.class);

    public UpstreamConnectionServiceHarnessImpl(AgentInstance agentInstance)
    {
        super(agentInstance);
    }

    @Override
    public long getMinPollingInterval()
    {
        // Both polling bounds report 0.
        return 0;
    }

    @Override
    public long getMaxPollingInterval()
    {
        return 0;
    }

    @Override
    public void registerListener(Listener listener)
    {
        // Registration is only logged under the "notSupported" key with this service's log source;
        // the listener is not stored, which is why unregistering does nothing.
        CAT.log("notSupported", new Object[0], this.getLogSource());
    }

    @Override
    public void unregisterListener(Listener listener)
    {
    }
}
