/*
 * Abstract base for the 1.5 property types. It holds the attributes they share: a required id, an
 * optional label, and three optional flags. @XmlSeeAlso registers the four listed subclasses, so a
 * JAXB context built from this base can also bind them. Each flag is stored as a Boolean so that
 * an absent attribute stays null, and its is-getter turns that null into false.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@XmlSeeAlso({
    SecondaryASPLists_v1_5 .class,
    SelectPropertyType_v1_5 .class,
    NumericPropertyType_v1_5 .class,
    CharacterPropertyType_v1_5 .class
})
public abstract class AbstractPropertyType_v1_5
    implements Serializable
{

    // The field is left null when the attribute is missing, and this is different from an explicit
    // false only inside this object.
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

    // An absent attribute reads as false, so only canBeBlank="true" allows a blank value.
    public boolean isCanBeBlank() {
        if (canBeBlank == null) {
            return false;
        } else {
            return canBeBlank;
        }
    }

    // Passing null brings back the default, after which isCanBeBlank returns false again.
    public void setCanBeBlank(Boolean value) {
        this.canBeBlank = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    // Like the other flags, this returns false when renderInline is absent.
    public boolean isRenderInline() {
        if (renderInline == null) {
            return false;
        } else {
            return renderInline;
        }
    }

    public void setRenderInline(Boolean value) {
        this.renderInline = value;
    }

    // This returns false unless hidden was set to true.
    public boolean isHidden() {
        if (hidden == null) {
            return false;
        } else {
            return hidden;
        }
    }

    public void setHidden(Boolean value) {
        this.hidden = value;
    }
}
