/*
 * Table of credential attributes whose third column, index 2, is edited through a combo box
 * listing every AttributeDataType.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AttributeDataType;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class CredentialAttributeTable extends CredentialTable {

	public CredentialAttributeTable(AbstractTableModel model) {
		super(model, false);
		
		// Data Type Column Cell Editor, use combo box
		
		TableColumn typeColumn = getColumnModel().getColumn(2);
		JComboBox typeValues = new JComboBox();
		for(AttributeDataType dataType : AttributeDataType.values()) {
			// The combo holds the value() strings rather than the enum constants, so edited cells
			// receive strings.
			typeValues.addItem(dataType.value());
		}
		
		typeColumn.setCellEditor(new DefaultCellEditor(typeValues));
	}
}
