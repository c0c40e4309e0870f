/*
 * Extends the plain downstream with TLS settings. An https-downstream element therefore carries
 * the inherited port and address attributes plus keystore, truststore, client-authentication and
 * algorithm choices. Every added value is a String or a boxed Boolean returned as stored, with no
 * defaults filled in, so each can read back as null. Whatever consumes this object must pick its
 * own fallback for each missing value.
 */
package com.raldaro.glue.common.config.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpsDownstream", namespace = "urn:X-quest.com:glue/config/1.4")
public class HttpsDownstream_v1_4 extends HttpDownstream_v1_4 implements Serializable
{
	/**
	 * The only attribute this subclass marks required. JAXB does not check required on unmarshal
	 * unless schema validation is switched on, so the field can still be null.
	 */
	@XmlAttribute(name = "key-password", required = true)
	protected String keyPassword;
	@XmlAttribute(name = "keystore")
	protected String keystore;
	@XmlAttribute(name = "keystore-password")
	protected String keystorePassword;
	@XmlAttribute(name = "ssl-key-manager-factory-algorithm")
	protected String sslKeyManagerFactoryAlgorithm;
	/**
	 * The truststore location, type and password are separate attributes, and setting one fills in
	 * none of the others.
	 */
	@XmlAttribute(name = "truststore")
	protected String truststore;
	@XmlAttribute(name = "truststore-type")
	protected String truststoreType;
	@XmlAttribute(name = "truststore-password")
	protected String truststorePassword;
	@XmlAttribute(name = "ssl-trust-manager-factory-algorithm")
	protected String sslTrustManagerFactoryAlgorithm;
	/**
	 * need-client-auth and want-client-auth are independent nullable flags, and nothing in this
	 * class reconciles them when both are present.
	 */
	@XmlAttribute(name = "need-client-auth")
	protected Boolean needClientAuth;
	@XmlAttribute(name = "want-client-auth")
	protected Boolean wantClientAuth;
	/**
	 * algorithm, protocol, provider and secure-random-algorithm are stored as free text, and
	 * nothing here checks them against what the runtime supports.
	 */
	@XmlAttribute(name = "algorithm")
	protected String algorithm;
	@XmlAttribute(name = "protocol")
	protected String protocol;
	@XmlAttribute(name = "provider")
	protected String provider;
	@XmlAttribute(name = "secure-random-algorithm")
	protected String secureRandomAlgorithm;

	public String getKeyPassword()
	{
		return this.keyPassword;
	}

	public void setKeyPassword(String value)
	{
		this.keyPassword = value;
	}

	public String getKeystore()
	{
		return this.keystore;
	}

	public void setKeystore(String value)
	{
		this.keystore = value;
	}

	public String getKeystorePassword()
	{
		return this.keystorePassword;
	}

	public void setKeystorePassword(String value)
	{
		this.keystorePassword = value;
	}

	public String getSslKeyManagerFactoryAlgorithm()
	{
		return this.sslKeyManagerFactoryAlgorithm;
	}

	public void setSslKeyManagerFactoryAlgorithm(String value)
	{
		this.sslKeyManagerFactoryAlgorithm = value;
	}

	public String getTruststore()
	{
		return this.truststore;
	}

	public void setTruststore(String value)
	{
		this.truststore = value;
	}

	public String getTruststoreType()
	{
		return this.truststoreType;
	}

	public void setTruststoreType(String value)
	{
		this.truststoreType = value;
	}

	public String getTruststorePassword()
	{
		return this.truststorePassword;
	}

	public void setTruststorePassword(String value)
	{
		this.truststorePassword = value;
	}

	public String getSslTrustManagerFactoryAlgorithm()
	{
		return this.sslTrustManagerFactoryAlgorithm;
	}

	public void setSslTrustManagerFactoryAlgorithm(String value)
	{
		this.sslTrustManagerFactoryAlgorithm = value;
	}

	/**
	 * Returns null, not false, when need-client-auth is absent.
	 */
	public Boolean isNeedClientAuth()
	{
		return this.needClientAuth;
	}

	public void setNeedClientAuth(Boolean value)
	{
		this.needClientAuth = value;
	}

	/**
	 * Like isNeedClientAuth, this returns null when the attribute is absent, so check it before
	 * unboxing.
	 */
	public Boolean isWantClientAuth()
	{
		return this.wantClientAuth;
	}

	public void setWantClientAuth(Boolean value)
	{
		this.wantClientAuth = value;
	}

	public String getAlgorithm()
	{
		return this.algorithm;
	}

	public void setAlgorithm(String value)
	{
		this.algorithm = value;
	}

	public String getProtocol()
	{
		return this.protocol;
	}

	public void setProtocol(String value)
	{
		this.protocol = value;
	}

	public String getProvider()
	{
		return this.provider;
	}

	public void setProvider(String value)
	{
		this.provider = value;
	}

	public String getSecureRandomAlgorithm()
	{
		return this.secureRandomAlgorithm;
	}

	public void setSecureRandomAlgorithm(String value)
	{
		this.secureRandomAlgorithm = value;
	}
}
