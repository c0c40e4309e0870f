/*
 * Answers every validation and formatting attribute of a property with a fixed default. All seven
 * boolean flags read false, the maximum length reads -1 and the default value reads null. Each
 * setter discards its argument, so nothing a caller sets is ever reported back.
 */
package com.raldaro.glue.messages.schema.adapters.v1_0;

import com.raldaro.glue.messages.IProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@SuppressWarnings({ "PublicField", "PublicMethod" })
@XmlAccessorType( XmlAccessType.NONE )
public abstract class PrimaryASPPropertyAdapter_v1_0 implements IProperty
{
    private static final long serialVersionUID = 1;

    public boolean isEncrypted()
    {
        return false;
    }

    public void setEncrypted( Boolean value )
    {
    }

    public boolean isRequired()
    {
        return false;
    }

    public void setRequired( Boolean value )
    {
    }

    public boolean isReadOnly()
    {
        return false;
    }

    public void setReadOnly( Boolean value )
    {
    }

    // The four zero-comparison flags (equal, greater, less, not equal) all read false at once.
    public boolean isEqualToZero()
    {
        return false;
    }

    public void setEqualToZero( Boolean value )
    {
    }

    public boolean isGreaterThanZero()
    {
        return false;
    }

    public void setGreaterThanZero( Boolean value )
    {
    }

    public boolean isLessThanZero()
    {
        return false;
    }

    public void setLessThanZero( Boolean value )
    {
    }

    public boolean isNotEqualToZero()
    {
        return false;
    }

    public void setNotEqualToZero( Boolean value )
    {
    }

    // The getter returns a primitive int, while setMaxLength takes an Integer that is ignored, so
    // a null passed in cannot cause an unboxing error.
    public int getMaxLength()
    {
        return -1;
    }

    public void setMaxLength( Integer max )
    {
    }

    public String getDefault()
    {
        return null;
    }

    public void setDefault( String value )
    {
    }
}
