package com.raldaro.glue.common.config.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ClockSync complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="ClockSync">
 *   &lt;complexContent>
 *     &lt;restriction base="&lt;http://www.w3.org/2001/XMLSchema>anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.3}documentation"/>
 *       &lt;/sequence>
 *       &lt;attribute name="max-allowed-variation" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClockSync", namespace = "urn:X-quest.com:glue/config/1.3", propOrder = {
    "documentation"
})
public class ClockSync_v1_3
    implements Serializable
{

    // JAXB fills this field directly through field access, so the setter is not called during
    // unmarshal.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected String documentation;
    // Boxed Integer so that an absent attribute stays null, distinct from an explicit zero;
    // callers must handle null before unboxing.
    @XmlAttribute(name = "max-allowed-variation")
    protected Integer maxAllowedVariation;

    /**
     * Gets the value of the documentation property.
     */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * Sets the value of the documentation property.
     */
    public void setDocumentation(String value) {
        this.documentation = value;
    }

    /**
     * Gets the value of the maxAllowedVariation property.
     */
    public Integer getMaxAllowedVariation() {
        return maxAllowedVariation;
    }

    /**
     * Sets the value of the maxAllowedVariation property.
     */
    public void setMaxAllowedVariation(Integer value) {
        this.maxAllowedVariation = value;
    }

}
