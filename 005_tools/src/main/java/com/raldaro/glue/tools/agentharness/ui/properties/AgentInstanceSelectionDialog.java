/*
 * Shows a modal list of agent instances and records which ones the user picks. The constructor
 * lists each tree node's user object. OK copies the current selection into selectedInstances and
 * Cancel only closes the dialog. Because the dialog is modal and owned by the main harness frame,
 * a caller shows it and then reads getInstances once it has closed.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.glue.tools.agentharness.ui.mainframe.AgentHarnessFrame;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class AgentInstanceSelectionDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private JList instancesList;
	/**
	 * Starts as an empty array, so Cancel or closing the window leaves no selection rather than
	 * null.
	 */
	private Object[] selectedInstances = new Object[0];
	
	public AgentInstanceSelectionDialog(String text, List<DefaultMutableTreeNode> instances) {
		super(AgentHarnessFrame.getInstance(), "Agent Instances",true);
		
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(5,5));
		panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		
		JLabel label = new JLabel(text);
		panel.add(label, BorderLayout.NORTH);
		
		// The list holds the user objects, not the nodes, so getInstances returns those user
		// objects.
		Vector<Object> items = new Vector<Object>();
		for (DefaultMutableTreeNode instance : instances)
			items.add(instance.getUserObject());
		
		instancesList = new JList(items);
		JScrollPane scrollPane = new JScrollPane(instancesList);
		panel.add(scrollPane, BorderLayout.CENTER);
		
		JPanel buttons = new JPanel();;
		buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));;
		
		JButton okButton = new JButton("OK");
		buttons.add(okButton);
		
		okButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent event) {				
				// Selected values come back in list order; with nothing selected this is an empty
				// array.
				selectedInstances = instancesList.getSelectedValues();
				dispose();				
			}});
		
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent event) {				
				dispose();				
			}});;
		buttons.add(cancelButton);
	
		
		panel.add(buttons, BorderLayout.SOUTH);
		
		this.add(panel);
		
		pack();
		
		this.setPreferredSize(new Dimension(475,300));
		
		Utils.sizeAndCenterDialog(this);	
	}
	
	public Object[] getInstances() {
		// Returns a new array on each call, so callers cannot change the stored selection.
		return Arrays.copyOf(selectedInstances, selectedInstances.length);
	}

}
