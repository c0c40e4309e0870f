/*
 * Tree node payload for an agent instance, labelled by a name given at construction rather than
 * taken from the panel.
 */
package com.raldaro.glue.tools.agentharness.ui.mainframe;

import com.raldaro.glue.core.agent.AgentInstance;

public class UIWrappedAgentInstance extends UIWrappedAgentNode {
    private String name;

    public UIWrappedAgentInstance(AgentPanel agentPanel, String layoutKey, String name) {
        super(agentPanel, layoutKey);
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public boolean isInstance() {
        return true;
    }

    public AgentInstance getInstance() {
        // Requires the wrapped panel to be an AgentInstancePanel; any other panel fails this cast.
        return ((AgentInstancePanel)agentPanel).getAgentInstance();
    }
}
