package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Basic property type.
 * 
 * <p>Java class for AbstractPropertyType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
@XmlSeeAlso({SecondaryASPLists_v1_2 .class, SelectPropertyType_v1_2 .class, NumericPropertyType_v1_2 .class, CharacterPropertyType_v1_2 .class})
public abstract class AbstractPropertyType_v1_2
    implements Serializable
{

    // The Boolean attributes stay null when absent from the XML. The is-getters below fold null to
    // false, so an unset value reads the same as an explicit false.
    @XmlAttribute(name = "canBeBlank")
    protected Boolean canBeBlank;
    @XmlAttribute(name = "renderInline")
    protected Boolean renderInline;
    @XmlAttribute(name = "hidden")
    protected Boolean hidden;
    // The id is required by the schema but not enforced here, so getId can still return null on
    // objects built in code.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "label")
    protected String label;

    /**
     * Gets the value of the canBeBlank property.
     *
     */
    public boolean isCanBeBlank() {
        // An absent attribute reads as false. A null check is needed because unboxing a null
        // Boolean would throw.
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
        // Same null-to-false rule as canBeBlank.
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
        // Same null-to-false rule as canBeBlank.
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
     * @return possible object is {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setLabel(String value) {
        this.label = value;
    }

}
