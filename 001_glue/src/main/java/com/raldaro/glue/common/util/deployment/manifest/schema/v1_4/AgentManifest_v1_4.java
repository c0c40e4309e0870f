package com.raldaro.glue.common.util.deployment.manifest.schema.v1_4;

import com.raldaro.glue.common.schema.v1_3.OutOfProcessType_v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.4}version"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.4}jvm-config" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.4}agents"/>
 *       &lt;/sequence>
 *       &lt;attribute name="build-id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="ver" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="out-of-process" type="OutOfProcessType" />
 *       &lt;attribute name="config-namespace" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"version", "jvmConfig", "agents"})
@XmlRootElement(name = "agent-manifest", namespace = "urn:X-quest.com:glue/agent/manifest/1.4")
public class AgentManifest_v1_4 implements Serializable
{

	// Required by the schema. With JAXB this is checked only when a schema is set on the
	// unmarshaller or marshaller, so without one a manifest lacking this element leaves the field
	// null.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.4", required = true)
	protected HostVersion_v1_4 version;

	// Optional element (minOccurs 0), so this field is null whenever the manifest has no
	// jvm-config. Callers must check for null before reading its defaults.
	@XmlElement(name = "jvm-config", namespace = "urn:X-quest.com:glue/agent/manifest/1.4")
	protected JvmConfig_v1_4 jvmConfig;

	// The agents wrapper is required by the schema. The agent entries themselves sit in the
	// wrapper's list, not directly under the manifest.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.4", required = true)
	protected Agents_v1_4 agents;

	// The attribute names in the annotations are the XML names that get bound. Renaming a Java
	// field is fine, but changing a name string breaks reading of existing manifests.
	@XmlAttribute(name = "build-id", required = true)
	protected String buildId;

	// Declared as anySimpleType in the schema but bound as a String, so JAXB stores the text as
	// written without type checks.
	@XmlAttribute(name = "name", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String name;

	@XmlAttribute(name = "ver", required = true)
	protected String ver;

	// Enum type taken from the 1.3 schema package, so the 1.3 and 1.4 manifests share one set of
	// out-of-process values. Null when the attribute is absent.
	@XmlAttribute(name = "out-of-process")
	protected OutOfProcessType_v1_3 outOfProcess;

	@XmlAttribute(name = "config-namespace")
	protected String configNamespace;

	/**
	 * Gets the value of the version property.
	 *
	 * @return possible HostVersion_v1_4 {@link HostVersion_v1_4 }
	 */
	public HostVersion_v1_4 getVersion()
	{
		return version;
	}

	/**
	 * Sets the value of the version property.
	 *
	 * @param value allowed object is {@link HostVersion_v1_4 }
	 */
	public void setVersion(HostVersion_v1_4 value)
	{
		this.version = value;
	}

	/**
	 * Gets the value of the jvmConfig property.
	 *
	 * @return possible JvmConfig_v1_4 {@link JvmConfig_v1_4 }
	 */
	public JvmConfig_v1_4 getJvmConfig()
	{
		return jvmConfig;
	}

	/**
	 * Sets the value of the jvmConfig property.
	 *
	 * @param value allowed object is {@link JvmConfig_v1_4 }
	 */
	public void setJvmConfig(JvmConfig_v1_4 value)
	{
		this.jvmConfig = value;
	}

	/**
	 * Gets the value of the agents property.
	 *
	 * @return possible Agents_v1_4 {@link Agents_v1_4 }
	 */
	public Agents_v1_4 getAgents()
	{
		return agents;
	}

	/**
	 * Sets the value of the agents property.
	 *
	 * @param value allowed object is {@link Agents_v1_4 }
	 */
	public void setAgents(Agents_v1_4 value)
	{
		this.agents = value;
	}

	/**
	 * Gets the value of the buildId property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getBuildId()
	{
		return buildId;
	}

	/**
	 * Sets the value of the buildId property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setBuildId(String value)
	{
		this.buildId = value;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setName(String value)
	{
		this.name = value;
	}

	/**
	 * Gets the value of the ver property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getVer()
	{
		return ver;
	}

	/**
	 * Sets the value of the ver property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setVer(String value)
	{
		this.ver = value;
	}

	/**
	 * Gets the value of the outOfProcess property.
	 *
	 * @return possible OutOfProcessType_v1_3 {@link OutOfProcessType_v1_3 }
	 */
	public OutOfProcessType_v1_3 getOutOfProcess()
	{
		// An absent attribute reads as DISABLED instead of null, so callers never need a null
		// check. The field itself keeps null, so marshalling back still omits the attribute.
		if (outOfProcess == null)
		{
			return OutOfProcessType_v1_3.DISABLED;
		}
		else
		{
			return outOfProcess;
		}
	}

	/**
	 * Sets the value of the outOfProcess property.
	 *
	 * @param value allowed object is {@link OutOfProcessType_v1_3 }
	 */
	public void setOutOfProcess(OutOfProcessType_v1_3 value)
	{
		this.outOfProcess = value;
	}

	/**
	 * Gets the value of the configNamespace property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getConfigNamespace()
	{
		return configNamespace;
	}

	/**
	 * Sets the value of the configNamespace property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setConfigNamespace(String value)
	{
		this.configNamespace = value;
	}

}
