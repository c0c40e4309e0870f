package com.raldaro.glue.common.config.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for the 1.2 ClockSync type. Only documentation is a child element; the variation
 * limit is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClockSync", namespace = "urn:X-quest.com:glue/config/1.2", propOrder = {
    "documentation"
})
public class ClockSync_v1_2 implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected String documentation;
    // This is a boxed Integer, so a missing attribute reads as null rather than zero. The
    // attribute has no namespace, unlike the elements.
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
