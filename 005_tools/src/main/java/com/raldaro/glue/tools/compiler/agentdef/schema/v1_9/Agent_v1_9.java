package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** 
 * Definition of agent collection. 
 * <p>Java class for Agent complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="Agent"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}data-collection" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}properties" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}callback" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}simulator-sample" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="package" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="class-name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/definition/1.9", propOrder = {
		"dataCollection", "properties", "callback", "simulatorSample"
})
public class Agent_v1_9 implements Serializable {
	// Both single elements are optional, so dataCollection and properties may be null after
	// unmarshalling.
	@XmlElement(name = "data-collection", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
	protected DataCollection_v1_9 dataCollection;
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.9")
	protected AgentProperties_v1_9 properties;
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.9")
	protected List<AgentCallback_v1_9> callback;
	@XmlElement(name = "simulator-sample", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
	protected List<SimulatorSample_v1_9> simulatorSample;
	@XmlAttribute(required = true)
	protected String name;
	// Underscore avoids the package keyword; the XML attribute name is set explicitly.
	@XmlAttribute(name = "package", required = true)
	protected String _package;
	// Optional; null when the document omits class-name.
	@XmlAttribute(name = "class-name")
	protected String className;

	/**
	 * Gets the value of the dataCollection property.
	 */
	public DataCollection_v1_9 getDataCollection() {
		return dataCollection;
	}

	/**
	 * Sets the value of the dataCollection property.
	 */
	public void setDataCollection(DataCollection_v1_9 value) {
		this.dataCollection = value;
	}

	/**
	 * Gets the value of the properties property.
	 */
	public AgentProperties_v1_9 getProperties() {
		return properties;
	}

	/**
	 * Sets the value of the properties property.
	 */
	public void setProperties(AgentProperties_v1_9 value) {
		this.properties = value;
	}

	/**
	 * Gets the value of the callback property.
	 */
	public List<AgentCallback_v1_9> getCallback() {
		// Created on first access so the list is never null and can be filled by callers.
		if (callback == null) {
			callback = new ArrayList<AgentCallback_v1_9>();
		}
		return this.callback;
	}

	/**
	 * Gets the value of the simulatorSample property.
	 */
	public List<SimulatorSample_v1_9> getSimulatorSample() {
		if (simulatorSample == null) {
			simulatorSample = new ArrayList<SimulatorSample_v1_9>();
		}
		return this.simulatorSample;
	}

	/**
	 * Gets the value of the name property.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the package property.
	 */
	public String getPackage() {
		return _package;
	}

	/**
	 * Sets the value of the package property.
	 */
	public void setPackage(String value) {
		this._package = value;
	}

	/**
	 * Gets the value of the className property.
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * Sets the value of the className property.
	 */
	public void setClassName(String value) {
		this.className = value;
	}

}
