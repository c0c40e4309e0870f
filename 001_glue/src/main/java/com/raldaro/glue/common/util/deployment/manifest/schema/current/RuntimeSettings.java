package com.raldaro.glue.common.util.deployment.manifest.schema.current;

import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemory;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RuntimeSettings complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="RuntimeSettings">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}upstream-queues" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}jvm-memory" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}jvm-args" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuntimeSettings", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", propOrder = {})
public class RuntimeSettings implements Serializable {

	// Under propOrder {} the child elements may appear in any order, each at most once.
	@XmlElement(name = "upstream-queues", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1")
	protected UpstreamQueues upstreamQueues;
	@XmlElement(name = "jvm-memory", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1")
	protected JVMMemory jvmMemory;
	@XmlElement(name = "jvm-args", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1")
	protected JVMArgs jvmArgs;

	/**
	 * Gets the value of the upstreamQueues property.
	 *
	 * @return possible object is {@link UpstreamQueues }
	 *
	 */
	public UpstreamQueues getUpstreamQueues() {
		return upstreamQueues;
	}

	/**
	 * Sets the value of the upstreamQueues property.
	 *
	 * @param value
	 *            allowed object is {@link UpstreamQueues }
	 *
	 */
	public void setUpstreamQueues(UpstreamQueues value) {
		upstreamQueues = value;
	}

	/**
	 * Gets the value of the jvmMemory property.
	 *
	 * @return possible object is {@link JVMMemory }
	 *
	 */
	public JVMMemory getJvmMemory() {
		return jvmMemory;
	}

	/**
	 * Sets the value of the jvmMemory property.
	 *
	 * @param value
	 *            allowed object is {@link JVMMemory }
	 *
	 */
	public void setJvmMemory(JVMMemory value) {
		jvmMemory = value;
	}

	/**
	 * Gets the value of the jvmArgs property.
	 *
	 * @return possible object is {@link JVMArgs }
	 *
	 */
	public JVMArgs getJvmArgs() {
		return jvmArgs;
	}

	/**
	 * Sets the value of the jvmArgs property.
	 *
	 * @param value
	 *            allowed object is {@link JVMArgs }
	 *
	 */
	public void setJvmArgs(JVMArgs value) {
		jvmArgs = value;
	}
}
