package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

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
 * <p>
 * Java class for RootType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="RootType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}host-version"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}jvm-config"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}sample-types"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}topology-types"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}agent" maxOccurs="unbounded"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}simulator-agent" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anySimpleType">
 *             &lt;pattern value="[\-\w]+(\.[\-\w]+)*"/>
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="ver" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *             &lt;pattern value="(1)(\.)(5)((\.)([0-9]+)(-(GA|[0-7][A-Z]))?)?"/>
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="out-of-process" type="{urn:X-quest.com:glue/common/1.4}OutOfProcessType" />
 *       &lt;attribute name="config-namespace" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="allow-asynchronous-access" type="{http://www.w3.org/2001/XMLSchema}boolean" />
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
@XmlRootElement(name = "agent-definition", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
public class AgentDefinition_v1_5_1 implements Serializable {

    // Field order follows propOrder, which must match the schema sequence or marshalled output
    // will not validate.
    @XmlElement(name = "host-version", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected HostVersion_v1_5_1 hostVersion;

    @XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected JvmConfig_v1_5_1 jvmConfig;

    @XmlElement(name = "sample-types", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected SampleTypes_v1_5_1 sampleTypes;

    @XmlElement(name = "topology-types", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected TopologyTypes_v1_5_1 topologyTypes;

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected List<Agent_v1_5_1> agent;

    @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected List<SimulatorAgentConfig_v1_5_1> simulatorAgent;

    // The schema restricts name to dot-separated segments of word characters and hyphens, for
    // example "my-agent.core". That restriction is not enforced by this class.
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;

    // The schema pattern accepts "1.5", "1.5.3", "1.5.3-GA" or "1.5.3-2B". Only schema validation
    // checks it, and the setter does not.
    @XmlAttribute(name = "ver", required = true)
    protected String ver;

    // The field stays null when the attribute is absent. The getter turns that into DISABLED, so
    // marshalling an untouched object omits the attribute.
    @XmlAttribute(name = "out-of-process")
    protected OutOfProcessType_v1_4 outOfProcess;

    @XmlAttribute(name = "config-namespace")
    protected String configNamespace;

    @XmlAttribute(name = "allow-asynchronous-access")
    protected Boolean allowAsynchronousAccess;

    /**
     * Gets the value of the hostVersion property.
     * 
     * @return possible object is {@link HostVersion_v1_5_1 }
     * 
     */
    public HostVersion_v1_5_1 getHostVersion() {
        return hostVersion;
    }

    /**
     * Sets the value of the hostVersion property.
     * 
     * @param value allowed object is {@link HostVersion_v1_5_1 }
     * 
     */
    public void setHostVersion(HostVersion_v1_5_1 value) {
        this.hostVersion = value;
    }

    /**
     * Gets the value of the jvmConfig property.
     * 
     * @return possible object is {@link JvmConfig_v1_5_1 }
     * 
     */
    public JvmConfig_v1_5_1 getJvmConfig() {
        return jvmConfig;
    }

    /**
     * Sets the value of the jvmConfig property.
     * 
     * @param value allowed object is {@link JvmConfig_v1_5_1 }
     * 
     */
    public void setJvmConfig(JvmConfig_v1_5_1 value) {
        this.jvmConfig = value;
    }

    /**
     * Gets the value of the sampleTypes property.
     * 
     * @return possible object is {@link SampleTypes_v1_5_1 }
     * 
     */
    public SampleTypes_v1_5_1 getSampleTypes() {
        return sampleTypes;
    }

    /**
     * Sets the value of the sampleTypes property.
     * 
     * @param value allowed object is {@link SampleTypes_v1_5_1 }
     * 
     */
    public void setSampleTypes(SampleTypes_v1_5_1 value) {
        this.sampleTypes = value;
    }

    /**
     * Gets the value of the topologyTypes property.
     * 
     * @return possible object is {@link TopologyTypes_v1_5_1 }
     * 
     */
    public TopologyTypes_v1_5_1 getTopologyTypes() {
        return topologyTypes;
    }

    /**
     * Sets the value of the topologyTypes property.
     * 
     * @param value allowed object is {@link TopologyTypes_v1_5_1 }
     * 
     */
    public void setTopologyTypes(TopologyTypes_v1_5_1 value) {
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
     * Objects of the following type(s) are allowed in the list {@link Agent_v1_5_1 }
     * 
     * 
     */
    public List<Agent_v1_5_1> getAgent() {
        // The agent list is created lazily and live. The schema demands at least one agent, but an
        // empty list is returned rather than an error.
        if (agent == null) {
            agent = new ArrayList<Agent_v1_5_1>();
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
     * {@link SimulatorAgentConfig_v1_5_1 }
     * 
     * 
     */
    public List<SimulatorAgentConfig_v1_5_1> getSimulatorAgent() {
        // The simulator-agent list is created lazily, like the agent list.
        if (simulatorAgent == null) {
            simulatorAgent = new ArrayList<SimulatorAgentConfig_v1_5_1>();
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
     * @return possible object is {@link OutOfProcessType_v1_4 }
     * 
     */
    public OutOfProcessType_v1_4 getOutOfProcess() {
        // An absent out-of-process attribute reads as DISABLED, so callers never see null from
        // this getter.
        if (outOfProcess == null) {
            return OutOfProcessType_v1_4.DISABLED;
        } else {
            return outOfProcess;
        }
    }

    /**
     * Sets the value of the outOfProcess property.
     * 
     * @param value allowed object is {@link OutOfProcessType_v1_4 }
     * 
     */
    public void setOutOfProcess(OutOfProcessType_v1_4 value) {
        this.outOfProcess = value;
    }

    /**
     * Gets the value of the configNamespace property.
     * 
     * <p>
     * possible object is {@link String } This is the prefix for each property
     * in properties.xml. This allows users to segregate agents with the same
     * properties.
     * 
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

    /**
     * Gets the value of the allowAsynchronousAccess property.
     * 
     * <p>
     * possible object is {@link Boolean} This flag says whether or
     * not asynchronous access to samples is allowed. Default value is 'false'.
     * This should be used carefully. By default, dashboard limits access to
     * sampling to one request at a time. So for DSO, this means that if you have
     * 10,000 DSO nodes on the Dashboard, we are going to sample 1 DSO node at a
     * time. This can be a performance trade-off.
     *  
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isAllowAsynchronousAccess() {
        // An absent attribute means asynchronous access is off, which keeps sampling to one
        // request at a time.
        if (allowAsynchronousAccess == null) {
            return false;
        } else {
            return allowAsynchronousAccess;
        }
    }

    /**
     * Sets the value of the allowAsynchronousAccess property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setAllowAsynchronousAccess(Boolean value) {
        this.allowAsynchronousAccess = value;
    }

}
