package com.raldaro.glue.common.util.deployment.manifest.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for the agent-manifest root element; fields are bound directly, so renaming a field
 * does not change the XML, but the annotation names and namespace must match the 1.3 schema
 * exactly or unmarshalling silently drops the data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "version", "jvmConfig", "agents" })
@XmlRootElement(name = "agent-manifest", namespace = "urn:X-quest.com:glue/agent/manifest/1.3")
public class AgentManifest_v1_3 implements Serializable
{

	// Element order in propOrder is enforced on output: version, then jvm-config, then agents.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.3", required = true)
	protected HostVersion_v1_3 version;
	// Optional element; getJvmConfig returns null when the manifest has no jvm-config, so callers
	// must check for null.
	@XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/manifest/1.3")
	protected JvmConfig_v1_3 jvmConfig;
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.3", required = true)
	protected Agents_v1_3 agents;
	// Attributes carry no namespace, unlike the child elements, so they are matched unqualified.
	@XmlAttribute(name = "build-id", required = true)
	protected String buildId;
	@XmlAttribute(name = "name", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String name;
	@XmlAttribute(name = "ver", required = true)
	protected String ver;
	// Kept as a Boolean so an absent attribute stays null and is not written back out;
	// isOutOfProcess maps that null to false.
	@XmlAttribute(name = "out-of-process")
	protected Boolean outOfProcess;
	@XmlAttribute(name = "config-namespace")
	protected String configNamespace;

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link HostVersion_v1_3 }
	 * 
	 */
	public HostVersion_v1_3 getVersion()
	{
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link HostVersion_v1_3 }
	 * 
	 */
	public void setVersion(HostVersion_v1_3 value)
	{
		this.version = value;
	}

	/**
	 * Gets the value of the jvmConfig property.
	 * 
	 * @return possible object is {@link JvmConfig_v1_3 }
	 * 
	 */
	public JvmConfig_v1_3 getJvmConfig()
	{
		return jvmConfig;
	}

	/**
	 * Sets the value of the jvmConfig property.
	 * 
	 * @param value
	 *            allowed object is {@link JvmConfig_v1_3 }
	 * 
	 */
	public void setJvmConfig(JvmConfig_v1_3 value)
	{
		this.jvmConfig = value;
	}

	/**
	 * Gets the value of the agents property.
	 * 
	 * @return possible object is {@link Agents_v1_3 }
	 * 
	 */
	public Agents_v1_3 getAgents()
	{
		return agents;
	}

	/**
	 * Sets the value of the agents property.
	 * 
	 * @param value
	 *            allowed object is {@link Agents_v1_3 }
	 * 
	 */
	public void setAgents(Agents_v1_3 value)
	{
		this.agents = value;
	}

	/**
	 * Gets the value of the buildId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBuildId()
	{
		return buildId;
	}

	/**
	 * Sets the value of the buildId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBuildId(String value)
	{
		this.buildId = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value)
	{
		this.name = value;
	}

	/**
	 * Gets the value of the ver property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVer()
	{
		return ver;
	}

	/**
	 * Sets the value of the ver property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVer(String value)
	{
		this.ver = value;
	}

	/**
	 * Gets the value of the outOfProcess property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isOutOfProcess()
	{
		// A missing out-of-process attribute means in-process.
		if (outOfProcess == null)
		{
			return false;
		}
		else
		{
			return outOfProcess;
		}
	}

	/**
	 * Sets the value of the outOfProcess property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setOutOfProcess(Boolean value)
	{
		this.outOfProcess = value;
	}

	/**
	 * Gets the value of the configNamespace property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getConfigNamespace()
	{
		return configNamespace;
	}

	/**
	 * Sets the value of the configNamespace property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setConfigNamespace(String value)
	{
		this.configNamespace = value;
	}

}
