/*
 * A JTable over a PropertyTableModel with fixed 20-pixel rows, no column reordering, and tooltips
 * taken from the model.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

public class PropertyTable extends JTable
{
    public PropertyTable(PropertyTableModel model)
    {
        super(model);
        setFillsViewportHeight(true);
        setRowHeight(20);
        getTableHeader().setReorderingAllowed(false);
    }

    @Override     
    public String getToolTipText(MouseEvent e) 
    {
        Point point = e.getPoint();
        int rowIndex = rowAtPoint(point);
        
        int colIndex = columnAtPoint(point);
        // Only the column is mapped from view to model index; the row from rowAtPoint is passed as
        // is, and is -1 outside the rows.
        colIndex = convertColumnIndexToModel(colIndex);
        return ((PropertyTableModel)getModel()).getToolTipText(rowIndex, colIndex);
    } 
}
