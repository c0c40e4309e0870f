// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.launcher.message;

import java.nio.charset.StandardCharsets;

/**
 * A message of the launcher channel: a numeric type and bytes of data. By convention replies of
 * type 2 report success and type 3 failure, with a text as data.
 */
public class Message
{
    /** Reply type for success. */
    public static final int TYPE_OK = 2;
    /** Reply type for failure. */
    public static final int TYPE_ERROR = 3;

    private final int mType;
    private final byte[] mData;
    private boolean mResponseExpected = true;

    public Message(int type, byte[] data)
    {
        mType = type;
        mData = (data == null) ? new byte[0] : data.clone();
    }

    public int getType()
    {
        return mType;
    }

    /** @return a copy of the data */
    public byte[] getRawData()
    {
        return mData.clone();
    }

    /** @return the data as UTF-8 text */
    public String getDataAsString()
    {
        return new String(mData, StandardCharsets.UTF_8);
    }

    /** @return true (the default) when the sender waits for a reply */
    public boolean isResponseExpected()
    {
        return mResponseExpected;
    }

    public void setResponseExpected(boolean responseExpected)
    {
        mResponseExpected = responseExpected;
    }

    @Override
    public String toString()
    {
        return "Message[type=" + mType + ", " + mData.length + " bytes]";
    }
}
