package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import com.raldaro.glue.common.schema.v1_4.OutOfProcessType_v1_4;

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
 * Root element of a 1.6 agent definition. propOrder sets the order in which the child elements are
 * written, so reordering it changes the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "hostVersion",
    "jvmConfig",
    "topologyTypes",
    "agent",
    "simulatorAgent"
})
@XmlRootElement(name = "agent-definition", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
public class AgentDefinition_v1_6
    implements Serializable
{

    // An optional single element; it stays null when absent.
    @XmlElement(name = "host-version", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected HostVersion_v1_6 hostVersion;
    @XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected JvmConfig_v1_6 jvmConfig;
    @XmlElement(name = "topology-types", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected TopologyTypes_v1_6 topologyTypes;
    // A repeated element; an empty list writes no agent elements.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected List<Agent_v1_6> agent;
    @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected List<SimulatorAgentConfig_v1_6> simulatorAgent;
    // Bound as anySimpleType, so the text is taken as written, with no extra type checks.
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    @XmlAttribute(name = "ver", required = true)
    protected String ver;
    // Its type comes from the 1.4 common schema, so the 1.6 definition shares those values with
    // that schema.
    @XmlAttribute(name = "out-of-process")
    protected OutOfProcessType_v1_4 outOfProcess;
    @XmlAttribute(name = "config-namespace")
    protected String configNamespace;
    @XmlAttribute(name = "allow-asynchronous-access")
    protected Boolean allowAsynchronousAccess;

    /**
     * Gets the value of the hostVersion property.
     * 
     * @return
     *     possible object is
     *     {@link HostVersion_v1_6 }
     *     
     */
    public HostVersion_v1_6 getHostVersion() {
        return hostVersion;
    }

    /**
     * Sets the value of the hostVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link HostVersion_v1_6 }
     *     
     */
    public void setHostVersion(HostVersion_v1_6 value) {
        this.hostVersion = value;
    }

    /**
     * Gets the value of the jvmConfig property.
     * 
     * @return
     *     possible object is
     *     {@link JvmConfig_v1_6 }
     *     
     */
    public JvmConfig_v1_6 getJvmConfig() {
        return jvmConfig;
    }

    /**
     * Sets the value of the jvmConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link JvmConfig_v1_6 }
     *     
     */
    public void setJvmConfig(JvmConfig_v1_6 value) {
        this.jvmConfig = value;
    }

    /**
     * Gets the value of the topologyTypes property.
     * 
     * @return
     *     possible object is
     *     {@link TopologyTypes_v1_6 }
     *     
     */
    public TopologyTypes_v1_6 getTopologyTypes() {
        return topologyTypes;
    }

    /**
     * Sets the value of the topologyTypes property.
     * 
     * @param value
     *     allowed object is
     *     {@link TopologyTypes_v1_6 }
     *     
     */
    public void setTopologyTypes(TopologyTypes_v1_6 value) {
        this.topologyTypes = value;
    }

    /**
     * Gets the value of the agent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the agent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAgent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Agent_v1_6 }
     * 
     * 
     */
    public List<Agent_v1_6> getAgent() {
        // Created on first access, so a definition with no agent elements gives an empty list
        // instead of null.
        if (agent == null) {
            agent = new ArrayList<Agent_v1_6>();
        }
        return this.agent;
    }

    /**
     * Gets the value of the simulatorAgent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the simulatorAgent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSimulatorAgent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SimulatorAgentConfig_v1_6 }
     * 
     * 
     */
    public List<SimulatorAgentConfig_v1_6> getSimulatorAgent() {
        // Created lazily like the agent list; changes to the returned list go into this object.
        if (simulatorAgent == null) {
            simulatorAgent = new ArrayList<SimulatorAgentConfig_v1_6>();
        }
        return this.simulatorAgent;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the ver property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVer() {
        return ver;
    }

    /**
     * Sets the value of the ver property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVer(String value) {
        this.ver = value;
    }

    /**
     * Gets the value of the outOfProcess property.
     * 
     * @return
     *     possible object is
     *     {@link OutOfProcessType_v1_4 }
     *     
     */
    public OutOfProcessType_v1_4 getOutOfProcess() {
        // An absent out-of-process attribute reads as DISABLED, but the field stays null, so it is
        // still left out when written.
        if (outOfProcess == null) {
            return OutOfProcessType_v1_4 .DISABLED;
        } else {
            return outOfProcess;
        }
    }

    /**
     * Sets the value of the outOfProcess property.
     * 
     * @param value
     *     allowed object is
     *     {@link OutOfProcessType_v1_4 }
     *     
     */
    public void setOutOfProcess(OutOfProcessType_v1_4 value) {
        this.outOfProcess = value;
    }

    /**
     * Gets the value of the configNamespace property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfigNamespace() {
        return configNamespace;
    }

    /**
     * Sets the value of the configNamespace property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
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
        // An absent allow-asynchronous-access attribute reads as false.
        if (allowAsynchronousAccess == null) {
            return false;
        } else {
            return allowAsynchronousAccess;
        }
    }

    /**
     * Sets the value of the allowAsynchronousAccess property.
     * 
     */
    public void setAllowAsynchronousAccess(Boolean value) {
        this.allowAsynchronousAccess = value;
    }

}
