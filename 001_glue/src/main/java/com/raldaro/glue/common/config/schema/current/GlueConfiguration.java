package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}host-id"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}host-display-name"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}secure-launcher"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}http-upstreams"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}http-downstreams"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}polling"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}queue-sizes"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}time-sync" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}jfogbank"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "hostId", "hostDisplayName", "secureLauncher", "httpUpstreams", "httpDownstreams",
        "polling", "queueSizes", "timeSync", "jfogbank", "kerberos" })
@XmlRootElement(name = "glue-configuration", namespace = "urn:X-quest.com:glue/config/1.6")
public class GlueConfiguration implements Serializable {
    // The propOrder above fixes the element order on marshal and must match the schema sequence.
    // Reordering fields or propOrder entries changes the output order.
    @XmlElement(name = "host-id", namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected HostId hostId;
    // The host-display-name element maps to the HostName type, so the Java property name and the
    // element name differ.
    @XmlElement(name = "host-display-name", namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected HostName hostDisplayName;
    @XmlElement(name = "secure-launcher", namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected SecureLauncher secureLauncher;
    @XmlElement(name = "http-upstreams", namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected HttpUpstreams httpUpstreams;
    @XmlElement(name = "http-downstreams", namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected HttpDownstreams httpDownstreams;
    // There is no name attribute, so the element name defaults to the field name, "polling".
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected Polling polling;
    // Every required element here is enforced only by schema validation. Without validation, a
    // missing element leaves its field null.
    @XmlElement(name = "queue-sizes", namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected QueueSizes queueSizes;
    // time-sync is the only optional child, declared with minOccurs="0". It maps to ClockSync, and
    // a null value means the element is omitted.
    @XmlElement(name = "time-sync", namespace = "urn:X-quest.com:glue/config/1.6")
    protected ClockSync timeSync;
    // The element name defaults to "jfogbank", derived from the field name.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected JFogbank jfogbank;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected Kerberos kerberos;

    /**
     * Gets the value of the hostId property.
     *
     * @return possible object is
     * {@link HostId }
     */
    public HostId getHostId() {
        return hostId;
    }

    /**
     * Sets the value of the hostId property.
     *
     * @param value allowed object is
     * {@link HostId }
     */
    public void setHostId(HostId value) {
        this.hostId = value;
    }

    /**
     * Gets the value of the hostDisplayName property.
     *
     * @return possible object is
     * {@link HostName }
     */
    public HostName getHostDisplayName() {
        return hostDisplayName;
    }

    /**
     * Sets the value of the hostDisplayName property.
     *
     * @param value allowed object is
     * {@link HostName }
     */
    public void setHostDisplayName(HostName value) {
        this.hostDisplayName = value;
    }

    /**
     * Gets the value of the secureLauncher property.
     *
     * @return possible object is
     * {@link SecureLauncher }
     */
    public SecureLauncher getSecureLauncher() {
        return secureLauncher;
    }

    /**
     * Sets the value of the secureLauncher property.
     *
     * @param value allowed object is
     * {@link SecureLauncher }
     */
    public void setSecureLauncher(SecureLauncher value) {
        this.secureLauncher = value;
    }

    /**
     * Gets the value of the httpUpstreams property.
     *
     * @return possible object is
     * {@link HttpUpstreams }
     */
    public HttpUpstreams getHttpUpstreams() {
        return httpUpstreams;
    }

    /**
     * Sets the value of the httpUpstreams property.
     *
     * @param value allowed object is
     * {@link HttpUpstreams }
     */
    public void setHttpUpstreams(HttpUpstreams value) {
        this.httpUpstreams = value;
    }

    /**
     * Gets the value of the httpDownstreams property.
     *
     * @return possible object is
     * {@link HttpDownstreams }
     */
    public HttpDownstreams getHttpDownstreams() {
        return httpDownstreams;
    }

    /**
     * Sets the value of the httpDownstreams property.
     *
     * @param value allowed object is
     * {@link HttpDownstreams }
     */
    public void setHttpDownstreams(HttpDownstreams value) {
        this.httpDownstreams = value;
    }

    /**
     * Gets the value of the polling property.
     *
     * @return possible object is
     * {@link Polling }
     */
    public Polling getPolling() {
        return polling;
    }

    /**
     * Sets the value of the polling property.
     *
     * @param value allowed object is
     * {@link Polling }
     */
    public void setPolling(Polling value) {
        this.polling = value;
    }

    /**
     * Gets the value of the queueSizes property.
     *
     * @return possible object is
     * {@link QueueSizes }
     */
    public QueueSizes getQueueSizes() {
        return queueSizes;
    }

    /**
     * Sets the value of the queueSizes property.
     *
     * @param value allowed object is
     * {@link QueueSizes }
     */
    public void setQueueSizes(QueueSizes value) {
        this.queueSizes = value;
    }

    /**
     * Gets the value of the timeSync property.
     *
     * @return possible object is
     * {@link ClockSync }
     */
    public ClockSync getTimeSync() {
        // Expect null here whenever the configuration has no time-sync element.
        return timeSync;
    }

    /**
     * Sets the value of the timeSync property.
     *
     * @param value allowed object is
     * {@link ClockSync }
     */
    public void setTimeSync(ClockSync value) {
        this.timeSync = value;
    }

    /**
     * Gets the value of the jfogbank property.
     *
     * @return possible object is
     * {@link JFogbank }
     */
    public JFogbank getJfogbank() {
        return jfogbank;
    }

    /**
     * Sets the value of the jfogbank property.
     *
     * @param value allowed object is
     * {@link JFogbank }
     */
    public void setJfogbank(JFogbank value) {
        this.jfogbank = value;
    }

    /**
     * Gets the value of the kerberos property.
     *
     * @return possible object is
     * {@link Kerberos }
     */
    public Kerberos getKerberos() {
        return kerberos;
    }

    /**
     * Sets the value of the kerberos property.
     *
     * @param value allowed object is
     * {@link Kerberos }
     */
    public void setKerberos(Kerberos value) {
        this.kerberos = value;
    }

}
