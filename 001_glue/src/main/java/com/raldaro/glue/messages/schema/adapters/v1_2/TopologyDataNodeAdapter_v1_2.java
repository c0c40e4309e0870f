/*
 * Base for v1_2 topology nodes, whose schema has no separate id or reference id; both are packed
 * into the node name after a marker and split out lazily. The first call to getId or getRefid runs
 * parseIDs, which stores the suffix and writes the shortened name back through setName. Because
 * the id, reference and type setters throw, these values can only come from the name. The identity
 * and processed flags are simply held in fields.
 */
package com.raldaro.glue.messages.schema.adapters.v1_2;

import com.raldaro.glue.messages.ITopologyDataNode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class TopologyDataNodeAdapter_v1_2
    implements ITopologyDataNode
{
    private static final long serialVersionUID = 1L;

    private static final String REFERENCE_MARKER = "##id##";
    private static final String BACK_REFERENCE_MARKER = "##refid##";

    /**
     * Set once parseIDs has run, so the name is split at most once; until then getName still
     * returns the unsplit name.
     */
    private boolean mParsed = false;
    private String mId = null;
    private String mRefid = null;

    private Boolean mIsIdentity;
    private Boolean mWasProcessed;

    public String getId()
    {
        if (!mParsed)
        {
            parseIDs();
        }

        return mId;
    }

    public String getRefid()
    {
        if (!mParsed)
        {
            parseIDs();
        }

        return mRefid;
    }

    public String getType()
    {
        return null;
    }

    public void setId(String value)
    {
        throw new IllegalStateException("You are not allowed to call setId() on a 1.2 version of the topology code.");
    }

    public void setRefid(String value)
    {
        throw new IllegalStateException(
                "You are not allowed to call setRefid on a 1.2 version of the topology code.");
    }

    public void setType(String value)
    {
        throw new IllegalStateException("You are not allowed to call setType on a 1.2 version of the topology code.");
    }

    public Boolean isIsIdentity()
    {
        return mIsIdentity;
    }

    public Boolean isWasProcessed()
    {
        return mWasProcessed;
    }

    public void setIsIdentity(Boolean value)
    {
        mIsIdentity = value;
    }

    public void setWasProcessed(Boolean value)
    {
        mWasProcessed = value;
    }

    /**
     * The v1_2 schema has no replace flag, so it always reads false and any value set is
     * discarded.
     */
    public Boolean isReplace()
    {
        return Boolean.FALSE;
    }

    public void setReplace(Boolean value)
    {
    }

    private void parseIDs()
    {
        if (mParsed)
        {
            return;
        }

        // getName() must not return null here, or indexOf throws NullPointerException.
        String name = getName();

        // Only the first marker found is used. For the name "web##id##7", mId becomes "7" and the
        // name becomes "web". The back-reference marker is checked only when there is no id
        // marker.
        int index = name.indexOf(REFERENCE_MARKER);

        if (index != -1) // id
        {
            mId = name.substring(index + REFERENCE_MARKER.length());
            name = name.substring(0, index);

            setName(name);
        }
        else
        {
            index = name.indexOf(BACK_REFERENCE_MARKER);

            if (index != -1)
            {
                mRefid = name.substring(index + BACK_REFERENCE_MARKER.length());
                name = name.substring(0, index);

                setName(name);
            }
        }

        mParsed = true;
    }

}
