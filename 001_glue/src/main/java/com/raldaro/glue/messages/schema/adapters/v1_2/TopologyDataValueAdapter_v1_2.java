/*
 * Base for v1_2 topology values that keeps the identity and processed flags in fields and, because
 * the schema has no replace flag, reports replace as false.
 */
package com.raldaro.glue.messages.schema.adapters.v1_2;

import com.raldaro.glue.messages.ITopologyDataValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class TopologyDataValueAdapter_v1_2
    implements ITopologyDataValue
{
    private static final long serialVersionUID = 1L;

    /**
     * These are Boolean rather than boolean, so both flags read null until a setter is called, and
     * the setters accept null too.
     */
    private Boolean mIsIdentity;
    private Boolean mWasProcessed;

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

}
