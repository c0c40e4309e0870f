package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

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
 * Root element of the agent configuration file. 
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}host-version" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}jvm-config" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}topology-types" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}agent" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}simulator-agent" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="ver" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="out-of-process" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="config-namespace" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="allow-asynchronous-access" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"hostVersion", "jvmConfig", "topologyTypes", "agent", "simulatorAgent"
})
@XmlRootElement(name = "agent-definition", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
public class AgentDefinition_v1_9 implements Serializable {
	// The empty type name makes this an anonymous type bound only through the agent-definition
	// root element.
	@XmlElement(name = "host-version", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
	protected HostVersion_v1_9 hostVersion;
	@XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
	protected JvmConfig_v1_9 jvmConfig;
	@XmlElement(name = "topology-types", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
	protected TopologyTypes_v1_9 topologyTypes;
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.9")
	protected List<Agent_v1_9> agent;
	@XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
	protected List<SimulatorAgentConfig_v1_9> simulatorAgent;
	// Kept as a string although the schema type is anySimpleType, so any attribute text is
	// accepted unchanged.
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String name;
	@XmlAttribute(required = true)
	protected String ver;
	// Boxed so the attribute can be absent; isOutOfProcess reports absence as false.
	@XmlAttribute(name = "out-of-process")
	protected Boolean outOfProcess;
	@XmlAttribute(name = "config-namespace")
	protected String configNamespace;
	// Primitive, so a document missing this required attribute silently reads as false instead of
	// null.
	@XmlAttribute(name = "allow-asynchronous-access", required = true)
	protected boolean allowAsynchronousAccess;

	/**
	 * Gets the value of the hostVersion property.
	 */
	public HostVersion_v1_9 getHostVersion() {
		return hostVersion;
	}

	/**
	 * Sets the value of the hostVersion property.
	 */
	public void setHostVersion(HostVersion_v1_9 value) {
		this.hostVersion = value;
	}

	/**
	 * Gets the value of the jvmConfig property.
	 */
	public JvmConfig_v1_9 getJvmConfig() {
		return jvmConfig;
	}

	/**
	 * Sets the value of the jvmConfig property.
	 */
	public void setJvmConfig(JvmConfig_v1_9 value) {
		this.jvmConfig = value;
	}

	/**
	 * Gets the value of the topologyTypes property.
	 */
	public TopologyTypes_v1_9 getTopologyTypes() {
		return topologyTypes;
	}

	/**
	 * Sets the value of the topologyTypes property.
	 */
	public void setTopologyTypes(TopologyTypes_v1_9 value) {
		this.topologyTypes = value;
	}

	/**
	 * Gets the value of the agent property.
	 */
	public List<Agent_v1_9> getAgent() {
		// Agents and simulator agents are created lazily and never null; order follows the
		// document.
		if (agent == null) {
			agent = new ArrayList<Agent_v1_9>();
		}
		return this.agent;
	}

	/**
	 * Gets the value of the simulatorAgent property.
	 */
	public List<SimulatorAgentConfig_v1_9> getSimulatorAgent() {
		if (simulatorAgent == null) {
			simulatorAgent = new ArrayList<SimulatorAgentConfig_v1_9>();
		}
		return this.simulatorAgent;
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
	 * Gets the value of the ver property.
	 */
	public String getVer() {
		return ver;
	}

	/**
	 * Sets the value of the ver property.
	 */
	public void setVer(String value) {
		this.ver = value;
	}

	/**
	 * Gets the value of the outOfProcess property.
	 */
	public boolean isOutOfProcess() {
		// Absence of out-of-process is treated as false.
		if (outOfProcess == null) {
			return false;
		} else {
			return outOfProcess;
		}
	}

	/**
	 * Sets the value of the outOfProcess property.
	 */
	public void setOutOfProcess(Boolean value) {
		this.outOfProcess = value;
	}

	/**
	 * Gets the value of the configNamespace property.
	 */
	public String getConfigNamespace() {
		return configNamespace;
	}

	/**
	 * Sets the value of the configNamespace property.
	 */
	public void setConfigNamespace(String value) {
		this.configNamespace = value;
	}

	/**
	 * Gets the value of the allowAsynchronousAccess property.
	 */
	public boolean isAllowAsynchronousAccess() {
		return allowAsynchronousAccess;
	}

	/**
	 * Sets the value of the allowAsynchronousAccess property.
	 */
	public void setAllowAsynchronousAccess(boolean value) {
		this.allowAsynchronousAccess = value;
	}

}
