package com.raldaro.glue.common.config.install.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InstallName complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="InstallName">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/install/1.0}documentation"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/install/1.0}name" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstallName", namespace = "urn:X-quest.com:glue/config/install/1.0", propOrder = { "documentation",
        "name" })
public class InstallName implements Serializable {
    // This shares the documentation element of the install namespace with InstallId. It is
    // required by the schema but is not enforced at runtime without validation.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/install/1.0", required = true)
    protected String documentation;
    // This element is optional in the schema, so the field is null when it is absent.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/install/1.0")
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
        // Returns null when no name element was present.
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
