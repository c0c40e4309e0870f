package com.raldaro.glue.common.util.deployment.manifest.schema.v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fogbank agent with an executable and a mixed list of units, schema and schedule children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JFogbankAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.3", propOrder = { "scheduleOrSchemaOrUnits" })
public class JFogbankAgent_v1_3 extends Agent_v1_3 implements Serializable
{

	// The element name decides which of the three classes each item becomes; the list keeps their
	// interleaved document order, so callers must check each item's type.
	@XmlElements( { @XmlElement(name = "units", namespace = "urn:X-quest.com:glue/agent/manifest/1.3", type = UnitConversion_v1_3.class),
			@XmlElement(name = "schema", namespace = "urn:X-quest.com:glue/agent/manifest/1.3", type = FDKSchema_v1_3.class),
			@XmlElement(name = "schedule", namespace = "urn:X-quest.com:glue/agent/manifest/1.3", type = SPIDSchedule_v1_3.class) })
	protected List<Serializable> scheduleOrSchemaOrUnits;
	@XmlAttribute(name = "executable", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String executable;
	// Boolean so an absent attribute stays null; isElevatePermissions maps null to false.
	@XmlAttribute(name = "elevatePermissions")
	protected Boolean elevatePermissions;

	/**
	 * Gets the value of the scheduleOrSchemaOrUnits property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the scheduleOrSchemaOrUnits property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getScheduleOrSchemaOrUnits().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link UnitConversion_v1_3 } {@link FDKSchema_v1_3 }
	 * {@link SPIDSchedule_v1_3 }
	 * 
	 * 
	 */
	public List<Serializable> getScheduleOrSchemaOrUnits()
	{
		// Lazily created, so an agent with no such children yields an empty list.
		if (scheduleOrSchemaOrUnits == null)
		{
			scheduleOrSchemaOrUnits = new ArrayList<Serializable>();
		}
		return this.scheduleOrSchemaOrUnits;
	}

	/**
	 * Gets the value of the executable property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExecutable()
	{
		return executable;
	}

	/**
	 * Sets the value of the executable property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExecutable(String value)
	{
		this.executable = value;
	}

	/**
	 * Gets the value of the elevatePermissions property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isElevatePermissions()
	{
		// A missing elevatePermissions attribute means no elevation.
		if (elevatePermissions == null)
		{
			return false;
		}
		else
		{
			return elevatePermissions;
		}
	}

	/**
	 * Sets the value of the elevatePermissions property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setElevatePermissions(Boolean value)
	{
		this.elevatePermissions = value;
	}

}
