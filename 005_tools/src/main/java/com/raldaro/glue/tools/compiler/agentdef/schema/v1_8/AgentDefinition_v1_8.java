package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import com.raldaro.glue.common.schema.v1_5.OutOfProcessType_v1_5;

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
 * The empty type name marks this as the anonymous type of the root element. propOrder fixes the
 * child element order on marshal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "hostVersion", "jvmConfig", "topologyTypes", "agent", "simulatorAgent" })
@XmlRootElement(name = "agent-definition", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
public class AgentDefinition_v1_8 implements Serializable {

	// The child element names are hyphenated in XML, so each mapping gives its name explicitly.
	@XmlElement(name = "host-version", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected HostVersion_v1_8 hostVersion;
	@XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected JvmConfig_v1_8 jvmConfig;
	@XmlElement(name = "topology-types", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected TopologyTypes_v1_8 topologyTypes;
	// Repeated agent elements bind here in document order.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected List<Agent_v1_8> agent;
	@XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected List<SimulatorAgentConfig_v1_8> simulatorAgent;
	// Bound as anySimpleType rather than string, but it is still read and written as plain text.
	@XmlAttribute(name = "name", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String name;
	@XmlAttribute(name = "ver", required = true)
	protected String ver;
	// This type comes from the common v1_5 schema package, not the 1.8 agent definition package.
	@XmlAttribute(name = "out-of-process")
	protected OutOfProcessType_v1_5 outOfProcess;
	@XmlAttribute(name = "config-namespace")
	protected String configNamespace;
	// A primitive boolean cannot represent an absent value, so a missing attribute reads as false
	// even though the schema requires it.
	@XmlAttribute(name = "allow-asynchronous-access", required = true)
	protected boolean allowAsynchronousAccess;

	/**
	 * Gets the value of the hostVersion property.
	 * 
	 * @return possible object is {@link HostVersion_v1_8 }
	 * 
	 */
	public HostVersion_v1_8 getHostVersion() {
		return hostVersion;
	}

	/**
	 * Sets the value of the hostVersion property.
	 * 
	 * @param value
	 *            allowed object is {@link HostVersion_v1_8 }
	 * 
	 */
	public void setHostVersion(HostVersion_v1_8 value) {
		this.hostVersion = value;
	}

	/**
	 * Gets the value of the jvmConfig property.
	 * 
	 * @return possible object is {@link JvmConfig_v1_8 }
	 * 
	 */
	public JvmConfig_v1_8 getJvmConfig() {
		return jvmConfig;
	}

	/**
	 * Sets the value of the jvmConfig property.
	 * 
	 * @param value
	 *            allowed object is {@link JvmConfig_v1_8 }
	 * 
	 */
	public void setJvmConfig(JvmConfig_v1_8 value) {
		this.jvmConfig = value;
	}

	/**
	 * Gets the value of the topologyTypes property.
	 * 
	 * @return possible object is {@link TopologyTypes_v1_8 }
	 * 
	 */
	public TopologyTypes_v1_8 getTopologyTypes() {
		return topologyTypes;
	}

	/**
	 * Sets the value of the topologyTypes property.
	 * 
	 * @param value
	 *            allowed object is {@link TopologyTypes_v1_8 }
	 * 
	 */
	public void setTopologyTypes(TopologyTypes_v1_8 value) {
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
	 * Objects of the following type(s) are allowed in the list {@link Agent_v1_8 }
	 * 
	 * 
	 */
	public List<Agent_v1_8> getAgent() {
		// Lazy creation gives an empty, live list when no agent elements are present.
		if (agent == null) {
			agent = new ArrayList<Agent_v1_8>();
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
	 * {@link SimulatorAgentConfig_v1_8 }
	 * 
	 * 
	 */
	public List<SimulatorAgentConfig_v1_8> getSimulatorAgent() {
		// The same lazy, live-list rule as agent; an absent simulator-agent element yields an
		// empty list.
		if (simulatorAgent == null) {
			simulatorAgent = new ArrayList<SimulatorAgentConfig_v1_8>();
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
	 * @return possible object is {@link OutOfProcessType_v1_5 }
	 * 
	 */
	public OutOfProcessType_v1_5 getOutOfProcess() {
		// An absent attribute reads as DISABLED. The stored field stays null, so marshalling still
		// omits the attribute.
		if (outOfProcess == null) {
			return OutOfProcessType_v1_5.DISABLED;
		} else {
			return outOfProcess;
		}
	}

	/**
	 * Sets the value of the outOfProcess property.
	 * 
	 * @param value
	 *            allowed object is {@link OutOfProcessType_v1_5 }
	 * 
	 */
	public void setOutOfProcess(OutOfProcessType_v1_5 value) {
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

	/**
	 * Gets the value of the allowAsynchronousAccess property.
	 * 
	 */
	public boolean isAllowAsynchronousAccess() {
		return allowAsynchronousAccess;
	}

	/**
	 * Sets the value of the allowAsynchronousAccess property.
	 * 
	 */
	public void setAllowAsynchronousAccess(boolean value) {
		this.allowAsynchronousAccess = value;
	}

}
