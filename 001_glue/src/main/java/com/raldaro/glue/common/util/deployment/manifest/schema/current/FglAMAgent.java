package com.raldaro.glue.common.util.deployment.manifest.schema.current;

import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemoryPerAgent;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FglAMAgent complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="FglAMAgent">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/manifest/1.7.1}Agent">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}jvm-memory" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}jvm-args" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="class" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FglAMAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", propOrder = { "jvmMemory", "jvmArgs" })
public class FglAMAgent extends Agent implements Serializable {

	// Per-agent memory and arguments are optional. When absent, both fields stay null.
	@XmlElement(name = "jvm-memory", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1")
	protected JVMMemoryPerAgent jvmMemory;
	@XmlElement(name = "jvm-args", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1")
	protected JVMArgs jvmArgs;
	// Maps to the XML attribute "class". It is named clazz because class is a Java keyword.
	@XmlAttribute(name = "class", required = true)
	protected String clazz;

	/**
	 * Gets the value of the jvmMemory property.
	 *
	 * @return possible object is {@link JVMMemoryPerAgent }
	 *
	 */
	public JVMMemoryPerAgent getJvmMemory() {
		return jvmMemory;
	}

	/**
	 * Sets the value of the jvmMemory property.
	 *
	 * @param value
	 *            allowed object is {@link JVMMemoryPerAgent }
	 *
	 */
	public void setJvmMemory(JVMMemoryPerAgent value) {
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

	/**
	 * Gets the value of the clazz property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getClazz() {
		return clazz;
	}

	/**
	 * Sets the value of the clazz property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setClazz(String value) {
		clazz = value;
	}
}
