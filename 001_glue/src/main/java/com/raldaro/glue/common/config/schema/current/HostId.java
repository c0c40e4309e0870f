package com.raldaro.glue.common.config.schema.current;

import com.raldaro.glue.common.schema.v1_2.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for HostId complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="HostId">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}documentation"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}id" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostId", namespace = "urn:X-quest.com:glue/config/1.6", propOrder = { "documentation", "id" })
public class HostId implements Serializable {
    // Required by the schema but not enforced without validation, so this can be null after
    // unmarshalling.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected String documentation;
    // Unlike InstallId, this uses the Adapter1 from the v1_2 schema package. The id is serialized
    // as a string element.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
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
        // May return null, because the id element has minOccurs="0".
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
