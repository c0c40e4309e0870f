package com.raldaro.glue.tools.agentharness.ui.support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * A grid layout whose columns and rows are not all the same size: each column is as wide as the
 * widest preferred width of its cells and each row as tall as its tallest cell, so a column of
 * labels does not take the width of a column of editors. Rows and columns are given as for
 * GridLayout; a row count of zero lets the rows grow with the number of components.
 */
public class JPGridLayout extends GridLayout
  {
    private static final long serialVersionUID = 1L;

    public JPGridLayout(int rows, int cols, int hgap, int vgap)
      {
        super(rows, cols, hgap, vgap);
      }

    /**
     * @return {rows, cols} actually used for the current number of components
     */
    private int[] gridSize(Container parent)
      {
        int count = parent.getComponentCount();
        int rows = getRows();
        int cols = getColumns();
        if (rows > 0)
          {
            // A positive row count wins and the columns follow, as in GridLayout. Example: 7
            // components in 3 rows give (7 + 2) / 3 = 3 columns.
            cols = (count + rows - 1) / rows;
          }
        else
          {
            // With rows of zero, rows grow with the components. Example: 7 components in 2 columns
            // give (7 + 1) / 2 = 4 rows.
            rows = (count + cols - 1) / cols;
          }
        return new int[] { Math.max(rows, 0), Math.max(cols, 0) };
      }

    private Dimension layoutSize(Container parent, boolean preferred)
      {
        // Held so the component count and sizes cannot change between counting and measuring, as
        // AWT layout managers do.
        synchronized (parent.getTreeLock())
          {
            int[] size = gridSize(parent);
            int[] widths = new int[size[1]];
            int[] heights = new int[size[0]];
            measure(parent, size, widths, heights, preferred);
            Insets insets = parent.getInsets();
            // n columns have n - 1 gaps between them; the max keeps zero columns from giving a
            // negative gap total.
            int width = insets.left + insets.right + Math.max(0, size[1] - 1) * getHgap();
            for (int w : widths)
              {
                width += w;
              }
            int height = insets.top + insets.bottom + Math.max(0, size[0] - 1) * getVgap();
            for (int h : heights)
              {
                height += h;
              }
            return new Dimension(width, height);
          }
      }

    /**
     * Components fill row by row: component i sits at row i / cols, column i % cols. With 3
     * columns, component 4 is at row 1, column 1. The arrays must start at zero since each cell
     * only raises them.
     */
    private static void measure(Container parent, int[] size, int[] widths, int[] heights, boolean preferred)
      {
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++)
          {
            int row = i / size[1];
            int col = i % size[1];
            Component c = parent.getComponent(i);
            Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            widths[col] = Math.max(widths[col], d.width);
            heights[row] = Math.max(heights[row], d.height);
          }
      }

    @Override
    public Dimension preferredLayoutSize(Container parent)
      {
        return layoutSize(parent, true);
      }

    @Override
    public Dimension minimumLayoutSize(Container parent)
      {
        // Same measurement as the preferred size, but from each cell's minimum size.
        return layoutSize(parent, false);
      }

    @Override
    public void layoutContainer(Container parent)
      {
        synchronized (parent.getTreeLock())
          {
            int count = parent.getComponentCount();
            // Without this, an empty container can give zero columns, and widths[size[1] - 1]
            // below would index -1.
            if (count == 0)
              {
                return;
              }
            int[] size = gridSize(parent);
            int[] widths = new int[size[1]];
            int[] heights = new int[size[0]];
            // Placement always uses preferred sizes. A container narrower than that does not
            // shrink any column, and cells past its right edge are left there.
            measure(parent, size, widths, heights, true);

            Insets insets = parent.getInsets();
            // Width beyond the preferred size goes to the last column.
            int used = insets.left + insets.right + Math.max(0, size[1] - 1) * getHgap();
            for (int w : widths)
              {
                used += w;
              }
            // Example: two columns of 80 and 120 with a 5 gap and no insets use 205; in a 300-wide
            // container the last column gets 95 more.
            int extra = parent.getWidth() - used;
            if (extra > 0)
              {
                widths[size[1] - 1] += extra;
              }

            // Rows are never stretched; height beyond the preferred size stays empty at the
            // bottom.
            int y = insets.top;
            for (int row = 0; row < size[0]; row++)
              {
                int x = insets.left;
                for (int col = 0; col < size[1]; col++)
                  {
                    int i = row * size[1] + col;
                    // The last row may be partial. Missing cells are skipped, but x still advances
                    // so columns stay aligned.
                    if (i < count)
                      {
                        parent.getComponent(i).setBounds(x, y, widths[col], heights[row]);
                      }
                    x += widths[col] + getHgap();
                  }
                y += heights[row] + getVgap();
              }
          }
      }
  }
