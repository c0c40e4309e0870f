package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for RegExType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegExType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
public class RegExType_v1_0
    implements Serializable
{

    /**
     * The pattern attribute is converted through Adapter1 when read and written, so this field
     * holds a compiled Pattern rather than the attribute text. JAXB fills it by field access
     * because of the class-level accessor type.
     */
    @XmlAttribute(name = "pattern", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Pattern pattern;

    /**
     * Gets the value of the pattern property.
     *
     * @return
     *     possible object is
     *     {@link Pattern }
     *
     */
    public Pattern getPattern() {
        return pattern;
    }

    /**
     * Sets the value of the pattern property.
     *
     * @param value
     *     allowed object is
     *     {@link Pattern }
     *
     */
    public void setPattern(Pattern value) {
        // No check is made here, so a null pattern leaves the required attribute unset when this
        // object is written out.
        this.pattern = value;
    }

}
