package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** 
 * Secondary ASP property element for agent.xml 
 * <p>Java class for SecondaryASP element declaration.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;element name="SecondaryASP"&gt;
 *   &lt;complexType&gt;
 *     &lt;complexContent&gt;
 *       &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.8}CharacterPropertyType"&gt;
 *         &lt;sequence&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}cols"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}list" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;/sequence&gt;
 *         &lt;attribute name="typeId" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;/extension&gt;
 *     &lt;/complexContent&gt;
 *   &lt;/complexType&gt;
 * &lt;/element&gt;
 * </pre>
 *  
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/agent/definition/1.8", propOrder =
{
	"cols", "lists"
})
public class SecondaryASP_v1_8 extends CharacterPropertyType_v1_8 implements Serializable
{
	// Marked required for schema generation and validation only; a missing cols element still
	// leaves this field null after unmarshalling.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.8", required = true)
	protected Cols cols;
	// Each repeated list element lands here in document order; propOrder keeps cols written before
	// any list entries.
	@XmlElement(name = "list", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected List<SecondaryASPLists_v1_8> lists;
	// Held as a plain string, so nothing checks the default against the list entries or the type.
	@XmlAttribute(name = "default")
	protected String _default;
	@XmlAttribute
	protected String typeId;

	/**
	 * Gets the value of the cols property. 
	 */
	public Cols getCols()
	{
		return cols;
	}

	/**
	 * Sets the value of the cols property. 
	 */
	public void setCols(Cols value)
	{
		this.cols = value;
	}

	/**
	 * Gets the value of the lists property. 
	 */
	public List<SecondaryASPLists_v1_8> getLists()
	{
		// Created on first access so callers always get a live list to add to; an absent element
		// and an empty list marshal the same way.
		if (lists == null)
		{
			lists = new ArrayList<SecondaryASPLists_v1_8>();
		}
		return this.lists;
	}

	/**
	 * Gets the value of the default property. 
	 */
	public String getDefault()
	{
		return _default;
	}

	/**
	 * Sets the value of the default property. 
	 */
	public void setDefault(String value)
	{
		this._default = value;
	}

	/**
	 * Gets the value of the typeId property. 
	 */
	public String getTypeId()
	{
		return typeId;
	}

	/**
	 * Sets the value of the typeId property. 
	 */
	public void setTypeId(String value)
	{
		this.typeId = value;
	}

}
