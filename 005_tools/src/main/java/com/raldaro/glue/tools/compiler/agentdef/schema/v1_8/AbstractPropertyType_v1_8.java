package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p/>
 * <p>
 * Java class for AbstractPropertyType complex type.
 * <p/>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="AbstractPropertyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *       &lt;/sequence>
 *       &lt;attribute name="canBeBlank" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="renderInline" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="hidden" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
@XmlSeeAlso({SecondaryASPLists_v1_8.class, SelectPropertyType_v1_8.class,
        NumericPropertyType_v1_8.class, CharacterPropertyType_v1_8.class})
public abstract class AbstractPropertyType_v1_8 implements Serializable {

    // Held as a Boolean so that an absent attribute (null) can be told apart from an explicit
    // false; the is-accessor folds null to false.
    @XmlAttribute(name = "canBeBlank")
    protected Boolean canBeBlank;
    @XmlAttribute(name = "renderInline")
    protected Boolean renderInline;
    @XmlAttribute(name = "hidden")
    protected Boolean hidden;
    // The only required attribute on every property type, so it is the one field subclasses can
    // expect to be present after validated input.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "label")
    protected String label;

    /**
     * Gets the value of the canBeBlank property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isCanBeBlank() {
        // An absent attribute reads as false. Callers cannot tell absence from an explicit false
        // through this accessor.
        if (canBeBlank == null) {
            return false;
        } else {
            return canBeBlank;
        }
    }

    /**
     * Sets the value of the canBeBlank property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setCanBeBlank(Boolean value) {
        this.canBeBlank = value;
    }

    /**
     * Gets the value of the renderInline property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isRenderInline() {
        // The same null-to-false rule as canBeBlank.
        if (renderInline == null) {
            return false;
        } else {
            return renderInline;
        }
    }

    /**
     * Sets the value of the renderInline property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setRenderInline(Boolean value) {
        this.renderInline = value;
    }

    /**
     * Gets the value of the hidden property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isHidden() {
        // The same null-to-false rule; a property is shown unless hidden="true" is given.
        if (hidden == null) {
            return false;
        } else {
            return hidden;
        }
    }

    /**
     * Sets the value of the hidden property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setHidden(Boolean value) {
        this.hidden = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is {@link String }
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLabel(String value) {
        this.label = value;
    }

}
