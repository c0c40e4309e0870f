package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                   Defines the common attributes that any property element can have.
 *                 
 * 
 * <p>Java class for AbstractPropertyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AbstractPropertyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="canBeBlank" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="renderInline" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="hidden" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
@XmlSeeAlso({
    // XmlSeeAlso registers the concrete subtypes with JAXB. This class is abstract, so JAXB must
    // learn the actual subclass from element names or type information, never by creating this
    // class itself.
    SecondaryASPLists_v1_3 .class,
    SelectPropertyType_v1_3 .class,
    NumericPropertyType_v1_3 .class,
    CharacterPropertyType_v1_3 .class
})
public abstract class AbstractPropertyType_v1_3
    implements Serializable
{

    // The Boolean flags stay null when their attribute is missing. The is-getters below turn null
    // into false, so absent and false look the same to callers; read the field directly to tell
    // them apart.
    @XmlAttribute(name = "canBeBlank")
    protected Boolean canBeBlank;
    // The id attribute is required by the schema but is not checked here, so it can be null on
    // objects built in code.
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
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isCanBeBlank() {
        // A missing canBeBlank attribute reads as false.
        if (canBeBlank == null) {
            return false;
        } else {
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
    public void setCanBeBlank(Boolean value) {
        // Passing null clears the attribute, so it is left out when marshalling. isCanBeBlank
        // still reports false.
        this.canBeBlank = value;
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

    /**
     * Gets the value of the renderInline property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isRenderInline() {
        // A missing renderInline attribute reads as false.
        if (renderInline == null) {
            return false;
        } else {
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
    public void setRenderInline(Boolean value) {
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
    public boolean isHidden() {
        // A missing hidden attribute reads as false.
        if (hidden == null) {
            return false;
        } else {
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
    public void setHidden(Boolean value) {
        this.hidden = value;
    }

}
