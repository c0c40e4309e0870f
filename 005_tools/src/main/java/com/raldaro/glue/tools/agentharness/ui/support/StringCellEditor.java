package com.raldaro.glue.tools.agentharness.ui.support;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Table cell editor for text with a length limit. Editing cannot end while the text is too long,
 * or empty when blanks are not allowed; the cell then gets a red border.
 */
public class StringCellEditor extends DefaultCellEditor
  {
    private static final long serialVersionUID = 1L;

    private static final Border ERROR_BORDER = BorderFactory.createLineBorder(Color.RED);

    private final int mMaxLength;

    private final boolean mCanBeBlank;

    private final Border mNormalBorder;

    /**
     * @param maxLength the longest text allowed, or a negative value for no limit
     * @param canBeBlank whether an empty text is allowed
     */
    public StringCellEditor(int maxLength, boolean canBeBlank)
      {
        super(new JTextField());
        mMaxLength = maxLength;
        mCanBeBlank = canBeBlank;
        final JTextField field = (JTextField) getComponent();
        mNormalBorder = field.getBorder();
        // With a negative limit there is no check and no tooltip.
        if (maxLength >= 0)
          {
            field.setToolTipText("At most " + maxLength + " characters");
          }
      }

    @Override
    public Object getCellEditorValue()
      {
        // Returned untrimmed. An allowed blank gives an empty string, not null as in
        // NumberCellEditor.
        return ((JTextField) getComponent()).getText();
      }

    @Override
    public boolean stopCellEditing()
      {
        final JTextField field = (JTextField) getComponent();
        final String text = field.getText();
        // The length counts the untrimmed text, while the blank test trims, so "   " counts as
        // blank but still uses three characters.
        if ((mMaxLength >= 0 && text.length() > mMaxLength) || (!mCanBeBlank && text.trim().length() == 0))
          {
            field.setBorder(ERROR_BORDER);
            // Returning false keeps the cell in edit mode.
            return false;
          }
        field.setBorder(mNormalBorder);
        return super.stopCellEditing();
      }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
      {
        final JTextField field = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // One editor serves every cell, so an error border from an earlier cell is cleared first.
        field.setBorder(mNormalBorder);
        field.setText(value == null ? "" : value.toString());
        return field;
      }
  }
