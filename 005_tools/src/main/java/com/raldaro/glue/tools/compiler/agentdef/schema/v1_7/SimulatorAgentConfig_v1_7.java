package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SimulatorAgentConfig complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SimulatorAgentConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.7}properties"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="package" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="dataSubmitter" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimulatorAgentConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.7", propOrder = { "properties" })
public class SimulatorAgentConfig_v1_7 implements Serializable {

	// Required by the schema, but JAXB does not enforce that on unmarshal, so this may still be
	// null unless the document is schema-validated.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.7", required = true)
	protected AgentProperties_v1_7 properties;
	@XmlAttribute(name = "name", required = true)
	protected String name;
	// Named packageName because package is a Java keyword; the XML attribute and the getPackage
	// and setPackage accessors keep the schema name.
	@XmlAttribute(name = "package", required = true)
	protected String packageName;
	@XmlAttribute(name = "type", required = true)
	protected String type;
	// Required like the other attributes here, but JAXB leaves a missing attribute as null rather
	// than failing, so callers cannot rely on it being set.
	@XmlAttribute(name = "dataSubmitter", required = true)
	protected String dataSubmitter;

	/**
	 * Gets the value of the properties property.
	 * 
	 * @return possible object is {@link AgentProperties_v1_7 }
	 * 
	 */
	public AgentProperties_v1_7 getProperties() {
		// Returns null when the properties element was absent from the input, because nothing here
		// substitutes an empty instance.
		return properties;
	}

	/**
	 * Sets the value of the properties property.
	 * 
	 * @param value
	 *            allowed object is {@link AgentProperties_v1_7 }
	 * 
	 */
	public void setProperties(AgentProperties_v1_7 value) {
		this.properties = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the packageName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPackage() {
		return packageName;
	}

	/**
	 * Sets the value of the packageName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPackage(String value) {
		this.packageName = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Gets the value of the dataSubmitter property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDataSubmitter() {
		return dataSubmitter;
	}

	/**
	 * Sets the value of the dataSubmitter property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDataSubmitter(String value) {
		this.dataSubmitter = value;
	}

}
