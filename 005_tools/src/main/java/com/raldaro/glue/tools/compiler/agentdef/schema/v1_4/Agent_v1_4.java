package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Agent complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Agent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}data-collection" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}properties" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}samplename" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}topology-sample" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}callback" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="package" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="class-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/definition/1.4", propOrder = { "dataCollection",
		"properties", "samplename", "topologySample", "callback" })
public class Agent_v1_4 implements Serializable {

	// Optional data-collection child; null when absent.
	@XmlElement(name = "data-collection", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
	protected DataCollection_v1_4 dataCollection;
	// Optional properties child; null when absent.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.4")
	protected AgentProperties_v1_4 properties;
	// The propOrder entries must name these Java fields exactly. Renaming a field without updating
	// propOrder breaks the JAXB context.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.4")
	protected List<SampleName_v1_4> samplename;
	@XmlElement(name = "topology-sample", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
	protected List<TopologySample_v1_4> topologySample;
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.4")
	protected List<AgentCallback_v1_4> callback;
	@XmlAttribute(name = "name", required = true)
	protected String name;
	// Spelled _package because package is a Java keyword. The XML attribute name is still
	// "package".
	@XmlAttribute(name = "package", required = true)
	protected String _package;
	// Optional, so it may be null when the attribute is omitted.
	@XmlAttribute(name = "class-name")
	protected String className;

	/**
	 * Gets the value of the dataCollection property.
	 * 
	 * @return possible object is {@link DataCollection_v1_4 }
	 * 
	 */
	public DataCollection_v1_4 getDataCollection() {
		return dataCollection;
	}

	/**
	 * Sets the value of the dataCollection property.
	 * 
	 * @param value
	 *            allowed object is {@link DataCollection_v1_4 }
	 * 
	 */
	public void setDataCollection(DataCollection_v1_4 value) {
		this.dataCollection = value;
	}

	/**
	 * Gets the value of the properties property.
	 * 
	 * @return possible object is {@link AgentProperties_v1_4 }
	 * 
	 */
	public AgentProperties_v1_4 getProperties() {
		return properties;
	}

	/**
	 * Sets the value of the properties property.
	 * 
	 * @param value
	 *            allowed object is {@link AgentProperties_v1_4 }
	 * 
	 */
	public void setProperties(AgentProperties_v1_4 value) {
		this.properties = value;
	}

	/**
	 * Gets the value of the samplename property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the samplename property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSamplename().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link SampleName_v1_4 }
	 * 
	 * 
	 */
	public List<SampleName_v1_4> getSamplename() {
		// Lazily created live list. The element order in the output follows list order.
		if (samplename == null) {
			samplename = new ArrayList<SampleName_v1_4>();
		}
		return this.samplename;
	}

	/**
	 * Gets the value of the topologySample property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the topologySample property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTopologySample().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TopologySample_v1_4 }
	 * 
	 * 
	 */
	public List<TopologySample_v1_4> getTopologySample() {
		// Lazily created live list, never null to callers.
		if (topologySample == null) {
			topologySample = new ArrayList<TopologySample_v1_4>();
		}
		return this.topologySample;
	}

	/**
	 * Gets the value of the callback property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the callback property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCallback().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link AgentCallback_v1_4 }
	 * 
	 * 
	 */
	public List<AgentCallback_v1_4> getCallback() {
		// Lazily created live list holding AgentCallback_v1_4 entries in document order.
		if (callback == null) {
			callback = new ArrayList<AgentCallback_v1_4>();
		}
		return this.callback;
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
	 * Gets the value of the package property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPackage() {
		return _package;
	}

	/**
	 * Sets the value of the package property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPackage(String value) {
		this._package = value;
	}

	/**
	 * Gets the value of the className property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * Sets the value of the className property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setClassName(String value) {
		this.className = value;
	}

}
