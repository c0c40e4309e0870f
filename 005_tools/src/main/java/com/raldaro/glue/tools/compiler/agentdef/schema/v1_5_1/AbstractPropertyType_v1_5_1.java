package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the base type for properties forms. This is the generic property
 * type.
 * 
 * 
 * <p>
 * Java class for AbstractPropertyType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AbstractPropertyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="canBeBlank" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="renderInline" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="hidden" type="{http://www.w3.org/2001/XMLSchema}boolean" />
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
@XmlType(name = "AbstractPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
@XmlSeeAlso({ SecondaryASPLists_v1_5_1.class, SelectPropertyType_v1_5_1.class,
        NumericPropertyType_v1_5_1.class, CharacterPropertyType_v1_5_1.class })
public abstract class AbstractPropertyType_v1_5_1 implements Serializable {

    // The flags are boxed Booleans so an absent attribute is kept distinct from an explicit false.
    // Their getters still report absent as false.
    @XmlAttribute(name = "canBeBlank")
    protected Boolean canBeBlank;
    @XmlAttribute(name = "renderInline")
    protected Boolean renderInline;
    @XmlAttribute(name = "hidden")
    protected Boolean hidden;
    // The id attribute is required and is the key other parts use to reference this property. It
    // is not checked for uniqueness here.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "label")
    protected String label;

    /**
     * Gets the value of the canBeBlank property.
     * 
     * <p>
     * possible object is {@link Boolean } This tells if the field is allowed to
     * be empty or not.
     * 
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isCanBeBlank() {
        // An absent canBeBlank attribute is treated as false, so a property must be non-blank
        // unless the flag is stated.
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
     * 
     */
    public void setCanBeBlank(Boolean value) {
        this.canBeBlank = value;
    }

    /**
     * Gets the value of the renderInline property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isRenderInline() {
        // An absent renderInline attribute is treated as false.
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
     * 
     */
    public void setRenderInline(Boolean value) {
        this.renderInline = value;
    }

    /**
     * Gets the value of the hidden property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isHidden() {
        // An absent hidden attribute is treated as false, so properties are shown by default.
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
     * 
     */
    public void setHidden(Boolean value) {
        this.hidden = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * <p>
     * possible object is {@link String } This this is the id that will
     * reference this property.
     * 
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
     * <p>
     * possible object is {@link String } This is the label that appears in the
     * ASP.
     * 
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
