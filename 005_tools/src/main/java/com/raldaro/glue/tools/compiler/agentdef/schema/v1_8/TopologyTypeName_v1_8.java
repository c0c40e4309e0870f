package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** 
 * Topology type used by agent. 
 * <p>Java class for TopologyTypeName complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyTypeName"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="extends" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *  
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyTypeName", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
public class TopologyTypeName_v1_8 implements Serializable
{
	/**
	 * Required only in the schema; an unmarshalled element without a name leaves this null.
	 */
	@XmlAttribute(required = true)
	protected String name;
	/**
	 * Underscore avoids the Java keyword extends; null means the type names no parent.
	 */
	@XmlAttribute(name = "extends")
	protected String _extends;

	/**
	 * Gets the value of the name property. 
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the value of the name property. 
	 */
	public void setName(String value)
	{
		this.name = value;
	}

	/**
	 * Gets the value of the extends property. 
	 */
	public String getExtends()
	{
		return _extends;
	}

	/**
	 * Sets the value of the extends property. 
	 */
	public void setExtends(String value)
	{
		this._extends = value;
	}

}
