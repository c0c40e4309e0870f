package com.raldaro.glue.common.util.deployment.manifest.schema.v1_7;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of an agent manifest document. Field access means JAXB binds these fields directly, so
 * renaming a field is safe but changing an annotation changes the XML. propOrder fixes child order
 * as version, jvm-config, agents.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "version",
    "jvmConfig",
    "agents"
})
@XmlRootElement(name = "agent-manifest", namespace = "urn:X-quest.com:glue/agent/manifest/1.7")
public class AgentManifest_v1_7
    implements Serializable {

    // Required by the schema. JAXB does not validate unless a schema is set, so this may still be
    // null after unmarshalling.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.7", required = true)
    protected HostVersion_v1_7 version;
    // Optional element; null when jvm-config is absent, so callers must check before reading JVM
    // settings.
    @XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/manifest/1.7")
    protected JvmConfig_v1_7 jvmConfig;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.7", required = true)
    protected Agents_v1_7 agents;
    // Attributes carry no namespace here, unlike the child elements, so they are written
    // unqualified.
    @XmlAttribute(name = "build-id", required = true)
    protected String buildId;
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    @XmlAttribute(name = "ver", required = true)
    protected String ver;
    // Boxed so that an absent attribute stays distinct from an explicit false; isOutOfProcess
    // folds null into false.
    @XmlAttribute(name = "out-of-process")
    protected Boolean outOfProcess;
    @XmlAttribute(name = "config-namespace")
    protected String configNamespace;
    // Primitive boolean, so a missing attribute reads as false and is then written back out as
    // false on marshalling.
    @XmlAttribute(name = "allow-asynchronous-access", required = true)
    protected boolean allowAsynchronousAccess;

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link HostVersion_v1_7 }
     *     
     */
    public HostVersion_v1_7 getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link HostVersion_v1_7 }
     *     
     */
    public void setVersion(HostVersion_v1_7 value) {
        this.version = value;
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
     * Gets the value of the agents property.
     * 
     * @return
     *     possible object is
     *     {@link Agents_v1_7 }
     *     
     */
    public Agents_v1_7 getAgents() {
        return agents;
    }

    /**
     * Sets the value of the agents property.
     * 
     * @param value
     *     allowed object is
     *     {@link Agents_v1_7 }
     *     
     */
    public void setAgents(Agents_v1_7 value) {
        this.agents = value;
    }

    /**
     * Gets the value of the buildId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBuildId() {
        return buildId;
    }

    /**
     * Sets the value of the buildId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBuildId(String value) {
        this.buildId = value;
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
     * Gets the value of the outOfProcess property, false when unset.
     * 
     */
    public boolean isOutOfProcess() {
        // Null means the attribute was absent, treated as false.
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
