package com.raldaro.glue.common.config.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HttpUpstream complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="HttpUpstream">
 *   &lt;attribute name="url" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *   &lt;attribute name="address" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="proxy" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *   &lt;attribute name="proxy-user" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="proxy-ntlm-domain" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="proxy-pass" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="ssl-allow-self-signed" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *   &lt;attribute name="ssl-cert-common-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpUpstream", namespace = "urn:X-quest.com:glue/config/1.1")
public class HttpUpstream_v1_1 implements Serializable {

	/**
	 * Kept as a plain String; anyURI is not parsed or checked here.
	 */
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
	/**
	 * Stored and serialized as plain attribute text; marshalling writes it back out unchanged.
	 */
	@XmlAttribute(name = "proxy-pass")
	protected String proxyPass;
	/**
	 * Boxed Boolean so that absence stays distinct from false; isSslAllowSelfSigned applies the
	 * schema default.
	 */
	@XmlAttribute(name = "ssl-allow-self-signed")
	protected Boolean sslAllowSelfSigned;
	@XmlAttribute(name = "ssl-cert-common-name")
	protected String sslCertCommonName;

	/**
	 * Gets the value of the url property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Sets the value of the url property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setUrl(String value) {
		this.url = value;
	}

	/**
	 * Gets the value of the address property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * Sets the value of the address property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setAddress(String value) {
		this.address = value;
	}

	/**
	 * Gets the value of the proxy property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getProxy() {
		return proxy;
	}

	/**
	 * Sets the value of the proxy property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setProxy(String value) {
		this.proxy = value;
	}

	/**
	 * Gets the value of the proxyUser property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getProxyUser() {
		return proxyUser;
	}

	/**
	 * Sets the value of the proxyUser property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setProxyUser(String value) {
		this.proxyUser = value;
	}

	/**
	 * Gets the value of the proxyNtlmDomain property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getProxyNtlmDomain() {
		return proxyNtlmDomain;
	}

	/**
	 * Sets the value of the proxyNtlmDomain property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setProxyNtlmDomain(String value) {
		this.proxyNtlmDomain = value;
	}

	/**
	 * Gets the value of the proxyPass property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getProxyPass() {
		return proxyPass;
	}

	/**
	 * Sets the value of the proxyPass property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setProxyPass(String value) {
		this.proxyPass = value;
	}

	/**
	 * Gets the value of the sslAllowSelfSigned property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link boolean }
	 *     
	 */
	public boolean isSslAllowSelfSigned() {
		// A missing attribute yields true, matching the schema default of true; only an explicit
		// false turns it off.
		if (sslAllowSelfSigned == null) {
			return true;
		} else {
			return sslAllowSelfSigned;
		}
	}

	/**
	 * Sets the value of the sslAllowSelfSigned property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setSslAllowSelfSigned(Boolean value) {
		// Passing null restores the default behaviour, so the getter then reports true.
		this.sslAllowSelfSigned = value;
	}

	/**
	 * Gets the value of the sslCertCommonName property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSslCertCommonName() {
		return sslCertCommonName;
	}

	/**
	 * Sets the value of the sslCertCommonName property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSslCertCommonName(String value) {
		this.sslCertCommonName = value;
	}

}
