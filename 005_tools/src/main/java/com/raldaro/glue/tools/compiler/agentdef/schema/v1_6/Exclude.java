package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An element holding a single required version string.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Exclude
    implements Serializable
{

    /**
     * Kept as a String with no parsing; it can be null if the attribute is missing.
     */
    @XmlAttribute(name = "version", required = true)
    protected String version;

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
