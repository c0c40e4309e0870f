/*
 * Binds the http-upstreams section: a documentation string followed by a list of http-upstream
 * entries.
 */
package com.raldaro.glue.common.config.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpUpstreams", namespace = "urn:X-quest.com:glue/config/1.4", propOrder = {"documentation", "httpUpstream"})
public class HttpUpstreams_v1_4 implements Serializable
{
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected String documentation;
	@XmlElement(name = "http-upstream", namespace = "urn:X-quest.com:glue/config/1.4")
	protected List<HttpUpstream_v1_4> httpUpstream;

	public String getDocumentation()
	{
		return this.documentation;
	}

	public void setDocumentation(String value)
	{
		this.documentation = value;
	}

	// Creates the list on the first call and then returns that same live list. An empty section
	// yields an empty list rather than null, and entries are added through the returned list since
	// there is no setter.
	public List<HttpUpstream_v1_4> getHttpUpstream()
	{
		if(this.httpUpstream == null)
			this.httpUpstream = new ArrayList();
		return this.httpUpstream;
	}
}
