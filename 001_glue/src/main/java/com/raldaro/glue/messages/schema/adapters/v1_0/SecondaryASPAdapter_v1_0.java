/*
 * Reports null for both the column reference and the parent of a secondary ASP. It ignores any
 * value passed to either setter, so reads after writes still return null.
 */
package com.raldaro.glue.messages.schema.adapters.v1_0;

import com.raldaro.glue.messages.ISecondaryASP;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@SuppressWarnings({ "PublicField", "PublicMethod" })
@XmlAccessorType(XmlAccessType.NONE)
public abstract class SecondaryASPAdapter_v1_0 implements ISecondaryASP
{
    private static final long serialVersionUID = 1;

    public String getColumnRef()
    {
        return null;
    }

    public String getParent()
    {
        return null;
    }

    public void setColumnRef( String value )
    {
    }

    public void setParent( String value )
    {
    }
}
