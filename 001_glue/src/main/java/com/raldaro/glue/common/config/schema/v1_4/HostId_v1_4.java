/*
 * Binds the host-id section, pairing a documentation string with an identifier. JAXB reads and
 * writes the identifier as text, but it is exposed here as a UUID.
 */
package com.raldaro.glue.common.config.schema.v1_4;

import com.raldaro.glue.common.schema.current.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostId", namespace = "urn:X-quest.com:glue/config/1.4", propOrder = {"documentation", "id"})
public class HostId_v1_4 implements Serializable
{
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected String documentation;
	// Adapter1 converts between the element's text and a UUID, and type = String.class tells JAXB
	// that the XML form is a string. An absent element leaves id null.
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	protected UUID id;

	public String getDocumentation()
	{
		return this.documentation;
	}

	public void setDocumentation(String value)
	{
		this.documentation = value;
	}

	public UUID getId()
	{
		return this.id;
	}

	public void setId(UUID value)
	{
		this.id = value;
	}
}
