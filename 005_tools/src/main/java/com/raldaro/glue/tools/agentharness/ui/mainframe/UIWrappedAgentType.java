/*
 * Tree node payload for an agent type, labelled by the type's name, which is read from its panel
 * on each toString call.
 */
package com.raldaro.glue.tools.agentharness.ui.mainframe;

public class UIWrappedAgentType extends UIWrappedAgentNode {
    public UIWrappedAgentType(AgentTypePanel agentPanel, String layoutKey) {
        super(agentPanel, layoutKey);
    }

    @Override
    public String toString() {
        return this.agentPanel.getAgentType().getName();
    }
}
