/*
 * Shows a scrollable column of GroupPanels, one per Group of the given AgentProperties, above a
 * right-aligned bar with two save buttons. Both buttons first collect validation errors from every
 * group panel and commit only when that list is empty. The second button also pushes the saved
 * defaults into agent instances chosen from the children of the tree node. The panel listens to
 * the loaded-agents tree model so the apply button is enabled only while that node has children,
 * and cleanup must be called to drop that listener.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.agentharness.Controller;
import com.raldaro.glue.tools.agentharness.agent.property.PropertiesUtil;
import com.raldaro.glue.tools.agentharness.ui.mainframe.UIWrappedAgentInstance;
import com.raldaro.glue.tools.agentharness.ui.support.ErrorListDialog;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The class PropertiesPanel.
 * 
 */
public class PropertiesPanel extends JPanel implements TreeModelListener
{
   private static final long serialVersionUID = 1L;
   private static final LogCategory CAT = LogCategory.getInstance(PropertiesPanel.class);

   /**
    * Tree node whose children are offered as target instances; its child count drives the apply
    * button.
    */
   protected final DefaultMutableTreeNode node;
   private final AgentProperties mAgentProperties;
   private JButton saveMultipleButton;
   protected final JTree loadedAgentsTree;
   /**
    * Filled in group order by the constructor; saveValues pairs entries by index with another
    * panel's list.
    */
   protected final List<GroupPanel> groupPanels;

   /**
    * Constructor.
    */
   public PropertiesPanel(final JTree loadedAgentsTree, DefaultMutableTreeNode node, AgentProperties agentProperties)
   {
       this.mAgentProperties = agentProperties;
       this.groupPanels = new ArrayList<GroupPanel>();
       this.node = node;
       this.loadedAgentsTree = loadedAgentsTree;
      setLayout(new BorderLayout());

      JPanel valuePanel = new JPanel();
      valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.Y_AXIS));
      // Each Group becomes one GroupPanel, stacked vertically in the order getGroups returns.
      List<Group> propertyGroups = this.mAgentProperties.getGroups();

      for (Group group : propertyGroups)
      {
         GroupPanel groupPanel = new GroupPanel(node, group);
         valuePanel.add(groupPanel);
         groupPanels.add(groupPanel);
      }
      
      // Set all the group panels' first column width to be the largest for all group panels
      int maxWidth = 0;
      for (GroupPanel panel : groupPanels)
      {
          int width = panel.getFirstColWidth();
          maxWidth = Math.max(maxWidth, width);
      }
      
      // This pass needs the maximum from the pass above; e.g. widths 80, 120 and 95 all become
      // 120, so labels line up across groups.
      for (GroupPanel panel : groupPanels)
      {
          panel.setFirstColumnWidth(maxWidth);
      }

      add(new JScrollPane(valuePanel), BorderLayout.CENTER);
      add(createButtonPanel(), BorderLayout.SOUTH);

      // Registered after the buttons exist, so tree events never reach treeStructureChanged before
      // saveMultipleButton is set; the model keeps this panel referenced until cleanup runs.
      loadedAgentsTree.getModel().addTreeModelListener(this);
   }

   protected AgentProperties getAgentProperties()
   {
       return this.mAgentProperties;
   }
   
   protected JPanel createButtonPanel()
   {
      // The border goes on this panel itself, not on the button bar.
      setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));

      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

      JButton saveButton = new JButton("Save");
      saveButton.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent ev)
         {
            Vector<String> errors = new Vector<String>();

            for (GroupPanel group : groupPanels)
            {
               group.validateInput(errors);
            }

            // Nothing is saved if any group reports an error; the dirty flag below is still set in
            // either case.
            if (errors.size() == 0)
            {
               for (GroupPanel group : groupPanels)
               {
                  group.saveInput();
               }
            }
            else
            {
               new ErrorListDialog(errors).setVisible(true);
            }
            Controller.IS_CONFIG_DIRTY.set(true);
         }
      });
      buttonPanel.add(saveButton);
      
      saveMultipleButton = new JButton("Save and Apply to Instances");
      saveMultipleButton.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent ev)
        {
          
           Vector<String> errors = new Vector<String>();
           for (GroupPanel group : groupPanels)
           {
              group.validateInput(errors);
           }
           if (errors.size() == 0)
           {
              // Unchecked cast: each child of node is taken to be a DefaultMutableTreeNode.
              Enumeration<DefaultMutableTreeNode> children = (Enumeration) node.children();
              List<DefaultMutableTreeNode> list = new ArrayList<DefaultMutableTreeNode>();
              while(children.hasMoreElements())
              {
                 list.add(children.nextElement());
              }
              AgentInstanceSelectionDialog dialog = new AgentInstanceSelectionDialog("Select the instances you want to update with the new defaults:", list);
              // The selection is read from the dialog right after setVisible returns, once this
              // panel's own inputs are saved.
              dialog.setVisible(true);
              for (GroupPanel group : groupPanels)
              {
                 group.saveInput();
              }
              Object[] instances = dialog.getInstances();
              for (int i = 0; i < instances.length; i++)
              {
                 // Each selected entry is cast to UIWrappedAgentInstance; its agent panel copies
                 // this panel's group values, then PropertiesUtil updates the instance's
                 // properties against the same AgentProperties.
                 UIWrappedAgentInstance instance = (UIWrappedAgentInstance)instances[i];
                 instance.getAgentPanel().saveValues(groupPanels); 
                 PropertiesUtil.updateProperties(PropertiesPanel.this, instance.getInstance(), mAgentProperties);
              }
           }

           if (errors.size() > 0)
           {
              new ErrorListDialog(errors).setVisible(true);
           }
           Controller.IS_CONFIG_DIRTY.set(true);
        }
     });
     buttonPanel.add(saveMultipleButton);
     // Initial state only; later tree changes update it through treeStructureChanged.
     this.saveMultipleButton.setEnabled(node.getChildCount() > 0);

      return buttonPanel;
   }

   public void saveValues(final List<GroupPanel> groupPanelsToSave)
   {
      // Pairs by index, so groupPanelsToSave must hold at least as many panels as this one, in the
      // same group order.
      for (int i = 0; i < this.groupPanels.size(); i++)
      {
         this.groupPanels.get(i).saveValues(groupPanelsToSave.get(i));
      }
   }

   
   
   /**
     * @param saveMultipleButton the saveMultipleButton to set
     */
    protected void setSaveMultipleButton(JButton saveMultipleButton)
    {
        this.saveMultipleButton = saveMultipleButton;
    }


    /**
     * @return the saveMultipleButton
     */
    protected JButton getSaveMultipleButton()
    {
        return saveMultipleButton;
    }


    /*
    * @see javax.swing.event.TreeModelListener#treeNodesChanged(javax.swing.event.TreeModelEvent)
    */
   public void treeNodesChanged(TreeModelEvent ev)
   {
   }

   /*
    * @see javax.swing.event.TreeModelListener#treeStructureChanged(javax.swing.event.TreeModelEvent)
    */
   public void treeStructureChanged(TreeModelEvent ev)
   {
      // Inserts and removals also land here, so every change re-checks whether node has children.
      this.saveMultipleButton.setEnabled(node.getChildCount() > 0);
   }

   /*
    * @see javax.swing.event.TreeModelListener#treeNodesRemoved(javax.swing.event.TreeModelEvent)
    */
   public void treeNodesRemoved(TreeModelEvent ev)
   {
      treeStructureChanged(ev);
   }

   /*
    * @see javax.swing.event.TreeModelListener#treeNodesInserted(javax.swing.event.TreeModelEvent)
    */
   public void treeNodesInserted(TreeModelEvent ev)
   {
      treeStructureChanged(ev);
   }


   public void cleanup()
   {
      loadedAgentsTree.getModel().removeTreeModelListener(this);
   }
}
