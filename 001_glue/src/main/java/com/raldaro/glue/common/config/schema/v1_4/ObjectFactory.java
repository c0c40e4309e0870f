/*
 * Registry that JAXB consults to create the bound types of this package. There is one no-argument
 * factory method per class, and each returns a fresh object with every field unset.
 */
package com.raldaro.glue.common.config.schema.v1_4;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{
	/**
	 * The only method that returns the root type; unmarshalling a whole document produces an
	 * instance of this class.
	 */
	public GlueConfiguration_v1_4 createGlueConfiguration_v1_4()
	{
		return new GlueConfiguration_v1_4();
	}

	public HostId_v1_4 createHostId_v1_4()
	{
		return new HostId_v1_4();
	}

	public HostName_v1_4 createHostName_v1_4()
	{
		return new HostName_v1_4();
	}

	public SecureLauncher_v1_4 createSecureLauncher_v1_4()
	{
		return new SecureLauncher_v1_4();
	}

	public HttpUpstreams_v1_4 createHttpUpstreams_v1_4()
	{
		return new HttpUpstreams_v1_4();
	}

	public HttpDownstreams_v1_4 createHttpDownstreams_v1_4()
	{
		return new HttpDownstreams_v1_4();
	}

	public Polling_v1_4 createPolling_v1_4()
	{
		return new Polling_v1_4();
	}

	public QueueSizes_v1_4 createQueueSizes_v1_4()
	{
		return new QueueSizes_v1_4();
	}

	public ClockSync_v1_4 createClockSync_v1_4()
	{
		return new ClockSync_v1_4();
	}

	public JFogbank_v1_4 createJFogbank_v1_4()
	{
		return new JFogbank_v1_4();
	}

	public HttpsDownstream_v1_4 createHttpsDownstream_v1_4()
	{
		return new HttpsDownstream_v1_4();
	}

	public HttpUpstream_v1_4 createHttpUpstream_v1_4()
	{
		return new HttpUpstream_v1_4();
	}

	public Queue_v1_4 createQueue_v1_4()
	{
		return new Queue_v1_4();
	}

	/**
	 * The base downstream type gets its own factory method, separate from the HTTPS subclass,
	 * because both element forms can appear in the downstream list.
	 */
	public HttpDownstream_v1_4 createHttpDownstream_v1_4()
	{
		return new HttpDownstream_v1_4();
	}
}
