package com.raldaro.glue.tools.agentharness.ui.properties;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The Edit, Clone and Delete buttons shown beside a secondary list property; each button acts on
 * the list selected in the property's combo.
 */
public class PropertyButtonsPanel extends JPanel
{
	private final ISecondarySpecialSupport mSupport;

	public PropertyButtonsPanel(ISecondarySpecialSupport support)
	{
		mSupport = support;
		// Left alignment keeps the three buttons together at the left edge as the panel widens.
		setLayout(new FlowLayout(FlowLayout.LEFT));

		JButton editButton = new JButton("Edit...");
		editButton.setToolTipText("Edit the rows of the selected list");
		editButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The buttons hold no state; each click acts on whatever the support has selected
				// at that moment.
				mSupport.editSelected();
			}
		});
		add(editButton);

		JButton cloneButton = new JButton("Clone...");
		cloneButton.setToolTipText("Create a copy of the selected list");
		cloneButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				mSupport.cloneSelected();
			}
		});
		add(cloneButton);

		JButton deleteButton = new JButton("Delete");
		deleteButton.setToolTipText("Delete the selected list");
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// No confirmation is asked here; the click goes straight to deleteSelected.
				mSupport.deleteSelected();
			}
		});
		add(deleteButton);
	}
}
