package com.raldaro.glue.common.util.deployment.manifest.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for HostVersion complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="HostVersion">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}exclude" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="min" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostVersion", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", propOrder = { "exclude" })
public class HostVersion implements Serializable {

	// Zero or more excludes are allowed. The field stays null until getExclude is called or XML
	// fills it.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1")
	protected List<Exclude> exclude;
	// The minimum version is kept as a string. No ordering or comparison happens here.
	@XmlAttribute(name = "min", required = true)
	protected String min;

	/**
	 * Gets the value of the exclude property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the exclude property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getExclude().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Exclude }
	 *
	 *
	 */
	public List<Exclude> getExclude() {
		// Created lazily, so this never returns null. Changes to the returned list change this
		// object directly.
		if (exclude == null)
			exclude = new ArrayList<Exclude>();
		return exclude;
	}

	/**
	 * Gets the value of the min property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getMin() {
		return min;
	}

	/**
	 * Sets the value of the min property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setMin(String value) {
		min = value;
	}
}
