package com.raldaro.glue.common.config.schema.v1_1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.raldaro.glue.common.config.schema.v1_1 package. <p>An
 * ObjectFactory allows you to programatically construct new instances of the Java
 * representation for XML content. The Java representation of XML content can
 * consist of schema derived interfaces and classes representing the binding of
 * schema type definitions, element declarations and model groups. Factory methods
 * for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.common.config.schema.v1_1
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GlueConfiguration_v1_1 }
	 * 
	 */
	public GlueConfiguration_v1_1 createGlueConfiguration_v1_1() {
		// JAXB finds this class through @XmlRegistry; every type in the package needs a create
		// method here to be constructed by the context.
		return new GlueConfiguration_v1_1();
	}

	/**
	 * Create an instance of {@link HttpUpstream_v1_1 }
	 * 
	 */
	public HttpUpstream_v1_1 createHttpUpstream_v1_1() {
		// Each method only returns a fresh instance with all fields at their defaults (null, 0 or
		// an unset list).
		return new HttpUpstream_v1_1();
	}

	/**
	 * Create an instance of {@link HttpUpstreams_v1_1 }
	 * 
	 */
	public HttpUpstreams_v1_1 createHttpUpstreams_v1_1() {
		return new HttpUpstreams_v1_1();
	}

	/**
	 * Create an instance of {@link HttpDownstream_v1_1 }
	 * 
	 */
	public HttpDownstream_v1_1 createHttpDownstream_v1_1() {
		return new HttpDownstream_v1_1();
	}

	/**
	 * Create an instance of {@link Polling_v1_1 }
	 * 
	 */
	public Polling_v1_1 createPolling_v1_1() {
		return new Polling_v1_1();
	}

	/**
	 * Create an instance of {@link QueueSizes_v1_1 }
	 * 
	 */
	public QueueSizes_v1_1 createQueueSizes_v1_1() {
		return new QueueSizes_v1_1();
	}

	/**
	 * Create an instance of {@link Queue_v1_1 }
	 * 
	 */
	public Queue_v1_1 createQueue_v1_1() {
		// Queue_v1_1 is created here too, so both the upstream and downstream queues of QueueSizes
		// can be built.
		return new Queue_v1_1();
	}

	/**
	 * Create an instance of {@link ClockSync_v1_1 }
	 * 
	 */
	public ClockSync_v1_1 createClockSync_v1_1() {
		return new ClockSync_v1_1();
	}

	/**
	 * Create an instance of {@link SecureLauncher_v1_1 }
	 * 
	 */
	public SecureLauncher_v1_1 createSecureLauncher_v1_1() {
		return new SecureLauncher_v1_1();
	}

	/**
	 * Create an instance of {@link HostName_v1_1 }
	 * 
	 */
	public HostName_v1_1 createHostName_v1_1() {
		return new HostName_v1_1();
	}

	/**
	 * Create an instance of {@link HostId_v1_1 }
	 * 
	 */
	public HostId_v1_1 createHostId_v1_1() {
		return new HostId_v1_1();
	}

	/**
	 * Create an instance of {@link HttpDownstreams_v1_1 }
	 * 
	 */
	public HttpDownstreams_v1_1 createHttpDownstreams_v1_1() {
		return new HttpDownstreams_v1_1();
	}

}
