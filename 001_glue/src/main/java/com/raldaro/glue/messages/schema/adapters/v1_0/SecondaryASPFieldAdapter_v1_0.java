/*
 * Answers every attribute of a field with a fixed default. All eight boolean flags, multi-level
 * among them, read false, the maximum length reads -1 and the default value reads null. All
 * setters discard their argument. Those that take boxed types accept null without an unboxing
 * error, and nothing a caller sets is ever reported back.
 */
package com.raldaro.glue.messages.schema.adapters.v1_0;

import com.raldaro.glue.messages.IField;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@SuppressWarnings({ "PublicField", "PublicMethod" })
@XmlAccessorType(XmlAccessType.NONE)
public abstract class SecondaryASPFieldAdapter_v1_0 implements IField
{
    private static final long serialVersionUID = 1;

    public String getDefault()
    {
        return null;
    }

    public int getMaxLength()
    {
        return -1;
    }

    public boolean isEncrypted()
    {
        return false;
    }

    public boolean isEqualToZero()
    {
        return false;
    }

    public boolean isGreaterThanZero()
    {
        return false;
    }

    public boolean isLessThanZero()
    {
        return false;
    }

    // Unlike SecondaryASPFieldAdapter_v1_1, this class also answers the multi-level pair, and it
    // reads false.
    public boolean isMultiLevel()
    {
     return false;
    }

    public boolean isNotEqualToZero()
    {
        return false;
    }

    public boolean isReadOnly()
    {
        return false;
    }

    public boolean isRequired()
    {
        return false;
    }

    public void setDefault( String value )
    {
    }

    public void setEncrypted( Boolean value )
    {
    }

    public void setEqualToZero( Boolean value )
    {
    }

    public void setGreaterThanZero( Boolean value )
    {
    }

    public void setLessThanZero( Boolean value )
    {
    }

    // The Integer is never unboxed, so null is accepted. getMaxLength keeps returning -1.
    public void setMaxLength( Integer value )
    {
    }

    public void setMultiLevel( Boolean value )
    {
    }

    public void setNotEqualToZero( Boolean value )
    {
    }

    public void setReadOnly( Boolean value )
    {
    }

    public void setRequired( Boolean value )
    {
    }
}
