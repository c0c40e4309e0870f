package com.raldaro.glue.common.util.deployment.manifest.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * The agent manifest schema declaration.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "version", "agents" })
@XmlRootElement(name = "agent-manifest", namespace = "urn:X-quest.com:glue/agent/manifest/1.0.0")
public class AgentManifest_v1_0 implements Serializable {

    /**
     * The host version.
     */
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.0.0", required = true)
    protected HostVersion_v1_0 version;

    /**
     * An XML element for listing the agents contained in this bundle.
     */
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.0.0", required = true)
    protected Agents_v1_0 agents;

    /**
     * The bundle name.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * The bundle version.
     */
    @XmlAttribute(name = "ver", required = true)
    protected String ver;

    /**
     * The optional secure flag of this manifest.
     */
    @XmlAttribute(name = "secure")
    protected Boolean secure;

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link HostVersion_v1_0 }
     * 
     */
    public HostVersion_v1_0 getVersion() {
        // Null if the required version element was missing and no validation was run.
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *            allowed object is {@link HostVersion_v1_0 }
     * 
     */
    public void setVersion(HostVersion_v1_0 value) {
        // Replaces the whole host version block, including its exclude list.
        this.version = value;
    }

    /**
     * Gets the value of the agents property.
     * 
     * @return possible object is {@link Agents_v1_0 }
     * 
     */
    public Agents_v1_0 getAgents() {
        // May be null; callers must check before walking the agents.
        return agents;
    }

    /**
     * Sets the value of the agents property.
     * 
     * @param value
     *            allowed object is {@link Agents_v1_0 }
     * 
     */
    public void setAgents(Agents_v1_0 value) {
        // Replaces the entire agent list wrapper rather than merging into it.
        this.agents = value;
    }

    /**
     * Gets the value of the name property.
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the ver property.
     * 
     */
    public String getVer() {
        // The bundle's own version, separate from the host platform range held in the version
        // element.
        return ver;
    }

    /**
     * Sets the value of the ver property.
     * 
     */
    public void setVer(String value) {
        // Stored as text; no format is checked.
        this.ver = value;
    }

    /**
     * Gets the value of the secure property, true when it is not set.
     * 
     */
    public boolean isSecure() {
        // A missing secure attribute counts as secure, so the manifest must say secure="false" to
        // opt out.
        if (secure == null) {
            // For example, a manifest with no secure attribute returns true here, and an explicit
            // secure="false" returns false.
            return true;
        } else {
            // Auto-unboxing is safe here because the null case was handled above.
            return secure;
        }
    }

    /**
     * Sets the value of the secure property.
     * 
     */
    public void setSecure(Boolean value) {
        // Passing null brings back the default of true in isSecure and leaves out the attribute
        // when marshalled.
        this.secure = value;
    }

}
