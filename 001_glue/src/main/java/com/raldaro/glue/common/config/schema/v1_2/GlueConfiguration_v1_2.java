package com.raldaro.glue.common.config.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of a 1.2 glue configuration document. The type is anonymous, so the name is empty,
 * and propOrder fixes the order of the child elements during marshalling.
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
@XmlRootElement(name = "glue-configuration", namespace = "urn:X-quest.com:glue/config/1.2")
public class GlueConfiguration_v1_2 implements Serializable {

    // Every child except time-sync is marked as required in the schema. This class does not
    // enforce that, so a document loaded without validation can leave any of these fields null.
    @XmlElement(name = "host-id", namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected HostId_v1_2 hostId;
    @XmlElement(name = "host-display-name", namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected HostName_v1_2 hostDisplayName;
    @XmlElement(name = "secure-launcher", namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected SecureLauncher_v1_2 secureLauncher;
    @XmlElement(name = "http-upstreams", namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected HttpUpstreams_v1_2 httpUpstreams;
    @XmlElement(name = "http-downstreams", namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected HttpDownstreams_v1_2 httpDownstreams;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected Polling_v1_2 polling;
    @XmlElement(name = "queue-sizes", namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected QueueSizes_v1_2 queueSizes;
    // time-sync is optional, so callers must expect null here even in a valid document.
    @XmlElement(name = "time-sync", namespace = "urn:X-quest.com:glue/config/1.2")
    protected ClockSync_v1_2 timeSync;
    // No explicit name is given, so the element name comes from the field name, jfogbank.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected JFogbank_v1_2 jfogbank;

    /**
     * Gets the value of the hostId property.
     * 
     * @return
     *     possible object is
     *     {@link HostId_v1_2 }
     *     
     */
    public HostId_v1_2 getHostId() {
        return hostId;
    }

    /**
     * Sets the value of the hostId property.
     * 
     * @param value
     *     allowed object is
     *     {@link HostId_v1_2 }
     *     
     */
    public void setHostId(HostId_v1_2 value) {
        this.hostId = value;
    }

    /**
     * Gets the value of the hostDisplayName property.
     * 
     * @return
     *     possible object is
     *     {@link HostName_v1_2 }
     *     
     */
    public HostName_v1_2 getHostDisplayName() {
        return hostDisplayName;
    }

    /**
     * Sets the value of the hostDisplayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link HostName_v1_2 }
     *     
     */
    public void setHostDisplayName(HostName_v1_2 value) {
        this.hostDisplayName = value;
    }

    /**
     * Gets the value of the secureLauncher property.
     * 
     * @return
     *     possible object is
     *     {@link SecureLauncher_v1_2 }
     *     
     */
    public SecureLauncher_v1_2 getSecureLauncher() {
        return secureLauncher;
    }

    /**
     * Sets the value of the secureLauncher property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecureLauncher_v1_2 }
     *     
     */
    public void setSecureLauncher(SecureLauncher_v1_2 value) {
        this.secureLauncher = value;
    }

    /**
     * Gets the value of the httpUpstreams property.
     * 
     * @return
     *     possible object is
     *     {@link HttpUpstreams_v1_2 }
     *     
     */
    public HttpUpstreams_v1_2 getHttpUpstreams() {
        return httpUpstreams;
    }

    /**
     * Sets the value of the httpUpstreams property.
     * 
     * @param value
     *     allowed object is
     *     {@link HttpUpstreams_v1_2 }
     *     
     */
    public void setHttpUpstreams(HttpUpstreams_v1_2 value) {
        this.httpUpstreams = value;
    }

    /**
     * Gets the value of the httpDownstreams property.
     * 
     * @return
     *     possible object is
     *     {@link HttpDownstreams_v1_2 }
     *     
     */
    public HttpDownstreams_v1_2 getHttpDownstreams() {
        return httpDownstreams;
    }

    /**
     * Sets the value of the httpDownstreams property.
     * 
     * @param value
     *     allowed object is
     *     {@link HttpDownstreams_v1_2 }
     *     
     */
    public void setHttpDownstreams(HttpDownstreams_v1_2 value) {
        this.httpDownstreams = value;
    }

    /**
     * Gets the value of the polling property.
     * 
     * @return
     *     possible object is
     *     {@link Polling_v1_2 }
     *     
     */
    public Polling_v1_2 getPolling() {
        return polling;
    }

    /**
     * Sets the value of the polling property.
     * 
     * @param value
     *     allowed object is
     *     {@link Polling_v1_2 }
     *     
     */
    public void setPolling(Polling_v1_2 value) {
        this.polling = value;
    }

    /**
     * Gets the value of the queueSizes property.
     * 
     * @return
     *     possible object is
     *     {@link QueueSizes_v1_2 }
     *     
     */
    public QueueSizes_v1_2 getQueueSizes() {
        return queueSizes;
    }

    /**
     * Sets the value of the queueSizes property.
     * 
     * @param value
     *     allowed object is
     *     {@link QueueSizes_v1_2 }
     *     
     */
    public void setQueueSizes(QueueSizes_v1_2 value) {
        this.queueSizes = value;
    }

    /**
     * Gets the value of the timeSync property.
     * 
     * @return
     *     possible object is
     *     {@link ClockSync_v1_2 }
     *     
     */
    public ClockSync_v1_2 getTimeSync() {
        return timeSync;
    }

    /**
     * Sets the value of the timeSync property.
     * 
     * @param value
     *     allowed object is
     *     {@link ClockSync_v1_2 }
     *     
     */
    public void setTimeSync(ClockSync_v1_2 value) {
        this.timeSync = value;
    }

    /**
     * Gets the value of the jfogbank property.
     * 
     * @return
     *     possible object is
     *     {@link JFogbank_v1_2 }
     *     
     */
    public JFogbank_v1_2 getJfogbank() {
        return jfogbank;
    }

    /**
     * Sets the value of the jfogbank property.
     * 
     * @param value
     *     allowed object is
     *     {@link JFogbank_v1_2 }
     *     
     */
    public void setJfogbank(JFogbank_v1_2 value) {
        this.jfogbank = value;
    }

}
