package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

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
 * 
 *         Defines the root agent-definition element.
 *       
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}host-version"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}jvm-config" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}sample-types" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}topology-types" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}agent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}simulator-agent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *             &lt;pattern value="[_a-zA-Z][-_a-zA-Z0-9:]*"/>
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="ver" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *             &lt;pattern value="(\d+)(\.\d+)*"/>
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="out-of-process" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="config-namespace" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "hostVersion",
    "jvmConfig",
    "sampleTypes",
    "topologyTypes",
    "agent",
    "simulatorAgent"
})
@XmlRootElement(name = "agent-definition", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
public class AgentDefinition_v1_3
    implements Serializable
{

    // Field order must match propOrder in XmlType. When marshalling, the child elements are
    // written in the order host-version, jvm-config, sample-types, topology-types, agent,
    // simulator-agent. If a field is renamed without also updating propOrder, creating the JAXB
    // context fails.
    @XmlElement(name = "host-version", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected HostVersion_v1_3 hostVersion;
    @XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected JvmConfig_v1_3 jvmConfig;
    @XmlElement(name = "sample-types", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected SampleTypes_v1_3 sampleTypes;
    @XmlElement(name = "topology-types", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected TopologyTypes_v1_3 topologyTypes;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected List<Agent_v1_3> agent;
    @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected List<SimulatorAgentConfig_v1_3> simulatorAgent;
    // The schema limits name to the pattern [_a-zA-Z][-_a-zA-Z0-9:]*; for example "my-agent:1"
    // fits, but "1agent" does not. JAXB checks that pattern only when schema validation is turned
    // on.
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    // ver must match (\d+)(\.\d+)*, for example "5" or "5.6.2", but not "5." or "v5". Like name,
    // it is checked only under schema validation.
    @XmlAttribute(name = "ver", required = true)
    protected String ver;
    @XmlAttribute(name = "out-of-process")
    protected Boolean outOfProcess;
    @XmlAttribute(name = "config-namespace")
    protected String configNamespace;

    /**
     * host-version indicates the minimum Foglight build required for the agent,
     *                   broken into multiple attributes for comparison.
     * 
     * @return
     *     possible object is
     *     {@link HostVersion_v1_3 }
     *     
     */
    public HostVersion_v1_3 getHostVersion() {
        // host-version is the only child without minOccurs="0" in the schema, but the field has no
        // required flag, so null can still show up here.
        return hostVersion;
    }

    /**
     * Sets the value of the hostVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link HostVersion_v1_3 }
     *     
     */
    public void setHostVersion(HostVersion_v1_3 value) {
        this.hostVersion = value;
    }

    /**
     * jvm-config contains configuration settings that are specific to the agent JVM process.
     * 
     * @return
     *     possible object is
     *     {@link JvmConfig_v1_3 }
     *     
     */
    public JvmConfig_v1_3 getJvmConfig() {
        return jvmConfig;
    }

    /**
     * Sets the value of the jvmConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link JvmConfig_v1_3 }
     *     
     */
    public void setJvmConfig(JvmConfig_v1_3 value) {
        this.jvmConfig = value;
    }

    /**
     * The sample-types element declares the list of entities relevant
     *                   to the agent.
     * 
     * @return
     *     possible object is
     *     {@link SampleTypes_v1_3 }
     *     
     */
    public SampleTypes_v1_3 getSampleTypes() {
        return sampleTypes;
    }

    /**
     * Sets the value of the sampleTypes property.
     * 
     * @param value
     *     allowed object is
     *     {@link SampleTypes_v1_3 }
     *     
     */
    public void setSampleTypes(SampleTypes_v1_3 value) {
        this.sampleTypes = value;
    }

    /**
     * Gets the value of the topologyTypes property.
     * 
     * @return
     *     possible object is
     *     {@link TopologyTypes_v1_3 }
     *     
     */
    public TopologyTypes_v1_3 getTopologyTypes() {
        return topologyTypes;
    }

    /**
     * Sets the value of the topologyTypes property.
     * 
     * @param value
     *     allowed object is
     *     {@link TopologyTypes_v1_3 }
     *     
     */
    public void setTopologyTypes(TopologyTypes_v1_3 value) {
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
     * {@link Agent_v1_3 }
     * 
     * 
     * @return
     *     The value of the agent property.
     */
    public List<Agent_v1_3> getAgent() {
        // This creates an empty list on first access, so an agent-definition with no agent
        // elements gives back an empty list, not null.
        if (agent == null) {
            agent = new ArrayList<Agent_v1_3>();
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
     * {@link SimulatorAgentConfig_v1_3 }
     * 
     * 
     * @return
     *     The value of the simulatorAgent property.
     */
    public List<SimulatorAgentConfig_v1_3> getSimulatorAgent() {
        // This uses the same lazy creation as getAgent; an empty list means no simulator-agent
        // elements were present.
        if (simulatorAgent == null) {
            simulatorAgent = new ArrayList<SimulatorAgentConfig_v1_3>();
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
     * Determines whether the agent runs as an out-of-process agent.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isOutOfProcess() {
        // A missing out-of-process attribute counts as false, so the agent is treated as
        // in-process.
        if (outOfProcess == null) {
            return false;
        } else {
            return outOfProcess;
        }
    }

    /**
     * Sets the value of the outOfProcess property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOutOfProcess(Boolean value) {
        // Setting null takes the attribute out of the marshalled XML, but isOutOfProcess still
        // reports false.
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
        // This returns null when the config-namespace attribute is absent; no default is supplied.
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

}
