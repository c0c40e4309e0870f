package com.raldaro.glue.common.config.install.schema.current;

import com.raldaro.glue.common.schema.v1_1.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for InstallId complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="InstallId">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/install/1.0}documentation"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/install/1.0}id" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstallId", namespace = "urn:X-quest.com:glue/config/install/1.0", propOrder = { "documentation",
        "id" })
public class InstallId implements Serializable {
    // The element is required by the schema, but the field stays null if it is absent and no
    // validation runs.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/install/1.0", required = true)
    protected String documentation;
    // The value is written as a string element and converted through Adapter1. The declared type =
    // String.class is what tells JAXB the XML form is text rather than a UUID structure.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/install/1.0", type = String.class)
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
        // Passing null drops the id element on the next marshal.
        this.id = value;
    }

}
