package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AttributeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AttributeType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/2.0}PropertyType">
 *       &lt;attribute name="data-type" use="required" type="{urn:X-quest.com:glue/credential-repository/2.0}AttributeDataType" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="AttributeType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/2.0}PropertyType"&gt;
 *       &lt;attribute name="data-type" use="required" type="{urn:X-quest.com:glue/credential-repository/2.0}AttributeDataType" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeType", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
public class AttributeType_v2_0
    extends PropertyType_v2_0
    implements Serializable
{

    /**
     * data-type is required by the schema but is not enforced unless validation is on. Code
     * reading an unvalidated document can therefore see null here.
     */
    @XmlAttribute(name = "data-type", required = true)
    protected AttributeDataType_v2_0 dataType;

    /**
     * Gets the value of the dataType property.
     * 
     * @return
     *     possible object is
     *     {@link AttributeDataType_v2_0 }
     *     
     */
    public AttributeDataType_v2_0 getDataType() {
        // The value is one of the AttributeDataType_v2_0 constants, or null when the attribute was
        // missing or its text matched no constant.
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     * 
     * @param value
     *     allowed object is
     *     {@link AttributeDataType_v2_0 }
     *     
     */
    public void setDataType(AttributeDataType_v2_0 value) {
        this.dataType = value;
    }

}
