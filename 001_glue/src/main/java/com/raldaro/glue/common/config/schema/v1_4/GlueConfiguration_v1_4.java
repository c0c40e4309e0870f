/*
 * Root JAXB binding for a glue-configuration document in the 1.4 namespace. Unmarshalling fills
 * one field per top-level section, and marshalling writes the sections back in the order propOrder
 * gives. Each section is its own bound type, so this class only holds references and passes them
 * through plain getters and setters, with no copying or validation. Every section except time-sync
 * is marked required, but nothing here enforces that, so any getter can still return null for a
 * document that lacks the element.
 */
package com.raldaro.glue.common.config.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element sequence on marshal. A new field must also be added to this list, or
 * JAXB rejects the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"hostId", "hostDisplayName", "secureLauncher", "httpUpstreams", "httpDownstreams", "polling", "queueSizes", "timeSync", "jfogbank"})
@XmlRootElement(name = "glue-configuration", namespace = "urn:X-quest.com:glue/config/1.4")
public class GlueConfiguration_v1_4 implements Serializable
{
	@XmlElement(name = "host-id", namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected HostId_v1_4 hostId;
	@XmlElement(name = "host-display-name", namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected HostName_v1_4 hostDisplayName;
	@XmlElement(name = "secure-launcher", namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected SecureLauncher_v1_4 secureLauncher;
	@XmlElement(name = "http-upstreams", namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected HttpUpstreams_v1_4 httpUpstreams;
	@XmlElement(name = "http-downstreams", namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected HttpDownstreams_v1_4 httpDownstreams;
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected Polling_v1_4 polling;
	@XmlElement(name = "queue-sizes", namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected QueueSizes_v1_4 queueSizes;
	// The one section without required=true, so documents may omit time-sync; getTimeSync then
	// returns null.
	@XmlElement(name = "time-sync", namespace = "urn:X-quest.com:glue/config/1.4")
	protected ClockSync_v1_4 timeSync;
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", required = true)
	protected JFogbank_v1_4 jfogbank;

	public HostId_v1_4 getHostId()
	{
		return this.hostId;
	}

	public void setHostId(HostId_v1_4 value)
	{
		this.hostId = value;
	}

	public HostName_v1_4 getHostDisplayName()
	{
		return this.hostDisplayName;
	}

	public void setHostDisplayName(HostName_v1_4 value)
	{
		this.hostDisplayName = value;
	}

	public SecureLauncher_v1_4 getSecureLauncher()
	{
		return this.secureLauncher;
	}

	public void setSecureLauncher(SecureLauncher_v1_4 value)
	{
		this.secureLauncher = value;
	}

	public HttpUpstreams_v1_4 getHttpUpstreams()
	{
		return this.httpUpstreams;
	}

	public void setHttpUpstreams(HttpUpstreams_v1_4 value)
	{
		this.httpUpstreams = value;
	}

	public HttpDownstreams_v1_4 getHttpDownstreams()
	{
		return this.httpDownstreams;
	}

	public void setHttpDownstreams(HttpDownstreams_v1_4 value)
	{
		this.httpDownstreams = value;
	}

	public Polling_v1_4 getPolling()
	{
		return this.polling;
	}

	public void setPolling(Polling_v1_4 value)
	{
		this.polling = value;
	}

	public QueueSizes_v1_4 getQueueSizes()
	{
		return this.queueSizes;
	}

	public void setQueueSizes(QueueSizes_v1_4 value)
	{
		this.queueSizes = value;
	}

	public ClockSync_v1_4 getTimeSync()
	{
		return this.timeSync;
	}

	public void setTimeSync(ClockSync_v1_4 value)
	{
		this.timeSync = value;
	}

	public JFogbank_v1_4 getJfogbank()
	{
		return this.jfogbank;
	}

	public void setJfogbank(JFogbank_v1_4 value)
	{
		this.jfogbank = value;
	}
}
