/*
 * Presents the credentials held by the repository manager dialog as a table of alias, ID and type.
 * The list is re-read from getCredentialsFromXML on every call rather than kept as a copy.
 * isCellEditable is not overridden, so AbstractTableModel makes every cell read-only.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialHarnessType;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.swing.table.AbstractTableModel;

public class CredentialTableModel extends AbstractTableModel {
	
	private final RepositoryManagerDialog mRepository;
	private final List<String> mColumnNames = Arrays.asList("Alias", "ID", "Type");

	public static final int ALIAS_COLUMN = 0;
	public static final int ID_COLUMN = 1;
	public static final int TYPE_COLUMN = 2;
	
	public CredentialTableModel(RepositoryManagerDialog parent) {
		mRepository = parent;
	}
	
	@Override
	public int getRowCount() {
		return mRepository.getCredentialsFromXML().getCredentialTypes().size();
	}

	@Override
	public int getColumnCount() {
		return mColumnNames.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = null;
		AbstractCredentialHarnessType row = mRepository.getCredentialsFromXML().getCredentialTypes().get(rowIndex);
		if (row != null) {
			if (columnIndex == ALIAS_COLUMN) {
				value = row.getAlias();
			} else if (columnIndex == ID_COLUMN) {
				//Must pass in byte array for UUID generation
				byte[] bytes = row.getAlias().getBytes();
				value = UUID.nameUUIDFromBytes(bytes);
			} else if (columnIndex == TYPE_COLUMN) {
				// The constant name that Utils.getType returns for the row's runtime class.
				value = Utils.getType(row.getClass()).name();
			}
		}
		return value;
	}

	public AbstractCredentialHarnessType getValueAt(int rowIndex) {
		List<AbstractCredentialHarnessType> rows = mRepository.getCredentialsFromXML().getCredentialTypes();
        // An out-of-range index returns null instead of throwing.
        if (rowIndex >= 0 && rowIndex < rows.size()) {
            return rows.get(rowIndex);
        }
        return null;
	}

	@Override
	public String getColumnName(int column) {
		return mColumnNames.get(column);
	}
}
