package com.raldaro.glue.tools.agentharness.ui.mainframe;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.tools.agentharness.ui.agent.AgentManager;
import com.raldaro.glue.tools.agentharness.ui.agent.IAgentStateChangeListener;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Swing action that activates the agent instance selected in the loaded-agents tree, enabled only
 * when that instance is not running.
 */
public class ActivateAgentAction extends AbstractAction implements IAgentStateChangeListener, TreeSelectionListener
{

    private JTree loadedAgentsTree;

    public ActivateAgentAction(JTree loadedAgentsTree)
    {
        putValue(NAME, "Activate");
        putValue(SHORT_DESCRIPTION, "Activate the Selected Agent Instance");
        // Mnemonic is the character code of 'A', which matches the VK_A key code.
        Integer vkValue = (Integer) (int) "A".charAt(0);
        putValue(MNEMONIC_KEY, vkValue);

        this.loadedAgentsTree = loadedAgentsTree;
        loadedAgentsTree.addTreeSelectionListener(this);
        // Starts disabled until a selection or state change shows an activatable instance.
        setEnabled(false);
        AgentManager.getInstance()
                .addAgentStateChangeListener(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
     */
    @Override
    public void valueChanged(TreeSelectionEvent e)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) loadedAgentsTree.getLastSelectedPathComponent();
        // Clearing the selection leaves the enabled state unchanged.
        if (node == null)
        {
            return;
        }
        // Every tree node is expected to wrap a UIWrappedAgentNode; another user object would
        // throw ClassCastException.
        AgentPanel agentPanel = ((UIWrappedAgentNode) node.getUserObject()).getAgentPanel();
        setEnabledState(agentPanel);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) loadedAgentsTree.getLastSelectedPathComponent();
        if (node == null)
        {
            return;
        }
        AgentPanel agentPanel = ((UIWrappedAgentNode) node.getUserObject()).getAgentPanel();
        if (agentPanel != null)
        {
            ((AgentInstancePanel) agentPanel).activate();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.raldaro.glue.tools.agentharness.ui.agent.
     * IAgentStateChangeListener
     * #agentStateChanged(com.raldaro.glue.tools.agentharness.ui.mainframe
     * .AgentInstancePanel)
     */
    @Override
    public void agentStateChanged(AgentInstancePanel agent)
    {
        // Called for any agent's state change, not just the selected one, so the enabled state
        // is recomputed from the current selection.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) loadedAgentsTree.getLastSelectedPathComponent();
        if (node == null)
        {
            return;
        }
        setEnabledState(((UIWrappedAgentNode) node.getUserObject()).getAgentPanel());
    }

    /**
     * Enables the action only for agent instances that are not running.
     */
    private void setEnabledState(AgentPanel agentPanel)
    {
        // A missing panel and agent-type nodes cannot be activated; only instance panels are cast
        // below, so this check must come first.
        if (agentPanel == null || agentPanel.isAgentType())
        {
            setEnabled(false);
        } else
        {
            setEnabled(((AgentInstancePanel) agentPanel).getAgentState() == AgentState.NOT_RUNNING);
        }

    }

}
