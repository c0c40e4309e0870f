/*
 * Maps a string-valued character property with an optional default attribute. getDefault returns
 * null when the attribute is absent, because unlike Sample.getExtends it applies no fallback.
 * accept routes to the StringProperty overload.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
public class StringProperty
    extends CharacterPropertyType
    implements Serializable
{

    @XmlAttribute(name = "default")
    protected String _default;

    public String getDefault()
    {
        return _default;
    }

    public void setDefault(String value)
    {
        this._default = value;
    }

    public void accept(Visitor v)
    {
        v.visit(this);
    }
    
}
