package com.raldaro.glue.tools.agentharness.ui.support;

/**
 * Table cell editor for decimal numbers within a range that may not be zero.
 */
public class NotZeroFloatCellEditor extends FloatCellEditor
  {
    private static final long serialVersionUID = 1L;

    public NotZeroFloatCellEditor(float min, float max)
      {
        super(min, max);
      }

    @Override
    protected boolean isAllowed(float value)
      {
        // -0.0f equals 0 here, so negative zero is refused too.
        return value != 0 && super.isAllowed(value);
      }
  }
