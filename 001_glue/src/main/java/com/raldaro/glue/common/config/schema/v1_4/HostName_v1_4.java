/*
 * Binds the host-display-name section: a documentation string, an optional display name and an
 * optional flag. Each is held exactly as read from the document, with no defaults applied.
 */
package com.raldaro.glue.common.config.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostName", namespace = "urn:X-quest.com:glue/config/1.4", propOrder = {"documentation", "name", "warnOnDifference"})
public class HostName_v1_4 implements Serializable
{
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected String documentation;
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.4")
	protected String name;
	@XmlElement(name = "warn-on-difference", namespace = "urn:X-quest.com:glue/config/1.4")
	protected Boolean warnOnDifference;

	public String getDocumentation()
	{
		return this.documentation;
	}

	public void setDocumentation(String value)
	{
		this.documentation = value;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	// Returns the boxed Boolean as stored, so it is null when warn-on-difference is absent.
	// Unboxing it directly in a condition would then throw a NullPointerException.
	public Boolean isWarnOnDifference()
	{
		return this.warnOnDifference;
	}

	public void setWarnOnDifference(Boolean value)
	{
		this.warnOnDifference = value;
	}
}
