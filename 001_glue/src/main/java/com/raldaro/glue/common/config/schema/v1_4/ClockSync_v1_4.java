/*
 * Binds the optional time-sync section of a 1.4 configuration document to a Java object through
 * JAXB field access. It holds a required documentation child element and an optional
 * max-allowed-variation attribute.
 */
package com.raldaro.glue.common.config.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClockSync", namespace = "urn:X-quest.com:glue/config/1.4", propOrder = {"documentation"})
public class ClockSync_v1_4 implements Serializable
{
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected String documentation;
	// Kept as a nullable Integer, so an absent attribute reads back as null rather than zero.
	// Callers must check for null before unboxing.
	@XmlAttribute(name = "max-allowed-variation")
	protected Integer maxAllowedVariation;

	public String getDocumentation()
	{
		return this.documentation;
	}

	public void setDocumentation(String value)
	{
		this.documentation = value;
	}

	public Integer getMaxAllowedVariation()
	{
		return this.maxAllowedVariation;
	}

	public void setMaxAllowedVariation(Integer value)
	{
		this.maxAllowedVariation = value;
	}
}
