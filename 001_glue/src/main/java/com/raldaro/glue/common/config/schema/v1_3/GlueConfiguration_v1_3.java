package com.raldaro.glue.common.config.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type (name is empty) bound as the 1.3 root element. The propOrder sets the order of
 * the children on marshal, so reordering it changes the XML written out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "hostId",
    "hostDisplayName",
    "secureLauncher",
    "httpUpstreams",
    "httpDownstreams",
    "polling",
    "queueSizes",
    "timeSync",
    "jfogbank"
})
@XmlRootElement(name = "glue-configuration", namespace = "urn:X-quest.com:glue/config/1.3")
public class GlueConfiguration_v1_3
    implements Serializable
{

    // Every child except time-sync is declared required. JAXB still leaves a missing one null
    // unless a schema validates the input.
    @XmlElement(name = "host-id", namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected HostId_v1_3 hostId;
    @XmlElement(name = "host-display-name", namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected HostName_v1_3 hostDisplayName;
    @XmlElement(name = "secure-launcher", namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected SecureLauncher_v1_3 secureLauncher;
    @XmlElement(name = "http-upstreams", namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected HttpUpstreams_v1_3 httpUpstreams;
    @XmlElement(name = "http-downstreams", namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected HttpDownstreams_v1_3 httpDownstreams;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected Polling_v1_3 polling;
    @XmlElement(name = "queue-sizes", namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected QueueSizes_v1_3 queueSizes;
    // Optional section; null means time-sync settings are absent, and the getter returns null
    // rather than a default.
    @XmlElement(name = "time-sync", namespace = "urn:X-quest.com:glue/config/1.3")
    protected ClockSync_v1_3 timeSync;
    // Element name defaults to the field name, so renaming this field renames the XML element
    // "jfogbank".
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected JFogbank_v1_3 jfogbank;

    /**
     * Gets the value of the hostId property.
     *
     * @return possible object is
     *         {@link HostId_v1_3 }
     */
    public HostId_v1_3 getHostId() {
        return hostId;
    }

    /**
     * Sets the value of the hostId property.
     *
     * @param value allowed object is
     *              {@link HostId_v1_3 }
     */
    public void setHostId(HostId_v1_3 value) {
        this.hostId = value;
    }

    /**
     * Gets the value of the hostDisplayName property.
     *
     * @return possible object is
     *         {@link HostName_v1_3 }
     */
    public HostName_v1_3 getHostDisplayName() {
        return hostDisplayName;
    }

    /**
     * Sets the value of the hostDisplayName property.
     *
     * @param value allowed object is
     *              {@link HostName_v1_3 }
     */
    public void setHostDisplayName(HostName_v1_3 value) {
        this.hostDisplayName = value;
    }

    /**
     * Gets the value of the secureLauncher property.
     *
     * @return possible object is
     *         {@link SecureLauncher_v1_3 }
     */
    public SecureLauncher_v1_3 getSecureLauncher() {
        return secureLauncher;
    }

    /**
     * Sets the value of the secureLauncher property.
     *
     * @param value allowed object is
     *              {@link SecureLauncher_v1_3 }
     */
    public void setSecureLauncher(SecureLauncher_v1_3 value) {
        this.secureLauncher = value;
    }

    /**
     * Gets the value of the httpUpstreams property.
     *
     * @return possible object is
     *         {@link HttpUpstreams_v1_3 }
     */
    public HttpUpstreams_v1_3 getHttpUpstreams() {
        return httpUpstreams;
    }

    /**
     * Sets the value of the httpUpstreams property.
     *
     * @param value allowed object is
     *              {@link HttpUpstreams_v1_3 }
     */
    public void setHttpUpstreams(HttpUpstreams_v1_3 value) {
        this.httpUpstreams = value;
    }

    /**
     * Gets the value of the httpDownstreams property.
     *
     * @return possible object is
     *         {@link HttpDownstreams_v1_3 }
     */
    public HttpDownstreams_v1_3 getHttpDownstreams() {
        return httpDownstreams;
    }

    /**
     * Sets the value of the httpDownstreams property.
     *
     * @param value allowed object is
     *              {@link HttpDownstreams_v1_3 }
     */
    public void setHttpDownstreams(HttpDownstreams_v1_3 value) {
        this.httpDownstreams = value;
    }

    /**
     * Gets the value of the polling property.
     *
     * @return possible object is
     *         {@link Polling_v1_3 }
     */
    public Polling_v1_3 getPolling() {
        return polling;
    }

    /**
     * Sets the value of the polling property.
     *
     * @param value allowed object is
     *              {@link Polling_v1_3 }
     */
    public void setPolling(Polling_v1_3 value) {
        this.polling = value;
    }

    /**
     * Gets the value of the queueSizes property.
     *
     * @return possible object is
     *         {@link QueueSizes_v1_3 }
     */
    public QueueSizes_v1_3 getQueueSizes() {
        return queueSizes;
    }

    /**
     * Sets the value of the queueSizes property.
     *
     * @param value allowed object is
     *              {@link QueueSizes_v1_3 }
     */
    public void setQueueSizes(QueueSizes_v1_3 value) {
        this.queueSizes = value;
    }

    /**
     * Gets the value of the timeSync property.
     *
     * @return possible object is
     *         {@link ClockSync_v1_3 }
     */
    public ClockSync_v1_3 getTimeSync() {
        return timeSync;
    }

    /**
     * Sets the value of the timeSync property.
     *
     * @param value allowed object is
     *              {@link ClockSync_v1_3 }
     */
    public void setTimeSync(ClockSync_v1_3 value) {
        this.timeSync = value;
    }

    /**
     * Gets the value of the jfogbank property.
     *
     * @return possible object is
     *         {@link JFogbank_v1_3 }
     */
    public JFogbank_v1_3 getJfogbank() {
        return jfogbank;
    }

    /**
     * Sets the value of the jfogbank property.
     *
     * @param value allowed object is
     *              {@link JFogbank_v1_3 }
     */
    public void setJfogbank(JFogbank_v1_3 value) {
        this.jfogbank = value;
    }

}
