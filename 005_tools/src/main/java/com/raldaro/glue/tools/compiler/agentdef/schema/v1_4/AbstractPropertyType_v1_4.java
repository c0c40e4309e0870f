package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AbstractPropertyType complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType name="AbstractPropertyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="canBeBlank" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="renderInline" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="hidden" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
@XmlSeeAlso({ SecondaryASPLists_v1_4.class, SelectPropertyType_v1_4.class, NumericPropertyType_v1_4.class,
		CharacterPropertyType_v1_4.class })
public abstract class AbstractPropertyType_v1_4 implements Serializable {

	// Kept as a nullable Boolean so an absent attribute stays distinguishable from an explicit
	// false; isCanBeBlank() maps null to the schema default.
	@XmlAttribute(name = "canBeBlank")
	protected Boolean canBeBlank;
	// Required by the schema. JAXB still leaves this null if it is missing and validation is off,
	// so callers should not assume it is set.
	@XmlAttribute(name = "id", required = true)
	protected String id;
	@XmlAttribute(name = "label")
	protected String label;
	// Nullable for the same reason as canBeBlank: null means the attribute was omitted, and
	// isRenderInline() reads that as false.
	@XmlAttribute(name = "renderInline")
	protected Boolean renderInline;
	// Nullable, and isHidden() reads null as false to match the schema default.
	@XmlAttribute(name = "hidden")
	protected Boolean hidden;

	/**
	 * Gets the value of the canBeBlank property.
	 * 
	 */
	public boolean isCanBeBlank() {
		// Null means the attribute was absent, so this returns the schema default of false.
		// Unboxing the null field directly would throw a NullPointerException.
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
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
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
	 * @param value
	 *            allowed object is {@link String }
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
		// An absent attribute falls back to false, the schema default, instead of unboxing null.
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
	
	// Returns false when the attribute was omitted, matching the schema default.
	public boolean isHidden(){
		return (hidden == null? false : hidden);
	}
	
	// Passing null clears the attribute, so it is omitted when marshalled and isHidden() reads
	// false again.
	public void setHidden(Boolean hidden){
		this.hidden = hidden;
	}

}
