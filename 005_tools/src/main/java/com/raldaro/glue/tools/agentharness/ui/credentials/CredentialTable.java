/*
 * A JTable shared by the credential dialogs, with fixed 20-pixel rows and columns that cannot be
 * reordered. Each column's preferred width is set from its header text. Sorting across every
 * column in ascending order is optional. Hovering a cell shows its value as a tooltip.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.DefaultRowSorter;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class CredentialTable extends JTable {

	@SuppressWarnings("unchecked")
	public CredentialTable(AbstractTableModel model, boolean enableSorting) {
		super(model);
		setFillsViewportHeight(true);
		setRowHeight(20);
		getTableHeader().setReorderingAllowed(false);
		setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		// Size each column to fit its header
		TableColumnModel colModel = getColumnModel();
		Enumeration<TableColumn> columns = colModel.getColumns();
		while (columns.hasMoreElements()) {
			TableColumn column = columns.nextElement();
			// Renders the header with the default header renderer only to measure it, so each
			// column starts at least as wide as its title.
			Component comp = getTableHeader().getDefaultRenderer().getTableCellRendererComponent(null, column.getHeaderValue(), false, false, 0, column.getModelIndex());
			column.setPreferredWidth(comp.getPreferredSize().width);
		}
		
		if (enableSorting) {
			@SuppressWarnings("rawtypes")
			RowSorter<TableModel> sorter = (RowSorter<TableModel>) new TableRowSorter(getModel());
			DefaultRowSorter dSorter = (DefaultRowSorter) new TableRowSorter(getModel());
			int columnCount = getModel().getColumnCount();
			List<RowSorter.SortKey> columnList = new ArrayList<RowSorter.SortKey>();
			// One key per column in index order, so rows tied on column 0 are ordered by column 1,
			// and so on.
			for (int i = 0; i < columnCount; i++) {
				columnList.add(new RowSorter.SortKey(i, SortOrder.ASCENDING));
			}
			//Sort ascending by each column, first column first
			sorter.setSortKeys(columnList);
			setRowSorter(sorter);
			dSorter.setSortsOnUpdates(true);
		}
		
	}
	
	//Implement table cell tool tips.
	@Override
    public String getToolTipText(MouseEvent e) {
        Point p = e.getPoint();
        int row = rowAtPoint(p);
        int column = columnAtPoint(p);
        column = convertColumnIndexToModel(column);
        // rowAtPoint gives -1 in the empty area below the last row, which fillsViewportHeight
        // makes hoverable, so the method returns before converting.
        if(row < 0) return null;
        // Maps through any row sorter so the tooltip matches the row shown, not the row at the
        // same model index.
        row = convertRowIndexToModel(row);
        // A null cell value gives no tooltip.
        Object value = getModel().getValueAt(row, column);
        return value == null ? null : value.toString();
    }
}
