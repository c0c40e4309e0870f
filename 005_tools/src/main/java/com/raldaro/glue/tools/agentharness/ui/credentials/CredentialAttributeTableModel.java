/*
 * Adapts one credential's attribute list to a three-column Swing table of name, default value and
 * data type. It reads and writes the AttributeType objects in place, so each edit changes the
 * credential directly. Rows live in the credential's Attributes holder. addRow creates that holder
 * on demand, and deleteRows sets it back to null once the last row is gone. getRowCount treats the
 * null holder as zero rows. validate checks for duplicate names before the edits are accepted.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialHarnessType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AttributeDataType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AttributeType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.Attributes;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

public class CredentialAttributeTableModel extends AbstractTableModel {
	
	private final AbstractCredentialHarnessType mCredential;
	private final List<String> mColumnNames = Arrays.asList("Name", "Default Value (Optional)", "Type");

	public static final int NAME_COLUMN = 0;
	public static final int VALUE_COLUMN = 1;
	public static final int TYPE_COLUMN = 2;
	
	public CredentialAttributeTableModel(AbstractCredentialHarnessType credential) {
		this.mCredential = credential;
	}

	@Override
	public int getRowCount() {
		// A null Attributes holder counts as zero rows, so a credential without attributes shows
		// an empty table instead of failing.
		return (mCredential.getAttributes() != null && !mCredential.getAttributes().getAttribute().isEmpty()) ? mCredential.getAttributes().getAttribute().size() : 0;
	}

	@Override
	public int getColumnCount() {
		return mColumnNames.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = null;
		AttributeType row = mCredential.getAttributes().getAttribute().get(rowIndex);
		if (row != null) {
			if (columnIndex == NAME_COLUMN) {
				value = row.getName();
			} else if (columnIndex == VALUE_COLUMN) {
				value = row.getValue();
			} else if (columnIndex == TYPE_COLUMN) {
				// Shows the enum's value() string, which is the same form that setValueAt parses
				// back with fromValue.
				value = row.getDataType().value();
			}
		}
		return value;
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Uses the bounds-checked overload, so a write to an out-of-range row is ignored rather
		// than thrown.
		AttributeType type = getValueAt(rowIndex);
		if (type != null) {
			if (columnIndex == NAME_COLUMN) {
				type.setName((String)aValue);
			} else if (columnIndex == VALUE_COLUMN) {
				type.setValue((String)aValue);
			} else if (columnIndex == TYPE_COLUMN) {
				// The editor hands back the displayed string, so fromValue turns it back into the
				// enum constant.
				type.setDataType(AttributeDataType.fromValue((String)aValue));
			}
		}
	}

	public AttributeType getValueAt(int rowIndex) {
		List<AttributeType> rows = mCredential.getAttributes().getAttribute();
        if (rowIndex >= 0 && rowIndex < rows.size()) {
            return rows.get(rowIndex);
        }
        return null;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return true;
	}

	@Override
	public String getColumnName(int column) {
		return mColumnNames.get(column);
	}

	public void addRow() {
		AttributeType type = new AttributeType();
		// Every new row starts named "NAME". Adding two rows without renaming them gives a
		// duplicate that validate reports.
		type.setName("NAME");
		type.setValue("");
		type.setDataType(AttributeDataType.STRING);
		// The holder can be null after deleteRows empties it, so it is recreated before the first
		// add.
		if (mCredential.getAttributes() == null) {
			mCredential.setAttributes(new Attributes());
		}
		mCredential.getAttributes().getAttribute().add(type);
		fireTableDataChanged();
	}

	public void deleteRows(int[] rows) {
		if(rows.length == 0) return;
		// Removes from the highest index down so the earlier indices stay valid. With rows 1 and 3
		// selected, row 3 goes first and then row 1. Going upward would shift the old row 3 to
		// index 2 and remove the wrong row. This relies on the array being ascending, as
		// JTable.getSelectedRows returns it.
		for(int i = rows.length - 1; i >= 0; i--) {
			mCredential.getAttributes().getAttribute().remove(rows[i]);
		}
		// An emptied list is replaced by null, which getRowCount reports as zero rows.
		if(mCredential.getAttributes().getAttribute().size() == 0) {
			mCredential.setAttributes(null);
		}
		fireTableDataChanged();
	}

	/**
	 * Make sure there are no duplicate names
	 * @return true if all attribute names are unique
	 */
	public boolean validate() {
		boolean isValid = true;
		Set<String> names = new HashSet<String>(getRowCount());
		for(int i=0; i<=getRowCount()-1; i++) {
			Object name = getValueAt(i, 0);
			if(name != null) {
				// Set.add returns false on a name's second occurrence. Only that first duplicate
				// is reported, with its zero-based row, because the loop stops there. Null names
				// are skipped, so they never count as duplicates.
				isValid = names.add((String)name);
				if(!isValid) {
					JOptionPane.showMessageDialog(null, "Duplicate Attribute Name: '" + name + "' at row " + i + ".\nPlease rename this value to a unique name.", "Credential Validation Failure", JOptionPane.ERROR_MESSAGE);
					break;
				}
			}
		}
		return isValid;
	}

	
}
