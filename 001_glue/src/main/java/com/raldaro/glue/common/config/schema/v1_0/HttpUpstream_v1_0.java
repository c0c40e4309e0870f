package com.raldaro.glue.common.config.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * All settings are attributes; only url is required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpUpstream", namespace = "urn:X-quest.com:glue/config/1.0")
public class HttpUpstream_v1_0
        implements Serializable
{

    /**
     * anyURI is a schema type only; the String is not checked as a URI when set from code.
     */
    @XmlAttribute(name = "url", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String url;
    @XmlAttribute(name = "address")
    protected String address;
    @XmlAttribute(name = "proxy")
    @XmlSchemaType(name = "anyURI")
    protected String proxy;
    /**
     * The proxy credentials and domain are optional and stay null when absent.
     */
    @XmlAttribute(name = "proxy-user")
    protected String proxyUser;
    @XmlAttribute(name = "proxy-ntlm-domain")
    protected String proxyNtlmDomain;
    @XmlAttribute(name = "proxy-pass")
    protected String proxyPass;
    /**
     * Kept as a Boolean, so an absent attribute can be told apart from an explicit false.
     */
    @XmlAttribute(name = "ssl-allow-self-signed")
    protected Boolean sslAllowSelfSigned;
    @XmlAttribute(name = "ssl-cert-common-name")
    protected String sslCertCommonName;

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
     */
    public boolean isSslAllowSelfSigned() {
        // An absent attribute counts as true, so self-signed certificates are allowed unless the
        // file sets false.
        if (sslAllowSelfSigned == null) {
            return true;
        } else {
            // Unboxed only after the null check, which avoids a NullPointerException.
            return sslAllowSelfSigned;
        }
    }

    /**
     * Sets the value of the sslAllowSelfSigned property.
     *
     */
    public void setSslAllowSelfSigned(Boolean value) {
        // Passing null restores the default, which makes the getter return true again.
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

}
