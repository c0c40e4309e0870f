package com.raldaro.glue.common.config.schema.v1_5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * excludedSslCipher is the only child element. Every other setting is an attribute, and the
 * attributes are not part of propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpUpstream", namespace = "urn:X-quest.com:glue/config/1.5", propOrder = {
    "excludedSslCipher"
})
public class HttpUpstream_v1_5
    implements Serializable
{

    // The list is created lazily in its getter. Zero excluded-ssl-cipher elements produce an empty
    // list, never null.
    @XmlElement(name = "excluded-ssl-cipher", namespace = "urn:X-quest.com:glue/config/1.5")
    protected List<HttpSSLCipher_v1_5> excludedSslCipher;
    // url is the one required attribute. Without validation, a missing url leaves null, and getUrl
    // returns it unchanged.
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
    // The proxy password is stored and marshalled as given, as plain attribute text.
    @XmlAttribute(name = "proxy-pass")
    protected String proxyPass;
    // When absent, this defaults to false through isSslAllowSelfSigned, so self-signed
    // certificates are rejected unless the attribute is set explicitly.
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
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExcludedSslCipher().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HttpSSLCipher_v1_5 }
     * 
     * 
     */
    public List<HttpSSLCipher_v1_5> getExcludedSslCipher() {
        if (excludedSslCipher == null) {
            excludedSslCipher = new ArrayList<HttpSSLCipher_v1_5>();
        }
        return this.excludedSslCipher;
    }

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
     *     {@link Boolean }
     *     
     */
    public boolean isSslAllowSelfSigned() {
        // A null value means the attribute was omitted. Defaulting to false keeps the strict
        // setting.
        if (sslAllowSelfSigned == null) {
            return false;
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
        // Passing null restores the getter's default of false rather than storing false, and null
        // also drops the attribute when the object is marshalled.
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

    /**
     * Gets the value of the compressed property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isCompressed() {
        // An omitted compressed attribute means true. Callers must set FALSE explicitly to turn
        // compression off.
        if (compressed == null) {
            return true;
        } else {
            return compressed;
        }
    }

    /**
     * Sets the value of the compressed property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCompressed(Boolean value) {
        // Passing null here makes isCompressed report true again.
        this.compressed = value;
    }

    /**
     * Gets the value of the soTimeout property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getSoTimeout() {
        // An omitted so-timeout yields 60000. Assuming milliseconds, that is one minute. An
        // explicit 0 is passed through unchanged and is not replaced by the default.
        if (soTimeout == null) {
            return  60000;
        } else {
            return soTimeout;
        }
    }

    /**
     * Sets the value of the soTimeout property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSoTimeout(Integer value) {
        this.soTimeout = value;
    }

    /**
     * Gets the value of the connectionTimeout property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getConnectionTimeout() {
        // The same 60000 default applies when connection-timeout is omitted.
        if (connectionTimeout == null) {
            return  60000;
        } else {
            return connectionTimeout;
        }
    }

    /**
     * Sets the value of the connectionTimeout property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setConnectionTimeout(Integer value) {
        this.connectionTimeout = value;
    }

    /**
     * Gets the value of the chunked property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isChunked() {
        // An omitted chunked attribute means true.
        if (chunked == null) {
            return true;
        } else {
            return chunked;
        }
    }

    /**
     * Sets the value of the chunked property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChunked(Boolean value) {
        this.chunked = value;
    }

}
