package com.raldaro.glue.common.util.deployment.manifest.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Agents complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="Agents">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded">
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}collector-agent"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}simulator-agent"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}fogbank-agent"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}agent"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agents", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", propOrder = { "list" })
public class Agents implements Serializable {

	// The element name picks the concrete subclass on both read and write. Adding a new Agent
	// subclass needs an entry here and in Agent's XmlSeeAlso.
	@XmlElements({
			@XmlElement(name = "collector-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", type = JCollectorAgent.class),
			@XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", type = SimulatorAgent.class),
			@XmlElement(name = "fogbank-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", type = JFogbankAgent.class),
			@XmlElement(name = "agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", type = FglAMAgent.class) })
	protected List<Agent> list;

	/**
	 * Gets the value of the list property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the list property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getList().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link JCollectorAgent }
	 * {@link JFogbankAgent } {@link SimulatorAgent } {@link FglAMAgent }
	 *
	 *
	 */
	public List<Agent> getList() {
		// Created lazily, so this never returns null. Changes to the returned list change this
		// object directly.
		if (list == null)
			list = new ArrayList<Agent>();
		return list;
	}

}
