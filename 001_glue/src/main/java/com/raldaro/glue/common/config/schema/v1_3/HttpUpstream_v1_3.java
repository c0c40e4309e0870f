package com.raldaro.glue.common.config.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Settings for one outbound HTTP connection. The boolean and timeout getters replace absent
 * attributes with fixed defaults.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpUpstream", namespace = "urn:X-quest.com:glue/config/1.3")
public class HttpUpstream_v1_3
        implements Serializable {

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
     * Held and returned as plain text, exactly as read from the attribute.
     */
    @XmlAttribute(name = "proxy-pass")
    protected String proxyPass;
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
     * Gets the value of the url property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the value of the url property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUrl(String value) {
        this.url = value;
    }

    /**
     * Gets the value of the address property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Gets the value of the proxy property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getProxy() {
        return proxy;
    }

    /**
     * Sets the value of the proxy property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProxy(String value) {
        this.proxy = value;
    }

    /**
     * Gets the value of the proxyUser property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getProxyUser() {
        return proxyUser;
    }

    /**
     * Sets the value of the proxyUser property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProxyUser(String value) {
        this.proxyUser = value;
    }

    /**
     * Gets the value of the proxyNtlmDomain property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getProxyNtlmDomain() {
        return proxyNtlmDomain;
    }

    /**
     * Sets the value of the proxyNtlmDomain property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProxyNtlmDomain(String value) {
        this.proxyNtlmDomain = value;
    }

    /**
     * Gets the value of the proxyPass property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getProxyPass() {
        return proxyPass;
    }

    /**
     * Sets the value of the proxyPass property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProxyPass(String value) {
        this.proxyPass = value;
    }

    /**
     * Gets the value of the sslAllowSelfSigned property.
     */
    public boolean isSslAllowSelfSigned() {
        // An absent attribute means self-signed certificates are not allowed.
        if (sslAllowSelfSigned == null) {
            return false;
        } else {
            return sslAllowSelfSigned;
        }
    }

    /**
     * Sets the value of the sslAllowSelfSigned property.
     */
    public void setSslAllowSelfSigned(Boolean value) {
        this.sslAllowSelfSigned = value;
    }

    /**
     * Gets the value of the sslCertCommonName property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getSslCertCommonName() {
        return sslCertCommonName;
    }

    /**
     * Sets the value of the sslCertCommonName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSslCertCommonName(String value) {
        this.sslCertCommonName = value;
    }

    /**
     * Gets the value of the compressed property.
     */
    public boolean isCompressed() {
        // An absent attribute means compression is on.
        if (compressed == null) {
            return true;
        } else {
            return compressed;
        }
    }

    /**
     * Sets the value of the compressed property.
     */
    public void setCompressed(Boolean value) {
        this.compressed = value;
    }

    /**
     * Gets the value of the soTimeout property.
     */
    public int getSoTimeout() {
        // An absent attribute gives 60000; an explicit value, including zero, is returned as is.
        if (soTimeout == null) {
            return 60000;
        } else {
            return soTimeout;
        }
    }

    /**
     * Sets the value of the soTimeout property.
     */
    public void setSoTimeout(Integer value) {
        this.soTimeout = value;
    }

    /**
     * Gets the value of the connectionTimeout property.
     */
    public int getConnectionTimeout() {
        // Same 60000 default as soTimeout when the attribute is absent.
        if (connectionTimeout == null) {
            return 60000;
        } else {
            return connectionTimeout;
        }
    }

    /**
     * Sets the value of the connectionTimeout property.
     */
    public void setConnectionTimeout(Integer value) {
        this.connectionTimeout = value;
    }

    /**
     * Gets the value of the chunked property.
     */
    public boolean isChunked() {
        // An absent attribute means chunked transfer is on.
        if (chunked == null) {
            return true;
        } else {
            return chunked;
        }
    }

    /**
     * Sets the value of the chunked property.
     */
    public void setChunked(Boolean value) {
        this.chunked = value;
    }

}
