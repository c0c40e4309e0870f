package com.raldaro.glue.common.config.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The documentation element must come before path, and reordering propOrder breaks that element
 * sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecureLauncher", namespace = "urn:X-quest.com:glue/config/1.4", propOrder = {
    "documentation",
    "path"
})
public class SecureLauncher_v1_4
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", required = true)
    protected String documentation;
    // The path element is optional and is null when omitted. No default is applied here.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.4")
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
