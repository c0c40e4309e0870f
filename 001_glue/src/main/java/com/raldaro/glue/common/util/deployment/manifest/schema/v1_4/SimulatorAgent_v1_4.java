package com.raldaro.glue.common.util.deployment.manifest.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SimulatorAgent complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SimulatorAgent">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/manifest/1.4}Agent">
 *       &lt;attribute name="package" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="dataSubmitter" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimulatorAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.4")
public class SimulatorAgent_v1_4 extends Agent_v1_4 implements Serializable
{

	/**
	 * The field is named with a leading underscore because package is a Java keyword. The XML
	 * attribute name is still package.
	 */
	@XmlAttribute(name = "package", required = true)
	protected String _package;

	/**
	 * All three simulator attributes are required strings. Their content is not checked here.
	 */
	@XmlAttribute(name = "type", required = true)
	protected String type;

	@XmlAttribute(name = "dataSubmitter", required = true)
	protected String dataSubmitter;

	/**
	 * Gets the value of the package property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getPackage()
	{
		return _package;
	}

	/**
	 * Sets the value of the package property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setPackage(String value)
	{
		this._package = value;
	}

	/**
	 * Gets the value of the type property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Sets the value of the type property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setType(String value)
	{
		this.type = value;
	}

	/**
	 * Gets the value of the dataSubmitter property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getDataSubmitter()
	{
		return dataSubmitter;
	}

	/**
	 * Sets the value of the dataSubmitter property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setDataSubmitter(String value)
	{
		this.dataSubmitter = value;
	}

}
