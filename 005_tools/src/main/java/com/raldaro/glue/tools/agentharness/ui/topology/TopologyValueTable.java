package com.raldaro.glue.tools.agentharness.ui.topology;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

public class TopologyValueTable extends JTable
{
  /**
   * For Serializable.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   * 
   * @param valueTableModel The table model.
   */
  public TopologyValueTable(TopologyValueTableModel valueTableModel)
  {
    super(valueTableModel);
  }
  
  /**
   * Shows the cell's full text as a tooltip, since long values can be cut off in narrow columns.
   */
  @Override
  public String getToolTipText(MouseEvent event)
  {
    String tip = null;
    Point p = event.getPoint();
    int rowIndex = rowAtPoint(p);
    int colIndex = columnAtPoint(p);

    // Verify that the row index is valid.
    if(rowIndex >= 0 && rowIndex < getModel().getRowCount())
    {
      // Convert the column index to the model data index from the view data index.
      int realColumnIndex = convertColumnIndexToModel(colIndex);
      
      // Verify that the column index is valid.
      if(realColumnIndex >= 0 && realColumnIndex < getModel().getColumnCount())
      {
        Object cellData = getModel().getValueAt(rowIndex, realColumnIndex);
        // Returning null shows no tooltip for empty cells.
        if(cellData == null)
        {
          return null;  // just return null
        }

        tip = cellData.toString();
      }
    }

    return tip;
  }
}
