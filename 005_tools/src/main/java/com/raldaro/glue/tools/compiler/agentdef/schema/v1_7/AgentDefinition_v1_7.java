package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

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
 * 
 * 				Root element for versions 1.7 of the agent definition XML format.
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
 *         &lt;element name="host-version" type="{urn:X-quest.com:glue/agent/definition/1.7}HostVersion" minOccurs="0"/>
 *         &lt;element name="jvm-config" type="{urn:X-quest.com:glue/agent/definition/1.7}JvmConfig" minOccurs="0"/>
 *         &lt;element name="topology-types" type="{urn:X-quest.com:glue/agent/definition/1.7}TopologyTypes" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.7}agent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="simulator-agent" type="{urn:X-quest.com:glue/agent/definition/1.7}SimulatorAgentConfig" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="ver" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="out-of-process" type="{urn:X-quest.com:glue/common/1.5}OutOfProcessType" />
 *       &lt;attribute name="config-namespace" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="allow-asynchronous-access" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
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
    "topologyTypes",
    "agent",
    "simulatorAgent"
})
@XmlRootElement(name = "agent-definition", namespace = "urn:X-quest.com:glue/agent/definition/1.7")
public class AgentDefinition_v1_7
    implements Serializable
{

    // Element order in propOrder must match the schema sequence; reordering the fields or the list
    // changes the output order and can break validation against the schema.
    @XmlElement(name = "host-version", namespace = "urn:X-quest.com:glue/agent/definition/1.7")
    protected HostVersion_v1_7 hostVersion;
    @XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/definition/1.7")
    protected JvmConfig_v1_7 jvmConfig;
    @XmlElement(name = "topology-types", namespace = "urn:X-quest.com:glue/agent/definition/1.7")
    protected TopologyTypes_v1_7 topologyTypes;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.7")
    protected List<Agent_v1_7> agent;
    @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/definition/1.7")
    protected List<SimulatorAgentConfig_v1_7> simulatorAgent;
    // Declared as anySimpleType in the schema but bound to a String, so any text value is accepted
    // when unmarshalling.
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    @XmlAttribute(name = "ver", required = true)
    protected String ver;
    // The type comes from the shared 1.5 common schema, so this 1.7 definition depends on that
    // package staying compatible.
    @XmlAttribute(name = "out-of-process")
    protected OutOfProcessType_v1_5 outOfProcess;
    @XmlAttribute(name = "config-namespace")
    protected String configNamespace;
    // A primitive boolean, so a missing attribute unmarshals to false and the attribute is always
    // written when marshalling, even if it was never set.
    @XmlAttribute(name = "allow-asynchronous-access", required = true)
    protected boolean allowAsynchronousAccess;

    /**
     * Gets the value of the hostVersion property.
     * 
     * @return
     *     possible object is
     *     {@link HostVersion_v1_7 }
     *     
     */
    public HostVersion_v1_7 getHostVersion() {
        return hostVersion;
    }

    /**
     * Sets the value of the hostVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link HostVersion_v1_7 }
     *     
     */
    public void setHostVersion(HostVersion_v1_7 value) {
        this.hostVersion = value;
    }

    /**
     * Gets the value of the jvmConfig property.
     * 
     * @return
     *     possible object is
     *     {@link JvmConfig_v1_7 }
     *     
     */
    public JvmConfig_v1_7 getJvmConfig() {
        return jvmConfig;
    }

    /**
     * Sets the value of the jvmConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link JvmConfig_v1_7 }
     *     
     */
    public void setJvmConfig(JvmConfig_v1_7 value) {
        this.jvmConfig = value;
    }

    /**
     * Gets the value of the topologyTypes property.
     * 
     * @return
     *     possible object is
     *     {@link TopologyTypes_v1_7 }
     *     
     */
    public TopologyTypes_v1_7 getTopologyTypes() {
        return topologyTypes;
    }

    /**
     * Sets the value of the topologyTypes property.
     * 
     * @param value
     *     allowed object is
     *     {@link TopologyTypes_v1_7 }
     *     
     */
    public void setTopologyTypes(TopologyTypes_v1_7 value) {
        this.topologyTypes = value;
    }

    /**
     * Gets the value of the agent property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the agent property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAgent().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Agent_v1_7 }
     * 
     * 
     */
    public List<Agent_v1_7> getAgent() {
        // The agent and simulatorAgent lists are both optional in the schema; the getters return
        // empty lists for documents that contain neither.
        if (agent == null) {
            agent = new ArrayList<Agent_v1_7>();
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
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSimulatorAgent().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SimulatorAgentConfig_v1_7 }
     * 
     * 
     */
    public List<SimulatorAgentConfig_v1_7> getSimulatorAgent() {
        if (simulatorAgent == null) {
            simulatorAgent = new ArrayList<SimulatorAgentConfig_v1_7>();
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
     *     {@link OutOfProcessType_v1_5 }
     *     
     */
    public OutOfProcessType_v1_5 getOutOfProcess() {
        // An absent out-of-process attribute reads as DISABLED; the field stays null, so the
        // default is not written back when marshalling.
        if (outOfProcess == null) {
            return OutOfProcessType_v1_5 .DISABLED;
        } else {
            return outOfProcess;
        }
    }

    /**
     * Sets the value of the outOfProcess property.
     * 
     * @param value
     *     allowed object is
     *     {@link OutOfProcessType_v1_5 }
     *     
     */
    public void setOutOfProcess(OutOfProcessType_v1_5 value) {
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
