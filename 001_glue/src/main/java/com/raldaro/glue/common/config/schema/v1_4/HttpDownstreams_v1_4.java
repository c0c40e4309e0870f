/*
 * Binds the http-downstreams section: a documentation string followed by a mixed list of plain and
 * HTTPS downstream entries.
 */
package com.raldaro.glue.common.config.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpDownstreams", namespace = "urn:X-quest.com:glue/config/1.4", propOrder = {"documentation", "httpDownstream"})
public class HttpDownstreams_v1_4 implements Serializable
{
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected String documentation;
	// @XmlElements maps each element name to a type. http-downstream becomes HttpDownstream_v1_4
	// and https-downstream becomes HttpsDownstream_v1_4, so callers use instanceof to tell the
	// entries apart.
	@XmlElements({@XmlElement(name = "http-downstream", namespace = "urn:X-quest.com:glue/config/1.4"), @XmlElement(name = "https-downstream", namespace = "urn:X-quest.com:glue/config/1.4", type = HttpsDownstream_v1_4.class)})
	protected List<HttpDownstream_v1_4> httpDownstream;

	public String getDocumentation()
	{
		return this.documentation;
	}

	public void setDocumentation(String value)
	{
		this.documentation = value;
	}

	// Creates the list lazily and returns the live instance, so it never returns null. Callers add
	// entries through the returned list, since there is no setter.
	public List<HttpDownstream_v1_4> getHttpDownstream()
	{
		if(this.httpDownstream == null)
			this.httpDownstream = new ArrayList();
		return this.httpDownstream;
	}
}
