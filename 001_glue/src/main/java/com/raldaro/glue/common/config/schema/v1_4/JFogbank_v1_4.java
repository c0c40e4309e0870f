/*
 * Binds the jfogbank section as child elements: a documentation string and three int settings for
 * port, login timeout and bridge timeout. Getters return the fields exactly as stored.
 */
package com.raldaro.glue.common.config.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JFogbank", namespace = "urn:X-quest.com:glue/config/1.4", propOrder = {"documentation", "port", "loginTimeout", "bridgeTimeout"})
public class JFogbank_v1_4 implements Serializable
{
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected String documentation;
	// An absent element leaves the int at 0, because the field has no initializer. The
	// defaultValue in the annotation does not set the field when the object is constructed.
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", defaultValue = "0")
	protected int port;
	// So if loginTimeout is missing from the document, the getter returns 0, not 30000; the same
	// holds for bridgeTimeout below.
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", defaultValue = "30000")
	protected int loginTimeout;
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", defaultValue = "30000")
	protected int bridgeTimeout;

	public String getDocumentation()
	{
		return this.documentation;
	}

	public void setDocumentation(String value)
	{
		this.documentation = value;
	}

	public int getPort()
	{
		return this.port;
	}

	public void setPort(int value)
	{
		this.port = value;
	}

	public int getLoginTimeout()
	{
		return this.loginTimeout;
	}

	public void setLoginTimeout(int value)
	{
		this.loginTimeout = value;
	}

	public int getBridgeTimeout()
	{
		return this.bridgeTimeout;
	}

	public void setBridgeTimeout(int value)
	{
		this.bridgeTimeout = value;
	}
}
