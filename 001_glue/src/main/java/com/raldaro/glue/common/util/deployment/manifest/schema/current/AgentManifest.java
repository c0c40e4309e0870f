package com.raldaro.glue.common.util.deployment.manifest.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}version"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}runtime" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}agents"/>
 *       &lt;/sequence>
 *       &lt;attribute name="build-id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="ver" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="out-of-process" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="config-namespace" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="allow-asynchronous-access" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "version", "runtime", "agents" })
@XmlRootElement(name = "agent-manifest", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1")
public class AgentManifest implements Serializable {

	// Required in XML, but it may be null after construction, before it is set.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", required = true)
	protected HostVersion version;
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1")
	protected RuntimeSettings runtime;
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", required = true)
	protected Agents agents;
	@XmlAttribute(name = "build-id", required = true)
	protected String buildId;
	@XmlAttribute(name = "name", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String name;
	@XmlAttribute(name = "ver", required = true)
	protected String ver;
	// Boolean rather than boolean so that absence can be told apart from false. isOutOfProcess
	// reads absence as false.
	@XmlAttribute(name = "out-of-process")
	protected Boolean outOfProcess;
	@XmlAttribute(name = "config-namespace")
	protected String configNamespace;
	// A primitive boolean defaults to false when the attribute is missing on read.
	@XmlAttribute(name = "allow-asynchronous-access", required = true)
	protected boolean allowAsynchronousAccess;

	/**
	 * Gets the value of the version property.
	 *
	 * @return possible object is {@link HostVersion }
	 *
	 */
	public HostVersion getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 *
	 * @param value
	 *            allowed object is {@link HostVersion }
	 *
	 */
	public void setVersion(HostVersion value) {
		version = value;
	}

	/**
	 * Gets the value of the runtime property.
	 *
	 * @return possible object is {@link RuntimeSettings }
	 *
	 */
	public RuntimeSettings getRuntime() {
		return runtime;
	}

	/**
	 * Sets the value of the runtime property.
	 *
	 * @param value
	 *            allowed object is {@link RuntimeSettings }
	 *
	 */
	public void setRuntime(RuntimeSettings value) {
		runtime = value;
	}

	/**
	 * Gets the value of the agents property.
	 *
	 * @return possible object is {@link Agents }
	 *
	 */
	public Agents getAgents() {
		return agents;
	}

	/**
	 * Sets the value of the agents property.
	 *
	 * @param value
	 *            allowed object is {@link Agents }
	 *
	 */
	public void setAgents(Agents value) {
		agents = value;
	}

	/**
	 * Gets the value of the buildId property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getBuildId() {
		return buildId;
	}

	/**
	 * Sets the value of the buildId property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setBuildId(String value) {
		buildId = value;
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
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setName(String value) {
		name = value;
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
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setVer(String value) {
		ver = value;
	}

	/**
	 * Gets the value of the outOfProcess property.
	 *
	 * @return possible object is {@link Boolean }
	 *
	 */
	public boolean isOutOfProcess() {
		// Null means the attribute is absent, and it is treated as in-process.
		if (outOfProcess == null)
			return false;
		return outOfProcess;
	}

	/**
	 * Sets the value of the outOfProcess property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setOutOfProcess(Boolean value) {
		outOfProcess = value;
	}

	/**
	 * Gets the value of the configNamespace property.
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
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setConfigNamespace(String value) {
		configNamespace = value;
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
		allowAsynchronousAccess = value;
	}

}
