/*
 * Stacks one CallbackPanel per callback of the node's agent type in a vertical, scrollable column,
 * then gives the label column of every panel the same width.
 */
package com.raldaro.glue.tools.agentharness.ui.callbacks;

import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.tools.agentharness.ui.mainframe.AgentHarnessFrame;
import com.raldaro.glue.tools.agentharness.ui.mainframe.UIWrappedAgentNode;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentCallback;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class CallbacksPanel extends JPanel
{
   protected final List<CallbackPanel> callbackPanels;

   /**
    * @param node
    */
   public CallbacksPanel(DefaultMutableTreeNode node)
   {
      callbackPanels = new ArrayList<CallbackPanel>();
      setLayout(new BorderLayout());
      JPanel valuePanel = new JPanel();
      valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.Y_AXIS));

      // The agent type comes from the panel wrapped by the tree node and selects which callbacks
      // the harness frame returns.
      AgentType agent = ((UIWrappedAgentNode) node.getUserObject()).getAgentPanel()
            .getAgentType();

      List<AgentCallback> callbacks = AgentHarnessFrame.getInstance()
            .getAgentCallbacks(agent);
      for (AgentCallback callback : callbacks)
      {
         CallbackPanel callbackPanel = new CallbackPanel(node, callback);
         valuePanel.add(callbackPanel);
         callbackPanels.add(callbackPanel);
      }

      // Two passes are needed because the common width is known only after every panel is built;
      // for example, first-column widths 65 and 80 give every label width 80. With no callbacks
      // the width stays 0 and no label is resized.
      int maxWidth = 0;
      for (CallbackPanel panel : callbackPanels)
      {
         int width = panel.getFirstColWidth();
         maxWidth = Math.max(maxWidth, width);
      }

      for (CallbackPanel panel : callbackPanels)
      {
         panel.setFirstColumnWidth(maxWidth);
      }

      add(new JScrollPane(valuePanel), BorderLayout.CENTER);
   }
}
