package com.raldaro.glue.common.config.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HostName complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="HostName">
 *   &lt;complexContent>
 *     &lt;restriction base="&lt;http://www.w3.org/2001/XMLSchema>anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.3}documentation"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="warn-on-difference" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostName", namespace = "urn:X-quest.com:glue/config/1.3", propOrder = {
        "documentation",
        "name",
        "warnOnDifference"
})
public class HostName_v1_3
        implements Serializable {

    // Required by the schema; null if the input omits it and no validation runs.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected String documentation;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3")
    protected String name;
    // Boxed so that an absent element gives null; the getter returns that null as is, so unboxing
    // it directly would throw NullPointerException.
    @XmlElement(name = "warn-on-difference", namespace = "urn:X-quest.com:glue/config/1.3")
    protected Boolean warnOnDifference;

    /**
     * Gets the value of the documentation property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * Sets the value of the documentation property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDocumentation(String value) {
        this.documentation = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the warnOnDifference property.
     *
     * @return possible object is
     *         {@link Boolean }
     */
    public Boolean isWarnOnDifference() {
        return warnOnDifference;
    }

    /**
     * Sets the value of the warnOnDifference property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setWarnOnDifference(Boolean value) {
        this.warnOnDifference = value;
    }

}
