package com.raldaro.glue.common.util.deployment.manifest.schema.v1_5;

import com.raldaro.glue.common.schema.v1_4.OutOfProcessType_v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of an agent manifest document, bound by JAXB through its fields rather than its getters.
 * The propOrder fixes the child element order on output: version, then jvm-config, then agents.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "version",
    "jvmConfig",
    "agents"
})
@XmlRootElement(name = "agent-manifest", namespace = "urn:X-quest.com:glue/agent/manifest/1.5")
public class AgentManifest_v1_5
    implements Serializable
{

    // Marked required, but JAXB does not enforce this when unmarshalling without a schema, so the
    // field can still be null after a read.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.5", required = true)
    protected HostVersion_v1_5 version;
    // Optional element. When it is absent this stays null and the JvmConfig_v1_5 defaults never
    // come into play.
    @XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/manifest/1.5")
    protected JvmConfig_v1_5 jvmConfig;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.5", required = true)
    protected Agents_v1_5 agents;
    // Required attributes such as this one are only checked if a schema is attached to the
    // unmarshaller. Otherwise they may be null.
    @XmlAttribute(name = "build-id", required = true)
    protected String buildId;
    // Typed as anySimpleType in the schema, so any text is accepted and no further format is
    // imposed here.
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    @XmlAttribute(name = "ver", required = true)
    protected String ver;
    // Stored as null when the attribute is absent, so marshalling leaves it out. Callers still see
    // DISABLED through the getter.
    @XmlAttribute(name = "out-of-process")
    protected OutOfProcessType_v1_4 outOfProcess;
    @XmlAttribute(name = "config-namespace")
    protected String configNamespace;
    // Boxed so that "not present" can be told apart from an explicit false. The getter maps null
    // to false.
    @XmlAttribute(name = "allow-asynchronous-access")
    protected Boolean allowAsynchronousAccess;

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link HostVersion_v1_5 }
     *     
     */
    public HostVersion_v1_5 getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link HostVersion_v1_5 }
     *     
     */
    public void setVersion(HostVersion_v1_5 value) {
        this.version = value;
    }

    /**
     * Gets the value of the jvmConfig property.
     * 
     * @return
     *     possible object is
     *     {@link JvmConfig_v1_5 }
     *     
     */
    public JvmConfig_v1_5 getJvmConfig() {
        return jvmConfig;
    }

    /**
     * Sets the value of the jvmConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link JvmConfig_v1_5 }
     *     
     */
    public void setJvmConfig(JvmConfig_v1_5 value) {
        this.jvmConfig = value;
    }

    /**
     * Gets the value of the agents property.
     * 
     * @return
     *     possible object is
     *     {@link Agents_v1_5 }
     *     
     */
    public Agents_v1_5 getAgents() {
        return agents;
    }

    /**
     * Sets the value of the agents property.
     * 
     * @param value
     *     allowed object is
     *     {@link Agents_v1_5 }
     *     
     */
    public void setAgents(Agents_v1_5 value) {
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
     * Gets the value of the outOfProcess property.
     * 
     * @return
     *     possible object is
     *     {@link OutOfProcessType_v1_4 }
     *     
     */
    public OutOfProcessType_v1_4 getOutOfProcess() {
        // An absent attribute reads as DISABLED, so callers never get null from this getter.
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
        // Passing null clears the attribute. Later reads then report the DISABLED default again.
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
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAllowAsynchronousAccess() {
        // When the attribute is absent, asynchronous access counts as not allowed.
        if (allowAsynchronousAccess == null) {
            return false;
        } else {
            return allowAsynchronousAccess;
        }
    }

    /**
     * Sets the value of the allowAsynchronousAccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllowAsynchronousAccess(Boolean value) {
        this.allowAsynchronousAccess = value;
    }

}
