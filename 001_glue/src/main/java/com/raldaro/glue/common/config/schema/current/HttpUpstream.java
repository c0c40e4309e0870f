package com.raldaro.glue.common.config.schema.current;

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
 * <p>Java class for HttpUpstream complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="HttpUpstream">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="url" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *       &lt;attribute name="address" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="proxy" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *       &lt;attribute name="proxy-user" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="proxy-ntlm-domain" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="proxy-pass" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ssl-allow-self-signed" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="ssl-cert-common-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="compressed" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="so-timeout" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="connection-timeout" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="chunked" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpUpstream", namespace = "urn:X-quest.com:glue/config/1.6", propOrder = {
    "excludedSslCipher"
})
public class HttpUpstream implements Serializable {
    /**
     * Cipher suites this upstream connection must not use; empty when none are excluded.
     */
    @XmlElement(name = "excluded-ssl-cipher", namespace = "urn:X-quest.com:glue/config/1.6")
    protected List<HttpSSLCipher> excludedSslCipher;
    /**
     * This is the only required attribute. A missing url leaves null unless the document is
     * validated.
     */
    @XmlAttribute(name = "url", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String url;
    @XmlAttribute(name = "address")
    protected String address;
    /**
     * The anyURI schema type is kept only as metadata. The value is stored as an unparsed String.
     */
    @XmlAttribute(name = "proxy")
    @XmlSchemaType(name = "anyURI")
    protected String proxy;
    @XmlAttribute(name = "proxy-user")
    protected String proxyUser;
    @XmlAttribute(name = "proxy-ntlm-domain")
    protected String proxyNtlmDomain;
    /**
     * Stored as the plain string read from the attribute.
     */
    @XmlAttribute(name = "proxy-pass")
    protected String proxyPass;
    /**
     * The value is held as a Boolean so that absence is null. The getter below turns null into
     * false.
     */
    @XmlAttribute(name = "ssl-allow-self-signed")
    protected Boolean sslAllowSelfSigned;
    @XmlAttribute(name = "ssl-cert-common-name")
    protected String sslCertCommonName;
    /**
     * The value is held as a Boolean. The getter treats absence as false.
     */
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
     * Objects of the following type(s) are allowed in the list
     * {@link HttpSSLCipher }
     */
    public List<HttpSSLCipher> getExcludedSslCipher() {
        if (excludedSslCipher == null) {
            excludedSslCipher = new ArrayList<HttpSSLCipher>();
        }
        return this.excludedSslCipher;
    }

    /**
     * Gets the value of the url property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the value of the url property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setUrl(String value) {
        this.url = value;
    }

    /**
     * Gets the value of the address property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Gets the value of the proxy property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProxy() {
        return proxy;
    }

    /**
     * Sets the value of the proxy property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setProxy(String value) {
        this.proxy = value;
    }

    /**
     * Gets the value of the proxyUser property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProxyUser() {
        return proxyUser;
    }

    /**
     * Sets the value of the proxyUser property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setProxyUser(String value) {
        this.proxyUser = value;
    }

    /**
     * Gets the value of the proxyNtlmDomain property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProxyNtlmDomain() {
        return proxyNtlmDomain;
    }

    /**
     * Sets the value of the proxyNtlmDomain property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setProxyNtlmDomain(String value) {
        this.proxyNtlmDomain = value;
    }

    /**
     * Gets the value of the proxyPass property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProxyPass() {
        return proxyPass;
    }

    /**
     * Sets the value of the proxyPass property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setProxyPass(String value) {
        this.proxyPass = value;
    }

    /**
     * Gets the value of the sslAllowSelfSigned property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public boolean isSslAllowSelfSigned() {
        // An absent attribute counts as false. Because this getter returns a primitive, callers
        // cannot tell "unset" from an explicit false.
        return this.sslAllowSelfSigned == null ? false : sslAllowSelfSigned;
    }

    /**
     * Sets the value of the sslAllowSelfSigned property.
     *
     * @param value allowed object is
     * {@link Boolean }
     */
    public void setSslAllowSelfSigned(Boolean value) {
        // Passing null removes the attribute on marshal but still reads as false through the
        // getter.
        this.sslAllowSelfSigned = value;
    }

    /**
     * Gets the value of the sslCertCommonName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSslCertCommonName() {
        return sslCertCommonName;
    }

    /**
     * Sets the value of the sslCertCommonName property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setSslCertCommonName(String value) {
        this.sslCertCommonName = value;
    }

    /**
     * Gets the value of the compressed property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public boolean isCompressed() {
        // Same defaulting as sslAllowSelfSigned: a null value means not compressed.
        return this.compressed == null ? false : compressed;
    }

    /**
     * Sets the value of the compressed property.
     *
     * @param value allowed object is
     * {@link Boolean }
     */
    public void setCompressed(Boolean value) {
        this.compressed = value;
    }

    /**
     * Gets the value of the soTimeout property; 60000 when the attribute is absent.
     */
    public int getSoTimeout() {
        if (soTimeout == null) {
            return  60000;
        } else {
            return soTimeout;
        }
    }

    public void setSoTimeout(Integer value) {
        this.soTimeout = value;
    }

    /**
     * Gets the value of the connectionTimeout property; 60000 when the attribute is absent.
     */
    public int getConnectionTimeout() {
        if (connectionTimeout == null) {
            return  60000;
        } else {
            return connectionTimeout;
        }
    }

    public void setConnectionTimeout(Integer value) {
        this.connectionTimeout = value;
    }

    /**
     * Gets the value of the chunked property; true when the attribute is absent.
     */
    public boolean isChunked() {
        if (chunked == null) {
            return true;
        } else {
            return chunked;
        }
    }

    public void setChunked(Boolean value) {
        this.chunked = value;
    }

}
