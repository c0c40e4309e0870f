package com.raldaro.glue.common.config.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The element order is documentation, name, then warn-on-difference.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostName", namespace = "urn:X-quest.com:glue/config/1.5", propOrder = {
    "documentation",
    "name",
    "warnOnDifference"
})
public class HostName_v1_5
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected String documentation;
    // The name element is optional and null when absent.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5")
    protected String name;
    // The boxed Boolean is null when the element is omitted. Unlike the upstream getters,
    // isWarnOnDifference returns that null with no default, so unboxing it with if (...) throws
    // NullPointerException.
    @XmlElement(name = "warn-on-difference", namespace = "urn:X-quest.com:glue/config/1.5")
    protected Boolean warnOnDifference;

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
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the warnOnDifference property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isWarnOnDifference() {
        return warnOnDifference;
    }

    /**
     * Sets the value of the warnOnDifference property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setWarnOnDifference(Boolean value) {
        this.warnOnDifference = value;
    }

}
