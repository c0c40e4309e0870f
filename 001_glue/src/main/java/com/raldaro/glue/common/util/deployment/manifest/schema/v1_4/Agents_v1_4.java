package com.raldaro.glue.common.util.deployment.manifest.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Agents complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Agents">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded">
 *           &lt;element name="agent" type="{urn:X-quest.com:glue/agent/manifest/1.4}FglAMAgent"/>
 *           &lt;element name="simulator-agent" type="{urn:X-quest.com:glue/agent/manifest/1.4}SimulatorAgent"/>
 *           &lt;element name="collector-agent" type="{urn:X-quest.com:glue/agent/manifest/1.4}JCollectorAgent"/>
 *           &lt;element name="fogbank-agent" type="{urn:X-quest.com:glue/agent/manifest/1.4}JFogbankAgent"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agents", namespace = "urn:X-quest.com:glue/agent/manifest/1.4", propOrder = {"list"})
public class Agents_v1_4 implements Serializable
{

	// Each element name maps to one concrete subclass. JAXB picks the element name on output from
	// the runtime class of each entry, so a subclass not listed here cannot be marshalled in this
	// list.
	@XmlElements({
			@XmlElement(name = "agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.4", type = FglAMAgent_v1_4.class), @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.4", type = SimulatorAgent_v1_4.class),
			@XmlElement(name = "collector-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.4", type = JCollectorAgent_v1_4.class), @XmlElement(name = "fogbank-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.4", type = JFogbankAgent_v1_4.class)
	})
	protected List<Agent_v1_4> list;

	/**
	 * Gets the value of the list property.
	 *
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This
	 * is why there is not a <CODE>set</CODE> method for the list property.
	 *
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getList().add(newItem);
	 * </pre>
	 *
	 * <p>Objects of the following type(s) are allowed in the list {@link Agent_v1_4 }
	 *
	 */
	public List<Agent_v1_4> getList()
	{
		// Created lazily, so an unmarshalled manifest with no agent elements still returns an
		// empty, writable list, never null. The schema needs at least one entry, but that is only
		// enforced under validation.
		if (list == null)
		{
			list = new ArrayList<>();
		}
		return list;
	}

}
