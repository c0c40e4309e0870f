package com.raldaro.glue.common.config.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for one upstream HTTP endpoint. All of its settings are attributes without a
 * namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpUpstream", namespace = "urn:X-quest.com:glue/config/1.2")
public class HttpUpstream_v1_2 implements Serializable {

    /**
     * url is the only required attribute, and the schema types it as anyURI. The field is still a
     * plain String, and no check is made here.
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
     * The proxy password is held and serialized as plain text in this object.
     */
    @XmlAttribute(name = "proxy-pass")
    protected String proxyPass;
    /**
     * Boxed, so an absent attribute stays null. The getter maps null to false.
     */
    @XmlAttribute(name = "ssl-allow-self-signed")
    protected Boolean sslAllowSelfSigned;
    @XmlAttribute(name = "ssl-cert-common-name")
    protected String sslCertCommonName;
    @XmlAttribute(name = "compressed")
    protected Boolean compressed;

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
        // When the attribute is absent, self-signed certificates are not allowed.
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
        // When the attribute is absent, compression is off. This is the value passed as the
        // compressed flag when building HTTP entities.
        if (compressed == null) {
            return false;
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
        this.compressed = value;
    }

}
