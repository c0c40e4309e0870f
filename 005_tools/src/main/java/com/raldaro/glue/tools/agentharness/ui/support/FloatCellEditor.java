package com.raldaro.glue.tools.agentharness.ui.support;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Table cell editor for decimal numbers within a range. Editing cannot end while the text is not a
 * number in the range; the cell then gets a red border. An empty cell gives null.
 */
public class FloatCellEditor extends DefaultCellEditor
  {
    private static final long serialVersionUID = 1L;

    private static final Border ERROR_BORDER = BorderFactory.createLineBorder(Color.RED);

    private final float mMin;

    private final float mMax;

    private final Border mNormalBorder;

    /**
     * @param min the smallest value allowed
     * @param max the largest value allowed
     */
    public FloatCellEditor(float min, float max)
      {
        super(new JTextField());
        mMin = min;
        mMax = max;
        final JTextField field = (JTextField) getComponent();
        field.setHorizontalAlignment(JTextField.RIGHT);
        mNormalBorder = field.getBorder();
        field.setToolTipText("A number from " + min + " to " + max);
      }

    /**
     * @return true when the value may be stored; subclasses add their own rules
     */
    protected boolean isAllowed(float value)
      {
        return value >= mMin && value <= mMax;
      }

    private String getText()
      {
        return ((JTextField) getComponent()).getText().trim();
      }

    @Override
    public Object getCellEditorValue()
      {
        final String text = getText();
        if (text.length() == 0)
          {
            return null;
          }
        return Float.valueOf(text);
      }

    @Override
    public boolean stopCellEditing()
      {
        final String text = getText();
        if (text.length() > 0)
          {
            try
              {
                if (!isAllowed(Float.parseFloat(text)))
                  {
                    return markInvalid();
                  }
              }
            catch (NumberFormatException e)
              {
                return markInvalid();
              }
          }
        ((JTextField) getComponent()).setBorder(mNormalBorder);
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
        final JTextField field = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        field.setBorder(mNormalBorder);
        field.setText(value == null ? "" : value.toString());
        return field;
      }
  }
