package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/** 
 * Base type for all agent property types. 
 * <p>Java class for AbstractPropertyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AbstractPropertyType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="canBeBlank" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="renderInline" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="hidden" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *  
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
@XmlSeeAlso(
{
	// Lists every direct subtype and the secondary list type so JAXB binds them whenever this
	// abstract base is in the context.
	CharacterPropertyType_v1_9.class, NumericPropertyType_v1_9.class, SelectPropertyType_v1_9.class,
	SecondaryASPLists_v1_9.class
})
public abstract class AbstractPropertyType_v1_9 implements Serializable
{
	@XmlAttribute
	protected Boolean canBeBlank;
	@XmlAttribute
	protected Boolean renderInline;
	@XmlAttribute
	protected Boolean hidden;
	// Only id is required; the three flags are boxed so an absent attribute stays null and is
	// omitted on marshal.
	@XmlAttribute(required = true)
	protected String id;
	@XmlAttribute
	protected String label;

	/**
	 * Gets the value of the canBeBlank property. 
	 */
	public boolean isCanBeBlank()
	{
		// An absent attribute reads as false, so callers cannot tell an unset flag from an
		// explicit false through this getter.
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
	 */
	public void setCanBeBlank(Boolean value)
	{
		this.canBeBlank = value;
	}

	/**
	 * Gets the value of the renderInline property. 
	 */
	public boolean isRenderInline()
	{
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
	 */
	public void setRenderInline(Boolean value)
	{
		this.renderInline = value;
	}

	/**
	 * Gets the value of the hidden property. 
	 */
	public boolean isHidden()
	{
		// Same rule as the other flags: null in the document is reported as not hidden.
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
	 */
	public void setHidden(Boolean value)
	{
		this.hidden = value;
	}

	/**
	 * Gets the value of the id property. 
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Sets the value of the id property. 
	 */
	public void setId(String value)
	{
		this.id = value;
	}

	/**
	 * Gets the value of the label property. 
	 */
	public String getLabel()
	{
		return label;
	}

	/**
	 * Sets the value of the label property. 
	 */
	public void setLabel(String value)
	{
		this.label = value;
	}

}
