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
 * propOrder fixes the marshal order of the child elements: data-collection, properties, callback,
 * then simulator-sample.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/definition/1.8", propOrder = {"dataCollection", "properties", "callback", "simulatorSample"})
public class Agent_v1_8 implements Serializable {

	@XmlElement(name = "data-collection", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected DataCollection_v1_8 dataCollection;
	// Optional here, unlike the required properties element in the v1_7 simulator config, so null
	// means the agent has no properties.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected AgentProperties_v1_8 properties;
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected List<AgentCallback_v1_8> callback;
	@XmlElement(name = "simulator-sample", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected List<SimulatorSample_v1_8> simulatorSample;
	@XmlAttribute(name = "name", required = true)
	protected String name;
	// Named packageName because package is a Java keyword; the accessors keep the schema name.
	@XmlAttribute(name = "package", required = true)
	protected String packageName;
	// Optional attribute; null when class-name is not given.
	@XmlAttribute(name = "class-name")
	protected String className;

	/**
	 * <p/>
	 * Gets the value of the dataCollection property.
	 *
	 * @return possible object is {@link DataCollection_v1_8 }
	 */
	public DataCollection_v1_8 getDataCollection() {
		return dataCollection;
	}

	/**
	 * Sets the value of the dataCollection property.
	 *
	 * @param value allowed object is {@link DataCollection_v1_8 }
	 */
	public void setDataCollection(DataCollection_v1_8 value) {
		this.dataCollection = value;
	}

	/**
	 * <p/>
	 * Gets the value of the properties property.
	 *
	 * @return possible object is {@link AgentProperties_v1_8 }
	 */
	public AgentProperties_v1_8 getProperties() {
		return properties;
	}

	/**
	 * <p/>
	 * Sets the value of the properties property.
	 *
	 * @param value allowed object is {@link AgentProperties_v1_8 }
	 */
	public void setProperties(AgentProperties_v1_8 value) {
		this.properties = value;
	}

	/**
	 * Gets the value of the callback property.
	 * <p/>
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the callback property.
	 * <p/>
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getCallback().add(newItem);
	 * </pre>
	 * <p/>
	 * <p/>
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link AgentCallback_v1_8 }
	 */
	public List<AgentCallback_v1_8> getCallback() {
		// Lazy creation gives an empty, live list when no callback elements are present.
		if (callback == null) {
			callback = new ArrayList<AgentCallback_v1_8>();
		}
		return this.callback;
	}

	/**
	 * Gets the value of the simulatorSample property.
	 * <p/>
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the simulatorSample property.
	 * <p/>
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getSimulatorSample().add(newItem);
	 * </pre>
	 * <p/>
	 * <p/>
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link SimulatorSample_v1_8 }
	 */
	public List<SimulatorSample_v1_8> getSimulatorSample() {
		// The same lazy, live-list rule for simulator-sample elements.
		if (simulatorSample == null) {
			simulatorSample = new ArrayList<SimulatorSample_v1_8>();
		}
		return this.simulatorSample;
	}

	/**
	 * <p/>
	 * Gets the value of the name property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * <p/>
	 * Gets the value of the packageName property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getPackage() {
		return packageName;
	}

	/**
	 * Sets the value of the packageName property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setPackage(String value) {
		this.packageName = value;
	}

	/**
	 * <p/>
	 * Gets the value of the className property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * Sets the value of the className property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setClassName(String value) {
		this.className = value;
	}

}
