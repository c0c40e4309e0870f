package com.raldaro.glue.common.config.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * documentation is the only element. maxAllowedVariation is an attribute, so it is not listed in
 * propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClockSync", namespace = "urn:X-quest.com:glue/config/1.5", propOrder = {
    "documentation"
})
public class ClockSync_v1_5
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected String documentation;
    // The boxed Integer is null when the attribute is omitted, so callers must choose their own
    // default. Unboxing it directly throws NullPointerException.
    @XmlAttribute(name = "max-allowed-variation")
    protected Integer maxAllowedVariation;

    /**
     * Gets the value of the documentation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * Sets the value of the documentation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentation(String value) {
        this.documentation = value;
    }

    /**
     * Gets the value of the maxAllowedVariation property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxAllowedVariation() {
        return maxAllowedVariation;
    }

    /**
     * Sets the value of the maxAllowedVariation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxAllowedVariation(Integer value) {
        this.maxAllowedVariation = value;
    }

}
