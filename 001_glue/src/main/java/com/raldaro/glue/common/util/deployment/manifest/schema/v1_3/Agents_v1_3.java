package com.raldaro.glue.common.util.deployment.manifest.schema.v1_3;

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
 * Java class for the Agents complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agents", namespace = "urn:X-quest.com:glue/agent/manifest/1.3", propOrder = { "list" })
public class Agents_v1_3 implements Serializable
{

	// Each child element name selects the concrete agent class, so the list keeps document order
	// across mixed kinds; an element named "agent" becomes FglAMAgent_v1_3, not the base type.
	@XmlElements( { @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.3", type = SimulatorAgent_v1_3.class),
			@XmlElement(name = "fogbank-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.3", type = JFogbankAgent_v1_3.class),
			@XmlElement(name = "agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.3", type = FglAMAgent_v1_3.class),
			@XmlElement(name = "collector-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.3", type = JCollectorAgent_v1_3.class) })
	protected List<Agent_v1_3> list;

	/**
	 * Gets the value of the list property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the list property.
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
	 * Objects of the following type(s) are allowed in the list {@link SimulatorAgent_v1_3 } {@link JFogbankAgent_v1_3 }
	 * {@link FglAMAgent_v1_3 } {@link JCollectorAgent_v1_3 }
	 * 
	 * 
	 */
	public List<Agent_v1_3> getList()
	{
		// Created lazily so callers never see null, even when the manifest had no agents; the
		// returned list is the stored one, so edits change the manifest.
		if (list == null)
		{
			list = new ArrayList<Agent_v1_3>();
		}
		return this.list;
	}

}
