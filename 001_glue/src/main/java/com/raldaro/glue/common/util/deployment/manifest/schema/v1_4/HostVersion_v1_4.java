package com.raldaro.glue.common.util.deployment.manifest.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HostVersion complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="HostVersion">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="exclude" type="{urn:X-quest.com:glue/agent/manifest/1.4}Exclude" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="min" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostVersion", namespace = "urn:X-quest.com:glue/agent/manifest/1.4", propOrder = {"exclude"})
public class HostVersion_v1_4 implements Serializable
{

	// Optional and repeatable (minOccurs 0). Absence and an empty list both come back as an empty
	// list from the getter.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.4")
	protected List<Exclude> exclude;

	// Kept as a string. No version parsing or comparison happens in this class.
	@XmlAttribute(name = "min", required = true)
	protected String min;

	/**
	 * Gets the value of the exclude property.
	 *
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This
	 * is why there is not a <CODE>set</CODE> method for the exclude property.
	 *
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getExclude().add(newItem);
	 * </pre>
	 *
	 * <p>Objects of the following type(s) are allowed in the list {@link Exclude }
	 *
	 */
	public List<Exclude> getExclude()
	{
		// Created on first access, never null. Anything added to the returned list is part of this
		// object and is written on marshal.
		if (exclude == null)
		{
			exclude = new ArrayList<>();
		}
		return exclude;
	}

	/**
	 * Gets the value of the min property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getMin()
	{
		return min;
	}

	/**
	 * Sets the value of the min property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setMin(String value)
	{
		this.min = value;
	}

}
