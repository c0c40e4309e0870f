/*
 * Maps the root agent-manifest XML element to a Java object through JAXB field access, so the
 * marshaller reads and writes the annotated fields directly instead of calling the accessors. The
 * version and agents child elements are written in that order, as propOrder sets, and the other
 * properties travel as attributes. The object graph descends from here through HostVersion_v1_1
 * and Agents_v1_1 to the individual agent entries.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "version",
        "agents"
})
@XmlRootElement(name = "agent-manifest", namespace = "urn:X-quest.com:glue/agent/manifest/1.1")
public class AgentManifest_v1_1
        implements Serializable {

    // Both child elements must be in the manifest namespace; an element in another namespace does
    // not bind to these fields, and they stay null.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.1", required = true)
    protected HostVersion_v1_1 version;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.1", required = true)
    protected Agents_v1_1 agents;
    // Attributes carry no namespace, so they are matched on their plain names, such as build-id.
    @XmlAttribute(name = "build-id")
    protected String buildId;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "ver", required = true)
    protected String ver;
    @XmlAttribute(name = "out-of-process")
    protected Boolean outOfProcess;
    @XmlAttribute(name = "config-namespace")
    protected String configNamespace;

    public HostVersion_v1_1 getVersion() {
        return version;
    }

    public void setVersion(HostVersion_v1_1 value) {
        this.version = value;
    }

    public Agents_v1_1 getAgents() {
        return agents;
    }

    public void setAgents(Agents_v1_1 value) {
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

    // Returns false when the out-of-process attribute was absent, so callers get a primitive and
    // never unbox a null; setOutOfProcess(null) restores that default.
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
