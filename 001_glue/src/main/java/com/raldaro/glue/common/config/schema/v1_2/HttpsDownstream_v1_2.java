package com.raldaro.glue.common.config.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * HTTPS downstream listener. It inherits port and address from HttpDownstream_v1_2 and adds the
 * key store, trust store and TLS settings as attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpsDownstream", namespace = "urn:X-quest.com:glue/config/1.2")
public class HttpsDownstream_v1_2 extends HttpDownstream_v1_2
    implements Serializable {

    /**
     * key-password is the only attribute marked required here. This class does not check it, so
     * the field can still be null.
     */
    @XmlAttribute(name = "key-password", required = true)
    protected String keyPassword;
    /**
     * The keystore path and its password are separate optional attributes, and either may be null.
     */
    @XmlAttribute(name = "keystore")
    protected String keystore;
    @XmlAttribute(name = "keystore-password")
    protected String keystorePassword;
    @XmlAttribute(name = "ssl-key-manager-factory-algorithm")
    protected String sslKeyManagerFactoryAlgorithm;
    /**
     * The trust store settings are optional and are null when absent. No default type or algorithm
     * is applied in this class.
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
     * Unlike the booleans in HttpUpstream_v1_2, these getters return the boxed value without a
     * default. An absent attribute gives null, and unboxing it directly throws
     * NullPointerException.
     */
    @XmlAttribute(name = "need-client-auth")
    protected Boolean needClientAuth;
    @XmlAttribute(name = "want-client-auth")
    protected Boolean wantClientAuth;
    /**
     * algorithm, protocol, provider and secure-random-algorithm are stored as free-form strings
     * with no checking in this class.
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
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKeyPassword() {
        return keyPassword;
    }

    /**
     * Sets the value of the keyPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKeyPassword(String value) {
        this.keyPassword = value;
    }

    /**
     * Gets the value of the keystore property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKeystore() {
        return keystore;
    }

    /**
     * Sets the value of the keystore property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKeystore(String value) {
        this.keystore = value;
    }

    /**
     * Gets the value of the keystorePassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKeystorePassword() {
        return keystorePassword;
    }

    /**
     * Sets the value of the keystorePassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKeystorePassword(String value) {
        this.keystorePassword = value;
    }

    /**
     * Gets the value of the sslKeyManagerFactoryAlgorithm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSslKeyManagerFactoryAlgorithm() {
        return sslKeyManagerFactoryAlgorithm;
    }

    /**
     * Sets the value of the sslKeyManagerFactoryAlgorithm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSslKeyManagerFactoryAlgorithm(String value) {
        this.sslKeyManagerFactoryAlgorithm = value;
    }

    /**
     * Gets the value of the truststore property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTruststore() {
        return truststore;
    }

    /**
     * Sets the value of the truststore property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTruststore(String value) {
        this.truststore = value;
    }

    /**
     * Gets the value of the truststoreType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTruststoreType() {
        return truststoreType;
    }

    /**
     * Sets the value of the truststoreType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTruststoreType(String value) {
        this.truststoreType = value;
    }

    /**
     * Gets the value of the truststorePassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTruststorePassword() {
        return truststorePassword;
    }

    /**
     * Sets the value of the truststorePassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTruststorePassword(String value) {
        this.truststorePassword = value;
    }

    /**
     * Gets the value of the sslTrustManagerFactoryAlgorithm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSslTrustManagerFactoryAlgorithm() {
        return sslTrustManagerFactoryAlgorithm;
    }

    /**
     * Sets the value of the sslTrustManagerFactoryAlgorithm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSslTrustManagerFactoryAlgorithm(String value) {
        this.sslTrustManagerFactoryAlgorithm = value;
    }

    /**
     * Gets the value of the needClientAuth property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isNeedClientAuth() {
        return needClientAuth;
    }

    /**
     * Sets the value of the needClientAuth property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNeedClientAuth(Boolean value) {
        this.needClientAuth = value;
    }

    /**
     * Gets the value of the wantClientAuth property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isWantClientAuth() {
        return wantClientAuth;
    }

    /**
     * Sets the value of the wantClientAuth property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setWantClientAuth(Boolean value) {
        this.wantClientAuth = value;
    }

    /**
     * Gets the value of the algorithm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets the value of the algorithm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

    /**
     * Gets the value of the protocol property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * Sets the value of the protocol property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProtocol(String value) {
        this.protocol = value;
    }

    /**
     * Gets the value of the provider property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProvider() {
        return provider;
    }

    /**
     * Sets the value of the provider property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProvider(String value) {
        this.provider = value;
    }

    /**
     * Gets the value of the secureRandomAlgorithm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSecureRandomAlgorithm() {
        return secureRandomAlgorithm;
    }

    /**
     * Sets the value of the secureRandomAlgorithm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSecureRandomAlgorithm(String value) {
        this.secureRandomAlgorithm = value;
    }

}
