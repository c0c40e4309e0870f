package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds a required data-type attribute to the fields inherited from PropertyType_v3_0.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
public class AttributeType_v3_0
        extends PropertyType_v3_0
        implements Serializable
{
    /**
     * The value is an enum, so text that matches none of its constants typically unmarshals as
     * null instead of failing.
     */
    @XmlAttribute(name = "data-type", required = true)
    protected AttributeDataType_v3_0 dataType;

    /**
     * Gets the value of the dataType property.
     * 
     * @return
     *     possible object is
     *     {@link AttributeDataType_v3_0 }
     *     
     */
    public AttributeDataType_v3_0 getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     * 
     * @param value
     *     allowed object is
     *     {@link AttributeDataType_v3_0 }
     *     
     */
    public void setDataType(AttributeDataType_v3_0 value) {
        this.dataType = value;
    }

}
