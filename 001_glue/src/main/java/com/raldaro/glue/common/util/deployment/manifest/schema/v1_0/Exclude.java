package com.raldaro.glue.common.util.deployment.manifest.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Versions that this deployment does not support.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Exclude implements Serializable {

    /**
     * The version of the agent platform not supported by this deployment.
     */
    @XmlAttribute(name = "version", required = true)
    protected String version;

    /**
     * Gets the value of the version property.
     * 
     */
    public String getVersion() {
        // Compared as a string; no version parsing happens in this class.
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     */
    public void setVersion(String value) {
        // Null leaves out the required version attribute.
        this.version = value;
    }

}
