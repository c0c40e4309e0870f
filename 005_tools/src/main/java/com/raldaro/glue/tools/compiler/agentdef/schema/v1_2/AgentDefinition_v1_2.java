package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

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
 * GLUE Agent Definition Version 1.2
 * 
 * <p>Java class for anonymous complex type.
 * 
 * @xs.rootElement namespace="urn:X-quest.com:glue/agent/definition/1.2" name="agent-definition"
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "hostVersion",
    "jvmConfig",
    "sampleTypes",
    "agent",
    "simulatorAgent"
})
@XmlRootElement(name = "agent-definition", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
public class AgentDefinition_v1_2
    implements Serializable
{

    // The propOrder on the class fixes the element order as host-version, jvm-config,
    // sample-types, agent, simulator-agent. A field added here must also be listed there, or JAXB
    // rejects the class.
    @XmlElement(name = "host-version", namespace = "urn:X-quest.com:glue/agent/definition/1.2", required = true)
    protected HostVersion_v1_2 hostVersion;
    @XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
    protected JvmConfig_v1_2 jvmConfig;
    @XmlElement(name = "sample-types", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
    protected SampleTypes_v1_2 sampleTypes;
    // The agent and simulator-agent lists may hold zero or more entries. They stay null until
    // read, and the getters then create them on demand.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.2")
    protected List<Agent_v1_2> agent;
    @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
    protected List<SimulatorAgentConfig_v1_2> simulatorAgent;
    // The name and ver attributes are required by the schema, but their setters accept null.
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    @XmlAttribute(name = "ver", required = true)
    protected String ver;
    // When out-of-process is absent, the field stays null and isOutOfProcess reports false.
    @XmlAttribute(name = "out-of-process")
    protected Boolean outOfProcess;
    @XmlAttribute(name = "config-namespace")
    protected String configNamespace;

    /**
     * Gets the value of the hostVersion property.
     *
     * @return possible object is {@link HostVersion_v1_2 }
     *
     */
    public HostVersion_v1_2 getHostVersion() {
        return hostVersion;
    }

    /**
     * Sets the value of the hostVersion property.
     *
     * @param value allowed object is {@link HostVersion_v1_2 }
     *
     */
    public void setHostVersion(HostVersion_v1_2 value) {
        this.hostVersion = value;
    }

    /**
     * Gets the value of the jvmConfig property.
     *
     * @return possible object is {@link JvmConfig_v1_2 }
     *
     */
    public JvmConfig_v1_2 getJvmConfig() {
        return jvmConfig;
    }

    /**
     * Sets the value of the jvmConfig property.
     *
     * @param value allowed object is {@link JvmConfig_v1_2 }
     *
     */
    public void setJvmConfig(JvmConfig_v1_2 value) {
        this.jvmConfig = value;
    }

    /**
     * Gets the value of the sampleTypes property.
     *
     * @return possible object is {@link SampleTypes_v1_2 }
     *
     */
    public SampleTypes_v1_2 getSampleTypes() {
        return sampleTypes;
    }

    /**
     * Sets the value of the sampleTypes property.
     *
     * @param value allowed object is {@link SampleTypes_v1_2 }
     *
     */
    public void setSampleTypes(SampleTypes_v1_2 value) {
        this.sampleTypes = value;
    }

    /**
     * Gets the value of the agent property.
     * 
     * <p>This accessor method returns a reference to the live list,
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
     * {@link Agent_v1_2 }
     * 
     * 
     */
    public List<Agent_v1_2> getAgent() {
        // The list is created lazily, so callers never get null and additions through the returned
        // list change this object.
        if (agent == null) {
            agent = new ArrayList<Agent_v1_2>();
        }
        return this.agent;
    }

    /**
     * Gets the value of the simulatorAgent property.
     * 
     * <p>This accessor method returns a reference to the live list,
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
     * {@link SimulatorAgentConfig_v1_2 }
     * 
     * 
     */
    public List<SimulatorAgentConfig_v1_2> getSimulatorAgent() {
        // The list is created lazily, so callers never get null and additions through the returned
        // list change this object.
        if (simulatorAgent == null) {
            simulatorAgent = new ArrayList<SimulatorAgentConfig_v1_2>();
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
     * @param value allowed object is {@link String }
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
     * @param value allowed object is {@link String }
     *
     */
    public void setVer(String value) {
        this.ver = value;
    }

    /**
     * Gets the value of the outOfProcess property.
     *
     */
    public boolean isOutOfProcess() {
        // A missing attribute means in-process, so null maps to false.
        if (outOfProcess == null) {
            return false;
        } else {
            return outOfProcess;
        }
    }

    /**
     * Sets the value of the outOfProcess property.
     *
     */
    public void setOutOfProcess(Boolean value) {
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
     * @param value allowed object is {@link String }
     *
     */
    public void setConfigNamespace(String value) {
        this.configNamespace = value;
    }

}
