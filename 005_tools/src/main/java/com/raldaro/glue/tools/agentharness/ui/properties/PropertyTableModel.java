/*
 * Adapts a list of schema Rows to a Swing table whose columns are the property types of a Cols
 * definition. The constructor builds rowData, a per-row list of RowValues reordered to column
 * positions by id. Those lists hold the same value objects as the Rows, so cell edits write
 * straight into the Rows that getValues returns. getValueAt and setValueAt convert between those
 * typed values and plain Java objects by column type, and addRow and deleteRows keep rowData and
 * aspRows in step, index for index.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.glue.tools.agentharness.ui.support.Utils;
import com.raldaro.glue.tools.agentharness.ui.support.WrappedConst;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Cols;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Const;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Row;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.RowValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringValue;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class PropertyTableModel extends AbstractTableModel
{
    /**
     * Backing Rows, returned by getValues; row i here matches rowData entry i.
     */
    private List<Row> aspRows;
    private List<AbstractPropertyType> columns;
    private List<List<RowValue>> rowData;

    public PropertyTableModel(Cols tableColumns, List<Row> list)
    {
        columns = tableColumns.getProperties();
        // A null list becomes an empty, growable list so addRow can append to it.
        if (list == null)
        {
            aspRows = new ArrayList<Row>();
        }
        else
        {
            aspRows = list;
        }
        rowData = new ArrayList<List<RowValue>>();

        for (Row row : aspRows)
        {
            List<RowValue> values = row.getPropertyValues();
            // Positions follow columns; a column with no matching value stays null and reads as an
            // empty string.
            RowValue[] rowValues = new RowValue[columns.size()];
            for (int i = 0; i < values.size(); i++)
            {
                // Linear search by id: e.g. columns a, b, c and values c=5, a=true give [a-value,
                // null, c-value]; values whose id matches no column are left out of rowData but
                // stay in the Row.
                String id = values.get(i).getId();
                int index = -1;
                for (int j = 0; j < columns.size(); j++)
                {
                    if (id.equals(columns.get(j).getId()))
                    {
                        index = j;
                        break;
                    }
                }
                if (index != -1)
                {
                    rowValues[index] = values.get(i);
                }
            }

            // Arrays.asList gives a fixed-size list, which still allows the set call used in
            // setValueAt.
            rowData.add(Arrays.asList(rowValues));
        }
    }

    public List<Row> getValues()
    {
        return aspRows;
    }

    public int getColumnCount()
    {
        return columns.size();
    }

    public int getRowCount()
    {
        return rowData.size();
    }

    public Object getValueAt(int row, int column)
    {
        RowValue value = rowData.get(row).get(column);
        
        if (value instanceof BooleanValue)
        {
            return ((BooleanValue) value).isValue();
        }
        else if (value instanceof StringValue)
        {
            return ((StringValue) value).getValue();
        }
        else if (value instanceof IntegerValue)
        {
            // BigInteger.intValue keeps only the low 32 bits, so numbers outside int range display
            // wrapped.
            return ((IntegerValue) value).getValue().intValue();
        }
        else if (value instanceof EnumValue)
        {
            // Assumes an enum value sits in an EnumProperty column; the stored string is matched
            // against each Const label first, then its id, and a matched id shows its label when
            // it has one.
            EnumProperty prop = (EnumProperty) columns.get(column);
            List<Const> comboValues = prop.getConst();
            String val = ((EnumValue) value).getValue();
            for (Const c : comboValues)
            {
                if(val.equals(c.getLabel()))
                {
                    return c.getLabel();
                }
                if(val.equals(c.getId()))
                {
                    if (c.getLabel() != null && c.getLabel().length() != 0)
                    {
                        return c.getLabel();
                    }
                    return c.getId();
                }
            }
            // With no match the first Const is shown, label before id; an empty Const list makes
            // get(0) throw.
            if (comboValues.get(0).getLabel() != null && comboValues.get(0).getLabel().length() != 0)
            {
                return comboValues.get(0).getLabel();
            }
            return comboValues.get(0).getId();
        }
        else if (value instanceof FloatValue)
        {
            return ((FloatValue) value).getValue();
        }

        // Null cells and unhandled value types read as an empty string.
        return "";
    }

    public String getColumnName(int column)
    {
        // Headers use the label when it is non-empty, otherwise the id.
        if (columns.get(column).getLabel() != null && columns.get(column).getLabel().length() != 0)
        {
            return columns.get(column).getLabel();
        }
        return columns.get(column).getId();

    }

    /**
     * The class returned here selects JTable's default renderer and editor for the column; enum
     * and unknown property types report String.
     */
    public Class getColumnClass(int column)
    {
        AbstractPropertyType property = columns.get(column);
        
        if (property instanceof BooleanProperty)
        {
            return Boolean.class;
        }
        else if (property instanceof IntegerProperty)
        {
            return Integer.class;
        }
        else if (property instanceof StringProperty || property instanceof EnumProperty)
        {
            return String.class;
        }
        else if (property instanceof FloatProperty)
        {
            return Float.class;
        }
        
        return String.class;

    }

    public boolean isCellEditable(int row, int col)
    {
        return true;
    }

    public void addRow()
    {
        List<RowValue> newRowValues = Utils.createDefaultRow(columns);
        Row row = new Row();
        // The Row's own list becomes the rowData entry, so both share one list for rows added
        // here.
        List<RowValue> values = row.getPropertyValues();
        values.addAll(newRowValues);
        rowData.add(row.getPropertyValues());
        aspRows.add(row);
        fireTableDataChanged();
    }

    public void deleteRows(int[] rowNumbers)
    {
        if (rowNumbers.length == 0)
        {
            return;
        }
        // Removing from the last index back keeps earlier indices valid, provided rowNumbers is
        // ascending; e.g. {1, 3} removes 3, then 1.
        for (int i = rowNumbers.length - 1; i >= 0; i--)
        {
            rowData.remove(rowNumbers[i]);
        }      
        // The same order is applied to aspRows so both lists stay aligned.
        for (int i = rowNumbers.length - 1; i >= 0; i--)
        {
            aspRows.remove(rowNumbers[i]);
        }
        fireTableDataChanged();
    }

    public void setValueAt(Object value, int row, int col)
    {
        AbstractPropertyType prop = columns.get(col);

        // A cell left empty at load time gets the column's default value, added to the Row too.
        if (value != null && rowData.get(row).get(col) == null)
        {
            RowValue created = Utils.createDefaultRow(columns).get(col);
            rowData.get(row).set(col, created);
            aspRows.get(row).getPropertyValues().add(created);
        }
        
        if (prop instanceof BooleanProperty)
        {
            // Setters assume the cell holds a value of the column's type; a differently typed
            // cell throws here.
            BooleanValue v = ((BooleanValue) (rowData.get(row).get(col)));
            v.setValue((Boolean) value);
        }
        else if (prop instanceof StringProperty)
        {
            StringValue v = (StringValue) (rowData.get(row).get(col));
            v.setValue((String) value);
        }
        else if (prop instanceof IntegerProperty)
        {
            // A null integer or float leaves the cell unchanged and fires no update.
            if (value == null)
            {
                return;
            }
            IntegerValue v = (IntegerValue) (rowData.get(row).get(col));
            v.setValue(BigInteger.valueOf(((Integer) value).intValue()));
        }
        else if (prop instanceof EnumProperty)
        {
            EnumValue v = (EnumValue) (rowData.get(row).get(col));
            // Enum edits arrive as a WrappedConst; its label is stored when non-empty, otherwise
            // its id, which is what getValueAt looks up.
            String label = ((WrappedConst) value).getLabel();

            if (label == null || label.length() == 0)
            {
                v.setValue(((WrappedConst) value).getId());
            }
            else
            {
                v.setValue(label);
            }
        }
        else if (prop instanceof FloatProperty)
        {
            if (value == null)
            {
                return;
            }
            FloatValue v = (FloatValue) (rowData.get(row).get(col));
            v.setValue((Float) value);
        }
        
        fireTableCellUpdated(row, col);
    }

    public String getToolTipText(int row, int column)
    {
        // rowAtPoint gives -1 below the last row, which yields no tooltip.
        if (row < 0)
        {
            return null;
        }
        return getValueAt(row, column).toString();
    }
}
