package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AbstractPropertyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AbstractPropertyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="canBeBlank" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="renderInline" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="hidden" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.1")
@XmlSeeAlso({
    // Listing the subclasses here lets a JAXB context built from this type also know the concrete
    // property types, so they can be read and written polymorphically.
    SecondaryASPLists_v1_1 .class,
    SelectPropertyType_v1_1 .class,
    NumericPropertyType_v1_1 .class,
    CharacterPropertyType_v1_1 .class
})
public abstract class AbstractPropertyType_v1_1 implements Serializable
{

    // Kept as a nullable Boolean so an absent attribute stays absent on output; isCanBeBlank maps
    // null to the schema default of false.
    @XmlAttribute(name = "canBeBlank")
    protected Boolean canBeBlank;
    @XmlAttribute(name = "renderInline")
    protected Boolean renderInline;
    @XmlAttribute(name = "hidden")
    protected Boolean hidden;
    // Required by the schema, but JAXB does not validate unless a schema is set, so this may still
    // be null after unmarshalling.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "label")
    protected String label;

    /**
     * Gets the value of the canBeBlank property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isCanBeBlank()
    {
        // A missing attribute reads as false, matching the schema default, so callers never see
        // null.
        if (canBeBlank == null)
        {
            return false;
        }
        else
        {
            return canBeBlank;
        }
    }

    /**
     * Sets the value of the canBeBlank property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCanBeBlank(Boolean value)
    {
        this.canBeBlank = value;
    }

    /**
     * Gets the value of the renderInline property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isRenderInline()
    {
        // Same null-to-false rule as canBeBlank; setting null removes the attribute rather than
        // writing false.
        if (renderInline == null)
        {
            return false;
        }
        else
        {
            return renderInline;
        }
    }

    /**
     * Sets the value of the renderInline property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRenderInline(Boolean value)
    {
        this.renderInline = value;
    }

    /**
     * Gets the value of the hidden property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isHidden()
    {
        // Absent attribute reads as false; only an explicit true hides the property.
        if (hidden == null)
        {
            return false;
        }
        else
        {
            return hidden;
        }
    }

    /**
     * Sets the value of the hidden property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHidden(Boolean value)
    {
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
    public String getId()
    {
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
    public void setId(String value)
    {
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
    public String getLabel()
    {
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
    public void setLabel(String value)
    {
        this.label = value;
    }

}
