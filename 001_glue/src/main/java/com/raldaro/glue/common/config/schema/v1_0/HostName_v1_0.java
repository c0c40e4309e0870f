package com.raldaro.glue.common.config.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Display name for the host; only documentation is required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostName", namespace = "urn:X-quest.com:glue/config/1.0", propOrder = {
        "documentation",
        "name"
})
public class HostName_v1_0
        implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected String documentation;
    // Optional; stays null when absent.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.0")
    protected String name;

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
        // Null if the name element was left out.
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

}
