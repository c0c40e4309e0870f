package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for StringProperty complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="StringProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.5}CharacterPropertyType">
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
public class StringProperty_v1_5 extends CharacterPropertyType_v1_5 implements Serializable {

    /**
     * Bound to the XML attribute "default"; the leading underscore is needed because default is a
     * Java keyword. When the attribute is absent the field stays null, and nothing here supplies a
     * fallback value.
     */
    @XmlAttribute(name = "default")
    protected String _default;

    /**
     * Gets the value of the default property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDefault() {
        // Returns null when the document had no default attribute, so callers must handle the
        // missing case themselves.
        return _default;
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDefault(String value) {
        this._default = value;
    }

}
