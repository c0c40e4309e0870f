package com.raldaro.glue.common.config.schema.v1_2;

import com.raldaro.glue.common.schema.v1_2.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB binding for the 1.2 HostId type: a documentation element followed by an id element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostId", namespace = "urn:X-quest.com:glue/config/1.2", propOrder = {
    "documentation",
    "id"
})
public class HostId_v1_2 implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected String documentation;
    // The id is written as a string in XML. Adapter1 converts between that string and UUID, and a
    // missing element leaves the field null.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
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
