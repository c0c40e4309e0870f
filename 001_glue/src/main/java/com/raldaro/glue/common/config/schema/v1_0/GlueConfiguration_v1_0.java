package com.raldaro.glue.common.config.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty type name makes this an anonymous type, bound only through the root element below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "hostId",
        "hostDisplayName",
        "secureLauncher",
        "httpUpstreams",
        "httpDownstreams",
        "polling",
        "queueSizes"
})
@XmlRootElement(name = "glue-configuration", namespace = "urn:X-quest.com:glue/config/1.0")
public class GlueConfiguration_v1_0
        implements Serializable
{

    // Every child here is marked required, but without validation a missing element simply leaves
    // its field null.
    @XmlElement(name = "host-id", namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected HostId_v1_0 hostId;
    @XmlElement(name = "host-display-name", namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected HostName_v1_0 hostDisplayName;
    @XmlElement(name = "secure-launcher", namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected SecureLauncher_v1_0 secureLauncher;
    @XmlElement(name = "http-upstreams", namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected HttpUpstreams_v1_0 httpUpstreams;
    @XmlElement(name = "http-downstreams", namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected HttpDownstreams_v1_0 httpDownstreams;
    // No explicit name, so the element name defaults to the field name, polling.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected Polling_v1_0 polling;
    // The hyphenated XML name differs from the Java field name, so both must change together.
    @XmlElement(name = "queue-sizes", namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected QueueSizes_v1_0 queueSizes;

    /**
     * Gets the value of the hostId property.
     *
     * @return possible object is
     * {@link HostId_v1_0 }
     */
    public HostId_v1_0 getHostId() {
        // Null if the file had no host-id element.
        return hostId;
    }

    /**
     * Sets the value of the hostId property.
     *
     * @param value allowed object is
     * {@link HostId_v1_0 }
     */
    public void setHostId(HostId_v1_0 value) {
        this.hostId = value;
    }

    /**
     * Gets the value of the hostDisplayName property.
     *
     * @return possible object is
     * {@link HostName_v1_0 }
     */
    public HostName_v1_0 getHostDisplayName() {
        return hostDisplayName;
    }

    /**
     * Sets the value of the hostDisplayName property.
     *
     * @param value allowed object is
     * {@link HostName_v1_0 }
     */
    public void setHostDisplayName(HostName_v1_0 value) {
        this.hostDisplayName = value;
    }

    /**
     * Gets the value of the secureLauncher property.
     *
     * @return possible object is
     * {@link SecureLauncher_v1_0 }
     */
    public SecureLauncher_v1_0 getSecureLauncher() {
        return secureLauncher;
    }

    /**
     * Sets the value of the secureLauncher property.
     *
     * @param value allowed object is
     * {@link SecureLauncher_v1_0 }
     */
    public void setSecureLauncher(SecureLauncher_v1_0 value) {
        this.secureLauncher = value;
    }

    /**
     * Gets the value of the httpUpstreams property.
     *
     * @return possible object is
     * {@link HttpUpstreams_v1_0 }
     */
    public HttpUpstreams_v1_0 getHttpUpstreams() {
        return httpUpstreams;
    }

    /**
     * Sets the value of the httpUpstreams property.
     *
     * @param value allowed object is
     * {@link HttpUpstreams_v1_0 }
     */
    public void setHttpUpstreams(HttpUpstreams_v1_0 value) {
        this.httpUpstreams = value;
    }

    /**
     * Gets the value of the httpDownstreams property.
     *
     * @return possible object is
     * {@link HttpDownstreams_v1_0 }
     */
    public HttpDownstreams_v1_0 getHttpDownstreams() {
        return httpDownstreams;
    }

    /**
     * Sets the value of the httpDownstreams property.
     *
     * @param value allowed object is
     * {@link HttpDownstreams_v1_0 }
     */
    public void setHttpDownstreams(HttpDownstreams_v1_0 value) {
        this.httpDownstreams = value;
    }

    /**
     * Gets the value of the polling property.
     *
     * @return possible object is
     * {@link Polling_v1_0 }
     */
    public Polling_v1_0 getPolling() {
        // Null if the polling element was missing; callers should check before reading its values.
        return polling;
    }

    /**
     * Sets the value of the polling property.
     *
     * @param value allowed object is
     * {@link Polling_v1_0 }
     */
    public void setPolling(Polling_v1_0 value) {
        this.polling = value;
    }

    /**
     * Gets the value of the queueSizes property.
     *
     * @return possible object is
     * {@link QueueSizes_v1_0 }
     */
    public QueueSizes_v1_0 getQueueSizes() {
        return queueSizes;
    }

    /**
     * Sets the value of the queueSizes property.
     *
     * @param value allowed object is
     * {@link QueueSizes_v1_0 }
     */
    public void setQueueSizes(QueueSizes_v1_0 value) {
        this.queueSizes = value;
    }

}
