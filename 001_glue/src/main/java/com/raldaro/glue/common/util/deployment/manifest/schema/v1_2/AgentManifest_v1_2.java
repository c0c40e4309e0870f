/*
 * Maps the root agent-manifest element of schema version 1.2 onto a Java object through JAXB field
 * access. The unmarshaller writes the annotated fields directly, and the getters and setters only
 * expose them. The child elements version, jvm-config and agents are nested objects. The build-id,
 * name, ver, out-of-process and config-namespace values travel as attributes of the root element.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order in which the three child elements are written. If a field is renamed,
 * this list must be updated too, or JAXB rejects the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "version",
    "jvmConfig",
    "agents"
})
@XmlRootElement(name = "agent-manifest", namespace = "urn:X-quest.com:glue/agent/manifest/1.2")
public class AgentManifest_v1_2
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.2", required = true)
    protected HostVersion_v1_2 version;
    @XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/manifest/1.2")
    protected JvmConfig_v1_2 jvmConfig;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.2", required = true)
    protected Agents_v1_2 agents;
    @XmlAttribute(name = "build-id", required = true)
    protected String buildId;
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    @XmlAttribute(name = "ver", required = true)
    protected String ver;
    // A nullable Boolean keeps an absent attribute apart from an explicit false in the stored
    // state, and isOutOfProcess collapses both to false.
    @XmlAttribute(name = "out-of-process")
    protected Boolean outOfProcess;
    @XmlAttribute(name = "config-namespace")
    protected String configNamespace;

    public HostVersion_v1_2 getVersion() {
        return version;
    }

    public void setVersion(HostVersion_v1_2 value) {
        this.version = value;
    }

    public JvmConfig_v1_2 getJvmConfig() {
        return jvmConfig;
    }

    public void setJvmConfig(JvmConfig_v1_2 value) {
        this.jvmConfig = value;
    }

    public Agents_v1_2 getAgents() {
        return agents;
    }

    public void setAgents(Agents_v1_2 value) {
        this.agents = value;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String value) {
        this.buildId = value;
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

    // For example, a manifest without out-of-process yields false, and out-of-process="true"
    // yields true.
    public boolean isOutOfProcess() {
        if (outOfProcess == null) {
            return false;
        } else {
            return outOfProcess;
        }
    }

    public void setOutOfProcess(Boolean value) {
        this.outOfProcess = value;
    }

    public String getConfigNamespace() {
        return configNamespace;
    }

    public void setConfigNamespace(String value) {
        this.configNamespace = value;
    }

}
