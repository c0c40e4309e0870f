/*
 * Root binding for a version 1.5 agent-definition document. It holds optional host-version,
 * jvm-config, sample-types and topology-types children, then lists of agents and simulator agents,
 * plus the required name and ver attributes and three optional settings. Single children read as
 * null when absent, lists are created lazily, and the two optional settings stored as wrappers
 * report defaults: DISABLED for out-of-process and false for asynchronous access.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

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
public class AgentDefinition_v1_5
    implements Serializable
{

    // Each single child is optional, and its getter returns null when the element is missing.
    @XmlElement(name = "host-version", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected HostVersion_v1_5 hostVersion;
    @XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected JvmConfig_v1_5 jvmConfig;
    @XmlElement(name = "sample-types", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected SampleTypes_v1_5 sampleTypes;
    @XmlElement(name = "topology-types", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected TopologyTypes_v1_5 topologyTypes;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<Agent_v1_5> agent;
    @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<SimulatorAgentConfig_v1_5> simulatorAgent;
    // The name attribute is typed as anySimpleType in the schema but is bound as a plain String.
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    @XmlAttribute(name = "ver", required = true)
    protected String ver;
    // This setting reuses the 1.4 common enum for its values.
    @XmlAttribute(name = "out-of-process")
    protected OutOfProcessType_v1_4 outOfProcess;
    @XmlAttribute(name = "config-namespace")
    protected String configNamespace;
    @XmlAttribute(name = "allow-asynchronous-access")
    protected Boolean allowAsynchronousAccess;

    public HostVersion_v1_5 getHostVersion() {
        return hostVersion;
    }

    public void setHostVersion(HostVersion_v1_5 value) {
        this.hostVersion = value;
    }

    public JvmConfig_v1_5 getJvmConfig() {
        return jvmConfig;
    }

    public void setJvmConfig(JvmConfig_v1_5 value) {
        this.jvmConfig = value;
    }

    public SampleTypes_v1_5 getSampleTypes() {
        return sampleTypes;
    }

    public void setSampleTypes(SampleTypes_v1_5 value) {
        this.sampleTypes = value;
    }

    public TopologyTypes_v1_5 getTopologyTypes() {
        return topologyTypes;
    }

    public void setTopologyTypes(TopologyTypes_v1_5 value) {
        this.topologyTypes = value;
    }

    // The list is created on first use, so callers can add agents through the returned live list
    // without a null check.
    public List<Agent_v1_5> getAgent() {
        if (agent == null) {
            agent = new ArrayList<Agent_v1_5>();
        }
        return agent;
    }

    public List<SimulatorAgentConfig_v1_5> getSimulatorAgent() {
        if (simulatorAgent == null) {
            simulatorAgent = new ArrayList<SimulatorAgentConfig_v1_5>();
        }
        return simulatorAgent;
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

    // When the attribute is absent the getter returns DISABLED. Setting it to null brings that
    // default back.
    public OutOfProcessType_v1_4 getOutOfProcess() {
        if (outOfProcess == null) {
            return OutOfProcessType_v1_4 .DISABLED;
        } else {
            return outOfProcess;
        }
    }

    public void setOutOfProcess(OutOfProcessType_v1_4 value) {
        this.outOfProcess = value;
    }

    public String getConfigNamespace() {
        return configNamespace;
    }

    public void setConfigNamespace(String value) {
        this.configNamespace = value;
    }

    // This returns false unless the attribute was explicitly set to true.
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
}
