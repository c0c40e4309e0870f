package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An attribute is a property that also carries a required data-type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
public class AttributeType_v4_0
    extends PropertyType_v4_0
    implements Serializable
{

    /**
     * Required by the schema, but an object built in code may still hold null here.
     */
    @XmlAttribute(name = "data-type", required = true)
    protected AttributeDataType_v4_0 dataType;

    /**
     * Gets the value of the dataType property.
     *
     * @return
     *     possible object is
     *     {@link AttributeDataType_v4_0 }
     *
     */
    public AttributeDataType_v4_0 getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     *
     * @param value
     *     allowed object is
     *     {@link AttributeDataType_v4_0 }
     *
     */
    public void setDataType(AttributeDataType_v4_0 value) {
        this.dataType = value;
    }

}
