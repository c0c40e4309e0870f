/*
 * Swing action that stops data collection for the instance selected in the loaded-agents tree. Its
 * enabled flag follows tree selection and AgentManager notifications about the selected instance,
 * and is true only while that instance is collecting. Pressing it calls stopDataCollection on the
 * selected AgentInstancePanel, which requests NOT_COLLECTING_DATA on a pool thread.
 */
package com.raldaro.glue.tools.agentharness.ui.mainframe;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.tools.agentharness.ui.agent.AgentManager;
import com.raldaro.glue.tools.agentharness.ui.agent.IAgentStateChangeListener;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class StopDataCollectionAction extends AbstractAction implements IAgentStateChangeListener, TreeSelectionListener {

    private JTree loadedAgentsTree;

    public StopDataCollectionAction(JTree loadedAgentsTree) {
        putValue(Action.NAME, "Stop Data Collection");
        putValue(Action.SHORT_DESCRIPTION, "Stop Data Collection for the Selected Agent Instance");
        // 'S' widened to int is 83, which equals KeyEvent.VK_S.
        Integer vkValue = (Integer) (int) "S".charAt(0);
        putValue(Action.MNEMONIC_KEY, vkValue);

        this.loadedAgentsTree = loadedAgentsTree;
        loadedAgentsTree.addTreeSelectionListener(this);

        // Starts disabled until a selection shows an instance in COLLECTING_DATA.
        setEnabled(false);

        AgentManager.getInstance().addAgentStateChangeListener(this);
    }

    public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) loadedAgentsTree.getLastSelectedPathComponent();
        // A cleared selection returns early and keeps the previous enabled flag.
        if (node == null) {
            return;
        }
        UIWrappedAgentNode it = (UIWrappedAgentNode) node.getUserObject();
        AgentPanel agentPanel = it.getAgentPanel();
        setEnabledState(agentPanel);
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) loadedAgentsTree.getLastSelectedPathComponent();
        if (node == null) {
            return;
        }
        // The selected node's user object must be a UIWrappedAgentNode, and a non-null panel must
        // be an AgentInstancePanel, or a cast fails.
        UIWrappedAgentNode it = (UIWrappedAgentNode) node.getUserObject();
        AgentPanel agentPanel = it.getAgentPanel();
        if (agentPanel != null) {
            ((AgentInstancePanel) agentPanel).stopDataCollection();
        }
    }

    /**
     * Fires for every instance's state change; only a change of the selected instance updates
     * the enabled state.
     */
    @Override
	public void agentStateChanged(AgentInstancePanel agent) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) loadedAgentsTree.getLastSelectedPathComponent();
        if (node == null || ((UIWrappedAgentNode) node.getUserObject()).getAgentPanel() != agent) {
            return;
        }
        setEnabledState(agent);
	}
    
    /**
     * A null or type panel disables the action and returns early, before the cast.
     */
    private void setEnabledState(AgentPanel agentPanel) {
        if (agentPanel == null || agentPanel.isAgentType()) {
            setEnabled(false);
            return;
        }
        // Only COLLECTING_DATA enables it, mirroring StartDataCollectionAction, so for a given
        // state at most one of the two actions is enabled.
        setEnabled(((AgentInstancePanel)agentPanel).getAgentState() == AgentState.COLLECTING_DATA);
    }
    
}
