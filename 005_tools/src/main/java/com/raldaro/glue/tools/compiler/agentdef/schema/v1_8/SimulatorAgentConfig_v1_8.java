package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** 
 * Agent Simulator config information. 
 * <p>Java class for SimulatorAgentConfig complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SimulatorAgentConfig"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}properties"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="package" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="dataSubmitter" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *  
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimulatorAgentConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.8", propOrder =
{
	"properties"
})
public class SimulatorAgentConfig_v1_8 implements Serializable
{
	// JAXB does not enforce required on unmarshal; a document without properties yields null here,
	// so callers must check.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.8", required = true)
	protected AgentProperties_v1_8 properties;
	@XmlAttribute(required = true)
	protected String name;
	// The leading underscore is needed because package is a Java keyword; the XML name is given
	// explicitly.
	@XmlAttribute(name = "package", required = true)
	protected String _package;
	@XmlAttribute(required = true)
	protected String type;
	// Stored as text only; nothing here resolves or validates the submitter it names.
	@XmlAttribute(required = true)
	protected String dataSubmitter;

	/**
	 * Gets the value of the properties property. 
	 */
	public AgentProperties_v1_8 getProperties()
	{
		return properties;
	}

	/**
	 * Sets the value of the properties property. 
	 */
	public void setProperties(AgentProperties_v1_8 value)
	{
		this.properties = value;
	}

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
	 * Gets the value of the package property. 
	 */
	public String getPackage()
	{
		return _package;
	}

	/**
	 * Sets the value of the package property. 
	 */
	public void setPackage(String value)
	{
		this._package = value;
	}

	/**
	 * Gets the value of the type property. 
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Sets the value of the type property. 
	 */
	public void setType(String value)
	{
		this.type = value;
	}

	/**
	 * Gets the value of the dataSubmitter property. 
	 */
	public String getDataSubmitter()
	{
		return dataSubmitter;
	}

	/**
	 * Sets the value of the dataSubmitter property. 
	 */
	public void setDataSubmitter(String value)
	{
		this.dataSubmitter = value;
	}

}
