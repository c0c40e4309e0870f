package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps the abstract base of every property kind; JAXB binds fields directly, so renaming a field
 * does not change the XML attribute it carries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
@XmlSeeAlso({
    // Lists the subclasses so JAXB can build and choose them when it meets this abstract type; a
    // new subclass must be added here.
    SecondaryASPLists_v1_6 .class,
    SelectPropertyType_v1_6 .class,
    NumericPropertyType_v1_6 .class,
    CharacterPropertyType_v1_6 .class
})
public abstract class AbstractPropertyType_v1_6
    implements Serializable
{

    // Kept as a Boolean so an absent attribute stays null and is left out when written back,
    // rather than being written as false.
    @XmlAttribute(name = "canBeBlank")
    protected Boolean canBeBlank;
    @XmlAttribute(name = "renderInline")
    protected Boolean renderInline;
    @XmlAttribute(name = "hidden")
    protected Boolean hidden;
    // Marked required in the schema, but JAXB does not enforce this while unmarshalling, so id can
    // still be null.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "label")
    protected String label;

    /**
     * Gets the value of the canBeBlank property.
     * 
     */
    public boolean isCanBeBlank() {
        // An absent attribute reads as false, so callers cannot tell "not set" from an explicit
        // false.
        if (canBeBlank == null) {
            return false;
        } else {
            return canBeBlank;
        }
    }

    /**
     * Sets the value of the canBeBlank property.
     * 
     */
    public void setCanBeBlank(Boolean value) {
        this.canBeBlank = value;
    }

    /**
     * Gets the value of the renderInline property.
     * 
     */
    public boolean isRenderInline() {
        // An absent renderInline reads as false.
        if (renderInline == null) {
            return false;
        } else {
            return renderInline;
        }
    }

    /**
     * Sets the value of the renderInline property.
     * 
     */
    public void setRenderInline(Boolean value) {
        this.renderInline = value;
    }

    /**
     * Gets the value of the hidden property.
     * 
     */
    public boolean isHidden() {
        // An absent hidden reads as false.
        if (hidden == null) {
            return false;
        } else {
            return hidden;
        }
    }

    /**
     * Sets the value of the hidden property.
     * 
     */
    public void setHidden(Boolean value) {
        this.hidden = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

}
