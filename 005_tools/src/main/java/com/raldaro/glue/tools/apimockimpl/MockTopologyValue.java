/*
 * Holds one mock sample as text and optionally a number, with the typed setters converging on
 * these two fields: numbers and dates set both, strings and booleans set only the text, and units
 * are ignored. The typed getters read back from these fields, parsing booleans from the text and
 * building dates from the number as epoch milliseconds. Equality adds text and number to the
 * inherited name, frequency, timestamp and flags.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.TopologyDataSubmissionService;
import com.raldaro.glue.api.services.TopologyValue;
import com.raldaro.glue.api.services.UnitService;

import java.util.Date;

public class MockTopologyValue extends MockTopologyObject implements TopologyDataSubmissionService.Value, TopologyValue
{
    private String mText;
    private Number mNumber;

    public MockTopologyValue(String name)
    {
        super(name);
        mText = null;
        mNumber = null;
    }

    public void setSampleValue(String value)
    {
        // Only the text changes; a number set earlier stays in place.
        mText = value;
    }

    /**
     * Units are accepted and discarded, as in the Number overloads.
     */
    public void setSampleValue(String value, UnitService.Units units)
    {
        mText = value;
    }

    public String getValueText()
    {
        return mText;
    }

    public void setSampleValue(Number value)
    {
        mNumber = value;
        // A null value throws NullPointerException here; otherwise the text mirrors the number, so
        // 42 stores "42".
        mText = value.toString();
    }

    public void setSampleValue(Number value, UnitService.Units units)
    {
        mNumber = value;
        mText = value.toString();
    }

    public Number getValueNumber()
    {
        return mNumber;
    }

    @Override
    public Boolean getValueBoolean()
    {
        if (mText == null)
        {
            return Boolean.FALSE;
        }
        // parseBoolean is true only for "true" ignoring case, so a numeric sample of 1 reads as
        // false.
        return Boolean.parseBoolean(mText);
    }

    @Override
    public Date getValueDate()
    {
        if(mNumber == null)
        {
            return null;
        }
        else
        {
            // The number is taken as epoch milliseconds; a Double is truncated by longValue.
            return new Date(mNumber.longValue());
        }
    }

    public void setSampleValue(Date value)
    {
        if(value != null)
        {
            // Routed through the Number setter, so a date at 1000 ms stores number 1000 and text
            // "1000".
            setSampleValue(Long.valueOf(value.getTime()));
        }
        else
        {
            mNumber = null;
            mText = null;
        }
    }

    public void setSampleValue(Boolean value)
    {
        if(value != null)
        {
            // Goes through the String setter, so TRUE sets the text to "true" while any earlier
            // number is kept.
            setSampleValue(value.toString());
        }
        else
        {
            mNumber = null;
            mText = null;
        }
    }

    @Override
    public boolean equals(Object value)
    {
        if (value == null) return false;
        if (getClass() != value.getClass()) return false;

        MockTopologyValue mockValue = (MockTopologyValue) value;

        if (!super.equals(mockValue))
        {
            return false;
        }
        if (mNumber != null ? !mNumber.equals(mockValue.mNumber) : mockValue.mNumber != null)
        {
            return false;
        }
        if (mText != null ? !mText.equals(mockValue.mText) : mockValue.mText != null)
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        int result = getName() != null ? getName().hashCode() : 0;
        result = 31 * result + (isIdentity() ? 1 : 0);
        result = 31 * result + (isReplace() ? 1 : 0);
        result = 31 * result + (int) (getValueFrequency() ^ (getValueFrequency() >>> 32));
        result = 31 * result + (int) (getValueTimestamp() ^ (getValueTimestamp() >>> 32));
        result = 31 * result + (mText != null ? mText.hashCode() : 0);
        result = 31 * result + (mNumber != null ? mNumber.hashCode() : 0);
        return result;
    }


    public String toString()
    {
        StringBuilder valueString = new StringBuilder();
        valueString.append("Value-").append(getName());
        if (getValueText() != null)
        {
            // A value named x holding 3 prints "Value-x =  TextValue: 3  NumValue: 3  freq = 0 ]".
            valueString.append(" =  TextValue: ").append(getValueText()).append("  ");
        }
        if (getValueNumber() != null)
        {
            valueString.append("NumValue: ").append(getValueNumber());
        }
        valueString.append(super.toString());
        return valueString.toString();
    }

}
