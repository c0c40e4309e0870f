/*
 * Shows an event table model in a non-modal dialog owned by the main frame. A Delete button sits
 * under the table and stays disabled until rows are selected. It then passes the selected rows to
 * the model's deleteRows. The table takes all the space above the right-aligned button row. The
 * dialog is packed before Utils sizes and centres it.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.glue.tools.agentharness.ui.mainframe.AgentHarnessFrame;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

@SuppressWarnings("serial")
public class CredentialEventDialog extends JDialog {

	/**
	 * Displays a list of events
	 * @param model the events to show
	 */
	public CredentialEventDialog(final EventTableModel model) {
		// Passing false makes the dialog non-modal, so the main frame stays usable while it is
		// open.
		super(AgentHarnessFrame.getInstance(), false);
		
		JPanel panel = new JPanel(new GridBagLayout());
		// Sorting is off, so view row indices equal model indices and the selection can go to the
		// model without conversion.
		final CredentialTable table = new CredentialTable(model, false);

		// The 600 by 75 pixel minimum also becomes the preferred viewport, which sets the scroll
		// pane's starting size.
		table.setMinimumSize(new Dimension(600, 75));
		table.setPreferredScrollableViewportSize(table.getMinimumSize());
		JScrollPane tableScroll = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JPanel buttons = new JPanel();
		buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));

		final JButton deleteRowsButton = new JButton("Delete");
		buttons.add(deleteRowsButton);
		deleteRowsButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				int[] selectedRows = table.getSelectedRows();
				// A pending edit is cancelled first so the editor does not write its value into a
				// row that the deletion removes or shifts.
				if (table.isEditing()) {
					table.getCellEditor().cancelCellEditing();
				}
				model.deleteRows(selectedRows);
			}
		});
		deleteRowsButton.setEnabled(false);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent ev) {
				// Intermediate events from a drag selection are skipped, and only the settled
				// selection toggles the button.
				if (ev.getValueIsAdjusting()) {
					return;
				}
				int[] selections = table.getSelectedRows();
				deleteRowsButton.setEnabled(selections.length > 0);
			}
		});
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.insets = new Insets(5, 5, 0, 5);
		// The table cell gets all extra space, with weight 1.0 both ways and fill BOTH.
		panel.add(tableScroll, constraints);

		constraints.gridy = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		// Zero weight and no fill keep the button row at its natural size, pinned to the right by
		// the EAST anchor.
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.EAST;
		panel.add(buttons, constraints);

		this.add(Utils.addBorder(panel, "Events"));
		this.pack();
		Utils.sizeAndCenterDialog(this);
	}

}
