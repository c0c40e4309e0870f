/*
 * Swing action that deactivates the instance selected in the loaded-agents tree. It keeps its
 * enabled flag current from two sources: tree selection changes, and AgentManager state
 * notifications filtered to the selected instance. Pressing it casts the selected node's panel to
 * AgentInstancePanel and calls deactivate, which changes the state asynchronously and notifies
 * back through AgentManager.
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

public class DeactivateAgentAction extends AbstractAction implements IAgentStateChangeListener, TreeSelectionListener {


    private JTree loadedAgentsTree;

    public DeactivateAgentAction(JTree loadedAgentsTree) {
        putValue(Action.NAME, "Deactivate");
        putValue(Action.SHORT_DESCRIPTION, "Deactivate the Selected Agent Instance");
        // 'D' widened to int is 68, which equals KeyEvent.VK_D because letter key codes match
        // uppercase ASCII.
        Integer vkValue = (Integer) (int) "D".charAt(0);
        putValue(Action.MNEMONIC_KEY, vkValue);

        this.loadedAgentsTree = loadedAgentsTree;
        loadedAgentsTree.addTreeSelectionListener(this);

        // Starts disabled until a selection shows an eligible instance.
        setEnabled(false);

        AgentManager.getInstance().addAgentStateChangeListener(this);

    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) loadedAgentsTree.getLastSelectedPathComponent();
        if (node == null) {
            return;
        }
        // The selected node's user object must be a UIWrappedAgentNode, or this cast fails.
        UIWrappedAgentNode it = (UIWrappedAgentNode) node.getUserObject();
        AgentPanel agentPanel = it.getAgentPanel();
        if (agentPanel != null) {
            ((AgentInstancePanel) agentPanel).deactivate();
        }

    }

    @Override
    public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) loadedAgentsTree.getLastSelectedPathComponent();
        // A cleared selection returns early and leaves the enabled flag as it was.
        if (node == null) {
            return;
        }
        UIWrappedAgentNode it = (UIWrappedAgentNode) node.getUserObject();
        AgentPanel agentPanel = it.getAgentPanel();
        setEnabledState(agentPanel);
    }
    
    /**
     * Called for any instance's state change, not only the selected one; only the selected
     * instance updates the enabled state.
     */
    @Override
	public void agentStateChanged(AgentInstancePanel agent) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) loadedAgentsTree.getLastSelectedPathComponent();
        // Compares panels by identity, so a notification about another instance is ignored.
        if (node == null || ((UIWrappedAgentNode) node.getUserObject()).getAgentPanel() != agent) {
            return;
        }
        setEnabledState(agent);
	}
    
    /**
     * A null panel disables the action.
     */
    private void setEnabledState(AgentPanel agentPanel) {
        if (agentPanel == null || agentPanel.isAgentType()) {
            setEnabled(false);
            return;
        }
        // Enabled for any state other than the three listed; for example, COLLECTING_DATA and
        // NOT_COLLECTING_DATA both enable it, while START_FAILED disables it.
        setEnabled(
            ((AgentInstancePanel)agentPanel).getAgentState() != AgentState.NOT_RUNNING
            && ((AgentInstancePanel)agentPanel).getAgentState() != AgentState.START_FAILED
            && ((AgentInstancePanel)agentPanel).getAgentState() != AgentState.UNKNOWN);
    }

}
