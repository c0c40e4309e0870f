/*
 * Binds one http-upstream entry whose settings are all XML attributes: a required URL plus
 * optional address, proxy, credentials, TLS, compression, timeout and chunking options. String
 * getters return the stored value, which may be null. The five boolean and timeout getters replace
 * an absent attribute with a fixed default, so callers get primitives and never see null from
 * them.
 */
package com.raldaro.glue.common.config.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpUpstream", namespace = "urn:X-quest.com:glue/config/1.4")
public class HttpUpstream_v1_4 implements Serializable
{
	@XmlAttribute(name = "url", required = true)
	@XmlSchemaType(name = "anyURI")
	protected String url;
	@XmlAttribute(name = "address")
	protected String address;
	@XmlAttribute(name = "proxy")
	@XmlSchemaType(name = "anyURI")
	protected String proxy;
	@XmlAttribute(name = "proxy-user")
	protected String proxyUser;
	@XmlAttribute(name = "proxy-ntlm-domain")
	protected String proxyNtlmDomain;
	@XmlAttribute(name = "proxy-pass")
	protected String proxyPass;
	/**
	 * Boxed fields keep absent (null) apart from an explicit value. The getters below resolve null
	 * to a default, while marshalling still leaves the attribute out.
	 */
	@XmlAttribute(name = "ssl-allow-self-signed")
	protected Boolean sslAllowSelfSigned;
	@XmlAttribute(name = "ssl-cert-common-name")
	protected String sslCertCommonName;
	@XmlAttribute(name = "compressed")
	protected Boolean compressed;
	@XmlAttribute(name = "so-timeout")
	protected Integer soTimeout;
	@XmlAttribute(name = "connection-timeout")
	protected Integer connectionTimeout;
	@XmlAttribute(name = "chunked")
	protected Boolean chunked;

	public String getUrl()
	{
		return this.url;
	}

	public void setUrl(String value)
	{
		this.url = value;
	}

	public String getAddress()
	{
		return this.address;
	}

	public void setAddress(String value)
	{
		this.address = value;
	}

	public String getProxy()
	{
		return this.proxy;
	}

	public void setProxy(String value)
	{
		this.proxy = value;
	}

	public String getProxyUser()
	{
		return this.proxyUser;
	}

	public void setProxyUser(String value)
	{
		this.proxyUser = value;
	}

	public String getProxyNtlmDomain()
	{
		return this.proxyNtlmDomain;
	}

	public void setProxyNtlmDomain(String value)
	{
		this.proxyNtlmDomain = value;
	}

	public String getProxyPass()
	{
		return this.proxyPass;
	}

	public void setProxyPass(String value)
	{
		this.proxyPass = value;
	}

	/**
	 * An absent attribute yields false, so self-signed certificates are allowed only when the
	 * document sets the attribute to true.
	 */
	public boolean isSslAllowSelfSigned()
	{
		if(this.sslAllowSelfSigned == null)
			return false;
		else
			return this.sslAllowSelfSigned.booleanValue();
	}

	/**
	 * Passing null clears the stored value, and isSslAllowSelfSigned then falls back to false.
	 */
	public void setSslAllowSelfSigned(Boolean value)
	{
		this.sslAllowSelfSigned = value;
	}

	public String getSslCertCommonName()
	{
		return this.sslCertCommonName;
	}

	public void setSslCertCommonName(String value)
	{
		this.sslCertCommonName = value;
	}

	/**
	 * Defaults to true when absent; only an explicit false turns compression off.
	 */
	public boolean isCompressed()
	{
		if(this.compressed == null)
			return true;
		else
			return this.compressed.booleanValue();
	}

	/**
	 * Passing null restores the true default that isCompressed reports.
	 */
	public void setCompressed(Boolean value)
	{
		this.compressed = value;
	}

	/**
	 * Returns 60000 when so-timeout is absent. Otherwise it returns the stored value unchanged,
	 * including zero or a negative number.
	 */
	public int getSoTimeout()
	{
		if(this.soTimeout == null)
			return 60000;
		else
			return this.soTimeout.intValue();
	}

	public void setSoTimeout(Integer value)
	{
		this.soTimeout = value;
	}

	/**
	 * Follows the same rule as getSoTimeout: absent gives 60000, and any present value, such as
	 * 5000, passes through as is.
	 */
	public int getConnectionTimeout()
	{
		if(this.connectionTimeout == null)
			return 60000;
		else
			return this.connectionTimeout.intValue();
	}

	public void setConnectionTimeout(Integer value)
	{
		this.connectionTimeout = value;
	}

	/**
	 * Defaults to true when the chunked attribute is absent; an explicit false is the only way to
	 * get false.
	 */
	public boolean isChunked()
	{
		if(this.chunked == null)
			return true;
		else
			return this.chunked.booleanValue();
	}

	public void setChunked(Boolean value)
	{
		this.chunked = value;
	}
}
