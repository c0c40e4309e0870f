/*
 * Lets the user edit the rows of a secondary ASP list in a modal table and commits them only on
 * Save. createTable builds a PropertyTableModel over a copy of the list's rows, gives each column
 * an editor chosen from its property type and limits, then drops hidden columns. Add Row and
 * Delete Selected Row(s) act on that model. Save copies the model's rows back into the original
 * list in place, while Cancel discards them. A selection listener enables deletion only while rows
 * are selected.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.glue.tools.agentharness.ui.mainframe.AgentHarnessFrame;
import com.raldaro.glue.tools.agentharness.ui.support.FloatCellEditor;
import com.raldaro.glue.tools.agentharness.ui.support.IntegerCellEditor;
import com.raldaro.glue.tools.agentharness.ui.support.NotZeroFloatCellEditor;
import com.raldaro.glue.tools.agentharness.ui.support.NotZeroIntegerCellEditor;
import com.raldaro.glue.tools.agentharness.ui.support.StringCellEditor;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;
import com.raldaro.glue.tools.agentharness.ui.support.WrappedConst;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Cols;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Const;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Row;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASPLists;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;
import com.raldaro.glue.tools.compiler.util.PropertyHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class EditSecondaryASPDialog extends JDialog {
	private JTable editTable;
	private PropertyTableModel editModel;
	/**
	 * The list passed in. Only Save changes its rows, so the caller sees the edits through this
	 * same object.
	 */
	private SecondaryASPLists aspList;
	
	public EditSecondaryASPDialog(String agentName, Cols tableColumns, SecondaryASPPropertyUI.WrappedList list, boolean instance) {
		super(AgentHarnessFrame.getInstance(), true);
		
		aspList = list.getList();
		
		// With instance true, agent "Pump" and a list whose toString is "Alarms", the title reads
		// "Instance Pump - Alarms".
		StringBuilder title = new StringBuilder();
		if (instance)
			title.append("Instance ");
		title.append(agentName);
		title.append(" - ");
		title.append(list);
		this.setTitle(title.toString());
		
	
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		createTable(panel, tableColumns, list.getList());
		
		JPanel buttons = new JPanel();
		buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		JButton addRowButton = new JButton("Add Row");
		buttons.add(addRowButton);
		addRowButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent event) {
				editModel.addRow();		
			}});
		
		JButton deleteRowsButton = new JButton("Delete Selected Row(s)");
		buttons.add(deleteRowsButton);
		deleteRowsButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent event) {
				int[] selectedRows = editTable.getSelectedRows();
				// At least one row must remain: with 3 rows and all 3 selected the delete is
				// refused, while deleting 2 of 3 goes through.
				if (selectedRows.length == editTable.getRowCount()) {
					JOptionPane.showMessageDialog(null,
							"You cannot delete all the rows in the table." ,"Cannot Delete All Rows",
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				// Cancelling an open editor first keeps it from writing its value into a row that
				// the delete shifts or removes.
				if (editTable.isEditing())
					editTable.getCellEditor().cancelCellEditing();
				
				editModel.deleteRows(selectedRows);
				
			}});
		// Stays disabled until the selection listener below sees a selected row.
		deleteRowsButton.setEnabled(false);
		
		JButton saveButton = new JButton("Save Changes");
		buttons.add(saveButton);
		
		saveButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent event) {
				// Stopping the editor commits the value still being typed; without this the last
				// edited cell would not reach getValues.
				if (editTable.isEditing())
					editTable.getCellEditor().stopCellEditing();
				
				List<Row> newValues = editModel.getValues();
				List<Row> orgValues = aspList.getRows();
				// Clearing and refilling keeps the same list object, so anything holding aspList's
				// rows sees the new contents.
				orgValues.clear();
				orgValues.addAll(newValues);
				
				dispose();				
			}});
		
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent event) {
				dispose();				
			}});
		buttons.add(cancelButton);
		
		
		panel.add(buttons,BorderLayout.SOUTH);
		
		this.add(panel);
		
		editTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent event) {
				// Skips the interim events fired while a drag selection is still in progress.
				if (event.getValueIsAdjusting())
					return;
				
				int[] selections = editTable.getSelectedRows();
				
				deleteRowsButton.setEnabled(selections.length > 0);
				
			
			}});
		
		pack();
		
		this.setPreferredSize(new Dimension(600,300));
		
		Utils.sizeAndCenterDialog(this);	
		
	}
	
	

	private void createTable(JPanel panel, Cols tableColumns, SecondaryASPLists list) {
		
		// The model edits the list returned by Utils.copyList rather than the rows of list itself,
		// which is why Cancel can simply dispose.
		List<Row> clonedList = Utils.copyList(list, tableColumns.getProperties());
		
		editModel = new PropertyTableModel(tableColumns, clonedList);
		editTable = new PropertyTable(editModel); 
	
		// One renderer is shared by every enum column, so they all get the same tooltip.
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setToolTipText("Click for combo box");
		    
		List<AbstractPropertyType> properties = tableColumns.getProperties();
		
		// View column j matches property j here because no column has been removed yet.
		for (int j=0; j< properties.size(); j++) {
			AbstractPropertyType prop = properties.get(j);
			if (prop instanceof EnumProperty) {
				EnumProperty eprop = (EnumProperty) prop;
				List<Const> values = eprop.getConst();
				
				// Each enum column edits through a combo box of WrappedConst items, one for each
				// Const.
				WrappedConst[] comboValues = new WrappedConst[values.size()];
				for (int i=0; i< comboValues.length;i++)
					comboValues[i] = new WrappedConst(values.get(i));
								
				@SuppressWarnings("unchecked")
				JComboBox combo = new JComboBox(comboValues);
				editTable.getColumnModel().getColumn(j).setCellEditor(new DefaultCellEditor(combo));
				editTable.getColumnModel().getColumn(j).setCellRenderer(renderer);	
			} else if (prop instanceof IntegerProperty) {
					IntegerProperty iprop = (IntegerProperty) prop;
					// Only the first matching flag counts. An integer property with none of the
					// four flags set gets no editor here.
					if (iprop.isEqualZero())
						editTable.getColumnModel().getColumn(j).setCellEditor(new IntegerCellEditor(0,0));
					else if (iprop.isGtEqualZero())
						editTable.getColumnModel().getColumn(j).setCellEditor(new IntegerCellEditor(0,Integer.MAX_VALUE));
					else if (iprop.isLtEqualZero())
						editTable.getColumnModel().getColumn(j).setCellEditor(new IntegerCellEditor(Integer.MIN_VALUE,0));
					else if (iprop.isNotEqualZero())
						editTable.getColumnModel().getColumn(j).setCellEditor(new NotZeroIntegerCellEditor(Integer.MIN_VALUE,Integer.MAX_VALUE));
				
			} else if (prop instanceof StringProperty) {
				StringProperty sProp = (StringProperty) prop;
				// The editor is given the length from PropertyHelper.getStringLength and whether
				// blank text is allowed.
				editTable.getColumnModel().getColumn(j).setCellEditor(new StringCellEditor(PropertyHelper.getStringLength(sProp),sProp.isCanBeBlank()));
			
			} else if (prop instanceof FloatProperty) {
				FloatProperty fprop = (FloatProperty) prop;
				
				if (fprop.isEqualZero())
					editTable.getColumnModel().getColumn(j).setCellEditor(new FloatCellEditor(0f,0f));
				else if (fprop.isGtEqualZero())
					editTable.getColumnModel().getColumn(j).setCellEditor(new FloatCellEditor(0f,Float.MAX_VALUE));
				else if (fprop.isLtEqualZero())
					editTable.getColumnModel().getColumn(j).setCellEditor(new FloatCellEditor(-Float.MAX_VALUE,0f));
				else if (fprop.isNotEqualZero())
					editTable.getColumnModel().getColumn(j).setCellEditor(new NotZeroFloatCellEditor(-Float.MAX_VALUE,Float.MAX_VALUE));
			}
		}
		// should remove the hidden columns after setting the editor and renderer.  Otherwise might alter wrong column
		for (int j=properties.size()-1; j>=0; j--) {
			// Going from the last index down means removing column j leaves columns 0 to j-1 in
			// place, so later lookups by j stay correct. For example, with hidden columns 1 and 3,
			// column 3 is removed first and then column 1.
			AbstractPropertyType prop = properties.get(j);
			if (prop.isHidden())
				editTable.removeColumn(editTable.getColumnModel().getColumn(j));
		}
		
		
		JScrollPane scrollPane = new JScrollPane(editTable);	
		panel.add(scrollPane,BorderLayout.CENTER);
	}
	

}
