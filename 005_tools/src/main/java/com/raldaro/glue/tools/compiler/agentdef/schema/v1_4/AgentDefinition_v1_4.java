package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import com.raldaro.glue.common.schema.v1_3.OutOfProcessType_v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}host-version"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}jvm-config" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}sample-types"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}topology-types" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}agent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}simulator-agent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="ver" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="out-of-process">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *             &lt;enumeration value="disabled"/>
 *             &lt;enumeration value="enabled"/>
 *             &lt;enumeration value="identity"/>
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="config-namespace" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "hostVersion", "jvmConfig", "sampleTypes", "topologyTypes", "agent",
		"simulatorAgent" })
@XmlRootElement(name = "agent-definition", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
public class AgentDefinition_v1_4 implements Serializable {

	// Required in the schema, since it has no minOccurs=0, but it is null if the element is
	// missing and validation was skipped.
	@XmlElement(name = "host-version", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
	protected HostVersion_v1_4 hostVersion;
	// Optional (minOccurs=0), so null is a normal value here.
	@XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
	protected JvmConfig_v1_4 jvmConfig;
	// Required in the schema, with the same caveat as hostVersion when validation is off.
	@XmlElement(name = "sample-types", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
	protected SampleTypes_v1_4 sampleTypes;
	// Optional, so it may be null.
	@XmlElement(name = "topology-types", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
	protected TopologyTypes_v1_4 topologyTypes;
	// Any number of agent elements, including none. Document order is preserved, and the propOrder
	// on the class fixes where they are written relative to the other children.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.4")
	protected List<Agent_v1_4> agent;
	// Any number of simulator-agent elements, which propOrder always places after all agent
	// elements.
	@XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
	protected List<SimulatorAgentConfig_v1_4> simulatorAgent;
	// The schema types this as anySimpleType, but it is bound to a plain String without any
	// further checking.
	@XmlAttribute(name = "name", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String name;
	@XmlAttribute(name = "ver", required = true)
	protected String ver;
	// Absent means null here. getOutOfProcess() substitutes DISABLED, so read through the getter
	// instead of the field.
	@XmlAttribute(name = "out-of-process")
	protected OutOfProcessType_v1_3 outOfProcess;
	@XmlAttribute(name = "config-namespace")
	protected String configNamespace;

	/**
	 * Gets the value of the hostVersion property.
	 * 
	 * @return possible object is {@link HostVersion_v1_4 }
	 * 
	 */
	public HostVersion_v1_4 getHostVersion() {
		return hostVersion;
	}

	/**
	 * Sets the value of the hostVersion property.
	 * 
	 * @param value
	 *            allowed object is {@link HostVersion_v1_4 }
	 * 
	 */
	public void setHostVersion(HostVersion_v1_4 value) {
		this.hostVersion = value;
	}

	/**
	 * Gets the value of the jvmConfig property.
	 * 
	 * @return possible object is {@link JvmConfig_v1_4 }
	 * 
	 */
	public JvmConfig_v1_4 getJvmConfig() {
		return jvmConfig;
	}

	/**
	 * Sets the value of the jvmConfig property.
	 * 
	 * @param value
	 *            allowed object is {@link JvmConfig_v1_4 }
	 * 
	 */
	public void setJvmConfig(JvmConfig_v1_4 value) {
		this.jvmConfig = value;
	}

	/**
	 * Gets the value of the sampleTypes property.
	 * 
	 * @return possible object is {@link SampleTypes_v1_4 }
	 * 
	 */
	public SampleTypes_v1_4 getSampleTypes() {
		return sampleTypes;
	}

	/**
	 * Sets the value of the sampleTypes property.
	 * 
	 * @param value
	 *            allowed object is {@link SampleTypes_v1_4 }
	 * 
	 */
	public void setSampleTypes(SampleTypes_v1_4 value) {
		this.sampleTypes = value;
	}

	/**
	 * Gets the value of the topologyTypes property.
	 * 
	 * @return possible object is {@link TopologyTypes_v1_4 }
	 * 
	 */
	public TopologyTypes_v1_4 getTopologyTypes() {
		return topologyTypes;
	}

	/**
	 * Sets the value of the topologyTypes property.
	 * 
	 * @param value
	 *            allowed object is {@link TopologyTypes_v1_4 }
	 * 
	 */
	public void setTopologyTypes(TopologyTypes_v1_4 value) {
		this.topologyTypes = value;
	}

	/**
	 * Gets the value of the agent property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the agent property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAgent().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Agent_v1_4 }
	 * 
	 * 
	 */
	public List<Agent_v1_4> getAgent() {
		// Lazily created live list that is never null to callers. Changes to it are marshalled.
		if (agent == null) {
			agent = new ArrayList<Agent_v1_4>();
		}
		return this.agent;
	}

	/**
	 * Gets the value of the simulatorAgent property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the simulatorAgent property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSimulatorAgent().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SimulatorAgentConfig_v1_4 }
	 * 
	 * 
	 */
	public List<SimulatorAgentConfig_v1_4> getSimulatorAgent() {
		// Lazily created live list. An empty list marshals to no simulator-agent elements.
		if (simulatorAgent == null) {
			simulatorAgent = new ArrayList<SimulatorAgentConfig_v1_4>();
		}
		return this.simulatorAgent;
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
	 * Gets the value of the ver property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVer() {
		return ver;
	}

	/**
	 * Sets the value of the ver property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVer(String value) {
		this.ver = value;
	}

	/**
	 * Gets the value of the outOfProcess property.
	 * 
	 * @return possible object is {@link OutOfProcessType_v1_3 }
	 * 
	 */
	public OutOfProcessType_v1_3 getOutOfProcess() {
		// When the out-of-process attribute is omitted, the getter reports DISABLED rather than
		// null. setOutOfProcess(null) therefore also reads back as DISABLED.
		if (outOfProcess == null) {
			return OutOfProcessType_v1_3.DISABLED;
		} else {
			return outOfProcess;
		}
	}

	/**
	 * Sets the value of the outOfProcess property.
	 * 
	 * @param value
	 *            allowed object is {@link OutOfProcessType_v1_3 }
	 * 
	 */
	public void setOutOfProcess(OutOfProcessType_v1_3 value) {
		this.outOfProcess = value;
	}

	/**
	 * Gets the value of the configNamespace property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getConfigNamespace() {
		return configNamespace;
	}

	/**
	 * Sets the value of the configNamespace property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setConfigNamespace(String value) {
		this.configNamespace = value;
	}

}
