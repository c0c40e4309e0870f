package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only the documentation element is required; path may be absent and then stays null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecureLauncher", namespace = "urn:X-quest.com:glue/config/1.6", propOrder = {
        "documentation",
        "path"
})
public class SecureLauncher
        implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected String documentation;
    // No name is given, so the element name defaults to the field name, path.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6")
    protected String path;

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
     * Gets the value of the path property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPath() {
        // Null when the element was left out of the file.
        return path;
    }

    /**
     * Sets the value of the path property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setPath(String value) {
        this.path = value;
    }

}
