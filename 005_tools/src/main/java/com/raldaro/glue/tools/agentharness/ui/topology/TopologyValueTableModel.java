/*
 * Shows a list of ITopologyDataValue objects as a read-only Swing table with one object per row
 * and seven fixed columns. setRows swaps in the backing list and fires a full data-changed event,
 * so the JTable asks again for the row count and every cell. getValueAt sends each column index to
 * one getter on the row object and turns the timestamp into a date string. The columns and classes
 * arrays are parallel, so entry i in each describes column i.
 */
package com.raldaro.glue.tools.agentharness.ui.topology;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.messages.ITopologyDataValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TopologyValueTableModel extends AbstractTableModel
{
    private static final long serialVersionUID = 1L;

    private static final LogCategory CAT = LogCategory.getInstance(TopologyValueTableModel.class);
    /**
     * Header text for each column. The index here must match the classes array and the case labels
     * in getValueAt, so adding or moving a column means changing all three together.
     */
    private static final String[] columns =
    {
        "name",
        "timestamp",
        "frequency",
        "is-identity",
        "text",
        "value",
        "unit"
    };
    /**
     * The JTable uses these to pick a renderer; for example, the Boolean column is drawn as a
     * check box. Column 1 is String rather than a date type because getValueAt returns it already
     * formatted.
     */
    private static final Class<?>[] classes =
    {
        String.class,
        String.class,
        Long.class,
        Boolean.class,
        String.class,
        Double.class,
        String.class
    };

    /**
     * Takes the platform's default date-time pattern and reuses it for every timestamp cell.
     */
    private SimpleDateFormat format = (SimpleDateFormat)SimpleDateFormat.getInstance();
    /**
     * Starts as an empty list, so getRowCount returns 0 until setRows is first called.
     */
    private List<? extends ITopologyDataValue> rows = new ArrayList<ITopologyDataValue>();

    public void setRows(List<? extends ITopologyDataValue> rows)
    {
        // Keeps the caller's list reference, not a copy, so later changes to that list reach the
        // table without any change event. The list must not be null, or getRowCount will throw.
        this.rows = rows;
        fireTableDataChanged();
    }

    public int getColumnCount()
    {
        return columns.length;
    }

    /**
     * @return The number of rows.
     */
    public int getRowCount()
    {
        return rows.size();
    }

    public String getColumnName(int column)
    {
        return columns[column];
    }

    @Override
    public Class<?> getColumnClass(int column)
    {
        return classes[column];
    }

    /**
     * This table is entirely read-only
     */
    @Override
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    /**
     * Gets the value at the specified cell.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // rowIndex must lie within the current list, or List.get throws IndexOutOfBoundsException.
        final ITopologyDataValue val = rows.get(rowIndex);

        switch(columnIndex)
        {
            case 0 :
                return val.getName();

            case 1 :
                // Any NullPointerException here, such as one from unboxing a missing timestamp, is
                // logged as ignored and the cell shows an empty string instead of failing the
                // repaint.
                try
                {
                    long timestamp = val.getTimestamp();
                    return format.format(new Date(timestamp));
                }
                catch (NullPointerException ex)
                {
                    CAT.ignoreException("No timestamp", ex);
                    return "";
                }

            case 2 :
                return val.getFrequency();

            case 3 :
                // The values returned for columns 2, 3 and 5 should agree with the Long, Boolean
                // and Double entries in classes, or the JTable's default renderers may not display
                // them.
                return val.isIsIdentity();

            case 4 :
                return val.getText();

            case 5 :
                return val.getValue();

            case 6 :
                return val.getUnit();

            // A column index outside 0 to 6 yields null instead of throwing.
            default :
                return null;
        }
    }
}
