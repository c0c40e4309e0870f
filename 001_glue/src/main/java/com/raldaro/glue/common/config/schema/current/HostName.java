package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HostName complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="HostName">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}documentation"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}name" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}warn-on-difference" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostName", namespace = "urn:X-quest.com:glue/config/1.6", propOrder = { "documentation", "name",
        "warnOnDifference" })
public class HostName implements Serializable {
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected String documentation;
    // This element is optional and null when absent.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6")
    protected String name;
    // The value is held as a Boolean so that an absent element stays null and is not read as
    // false.
    @XmlElement(name = "warn-on-difference", namespace = "urn:X-quest.com:glue/config/1.6")
    protected Boolean warnOnDifference;

    /**
     * Gets the value of the documentation property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * Sets the value of the documentation property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setDocumentation(String value) {
        this.documentation = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the warnOnDifference property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isWarnOnDifference() {
        // This getter returns the wrapper, so it can be null. Unboxing it directly throws a
        // NullPointerException when the element is absent.
        return warnOnDifference;
    }

    /**
     * Sets the value of the warnOnDifference property.
     *
     * @param value allowed object is
     * {@link Boolean }
     */
    public void setWarnOnDifference(Boolean value) {
        this.warnOnDifference = value;
    }

}
