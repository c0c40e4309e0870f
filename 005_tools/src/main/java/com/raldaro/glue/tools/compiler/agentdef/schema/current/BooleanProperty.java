/*
 * JAXB binding for a boolean property, a select-type property with an optional default value. It
 * dispatches to the visitor's BooleanProperty overload.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BooleanProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
public class BooleanProperty
    extends SelectPropertyType
    implements Serializable
{
    

    /**
     * Named _default because default is a Java keyword.
     */
    @XmlAttribute(name = "default")
    protected Boolean _default;

    /**
     * Unlike the other boolean getters in these classes, this returns the wrapper, so it yields
     * null rather than false when no default was given.
     */
    public Boolean isDefault() {
         return _default;
    }

    public void setDefault(Boolean value) {
        this._default = value;
    }


    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

}
