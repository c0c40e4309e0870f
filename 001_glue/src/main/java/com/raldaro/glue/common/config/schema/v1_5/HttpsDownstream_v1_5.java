package com.raldaro.glue.common.config.schema.v1_5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields, not accessors, are bound because of FIELD access, so the unmarshaller writes straight
 * into these fields and getters and setters run only when code calls them. The propOrder names
 * only this class's one element. Elements inherited from HttpDownstream_v1_5 are written before
 * it, and the attributes below have no order in XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpsDownstream", namespace = "urn:X-quest.com:glue/config/1.5", propOrder = {
    "excludedSslCipher"
})
public class HttpsDownstream_v1_5
    extends HttpDownstream_v1_5
    implements Serializable
{

    // Each repeated excluded-ssl-cipher element becomes one list entry, kept in document order.
    // The field stays null when the element is absent, until the getter is first called.
    @XmlElement(name = "excluded-ssl-cipher", namespace = "urn:X-quest.com:glue/config/1.5")
    protected List<HttpSSLCipher_v1_5> excludedSslCipher;
    // required only shapes the schema contract. Without schema validation, an input lacking
    // key-password unmarshals with this field null, so readers must still check it.
    @XmlAttribute(name = "key-password", required = true)
    protected String keyPassword;
    @XmlAttribute(name = "keystore")
    protected String keystore;
    @XmlAttribute(name = "keystore-password")
    protected String keystorePassword;
    @XmlAttribute(name = "ssl-key-manager-factory-algorithm")
    protected String sslKeyManagerFactoryAlgorithm;
    @XmlAttribute(name = "truststore")
    protected String truststore;
    @XmlAttribute(name = "truststore-type")
    protected String truststoreType;
    @XmlAttribute(name = "truststore-password")
    protected String truststorePassword;
    @XmlAttribute(name = "ssl-trust-manager-factory-algorithm")
    protected String sslTrustManagerFactoryAlgorithm;
    // Boolean wrappers keep three states: null when the attribute is absent, or an explicit true
    // or false. The same holds for want-client-auth. Unboxing an absent value throws
    // NullPointerException.
    @XmlAttribute(name = "need-client-auth")
    protected Boolean needClientAuth;
    @XmlAttribute(name = "want-client-auth")
    protected Boolean wantClientAuth;
    // The algorithm, protocol, provider and secure-random-algorithm attributes are free text.
    // Nothing in this class checks them against names a security provider accepts.
    @XmlAttribute(name = "algorithm")
    protected String algorithm;
    @XmlAttribute(name = "protocol")
    protected String protocol;
    @XmlAttribute(name = "provider")
    protected String provider;
    @XmlAttribute(name = "secure-random-algorithm")
    protected String secureRandomAlgorithm;

    /**
     * Gets the value of the excludedSslCipher property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the excludedSslCipher property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getExcludedSslCipher().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link HttpSSLCipher_v1_5 }
     * 
     * 
     */
    public List<HttpSSLCipher_v1_5> getExcludedSslCipher() {
        // Lazy creation means this getter never returns null. A document with no
        // excluded-ssl-cipher elements yields an empty list, and an empty list marshals to no
        // elements, so absent and empty read back the same.
        if (excludedSslCipher == null) {
            excludedSslCipher = new ArrayList<HttpSSLCipher_v1_5>();
        }
        return this.excludedSslCipher;
    }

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
        // Passing null drops the key-password attribute from marshalled output, even though the
        // schema marks it required.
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
        // Returns the wrapper, so null means need-client-auth was not given. A caller writing if
        // (isNeedClientAuth()) throws on a missing attribute.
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
        // Same three states as isNeedClientAuth; null is neither true nor false.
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
