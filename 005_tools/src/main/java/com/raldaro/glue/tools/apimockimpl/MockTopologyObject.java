/*
 * Common state for mock topology nodes and values: a fixed name plus frequency, timestamp and
 * identity and replace flags, all starting at zero or false. The value and node accessor pairs
 * share storage, so setNodeFrequency and setValueFrequency write the same field, and the two
 * timestamp setters do likewise. equals, hashCode and toString cover exactly these fields and are
 * reused by the subclasses.
 */
package com.raldaro.glue.tools.apimockimpl;

public class MockTopologyObject
{
    private long    mFrequency;
    private long    mTimestamp;
    private boolean mIsIdentity;
    private boolean mIsReplace;
    private final String  mName;

    public MockTopologyObject(String name)
    {
        mFrequency = 0;
        mTimestamp = 0;
        mIsIdentity = false;
        mIsReplace = false;
        mName = name;

    }

    public void setValueFrequency(long value)
    {
        mFrequency = value;
    }

    public long getValueFrequency()
    {
        return mFrequency;
    }

    public void setIsIdentity(boolean is_identity)
    {
        mIsIdentity = is_identity;
    }

    public boolean isIdentity()
    {
        return mIsIdentity;
    }

    public void setValueTimestamp(long time_in_millis)
    {
        mTimestamp = time_in_millis;
    }

    public long getValueTimestamp()
    {
        return mTimestamp;
    }

    public void setReplace(boolean is_replace)
    {
        mIsReplace = is_replace;
    }

    public boolean isReplace()
    {
        return mIsReplace;
    }

    /**
     * Writes the same field as setValueTimestamp; whichever setter runs last wins.
     */
    public void setNodeTimestamp(long time_in_millis)
    {
        mTimestamp = time_in_millis;
    }

    public long getNodeTimestamp()
    {
        return mTimestamp;
    }

    public void setNodeFrequency(long frequency)
    {
        mFrequency = frequency;
    }

    public long getNodeFrequency()
    {
        return mFrequency;
    }

    public String getName() { return mName; }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a node and a value with identical fields never
        // compare equal.
        if (o == null || getClass() != o.getClass()) return false;

        MockTopologyObject mObject = (MockTopologyObject) o;

        if (mFrequency != mObject.mFrequency) return false;
        if (mIsIdentity != mObject.mIsIdentity) return false;
        if (mIsReplace != mObject.mIsReplace) return false;
        if (mTimestamp != mObject.mTimestamp) return false;
        if (mName != null ? !mName.equals(mObject.mName) : mObject.mName != null) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Folds each 64-bit long into an int by XOR-ing its high and low halves, so a frequency of
        // 1 contributes 1 and a frequency of 4294967296 also contributes 1.
        int result = (int) (mFrequency ^ (mFrequency >>> 32));
        result = 31 * result + (int) (mTimestamp ^ (mTimestamp >>> 32));
        result = 31 * result + (mIsIdentity ? 1 : 0);
        result = 31 * result + (mIsReplace ? 1 : 0);
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        return result;
    }

    public String toString()
    {
        StringBuilder resultString = new StringBuilder();
        resultString.append("  freq = ").append(mFrequency);
        // Zero timestamps and false flags are left out; frequency 5 with identity set prints "
        // freq = 5  isIdentity = true ]", and the trailing bracket closes the one a node line
        // opens.
        if (mTimestamp != 0)
        {
            resultString.append("  ts = ").append(mTimestamp);
        }
        if (mIsIdentity)
        {
            resultString.append("  isIdentity = ").append(mIsIdentity);
        }
        if (mIsReplace)
        {
            resultString.append("  isReplace = ").append(mIsReplace);
        }
        resultString.append(" ]");
        return resultString.toString();
    }
}
