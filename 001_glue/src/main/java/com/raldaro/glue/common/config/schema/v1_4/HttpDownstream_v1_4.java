/*
 * Binds one http-downstream entry as two attributes, a port and an optional address. It is also
 * the base type that the HTTPS variant extends.
 */
package com.raldaro.glue.common.config.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpDownstream", namespace = "urn:X-quest.com:glue/config/1.4")
@XmlSeeAlso(HttpsDownstream_v1_4.class)
public class HttpDownstream_v1_4 implements Serializable
{
	/**
	 * A primitive int, so a missing port leaves 0. The unsignedShort schema type limits valid
	 * values to 0 through 65535.
	 */
	@XmlAttribute(name = "port", required = true)
	@XmlSchemaType(name = "unsignedShort")
	protected int port;
	@XmlAttribute(name = "address")
	protected String address;

	public int getPort()
	{
		return this.port;
	}

	public void setPort(int value)
	{
		this.port = value;
	}

	public String getAddress()
	{
		return this.address;
	}

	public void setAddress(String value)
	{
		this.address = value;
	}
}
