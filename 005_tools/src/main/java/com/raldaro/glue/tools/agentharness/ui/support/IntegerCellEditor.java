package com.raldaro.glue.tools.agentharness.ui.support;

/**
 * Table cell editor for whole numbers within a range. Editing cannot end while the text is not a
 * number in the range; the cell then gets a red border. An empty cell gives null.
 */
public class IntegerCellEditor extends NumberCellEditor
  {
    private static final long serialVersionUID = 1L;

    private final int mMin;

    private final int mMax;

    /**
     * @param min the smallest value allowed
     * @param max the largest value allowed
     */
    public IntegerCellEditor(int min, int max)
      {
        super("A whole number from " + min + " to " + max);
        mMin = min;
        mMax = max;
      }

    /**
     * @return true when the value may be stored; subclasses add their own rules
     */
    protected boolean isAllowed(int value)
      {
        // Both bounds are inclusive.
        return value >= mMin && value <= mMax;
      }

    @Override
    protected Number parse(String text)
      {
        // Leading + or - is accepted. "1.5" and values beyond the int range throw
        // NumberFormatException, which the base class shows as invalid.
        return Integer.valueOf(text);
      }

    @Override
    protected boolean accepts(Number value)
      {
        // parse always gives an Integer, so intValue loses nothing.
        return isAllowed(value.intValue());
      }
  }
