package com.raldaro.glue.common.config.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the root element of a 1.5 document. The empty type name makes the type anonymous, and
 * propOrder fixes the order in which the child elements are written.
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
    "jfogbank",
    "kerberos"
})
@XmlRootElement(name = "glue-configuration", namespace = "urn:X-quest.com:glue/config/1.5")
public class GlueConfiguration_v1_5
    implements Serializable
{

    // Every child marked required remains null when its element is missing and schema validation
    // is off. Callers should null-check each section before use.
    @XmlElement(name = "host-id", namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected HostId_v1_5 hostId;
    @XmlElement(name = "host-display-name", namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected HostName_v1_5 hostDisplayName;
    @XmlElement(name = "secure-launcher", namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected SecureLauncher_v1_5 secureLauncher;
    @XmlElement(name = "http-upstreams", namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected HttpUpstreams_v1_5 httpUpstreams;
    @XmlElement(name = "http-downstreams", namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected HttpDownstreams_v1_5 httpDownstreams;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected Polling_v1_5 polling;
    @XmlElement(name = "queue-sizes", namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected QueueSizes_v1_5 queueSizes;
    // time-sync is the only optional section, so null here is an expected state rather than a
    // malformed document. Note that the XML name differs from the ClockSync type name.
    @XmlElement(name = "time-sync", namespace = "urn:X-quest.com:glue/config/1.5")
    protected ClockSync_v1_5 timeSync;
    // The XML element name defaults to the lowercase field name "jfogbank", so renaming the field
    // changes the element it reads and writes.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected JFogbank_v1_5 jfogbank;
    // The element name is likewise taken from the field name "kerberos". Renaming the field breaks
    // existing documents.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected Kerberos_v1_5 kerberos;

    /**
     * Gets the value of the hostId property.
     * 
     * @return
     *     possible object is
     *     {@link HostId_v1_5 }
     *     
     */
    public HostId_v1_5 getHostId() {
        return hostId;
    }

    /**
     * Sets the value of the hostId property.
     * 
     * @param value
     *     allowed object is
     *     {@link HostId_v1_5 }
     *     
     */
    public void setHostId(HostId_v1_5 value) {
        this.hostId = value;
    }

    /**
     * Gets the value of the hostDisplayName property.
     * 
     * @return
     *     possible object is
     *     {@link HostName_v1_5 }
     *     
     */
    public HostName_v1_5 getHostDisplayName() {
        return hostDisplayName;
    }

    /**
     * Sets the value of the hostDisplayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link HostName_v1_5 }
     *     
     */
    public void setHostDisplayName(HostName_v1_5 value) {
        this.hostDisplayName = value;
    }

    /**
     * Gets the value of the secureLauncher property.
     * 
     * @return
     *     possible object is
     *     {@link SecureLauncher_v1_5 }
     *     
     */
    public SecureLauncher_v1_5 getSecureLauncher() {
        return secureLauncher;
    }

    /**
     * Sets the value of the secureLauncher property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecureLauncher_v1_5 }
     *     
     */
    public void setSecureLauncher(SecureLauncher_v1_5 value) {
        this.secureLauncher = value;
    }

    /**
     * Gets the value of the httpUpstreams property.
     * 
     * @return
     *     possible object is
     *     {@link HttpUpstreams_v1_5 }
     *     
     */
    public HttpUpstreams_v1_5 getHttpUpstreams() {
        return httpUpstreams;
    }

    /**
     * Sets the value of the httpUpstreams property.
     * 
     * @param value
     *     allowed object is
     *     {@link HttpUpstreams_v1_5 }
     *     
     */
    public void setHttpUpstreams(HttpUpstreams_v1_5 value) {
        this.httpUpstreams = value;
    }

    /**
     * Gets the value of the httpDownstreams property.
     * 
     * @return
     *     possible object is
     *     {@link HttpDownstreams_v1_5 }
     *     
     */
    public HttpDownstreams_v1_5 getHttpDownstreams() {
        return httpDownstreams;
    }

    /**
     * Sets the value of the httpDownstreams property.
     * 
     * @param value
     *     allowed object is
     *     {@link HttpDownstreams_v1_5 }
     *     
     */
    public void setHttpDownstreams(HttpDownstreams_v1_5 value) {
        this.httpDownstreams = value;
    }

    /**
     * Gets the value of the polling property.
     * 
     * @return
     *     possible object is
     *     {@link Polling_v1_5 }
     *     
     */
    public Polling_v1_5 getPolling() {
        return polling;
    }

    /**
     * Sets the value of the polling property.
     * 
     * @param value
     *     allowed object is
     *     {@link Polling_v1_5 }
     *     
     */
    public void setPolling(Polling_v1_5 value) {
        this.polling = value;
    }

    /**
     * Gets the value of the queueSizes property.
     * 
     * @return
     *     possible object is
     *     {@link QueueSizes_v1_5 }
     *     
     */
    public QueueSizes_v1_5 getQueueSizes() {
        return queueSizes;
    }

    /**
     * Sets the value of the queueSizes property.
     * 
     * @param value
     *     allowed object is
     *     {@link QueueSizes_v1_5 }
     *     
     */
    public void setQueueSizes(QueueSizes_v1_5 value) {
        this.queueSizes = value;
    }

    /**
     * Gets the value of the timeSync property.
     * 
     * @return
     *     possible object is
     *     {@link ClockSync_v1_5 }
     *     
     */
    public ClockSync_v1_5 getTimeSync() {
        return timeSync;
    }

    /**
     * Sets the value of the timeSync property.
     * 
     * @param value
     *     allowed object is
     *     {@link ClockSync_v1_5 }
     *     
     */
    public void setTimeSync(ClockSync_v1_5 value) {
        this.timeSync = value;
    }

    /**
     * Gets the value of the jfogbank property.
     * 
     * @return
     *     possible object is
     *     {@link JFogbank_v1_5 }
     *     
     */
    public JFogbank_v1_5 getJfogbank() {
        return jfogbank;
    }

    /**
     * Sets the value of the jfogbank property.
     * 
     * @param value
     *     allowed object is
     *     {@link JFogbank_v1_5 }
     *     
     */
    public void setJfogbank(JFogbank_v1_5 value) {
        this.jfogbank = value;
    }

    /**
     * Gets the value of the kerberos property.
     * 
     * @return
     *     possible object is
     *     {@link Kerberos_v1_5 }
     *     
     */
    public Kerberos_v1_5 getKerberos() {
        return kerberos;
    }

    /**
     * Sets the value of the kerberos property.
     * 
     * @param value
     *     allowed object is
     *     {@link Kerberos_v1_5 }
     *     
     */
    public void setKerberos(Kerberos_v1_5 value) {
        this.kerberos = value;
    }

}
