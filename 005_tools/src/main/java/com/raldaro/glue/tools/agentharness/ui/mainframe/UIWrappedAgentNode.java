/*
 * Payload stored in tree nodes that pairs the panel to show with a layout key; subclasses set the
 * label through toString and report whether they wrap an instance.
 */
package com.raldaro.glue.tools.agentharness.ui.mainframe;

public class UIWrappedAgentNode {

    protected final AgentPanel agentPanel;
    protected final String layoutKey;

    public UIWrappedAgentNode(AgentPanel agentPanel, String layoutKey) {
        this.agentPanel = agentPanel;
        this.layoutKey = layoutKey;
    }

    /**
     * Delegates to toString, so a subclass's label is also its name; this base class keeps
     * Object's default toString.
     */
    public String getName() {
        return toString();
    }

    public AgentPanel getAgentPanel() {
        return agentPanel;
    }

    public String getLayoutKey() {
        return layoutKey;
    }

    public boolean isInstance() {
        return false;
    }
}
