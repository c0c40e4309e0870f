package com.raldaro.glue.common.util.deployment.manifest.schema.current;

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
 * <p>
 * Java class for JFogbankAgent complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="JFogbankAgent">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/manifest/1.7.1}Agent">
 *       &lt;choice maxOccurs="unbounded">
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}units"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}schedule"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}schema"/>
 *       &lt;/choice>
 *       &lt;attribute name="executable" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="elevatePermissions" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JFogbankAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", propOrder = { "scheduleOrSchemaOrUnits" })
public class JFogbankAgent extends Agent implements Serializable {

	// Units, schedule and schema elements share one list in document order. Entries are
	// Serializable and must be checked with instanceof to tell them apart.
	@XmlElements({
			@XmlElement(name = "units", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", type = UnitConversion.class),
			@XmlElement(name = "schedule", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", type = SPIDSchedule.class),
			@XmlElement(name = "schema", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", type = FDKSchema.class) })
	protected List<Serializable> scheduleOrSchemaOrUnits;
	// The executable attribute is required, but the field is null until it is set or unmarshalled.
	@XmlAttribute(name = "executable", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String executable;
	@XmlAttribute(name = "elevatePermissions")
	protected Boolean elevatePermissions;

	/**
	 * Gets the value of the scheduleOrSchemaOrUnits property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the scheduleOrSchemaOrUnits property.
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
	 * Objects of the following type(s) are allowed in the list {@link FDKSchema } {@link SPIDSchedule } {@link UnitConversion }
	 *
	 *
	 */
	public List<Serializable> getScheduleOrSchemaOrUnits() {
		// Created lazily, so this never returns null. Changes to the returned list change this
		// object directly.
		if (scheduleOrSchemaOrUnits == null)
			scheduleOrSchemaOrUnits = new ArrayList<Serializable>();
		return scheduleOrSchemaOrUnits;
	}

	/**
	 * Gets the value of the executable property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getExecutable() {
		return executable;
	}

	/**
	 * Sets the value of the executable property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setExecutable(String value) {
		executable = value;
	}

	/**
	 * Gets the value of the elevatePermissions property.
	 *
	 * @return possible object is {@link Boolean }
	 *
	 */
	public boolean isElevatePermissions() {
		// A missing attribute reads as false, but the setter accepts null to drop it from the
		// output.
		if (elevatePermissions == null)
			return false;
		return elevatePermissions;
	}

	/**
	 * Sets the value of the elevatePermissions property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setElevatePermissions(Boolean value) {
		elevatePermissions = value;
	}
}
