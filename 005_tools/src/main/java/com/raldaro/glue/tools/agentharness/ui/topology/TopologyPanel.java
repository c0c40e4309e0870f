/*
 * Shows topology messages for one agent instance as a tree of data nodes, with a table of the
 * selected node's values beside it. Messages arrive through processData, which moves the work onto
 * the Swing event thread. setData then appends one top-level tree node per data node, builds its
 * subtree recursively and selects the last one so the table fills. With history on, mCurrentNodes
 * tracks those top-level nodes so the oldest can be pruned to the spinner's limit; with history
 * off, each message replaces the whole tree. The options row also toggles debug labels and opens
 * the server behavior dialog on the same simulator.
 */
package com.raldaro.glue.tools.agentharness.ui.topology;

import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.ITopologyDataNode;
import com.raldaro.glue.tools.agentharness.agent.AgentInstanceRunnerImpl;
import com.raldaro.glue.tools.agentharness.agent.DataSubmissionListener;
import com.raldaro.glue.tools.agentharness.services.ServerBehaviorSimulator;
import com.raldaro.glue.tools.agentharness.ui.mainframe.AgentHarnessFrame;
import com.raldaro.glue.tools.agentharness.ui.mainframe.UIWrappedAgentInstance;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Topology display panel.
 */
public class TopologyPanel extends JPanel implements DataSubmissionListener
{
  /** The Serial ID */
  private static final long     serialVersionUID = 1L;
  
  /** Our tree where we place our nodes */
  private final JTree           mNodeTree;

  /** Our table where we place our nodes values */
  private JTable                mValueTable;
  
  /** TheTableModel.*/
  private TopologyValueTableModel         mValueTableModel;
  
  /** The JSplitPane that will split the view for us */
  private JSplitPane            mSplitter;
  
  /** The root tree node ( this is the base ) */
  private DefaultMutableTreeNode mNodeRoot;
  
  /** The agent instance tree node this panel belongs to.*/
  private DefaultMutableTreeNode mAgentInstanceNode;
  
  /** The spinner model.*/
  private SpinnerNumberModel mSpinnerModel;
  
  /** Whether we are keeping our history.*/
  private boolean               mKeepingHistory;

  /** Whether we are doing node debug */
  private boolean               mIsNodeDebug;
  
  /** The current nodes.*/
  private List<DefaultMutableTreeNode> mCurrentNodes;
  
  /** Our DataSimulator */
  private final ServerBehaviorSimulator mDataSimulator;
  
  /**
   * This is the key under which the Server Behavior dialog reads and writes this agent's settings
   * in the simulator.
   */
  private final String mAgentInstanceName;

  /**
   * The tree selection listener refers to mValueTableModel, which is created only after the
   * listener is added. This works because the listener runs only once a node is selected.
   */
  public TopologyPanel(DefaultMutableTreeNode node, AgentInstanceRunnerImpl agentInstance)
  {
    mAgentInstanceNode = node;
    mKeepingHistory = true;
    mCurrentNodes = new ArrayList<DefaultMutableTreeNode>();
    mDataSimulator = agentInstance.getServerDataSimulator();
    mAgentInstanceName = agentInstance.getFullName();
    
    setLayout(new BorderLayout());
    
    // Create a JPanel to show up to a certain number of messages.
    JPanel optionsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    
    final JCheckBox keepHistory = new JCheckBox("Show Message History");
    keepHistory.setSelected(mKeepingHistory);
    keepHistory.setToolTipText("When checked, will show up to max messages");
    optionsPanel.add(keepHistory);
    optionsPanel.add(Box.createHorizontalStrut(10));
    
    optionsPanel.add(new JLabel("Max Messages to Keep:"));
    
    Integer value = 10;
    Integer min = 2;
    Integer max = 50;
    Integer step = 1;
    
    // Defaults to 10 messages, between 2 and 50. setData reads the current number on every
    // message, so a new limit applies from the next message on.
    mSpinnerModel = new SpinnerNumberModel(value, min, max, step);
    final JSpinner spinner = new JSpinner(mSpinnerModel);
    optionsPanel.add(spinner);
    
    add(optionsPanel, BorderLayout.NORTH);
    keepHistory.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent ev)
      {
        // Only changes how later messages are handled. Switching history off leaves the current
        // tree in place until the next processData call replaces it.
        mKeepingHistory = keepHistory.isSelected();
        if(mKeepingHistory)
          spinner.setEnabled(true);
        else
          spinner.setEnabled(false);
      }
    });

    final JCheckBox enableNodeDebug = new JCheckBox("Enable Node Debug");
    enableNodeDebug.setSelected(mIsNodeDebug);
    enableNodeDebug.setToolTipText("When checked, will display all node attribute values in tree");
    enableNodeDebug.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        mIsNodeDebug = enableNodeDebug.isSelected();
        // Labels come from TopologyTreeNode.toString, which reads mIsNodeDebug at render time.
        // Every node is therefore marked changed so it is redrawn and resized with its new text.
        updateChildren(mNodeRoot);
      }
    });
    optionsPanel.add(Box.createHorizontalStrut(10));
    optionsPanel.add(enableNodeDebug);
    
    JButton configVerified = new JButton("Server Behavior");
    configVerified.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // Each click builds a new modal dialog seeded from the simulator's current values, and
        // setVisible below blocks until it is closed.
        ServerBehaviorDialog dialog = new ServerBehaviorDialog(AgentHarnessFrame.getInstance(),
                                                               mAgentInstanceName,
                                                               mDataSimulator);
        // The minimum is set before pack so the dialog cannot be shrunk below its laid-out size.
        dialog.setMinimumSize(dialog.getPreferredSize());
        dialog.pack();
        dialog.setVisible(true);
      }
    });
    optionsPanel.add(Box.createHorizontalStrut(10));
    optionsPanel.add(configVerified);
    
    // Create a split pane with the two scroll panes in it.
    mSplitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    
    // The root holds a TopologyTreeNode with no data node. It is hidden, renders as an empty label
    // and has no metadata, so it gives no tooltip.
    mNodeRoot = new ToolTipTreeNode(new TopologyTreeNode(null));
    mNodeTree = new JTree(mNodeRoot)
    {
      /** The Serial ID */
      private static final long serialVersionUID = 1L;

      public String getToolTipText(MouseEvent event)
      {
        // getRowForLocation returns -1 when the pointer is not over any row, the same case in
        // which getPathForLocation below would return null.
        if (this.getRowForLocation(event.getX(), event.getY()) == -1)
        {
          return null; // we are outside the Jtree range don't try and set a tooltip                                                                                                                                          
        }

        TreePath curPath = this.getPathForLocation(event.getX(), event.getY());
        // The cast holds because every node this panel creates, whether root, message node or
        // child node, is a ToolTipTreeNode.
        return ((ToolTipTreeNode) curPath.getLastPathComponent()).getToolTipText(); // call our tool tip text for our curpath
      }
    };
    mNodeTree.setToolTipText(""); // set it so it trips our getToolTipText call                                                                        

    // Place it in the split pane.
    final JScrollPane nodeScroll = new JScrollPane(mNodeTree);
    mSplitter.add(nodeScroll);
    
    // Configure selection and root display
    mNodeTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    mNodeTree.setRootVisible(false);
    mNodeTree.setShowsRootHandles(true);
    
    // Set the cellrenderer
    mNodeTree.setCellRenderer(new NodeCellRenderer());
    // This makes it so there aren't any icons for the tree.
    ((DefaultTreeCellRenderer)mNodeTree.getCellRenderer()).setOpenIcon(null);
    ((DefaultTreeCellRenderer)mNodeTree.getCellRenderer()).setClosedIcon(null);
    ((DefaultTreeCellRenderer)mNodeTree.getCellRenderer()).setLeafIcon(null);
    
    // Add in our listener
    mNodeTree.addTreeSelectionListener(new TreeSelectionListener()
    {
      @Override
      public void valueChanged(TreeSelectionEvent e)
      {
       // The selection can become empty, for example when the selected node is pruned or the root
       // is replaced. The table then keeps its previous rows.
       DefaultMutableTreeNode node = (DefaultMutableTreeNode)mNodeTree.getLastSelectedPathComponent();
       if(node == null)
       {
         return;
       }

       ITopologyDataNode dataNode = ((TopologyTreeNode)node.getUserObject()).getDataNode();
       // The table is refilled on each selection change with the values of the newly selected data
       // node.
       mValueTableModel.setRows(dataNode.getValue());
      }
    });
    
    // Create the table that shows the selected node's values
    mValueTableModel = new TopologyValueTableModel();
    mValueTable = new TopologyValueTable(mValueTableModel);
    JScrollPane sp = new JScrollPane(mValueTable);
    mSplitter.add(sp);
    mValueTable.setFillsViewportHeight(true);
    mValueTable.setRowHeight(20);
    mValueTable.getTableHeader().setReorderingAllowed(false);
    
    add(mSplitter, BorderLayout.CENTER);
  }
  
  
  /**
   * Sets the Devider location.
   */
  public void setDividerLocation()
  {
    // The value is proportional, so 0.3 gives 30% of the width to the tree. JSplitPane ignores it
    // until the pane has a size, so call it after the panel is shown.
    mSplitter.setDividerLocation(.3);
  }
  
  
  /**
   * Set the data.
   * @param data - the data.
   */
  public void setData(ITopologyData data)
  {
    // Before a message is added, the oldest top-level nodes are pruned until fewer than the limit
    // remain, leaving room for one more. For example, with a limit of 10 and 12 held, three are
    // removed and nine stay. The count is checked only before this message's nodes are inserted.
    if(mKeepingHistory && (mCurrentNodes.size() >= mSpinnerModel.getNumber().intValue()))
    {
      int max = mSpinnerModel.getNumber().intValue();
      while(mCurrentNodes.size() >= max)
      {
        // remove at 0
        DefaultMutableTreeNode node = mCurrentNodes.remove(0);
        ((DefaultTreeModel)mNodeTree.getModel()).removeNodeFromParent(node);
      }
    }

    // Only the first data node of each message gets the message metadata, so only that tree node
    // shows the metadata tooltip.
    boolean metaDataAdded = false;
    DefaultMutableTreeNode tNode = null;
    
    for(ITopologyDataNode node : data.getNodes())
    {
      tNode = new ToolTipTreeNode();
      TopologyTreeNode userData = new TopologyTreeNode(node);

      if (!metaDataAdded)
      {
        userData.setMetaData(data.getMetaData());
        metaDataAdded = true;
      }

      tNode.setUserObject(userData);

      mCurrentNodes.add(tNode);
      // The subtree is built while tNode is still detached. tNode is then appended after the
      // existing top-level nodes, so messages stay in arrival order.
      addChildren(tNode);
      
      ((DefaultTreeModel)mNodeTree.getModel()).insertNodeInto(tNode, mNodeRoot, mNodeRoot.getChildCount());
    }
    
    // Make sure that the last one added is the one that is visible.
    if(tNode != null)
    {
      // Selecting the last node fires the selection listener, which loads its values into the
      // table. A message with no nodes leaves tNode null and changes nothing here.
      TreePath path = new TreePath(tNode.getPath());
      mNodeTree.scrollPathToVisible(path);
      mNodeTree.setSelectionPath(path);
    }
  }
  
  /**
   * Works depth first: each child's own subtree is built before the child is inserted at the end
   * of its parent, which keeps the data node's child order. Recursion depth equals the depth of
   * the data node tree.
   */
  private void addChildren(DefaultMutableTreeNode parent)
  {
    @SuppressWarnings("unchecked")
    List<? extends ITopologyDataNode> children = ((TopologyTreeNode)parent.getUserObject()).getDataNode().getNode();
    for(ITopologyDataNode childNode : children)
    {
      DefaultMutableTreeNode node = new ToolTipTreeNode();
      node.setUserObject(new TopologyTreeNode(childNode));
      addChildren(node);
      ((DefaultTreeModel)mNodeTree.getModel()).insertNodeInto(node, parent, parent.getChildCount());
    }
  }
  
  
  /**
   * Notifies the tree model that the node and all its descendants changed so they are re-rendered.
   * @param parent - DefaultMutalbleTree Node
   */
  private void updateChildren(DefaultMutableTreeNode parent)
  {
    // Works in post-order, so children are notified before their parent.
    Enumeration children = parent.children();
    while(children.hasMoreElements())
    {
      updateChildren((DefaultMutableTreeNode)children.nextElement());
    }
    
    ((DefaultTreeModel)mNodeTree.getModel()).nodeChanged(parent);
  }
  
  /**
   * Process the data
   */
  @Override
  public void processData(final ITopologyData data)
  {
    // Queues the work on the event dispatch thread, so every change to the tree, mCurrentNodes and
    // mNodeRoot happens on that thread whichever thread delivers the data.
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        // With history off, each message replaces the whole tree through a new root, and
        // mCurrentNodes is cleared with it.
        if(!mKeepingHistory)
        {
          mCurrentNodes.clear();
          mNodeRoot = new ToolTipTreeNode(new TopologyTreeNode(null));
          ((DefaultTreeModel)mNodeTree.getModel()).setRoot(mNodeRoot);
        }
        setData(data);
      }
      
    });
  }
  
  public void addTopologyListener()
  {
    // Assumes the agent node's user object is a UIWrappedAgentInstance whose instance is an
    // AgentInstanceRunnerImpl; otherwise the casts throw ClassCastException. Each call should be
    // paired with removeTopologyListener.
    AgentInstance instance = ((UIWrappedAgentInstance)mAgentInstanceNode.getUserObject()).getInstance();
    ((AgentInstanceRunnerImpl)instance).registerDataListener(this);
  }
  
  public void removeTopologyListener()
  {
    AgentInstance instance = ((UIWrappedAgentInstance)mAgentInstanceNode.getUserObject()).getInstance();
    ((AgentInstanceRunnerImpl)instance).unregisterDataListener(this);
  }

  /**
   * Non-static so that toString can read the enclosing panel's mIsNodeDebug. A null data node
   * marks the root.
   */
  private final class TopologyTreeNode
  {
    private final ITopologyDataNode node;
    private Map<String, String>    mMetaData = null;

    public TopologyTreeNode(ITopologyDataNode node)
    {
      this.node = node;
    }

    public ITopologyDataNode getDataNode()
    {
      return node;
    }

    public void setMetaData(Map<String, String> metadata)
    {
      // Copies the map, so later changes to the message's map do not reach the tooltip. A null map
      // makes the HashMap constructor throw NullPointerException.
      mMetaData = new HashMap<String, String>(metadata);
    }

    public Map<String, String> getMetaData()
    {
      return mMetaData;
    }
    
    @Override
    public String toString()
    {
      if (node == null)
      {
        return "";
      }

      // Debug labels list only the attributes that are not null, each followed by a space. For
      // example, a node named N with only an id of 4 and a type of T renders as "N id=4  type=T ".
      if (mIsNodeDebug)
      {
        StringBuilder sb = new StringBuilder(node.getName());

        sb.append(' ');

        if (node.getId() != null)
        {
          sb.append("id=").append(node.getId()).append(' ');
        }

        if (node.getRefid() != null)
        {
          sb.append(" refId=").append(node.getRefid()).append(' ');
        }

        if (node.getType() != null)
        {
          sb.append(" type=").append(node.getType()).append(' ');
        }

        if (node.getTimestamp() != null)
        {
          sb.append(" timestamp=").append(node.getTimestamp()).append(' ');
        }

        if (node.getFrequency() != null)
        {
          sb.append(" frequency=").append(node.getFrequency());
        }

        return sb.toString();
      }
      return node.getName();
    }
  }
  
  /**
   * Custom renderer for node
   * 
   */
  private static final class NodeCellRenderer extends DefaultTreeCellRenderer
  {
    /** The serial id */
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean sel, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus)
    {
      // Call the parent render method.
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      
      // The root, whose data node is null, keeps the default look. Other unselected nodes are
      // black when refId is null and gray when it is set, while selected rows keep the default
      // selection colors.
      TopologyTreeNode node = ((TopologyTreeNode)((DefaultMutableTreeNode)value).getUserObject());
      if(node.getDataNode() == null)
      {
        // Just do the default rendering, there is no data node to render.
        return this;
      }
      
      // If we are selected, leave the coloring to the parent.
      if(!sel)
      {
        if(node.getDataNode().getRefid() == null)
        {
          // No RefId, black text
          setForeground(Color.black);
        }
        else
        {
          // Has RefId, gray text
          setForeground(Color.gray);
        }
      }
      
      return this;
    }
  }
  
  /**
   * Supplies the per-node tooltip text that the tree's getToolTipText override asks for.
   */
  private static final class ToolTipTreeNode extends DefaultMutableTreeNode{

    private static final long serialVersionUID = 1L;

    public ToolTipTreeNode(TopologyTreeNode topologyTreeNode)
    {
      super(topologyTreeNode);
    }

    public ToolTipTreeNode()
    {
      super();
    }


    /**
     * Returns null, meaning no tooltip, unless the node carries metadata. Otherwise it builds an
     * HTML table with one row per entry in the map's iteration order, appending keys and values as
     * they are.
     */
    public String getToolTipText()
    {
      String tooltip = null;
      final TopologyTreeNode userData = (TopologyTreeNode) getUserObject();
      if (userData != null)
      {
        Map<String, String> metaData = userData.getMetaData();
        if (metaData != null)
        {
          StringBuilder result = new StringBuilder();
          result.append("<html><h2>Topology Meta Data</h2>");
          result.append("<table border=\"1\" cellspacing=\"0\" cellpadding=\"2\">");
          result.append("<tr><th>Key</th><th>Value</th></tr>");

          for (Map.Entry<String, String> entry : metaData.entrySet())
          {
            result.append("<tr><td>");
            result.append(entry.getKey());
            result.append("</td><td>");
            result.append(entry.getValue());
            result.append("</td></tr>");
          }

          result.append("</table></html>");

          tooltip = result.toString();
        }
      }

      return tooltip;
    }
  }
}
