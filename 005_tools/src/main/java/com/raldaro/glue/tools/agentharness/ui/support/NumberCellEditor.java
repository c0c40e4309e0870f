package com.raldaro.glue.tools.agentharness.ui.support;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Table cell editor for numbers. Editing cannot end while the text is not a number that
 * {@link #accepts(Number)}; the cell then gets a red border. An empty cell gives null.
 */
public abstract class NumberCellEditor extends DefaultCellEditor
  {
    private static final long serialVersionUID = 1L;

    private static final Border ERROR_BORDER = BorderFactory.createLineBorder(Color.RED);

    private final Border mNormalBorder;

    /**
     * @param toolTip the text that tells which numbers are allowed
     */
    protected NumberCellEditor(String toolTip)
      {
        // DefaultCellEditor with a text field starts editing on a double click.
        super(new JTextField());
        final JTextField field = (JTextField) getComponent();
        field.setHorizontalAlignment(JTextField.RIGHT);
        // Captured before any error border is set, so later resets can restore the look the field
        // started with.
        mNormalBorder = field.getBorder();
        field.setToolTipText(toolTip);
      }

    /**
     * @return the number the text stands for
     * @throws NumberFormatException when the text is not a number of this editor's kind
     */
    protected abstract Number parse(String text);

    /**
     * @return true when the value may be stored
     */
    protected abstract boolean accepts(Number value);

    private String getText()
      {
        // Surrounding spaces are dropped because Integer.valueOf would reject them; " 12 " gives
        // 12.
        return ((JTextField) getComponent()).getText().trim();
      }

    @Override
    public Object getCellEditorValue()
      {
        final String text = getText();
        // A blank cell stores null, not zero, so models must accept null.
        if (text.length() == 0)
          {
            return null;
          }
        // stopCellEditing parses the same trimmed text first, so on a normal stop this does not
        // throw.
        return parse(text);
      }

    @Override
    public boolean stopCellEditing()
      {
        final String text = getText();
        // Blank text skips all checks, so an empty cell always passes, even for the not-zero
        // editors.
        if (text.length() > 0)
          {
            try
              {
                if (!accepts(parse(text)))
                  {
                    // Returning false keeps the table in edit mode on this cell until the text is
                    // fixed or editing is cancelled.
                    return markInvalid();
                  }
              }
            catch (NumberFormatException e)
              {
                return markInvalid();
              }
          }
        ((JTextField) getComponent()).setBorder(mNormalBorder);
        // The red border is cleared before the stop, so a corrected cell looks normal again.
        return super.stopCellEditing();
      }

    private boolean markInvalid()
      {
        ((JTextField) getComponent()).setBorder(ERROR_BORDER);
        return false;
      }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
      {
        // One editor serves every cell, so the border is reset to keep a previous cell's error
        // from showing here.
        final JTextField field = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        field.setBorder(mNormalBorder);
        field.setText(value == null ? "" : value.toString());
        return field;
      }
  }
