package com.raldaro.glue.common.config.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.1}host-id"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.1}host-display-name"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.1}secure-launcher"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.1}http-upstreams"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.1}http-downstreams"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.1}polling"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.1}queue-sizes"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.1}time-sync" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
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
    "timeSync"
})
@XmlRootElement(name = "glue-configuration", namespace = "urn:X-quest.com:glue/config/1.1")
public class GlueConfiguration_v1_1 implements Serializable {

	// The propOrder on the class fixes the element order; reordering these fields alone does not
	// change the XML order.
	@XmlElement(name = "host-id", namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected HostId_v1_1 hostId;
	@XmlElement(name = "host-display-name", namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected HostName_v1_1 hostDisplayName;
	// Required child elements are checked only under schema validation; without it a missing
	// element leaves the field null.
	@XmlElement(name = "secure-launcher", namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected SecureLauncher_v1_1 secureLauncher;
	@XmlElement(name = "http-upstreams", namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected HttpUpstreams_v1_1 httpUpstreams;
	@XmlElement(name = "http-downstreams", namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected HttpDownstreams_v1_1 httpDownstreams;
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected Polling_v1_1 polling;
	@XmlElement(name = "queue-sizes", namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected QueueSizes_v1_1 queueSizes;
	// The only optional child (minOccurs 0), so getTimeSync() returning null is a normal case, not
	// a malformed document.
	@XmlElement(name = "time-sync", namespace = "urn:X-quest.com:glue/config/1.1")
	protected ClockSync_v1_1 timeSync;

	/**
	 * Gets the value of the hostId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link HostId_v1_1 }
	 *     
	 */
	public HostId_v1_1 getHostId() {
		// Each getter returns the stored object itself, so changes to it show up in this
		// configuration.
		return hostId;
	}

	/**
	 * Sets the value of the hostId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HostId_v1_1 }
	 *     
	 */
	public void setHostId(HostId_v1_1 value) {
		this.hostId = value;
	}

	/**
	 * Gets the value of the hostDisplayName property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link HostName_v1_1 }
	 *     
	 */
	public HostName_v1_1 getHostDisplayName() {
		return hostDisplayName;
	}

	/**
	 * Sets the value of the hostDisplayName property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HostName_v1_1 }
	 *     
	 */
	public void setHostDisplayName(HostName_v1_1 value) {
		this.hostDisplayName = value;
	}

	/**
	 * Gets the value of the secureLauncher property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link SecureLauncher_v1_1 }
	 *     
	 */
	public SecureLauncher_v1_1 getSecureLauncher() {
		return secureLauncher;
	}

	/**
	 * Sets the value of the secureLauncher property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link SecureLauncher_v1_1 }
	 *     
	 */
	public void setSecureLauncher(SecureLauncher_v1_1 value) {
		this.secureLauncher = value;
	}

	/**
	 * Gets the value of the httpUpstreams property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link HttpUpstreams_v1_1 }
	 *     
	 */
	public HttpUpstreams_v1_1 getHttpUpstreams() {
		return httpUpstreams;
	}

	/**
	 * Sets the value of the httpUpstreams property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HttpUpstreams_v1_1 }
	 *     
	 */
	public void setHttpUpstreams(HttpUpstreams_v1_1 value) {
		this.httpUpstreams = value;
	}

	/**
	 * Gets the value of the httpDownstreams property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link HttpDownstreams_v1_1 }
	 *     
	 */
	public HttpDownstreams_v1_1 getHttpDownstreams() {
		return httpDownstreams;
	}

	/**
	 * Sets the value of the httpDownstreams property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HttpDownstreams_v1_1 }
	 *     
	 */
	public void setHttpDownstreams(HttpDownstreams_v1_1 value) {
		this.httpDownstreams = value;
	}

	/**
	 * Gets the value of the polling property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Polling_v1_1 }
	 *     
	 */
	public Polling_v1_1 getPolling() {
		return polling;
	}

	/**
	 * Sets the value of the polling property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Polling_v1_1 }
	 *     
	 */
	public void setPolling(Polling_v1_1 value) {
		this.polling = value;
	}

	/**
	 * Gets the value of the queueSizes property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link QueueSizes_v1_1 }
	 *     
	 */
	public QueueSizes_v1_1 getQueueSizes() {
		return queueSizes;
	}

	/**
	 * Sets the value of the queueSizes property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link QueueSizes_v1_1 }
	 *     
	 */
	public void setQueueSizes(QueueSizes_v1_1 value) {
		this.queueSizes = value;
	}

	/**
	 * Gets the value of the timeSync property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ClockSync_v1_1 }
	 *     
	 */
	public ClockSync_v1_1 getTimeSync() {
		// Null when no time-sync element was present.
		return timeSync;
	}

	/**
	 * Sets the value of the timeSync property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ClockSync_v1_1 }
	 *     
	 */
	public void setTimeSync(ClockSync_v1_1 value) {
		this.timeSync = value;
	}

}
