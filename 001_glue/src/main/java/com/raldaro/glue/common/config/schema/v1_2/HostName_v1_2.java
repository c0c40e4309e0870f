package com.raldaro.glue.common.config.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for the 1.2 HostName type, which holds a display name and a flag for warning on a
 * mismatch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostName", namespace = "urn:X-quest.com:glue/config/1.2", propOrder = {
    "documentation",
    "name",
    "warnOnDifference"
})
public class HostName_v1_2 implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected String documentation;
    // name is optional and may be null after loading.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2")
    protected String name;
    // A boxed Boolean, so the getter can return null when the element is absent. Callers must
    // handle null before unboxing.
    @XmlElement(name = "warn-on-difference", namespace = "urn:X-quest.com:glue/config/1.2")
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
