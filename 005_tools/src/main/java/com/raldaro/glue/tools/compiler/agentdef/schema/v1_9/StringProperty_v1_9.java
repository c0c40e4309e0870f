package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StringProperty complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="StringProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.9}CharacterPropertyType">
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
public class StringProperty_v1_9
    extends CharacterPropertyType_v1_9
    implements Serializable
{

    /**
     * The leading underscore avoids the Java keyword "default"; the attribute is optional, so null
     * means it was not given.
     */
    @XmlAttribute(name = "default")
    protected String _default;

    /**
     * Gets the value of the default property.
     * 
     */
    public String getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     *
     */
    public void setDefault(String value) {
        this._default = value;
    }

}
