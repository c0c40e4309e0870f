package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}fast-mode" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="method-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="unit" use="required" type="{urn:X-quest.com:glue/agent/definition/1.4}CollectorIntervalUnits" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fastMode" })
public class Collector implements Serializable {

	// Optional fast-mode child. Null means it was absent.
	@XmlElement(name = "fast-mode", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
	protected FastMode fastMode;
	@XmlAttribute(name = "name", required = true)
	protected String name;
	@XmlAttribute(name = "method-name", required = true)
	protected String methodName;
	// A primitive long, so a missing attribute leaves 0 rather than null, and 0 cannot be told
	// apart from an explicit value="0".
	@XmlAttribute(name = "value", required = true)
	protected long value;
	// Required by the schema. It can still be null if the document was not validated, and then
	// value has no unit.
	@XmlAttribute(name = "unit", required = true)
	protected CollectorIntervalUnits_v1_4 unit;

	/**
	 * Gets the value of the fastMode property.
	 * 
	 * @return possible object is {@link FastMode }
	 * 
	 */
	public FastMode getFastMode() {
		return fastMode;
	}

	/**
	 * Sets the value of the fastMode property.
	 * 
	 * @param value
	 *            allowed object is {@link FastMode }
	 * 
	 */
	public void setFastMode(FastMode value) {
		this.fastMode = value;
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
		this.name = value;
	}

	/**
	 * Gets the value of the methodName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * Sets the value of the methodName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMethodName(String value) {
		this.methodName = value;
	}

	/**
	 * Gets the value of the value property.
	 * 
	 */
	public long getValue() {
		// Returns 0 when the attribute was missing from an unvalidated document.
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

}
