package com.raldaro.glue.common.util.deployment.manifest.schema.v1_4;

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
 * <p>Java class for JFogbankAgent complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="JFogbankAgent">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/manifest/1.4}Agent">
 *       &lt;choice maxOccurs="unbounded">
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.4}schema"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.4}units"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.4}schedule"/>
 *       &lt;/choice>
 *       &lt;attribute name="executable" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="elevatePermissions" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JFogbankAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.4", propOrder = {"scheduleOrSchemaOrUnits"})
public class JFogbankAgent_v1_4 extends Agent_v1_4 implements Serializable
{

	// A mixed list holding schema, units and schedule entries in document order. Entries must be
	// distinguished with instanceof. Any other Serializable added here cannot be marshalled.
	@XmlElements({
			@XmlElement(name = "schema", namespace = "urn:X-quest.com:glue/agent/manifest/1.4", type = FDKSchema_v1_4.class), @XmlElement(name = "units", namespace = "urn:X-quest.com:glue/agent/manifest/1.4", type = UnitConversion_v1_4.class),
			@XmlElement(name = "schedule", namespace = "urn:X-quest.com:glue/agent/manifest/1.4", type = SPIDSchedule_v1_4.class)
	})
	protected List<Serializable> scheduleOrSchemaOrUnits;

	// Required and kept as raw text. No path checks are done here.
	@XmlAttribute(name = "executable", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String executable;

	// Kept as a nullable Boolean so that an absent attribute stays absent when written back. Only
	// the getter applies the schema default.
	@XmlAttribute(name = "elevatePermissions")
	protected Boolean elevatePermissions;

	/**
	 * Gets the value of the scheduleOrSchemaOrUnits property.
	 *
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This
	 * is why there is not a <CODE>set</CODE> method for the scheduleOrSchemaOrUnits property.
	 *
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getScheduleOrSchemaOrUnits().add(newItem);
	 * </pre>
	 *
	 * <p>Objects of the following type(s) are allowed in the list {@link FDKSchema_v1_4 } {@link UnitConversion_v1_4} {@link SPIDSchedule_v1_4}
	 *
	 */
	public List<Serializable> getScheduleOrSchemaOrUnits()
	{
		// Created lazily, so this is never null even when the agent has no child elements.
		if (scheduleOrSchemaOrUnits == null)
		{
			scheduleOrSchemaOrUnits = new ArrayList<>();
		}
		return scheduleOrSchemaOrUnits;
	}

	/**
	 * Gets the value of the executable property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getExecutable()
	{
		return executable;
	}

	/**
	 * Sets the value of the executable property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setExecutable(String value)
	{
		this.executable = value;
	}

	/**
	 * Gets the value of the elevatePermissions property.
	 *
	 * @return possible object is {@link Boolean }
	 */
	public boolean isElevatePermissions()
	{
		// Absent means false, matching the schema default. Only an explicit true turns this on.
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
	 * @param value allowed object is {@link Boolean }
	 */
	public void setElevatePermissions(Boolean value)
	{
		this.elevatePermissions = value;
	}

}
