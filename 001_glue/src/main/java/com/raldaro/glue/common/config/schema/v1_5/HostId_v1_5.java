package com.raldaro.glue.common.config.schema.v1_5;

import com.raldaro.glue.common.schema.current.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A host id carries a documentation string plus an optional UUID.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostId", namespace = "urn:X-quest.com:glue/config/1.5", propOrder = {
    "documentation",
    "id"
})
public class HostId_v1_5
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected String documentation;
    // The XML holds the id as text. Adapter1 converts it to and from UUID, so a text value the
    // adapter cannot parse fails or leaves the field null, depending on that adapter. type =
    // String.class declares the XML-side type, which must match the adapter.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID id;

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
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    public UUID getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    public void setId(UUID value) {
        this.id = value;
    }

}
