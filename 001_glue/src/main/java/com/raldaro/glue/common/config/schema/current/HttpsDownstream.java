package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HttpsDownstream complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="HttpsDownstream">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/config/1.6}HttpDownstream">
 *       &lt;attribute name="key-password" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="keystore" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="keystore-password" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ssl-key-manager-factory-algorithm" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="truststore" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="truststore-type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="truststore-password" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ssl-trust-manager-factory-algorithm" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="need-client-auth" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="want-client-auth" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="algorithm" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="protocol" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="provider" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="secure-random-algorithm" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpsDownstream", namespace = "urn:X-quest.com:glue/config/1.6", propOrder = {
    "excludedSslCipher"
})
public class HttpsDownstream extends HttpDownstream implements Serializable {
    /**
     * Cipher suites this downstream listener must not offer; empty when none are excluded.
     */
    @XmlElement(name = "excluded-ssl-cipher", namespace = "urn:X-quest.com:glue/config/1.6")
    protected List<HttpSSLCipher> excludedSslCipher;
    /**
     * key-password is required by the schema for this subtype only. The inherited port stays
     * required as well, and absence yields null without validation.
     */
    @XmlAttribute(name = "key-password", required = true)
    protected String keyPassword;
    /**
     * The HTTPS attributes below are optional and stay null when absent. Each is stored as the
     * plain string read from the attribute.
     */
    @XmlAttribute(name = "keystore")
    protected String keystore;
    @XmlAttribute(name = "keystore-password")
    protected String keystorePassword;
    @XmlAttribute(name = "ssl-key-manager-factory-algorithm")
    protected String sslKeyManagerFactoryAlgorithm;
    @XmlAttribute(name = "truststore")
    protected String truststore;
    /**
     * The truststore type is kept as a free-form string, and nothing here checks it against known
     * store types.
     */
    @XmlAttribute(name = "truststore-type")
    protected String truststoreType;
    @XmlAttribute(name = "truststore-password")
    protected String truststorePassword;
    @XmlAttribute(name = "ssl-trust-manager-factory-algorithm")
    protected String sslTrustManagerFactoryAlgorithm;
    /**
     * The value is held as a Boolean, so null means the attribute was not given. This differs from
     * HttpUpstream, whose getters default null to false.
     */
    @XmlAttribute(name = "need-client-auth")
    protected Boolean needClientAuth;
    /**
     * The value is a Boolean for the same reason as needClientAuth, and the getter returns it
     * unconverted.
     */
    @XmlAttribute(name = "want-client-auth")
    protected Boolean wantClientAuth;
    /**
     * algorithm, protocol, provider and secure-random-algorithm are stored as plain strings with
     * no validation in this class.
     */
    @XmlAttribute(name = "algorithm")
    protected String algorithm;
    @XmlAttribute(name = "protocol")
    protected String protocol;
    @XmlAttribute(name = "provider")
    protected String provider;
    @XmlAttribute(name = "secure-random-algorithm")
    protected String secureRandomAlgorithm;

    /**
     * Gets the value of the keyPassword property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getKeyPassword() {
        return keyPassword;
    }

    /**
     * Sets the value of the keyPassword property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setKeyPassword(String value) {
        this.keyPassword = value;
    }

    /**
     * Gets the value of the keystore property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getKeystore() {
        return keystore;
    }

    /**
     * Sets the value of the keystore property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setKeystore(String value) {
        this.keystore = value;
    }

    /**
     * Gets the value of the keystorePassword property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getKeystorePassword() {
        return keystorePassword;
    }

    /**
     * Sets the value of the keystorePassword property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setKeystorePassword(String value) {
        this.keystorePassword = value;
    }

    /**
     * Gets the value of the sslKeyManagerFactoryAlgorithm property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSslKeyManagerFactoryAlgorithm() {
        return sslKeyManagerFactoryAlgorithm;
    }

    /**
     * Sets the value of the sslKeyManagerFactoryAlgorithm property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setSslKeyManagerFactoryAlgorithm(String value) {
        this.sslKeyManagerFactoryAlgorithm = value;
    }

    /**
     * Gets the value of the truststore property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTruststore() {
        return truststore;
    }

    /**
     * Sets the value of the truststore property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setTruststore(String value) {
        this.truststore = value;
    }

    /**
     * Gets the value of the truststoreType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTruststoreType() {
        return truststoreType;
    }

    /**
     * Sets the value of the truststoreType property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setTruststoreType(String value) {
        this.truststoreType = value;
    }

    /**
     * Gets the value of the truststorePassword property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTruststorePassword() {
        return truststorePassword;
    }

    /**
     * Sets the value of the truststorePassword property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setTruststorePassword(String value) {
        this.truststorePassword = value;
    }

    /**
     * Gets the value of the sslTrustManagerFactoryAlgorithm property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSslTrustManagerFactoryAlgorithm() {
        return sslTrustManagerFactoryAlgorithm;
    }

    /**
     * Sets the value of the sslTrustManagerFactoryAlgorithm property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setSslTrustManagerFactoryAlgorithm(String value) {
        this.sslTrustManagerFactoryAlgorithm = value;
    }

    /**
     * Gets the value of the needClientAuth property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isNeedClientAuth() {
        // Returns the wrapper, which can be null. Unboxing it directly throws a
        // NullPointerException when the attribute is absent.
        return needClientAuth;
    }

    /**
     * Sets the value of the needClientAuth property.
     *
     * @param value allowed object is
     * {@link Boolean }
     */
    public void setNeedClientAuth(Boolean value) {
        this.needClientAuth = value;
    }

    /**
     * Gets the value of the wantClientAuth property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isWantClientAuth() {
        // Returns the wrapper, which can be null when want-client-auth was not given.
        return wantClientAuth;
    }

    /**
     * Sets the value of the wantClientAuth property.
     *
     * @param value allowed object is
     * {@link Boolean }
     */
    public void setWantClientAuth(Boolean value) {
        this.wantClientAuth = value;
    }

    /**
     * Gets the value of the algorithm property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets the value of the algorithm property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

    /**
     * Gets the value of the protocol property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * Sets the value of the protocol property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setProtocol(String value) {
        this.protocol = value;
    }

    /**
     * Gets the value of the provider property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProvider() {
        return provider;
    }

    /**
     * Sets the value of the provider property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setProvider(String value) {
        this.provider = value;
    }

    /**
     * Gets the value of the secureRandomAlgorithm property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSecureRandomAlgorithm() {
        return secureRandomAlgorithm;
    }

    /**
     * Sets the value of the secureRandomAlgorithm property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setSecureRandomAlgorithm(String value) {
        this.secureRandomAlgorithm = value;
    }


    /**
     * Gets the value of the excludedSslCipher property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the excludedSslCipher property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HttpSSLCipher }
     */
    public List<HttpSSLCipher> getExcludedSslCipher() {
        if (excludedSslCipher == null) {
            excludedSslCipher = new ArrayList<HttpSSLCipher>();
        }
        return this.excludedSslCipher;
    }

}
