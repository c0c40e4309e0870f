package com.raldaro.glue.common.config.schema.v1_0;

import com.raldaro.glue.common.schema.v1_1.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Binds the 1.0 HostId type; the id is written as text and converted by the adapter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostId", namespace = "urn:X-quest.com:glue/config/1.0", propOrder = {
        "documentation",
        "id"
})
public class HostId_v1_0
        implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected String documentation;
    // Stored as a UUID but written as a String; Adapter1 does the conversion in both directions.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.0", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID id;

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
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link UUID }
     */
    public UUID getId() {
        // Null when the id element is absent.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     * {@link UUID }
     */
    public void setId(UUID value) {
        this.id = value;
    }

}
