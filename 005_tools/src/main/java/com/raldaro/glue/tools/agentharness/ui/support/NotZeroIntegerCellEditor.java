package com.raldaro.glue.tools.agentharness.ui.support;

/**
 * Table cell editor for whole numbers within a range that may not be zero.
 */
public class NotZeroIntegerCellEditor extends IntegerCellEditor
  {
    private static final long serialVersionUID = 1L;

    public NotZeroIntegerCellEditor(int min, int max)
      {
        super(min, max);
      }

    @Override
    protected boolean isAllowed(int value)
      {
        // For a range of -5 to 5, this leaves ten allowed values.
        return value != 0 && super.isAllowed(value);
      }
  }
