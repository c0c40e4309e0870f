/*
 * Holds one named sample value for a topology node, either a number or a text string, with an
 * optional unit, frequency, timestamp and identity or replace flags, and copies it into an
 * ITopologyDataValue on submit. Setting a number clears the text and setting text clears the
 * number, so at most one of the two is present. Dates are stored as epoch milliseconds and
 * booleans as text. The timestamp is kept both as given and as corrected by the TimestampService,
 * and only the corrected one is sent.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.InvalidTopologyException;
import com.raldaro.glue.api.services.TimestampService;
import com.raldaro.glue.api.services.TopologyDataSubmissionService;
import com.raldaro.glue.api.services.TopologyValue;
import com.raldaro.glue.api.services.UnitService;
import com.raldaro.glue.common.util.XmlHelper;
import com.raldaro.glue.messages.ITopologyDataNode;
import com.raldaro.glue.messages.ITopologyDataValue;

import java.util.Date;
import java.util.GregorianCalendar;

public class TopologyDataValue implements TopologyDataSubmissionService.Value, TopologyValue
{
    private static final LogCategory CAT = LogCategory.getInstance(TopologyDataValue.class);

    private final TimestampService mTimeStampService;

    /**
     * Zero means no timestamp; the corrected timestamp is then null.
     */
    private long mValueTimestamp = 0;
    private Long mCorrectedValueTimestamp = null;

    private final String mName;
    private final String mParentName;


    /**
     * The log source used when illegal data is logged.
     */
    private String mLogSource = null;

    private Number mNumber = null;
    private String mText = null;
    private String mUnit = null;
    /**
     * Null until set. getValueFrequency reads it as 0, but it is sent as null.
     */
    private Long mFrequency = null;
    private boolean mIsIdentity = false;
    private boolean mIsReplace = false;


    TopologyDataValue(String parentName, String name, TimestampService timestampService, String logSource)
    {
        mParentName = parentName;
        mName = name;
        mTimeStampService = timestampService;
        mLogSource = logSource;
    }

    public String getName()
    {
        return mName;
    }

    public Number getValueNumber()
    {
        return mNumber;
    }

    public String getValueText()
    {
        return mText;
    }

    public Date getValueDate()
    {
        // Treats the number as epoch milliseconds, as setSampleValue(Date) stores it. A text value
        // yields null.
        if (mNumber == null)
        {
            return null;
        }
        return new Date(mNumber.longValue());
    }

    public Boolean getValueBoolean()
    {
        // Missing text gives FALSE and any numeric value is ignored. Text other than "true",
        // ignoring case, also gives false.
        if (mText == null)
        {
            return Boolean.FALSE;
        }
        return Boolean.parseBoolean(mText);
    }


    /**
     * Sets a numeric value without unit information.
     *
     * @param value the new value
     */
    public void setSampleValue(Number value)
    {
        setSampleValue(value, null);
    }


    /**
     * Sets a numeric value together with the name token of the supplied units.
     * Any text value is cleared.
     *
     * @param value the new value
     * @param units the units to show the value in, or null for none
     */
    public void setSampleValue(Number value, UnitService.Units units)
    {
        mNumber = value;
        // A null unit clears any unit set earlier, so the unit must be passed again with each new
        // value.
        if (units != null)
        {
            mUnit = units.getNameToken();
        }
        else
        {
            mUnit = null;
        }

        mText = null;
    }


    public void setSampleValue(String value)
    {
        setSampleValue(value, null);
    }

    public void setSampleValue(String value, UnitService.Units units)
    {

        // replace characters that are illegal in XML
        if (XmlHelper.containsIllegalCharacters(value))
        {
            CAT.log("badInput", new Object[]{value}, new IllegalDataException(), mLogSource);
            value = XmlHelper.replaceIllegalCharacters(value);
        }

        mText = value;
        mNumber = null;

        if (units != null)
        {
            mUnit = units.getNameToken();
        }
        else
        {
            mUnit = null;
        }

    }


    public void setSampleValue(Date value)
    {
        if (value != null)
        {
            // A date is stored as its millisecond number through the Number overload, which also
            // clears the unit. A null date clears both value forms but leaves the unit as it was.
            setSampleValue(Long.valueOf(value.getTime()));
        }
        else
        {
            mNumber = null;
            mText = null;
        }
    }

    /**
     * Stores the flag as a text value.
     *
     * @param value the flag, or null to clear the value
     */

    public void setSampleValue(Boolean value)
    {
        if (value != null)
        {
            // Stored as "true" or "false" text through the String overload, which clears the unit
            // and the number.
            setSampleValue(value.toString());
        }
        else
        {
            mNumber = null;
            mText = null;
        }
    }


    public void setValueFrequency(long frequency)
    {
        mFrequency = frequency;
    }


    public long getValueFrequency()
    {
        if (mFrequency == null)
        {
            return 0;
        }
        return mFrequency;
    }


    public void setValueTimestamp(long time)
    {
        // Zero clears the corrected time. Any other value, including a negative one that validate
        // later rejects, is run through the timestamp service. For example, setValueTimestamp(0)
        // leaves getValueTimestamp at 0, and the value is sent with a null timestamp.
        mValueTimestamp = time;

        if (mValueTimestamp != 0)
        {
            GregorianCalendar corrected = mTimeStampService.getCorrectedTimestamp(time);
            mCorrectedValueTimestamp = corrected.getTimeInMillis();
        }
        else
        {
            mCorrectedValueTimestamp = null;
        }
    }


    /*
     * Returns the timestamp as set, not the corrected one.
     */

    public long getValueTimestamp()
    {
        return mValueTimestamp;
    }


    public boolean isIdentity()
    {
        return mIsIdentity;
    }


    public void setIsIdentity(boolean isIdentity)
    {
        mIsIdentity = isIdentity;
    }


    public void setReplace(boolean replace)
    {
        mIsReplace = replace;
    }


    public boolean isReplace()
    {
        return mIsReplace;
    }

    void submit(ITopologyDataNode node)
    {
        // This check runs only when assertions are enabled. Otherwise a value with neither form is
        // sent with no text or number.
        assert mText != null || mNumber != null : "Cannot submit " + mParentName + "." + mName +
                " without either a text or numeric value";

        ITopologyDataValue value = node.createValue();
        node.addValue(value);

        // Set Name
        value.setName(mName);
        value.setFrequency(mFrequency);
        value.setTimestamp(mCorrectedValueTimestamp);

        // set either the text or the numeric value
        if (mText != null)
        {
            value.setText(mText);
        }
        else if (mNumber != null)
        {
            value.setValue(mNumber.doubleValue());
        }

        // set the optional unit information
        if (mUnit != null)
        {
            value.setUnit(mUnit);
        }

        // The identity and replace flags are written only when true, so a false flag leaves the
        // message field unset.
        if (mIsIdentity)
        {
            value.setIsIdentity(mIsIdentity);
        }

        if (mIsReplace)
        {
            value.setReplace(mIsReplace);
        }
    }


    void validate(String agentName, String parent) throws InvalidTopologyException
    {
        // Checks the raw frequency (0 when unset) and the raw timestamp, not the corrected one.
        // The parent name is used only in the error message.
        if (getValueFrequency() < 0)
        {

            throw new InvalidTopologyException(agentName, "The frequency for value " + getName() +
                " in " + parent + " cannot be less than 0. " +
                "Found " + getValueFrequency());
        }

        if (getValueTimestamp() < 0)
        {
            throw new InvalidTopologyException(agentName, "The time stamp for value " + getName() +
                " in " + parent + " cannot be less than 0. " +
                "Found " + getValueTimestamp());
        }

    }


}
