package com.raldaro.glue.common.config.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SecureLauncher complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecureLauncher", namespace = "urn:X-quest.com:glue/config/1.3", propOrder = {
    "documentation",
    "path"
})
public class SecureLauncher_v1_3
    implements Serializable
{

    // Required by the schema but may be null when validation is off.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected String documentation;
    // This element is optional and has no default, so null means no path was configured; the
    // string is not checked to exist or be executable.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3")
    protected String path;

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
     * Gets the value of the path property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the value of the path property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPath(String value) {
        this.path = value;
    }

}
