package com.raldaro.glue.tools.agentharness.ui.support;

/**
 * Table cell editor for decimal numbers within a range. Editing cannot end while the text is not a
 * number in the range; the cell then gets a red border. An empty cell gives null.
 */
public class FloatCellEditor extends NumberCellEditor
  {
    private static final long serialVersionUID = 1L;

    private final float mMin;

    private final float mMax;

    /**
     * @param min the smallest value allowed
     * @param max the largest value allowed
     */
    public FloatCellEditor(float min, float max)
      {
        super("A number from " + min + " to " + max);
        mMin = min;
        mMax = max;
      }

    /**
     * @return true when the value may be stored; subclasses add their own rules
     */
    protected boolean isAllowed(float value)
      {
        // Both bounds are inclusive. NaN fails both comparisons, so it is never allowed.
        return value >= mMin && value <= mMax;
      }

    @Override
    protected Number parse(String text)
      {
        // Float.valueOf also accepts forms like "1e3", "2.5f", "NaN" and "Infinity". The range
        // check then decides.
        return Float.valueOf(text);
      }

    @Override
    protected boolean accepts(Number value)
      {
        return isAllowed(value.floatValue());
      }
  }
