/*
 * JAXB root binding for an agent-definition document and the top of the tree the other schema
 * classes form. It holds single optional children for host version, JVM config, sample types and
 * topology types, repeated agent and simulator-agent children, and attributes for name, version,
 * out-of-process mode, config namespace and asynchronous access. Getters for unset optional
 * attributes report defaults while the fields stay null, so marshalling an unchanged tree does not
 * add those attributes. accept visits only this root.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import com.raldaro.glue.common.schema.current.OutOfProcessType;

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
 * The empty type name makes this an anonymous type local to the root element. propOrder fixes
 * child order on output as host version, JVM config, sample types, topology types, agents, then
 * simulator agents.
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
@XmlRootElement(name = "agent-definition", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
public class AgentDefinition implements Serializable {

    @XmlElement(name = "host-version", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected HostVersion hostVersion;
    @XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected JvmConfig jvmConfig;
    @XmlElement(name = "sample-types", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected SampleTypes sampleTypes;
    @XmlElement(name = "topology-types", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected TopologyTypes topologyTypes;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<Agent> agent;
    @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<SimulatorAgentConfig> simulatorAgent;
    // Typed as anySimpleType in the schema, so any attribute text is kept as the name string
    // without further conversion.
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    @XmlAttribute(name = "ver", required = true)
    protected String ver;
    @XmlAttribute(name = "out-of-process")
    protected OutOfProcessType outOfProcess;
    @XmlAttribute(name = "config-namespace")
    protected String configNamespace;
    @XmlAttribute(name = "allow-asynchronous-access")
    protected Boolean allowAsynchronousAccess;

    public HostVersion getHostVersion() {
        return hostVersion;
    }

    public void setHostVersion(HostVersion value) {
        this.hostVersion = value;
    }

    public JvmConfig getJvmConfig() {
        return jvmConfig;
    }

    public void setJvmConfig(JvmConfig value) {
        this.jvmConfig = value;
    }

    public SampleTypes getSampleTypes() {
        return sampleTypes;
    }

    public void setSampleTypes(SampleTypes value) {
        this.sampleTypes = value;
    }

    public TopologyTypes getTopologyTypes() {
        return topologyTypes;
    }

    public void setTopologyTypes(TopologyTypes value) {
        this.topologyTypes = value;
    }

    // Lazily created and returned live; because there is no setter, agents are added to this list
    // directly.
    public List<Agent> getAgent() {
        if (agent == null) {
            agent = new ArrayList<Agent>();
        }
        return this.agent;
    }

    public List<SimulatorAgentConfig> getSimulatorAgent() {
        if (simulatorAgent == null) {
            simulatorAgent = new ArrayList<SimulatorAgentConfig>();
        }
        return this.simulatorAgent;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String value) {
        this.ver = value;
    }

    // An absent attribute reads as OutOfProcessType.DISABLED, and setting null brings that default
    // back.
    public OutOfProcessType getOutOfProcess() {
        if (outOfProcess == null) {
            return OutOfProcessType.DISABLED;
        } else {
            return outOfProcess;
        }
    }

    public void setOutOfProcess(OutOfProcessType value) {
        this.outOfProcess = value;
    }

    public String getConfigNamespace() {
        return configNamespace;
    }

    public void setConfigNamespace(String value) {
        this.configNamespace = value;
    }

    // Null, meaning the attribute was absent or cleared, reads as false.
    public boolean isAllowAsynchronousAccess() {
        if (allowAsynchronousAccess == null) {
            return false;
        } else {
            return allowAsynchronousAccess;
        }
    }

    public void setAllowAsynchronousAccess(Boolean value) {
        this.allowAsynchronousAccess = value;
    }

    // Does not walk agents, simulator agents or the other children.
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

}
