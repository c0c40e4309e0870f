package com.raldaro.glue.common.util.deployment.manifest.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Simulator agent; all three added attributes are required by the schema but are not checked on
 * set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimulatorAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.3")
public class SimulatorAgent_v1_3 extends Agent_v1_3 implements Serializable
{

	/**
	 * Named with a leading underscore because package is a Java keyword; the XML attribute is
	 * still "package".
	 */
	@XmlAttribute(name = "package", required = true)
	protected String _package;
	@XmlAttribute(name = "type", required = true)
	protected String type;
	@XmlAttribute(name = "dataSubmitter", required = true)
	protected String dataSubmitter;

	/**
	 * Gets the value of the package property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPackage()
	{
		return _package;
	}

	/**
	 * Sets the value of the package property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPackage(String value)
	{
		this._package = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setType(String value)
	{
		this.type = value;
	}

	/**
	 * Gets the value of the dataSubmitter property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDataSubmitter()
	{
		return dataSubmitter;
	}

	/**
	 * Sets the value of the dataSubmitter property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDataSubmitter(String value)
	{
		this.dataSubmitter = value;
	}

}
