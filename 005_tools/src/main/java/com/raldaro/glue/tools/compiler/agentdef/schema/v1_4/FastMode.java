package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="unit" use="required" type="{urn:X-quest.com:glue/agent/definition/1.4}CollectorIntervalUnits" />
 *       &lt;attribute name="max-count" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class FastMode implements Serializable {

	/**
	 * A primitive long, so a missing attribute reads as 0.
	 */
	@XmlAttribute(name = "value", required = true)
	protected long value;
	/**
	 * Required unit for value. It may be null on an unvalidated document.
	 */
	@XmlAttribute(name = "unit", required = true)
	protected CollectorIntervalUnits_v1_4 unit;
	/**
	 * A primitive int: an absent max-count reads as 0, and the schema allows negative numbers.
	 */
	@XmlAttribute(name = "max-count", required = true)
	protected int maxCount;

	/**
	 * Gets the value of the value property.
	 * 
	 */
	public long getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 */
	public void setValue(long value) {
		this.value = value;
	}

	/**
	 * Gets the value of the unit property.
	 * 
	 * @return possible object is {@link CollectorIntervalUnits_v1_4 }
	 * 
	 */
	public CollectorIntervalUnits_v1_4 getUnit() {
		return unit;
	}

	/**
	 * Sets the value of the unit property.
	 * 
	 * @param value
	 *            allowed object is {@link CollectorIntervalUnits_v1_4 }
	 * 
	 */
	public void setUnit(CollectorIntervalUnits_v1_4 value) {
		this.unit = value;
	}

	/**
	 * Gets the value of the maxCount property.
	 * 
	 */
	public int getMaxCount() {
		return maxCount;
	}

	/**
	 * Sets the value of the maxCount property.
	 * 
	 */
	public void setMaxCount(int value) {
		this.maxCount = value;
	}

}
