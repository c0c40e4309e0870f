package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base of all agent property kinds; JAXB binds its attributes straight to fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@XmlSeeAlso({
    SecondaryASPLists.class,
    SelectPropertyType.class,
    NumericPropertyType.class,
    CharacterPropertyType.class
})
public abstract class AbstractPropertyType
    implements Serializable
{

    // Boolean attributes are kept as nullable wrappers so an absent attribute stays distinct from
    // an explicit false.
    @XmlAttribute(name = "canBeBlank")
    protected Boolean canBeBlank;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "label")
    protected String label;
    @XmlAttribute(name = "renderInline")
    protected Boolean renderInline;
    @XmlAttribute(name = "hidden")
    protected Boolean hidden;

    /**
     * Gets the value of the canBeBlank property.
     *
     */
    public boolean isCanBeBlank() {
        // An absent canBeBlank attribute reads as false.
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
     * Gets the value of the id property.
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the label property.
     *
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the renderInline property.
     *
     */
    public boolean isRenderInline() {
        // An absent renderInline attribute reads as false.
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
        // An absent hidden attribute reads as false.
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

    // Each concrete property type dispatches to its own visit overload.
    public abstract void accept(Visitor visitor);

}
