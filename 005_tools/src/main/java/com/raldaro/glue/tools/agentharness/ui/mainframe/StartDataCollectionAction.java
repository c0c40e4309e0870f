/*
 * Swing action that starts data collection for the instance selected in the loaded-agents tree.
 * Tree selection changes and AgentManager notifications about the selected instance both recompute
 * its enabled flag from the instance's current state. Pressing it reads the selection again and
 * calls startDataCollection on the AgentInstancePanel, which applies the change on a pool thread.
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

public class StartDataCollectionAction extends AbstractAction implements IAgentStateChangeListener, TreeSelectionListener {

    private JTree loadedAgentsTree;

    public StartDataCollectionAction(JTree loadedAgentsTree) {
        putValue(Action.NAME, "Start Data Collection");
        putValue(Action.SHORT_DESCRIPTION, "Start Data Collection for the Selected Agent Instance");
        // 'T' widened to int is 84, which equals KeyEvent.VK_T.
        Integer vkValue = (Integer) (int) "T".charAt(0);
        putValue(Action.MNEMONIC_KEY, vkValue);

        this.loadedAgentsTree = loadedAgentsTree;
        loadedAgentsTree.addTreeSelectionListener(this);

        // Starts disabled until a selection shows an instance in NOT_COLLECTING_DATA.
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
            ((AgentInstancePanel) agentPanel).startDataCollection();
        }
    }

    /**
     * Receives state changes of any instance, but only the selected instance affects the enabled
     * state.
     */
    @Override
	public void agentStateChanged(AgentInstancePanel agent) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) loadedAgentsTree.getLastSelectedPathComponent();
        // Compares panels by identity, so only the selected instance's change recomputes the flag.
        if (node != null && ((UIWrappedAgentNode) node.getUserObject()).getAgentPanel() == agent) {
            setEnabledState(agent);
        }
	}
    
    /**
     * The agent state is read at call time, so a pending asynchronous change is not reflected
     * until the next notification. A null panel disables the action.
     */
    private void setEnabledState(AgentPanel agentPanel) {
        if (agentPanel == null || agentPanel.isAgentType()) {
            setEnabled(false);
            return;
        }
        // Only NOT_COLLECTING_DATA enables it; COLLECTING_DATA, NOT_RUNNING and every other state
        // disable it.
        setEnabled(((AgentInstancePanel)agentPanel).getAgentState() == AgentState.NOT_COLLECTING_DATA);
    }

}
