/*
 * Properties panel for one agent instance with two save actions. Save validates every group. Only
 * with no errors does it write the inputs into the properties and push them to the instance
 * through PropertiesUtil. "Save to Multiple Instances" does the same, then copies the group values
 * into the panels of instances picked from this node's siblings and pushes each one. Validation
 * errors appear in a dialog, and both actions mark the configuration dirty whether or not anything
 * was saved.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.tools.agentharness.Controller;
import com.raldaro.glue.tools.agentharness.agent.property.PropertiesUtil;
import com.raldaro.glue.tools.agentharness.agent.property.UpdatePropertyChangeListener;
import com.raldaro.glue.tools.agentharness.ui.mainframe.UIWrappedAgentInstance;
import com.raldaro.glue.tools.agentharness.ui.support.ErrorListDialog;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.DefaultMutableTreeNode;

public class InstancePropertiesPanel extends PropertiesPanel implements UpdatePropertyChangeListener
{
	private static final long	serialVersionUID	= 1L;
	/**
	 * The instance that both save actions push properties to.
	 */
	private final AgentInstance	mAgentInstance;

	public InstancePropertiesPanel(JTree loadedAgentsTree, DefaultMutableTreeNode node,
	    AgentInstance agentInstance, AgentProperties properties)
	{

		super(loadedAgentsTree, node, properties);
		mAgentInstance = agentInstance;
	}

	@Override
	protected JPanel createButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		JButton saveButton = new JButton("Save");
		buttonPanel.add(saveButton);
		saveButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent ev)
			{
				// All groups are validated before any save, so one bad field in any group leaves
				// every property unchanged.
				Vector<String> errors = new Vector<String>();
				for (GroupPanel group : groupPanels)
				{
					group.validateInput(errors);
				}
				if (errors.size() == 0)
				{
					for (GroupPanel group : groupPanels)
					{
						group.saveInput();
					}
					PropertiesUtil.updateProperties(
					    InstancePropertiesPanel.this, mAgentInstance, getAgentProperties());
				}
				if (errors.size() > 0)
				{
					new ErrorListDialog(errors).setVisible(true);
				}

				// Set even when validation failed and nothing was written.
				Controller.IS_CONFIG_DIRTY.set(true);
			}
		});

		JButton smButton = new JButton("Save to Multiple Instances");
		setSaveMultipleButton(smButton);
		getSaveMultipleButton().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent ev)
			{
				Vector<String> errors = new Vector<String>();
				for (GroupPanel group : groupPanels)
				{
					group.validateInput(errors);
				}
				if (errors.size() == 0)
				{
					// The siblings under the same parent, minus this node itself, are the
					// candidate instances offered in the dialog.
					Enumeration<DefaultMutableTreeNode> children = (Enumeration) node.getParent().children();
					List<DefaultMutableTreeNode> list = new ArrayList<DefaultMutableTreeNode>();
					while (children.hasMoreElements())
					{
						DefaultMutableTreeNode child = children.nextElement();
						if (child != node)
						{
							list.add(child);
						}
					}

					AgentInstanceSelectionDialog dialog =
					    new AgentInstanceSelectionDialog(
					        "Select the additional instances you want to change:", list);
					// getInstances is read only after setVisible returns, so the selection must be
					// complete by then.
					dialog.setVisible(true);

					// The current instance is saved and updated before the selected ones are
					// copied from this panel.
					for (GroupPanel group : groupPanels)
					{
						group.saveInput();
					}
					PropertiesUtil.updateProperties(
					    InstancePropertiesPanel.this, mAgentInstance, getAgentProperties());

					// Each selected instance's panel copies this panel's values by position
					// through saveValues, then that instance is pushed with this panel's agent
					// properties.
					Object[] instances = dialog.getInstances();
					for (int i = 0; i < instances.length; i++)
					{
						UIWrappedAgentInstance instance = (UIWrappedAgentInstance) instances[i];
						instance.getAgentPanel().saveValues(InstancePropertiesPanel.this.groupPanels);
						PropertiesUtil.updateProperties(
						    InstancePropertiesPanel.this, instance.getInstance(),
						    getAgentProperties());
					}
				}
				if (errors.size() > 0)
				{
					new ErrorListDialog(errors).setVisible(true);
				}

				Controller.IS_CONFIG_DIRTY.set(true);
			}
		});
		buttonPanel.add(smButton);
		// Enabled only when at least one sibling exists, for example two children under the
		// parent.
		smButton.setEnabled(node.getParent().getChildCount() > 1);

		return buttonPanel;
	}

	@Override
	public void treeStructureChanged(TreeModelEvent ev)
	{
		// Re-applies the sibling rule whenever the tree's structure changes.
		getSaveMultipleButton().setEnabled(node.getParent().getChildCount() > 1);
	}

	@Override
	public void updatePropertiesPanel()
	{
		// Refreshes every editor from its property.
		for (GroupPanel group : groupPanels)
		{
			group.updateValues();
		}
	}
}
