package com.raldaro.glue.common.config.schema.v1_2;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry JAXB uses to build instances for this package. A context created from this package
 * looks for this class, so every bound type needs a factory method here.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.common.config.schema.v1_2
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GlueConfiguration_v1_2 }
     * 
     */
    public GlueConfiguration_v1_2 createGlueConfiguration_v1_2() {
        // Root type of the 1.2 configuration; the other factory methods build its nested parts.
        return new GlueConfiguration_v1_2();
    }

    /**
     * Create an instance of {@link HostId_v1_2 }
     * 
     */
    public HostId_v1_2 createHostId_v1_2() {
        return new HostId_v1_2();
    }

    /**
     * Create an instance of {@link HostName_v1_2 }
     * 
     */
    public HostName_v1_2 createHostName_v1_2() {
        return new HostName_v1_2();
    }

    /**
     * Create an instance of {@link SecureLauncher_v1_2 }
     * 
     */
    public SecureLauncher_v1_2 createSecureLauncher_v1_2() {
        return new SecureLauncher_v1_2();
    }

    /**
     * Create an instance of {@link HttpUpstreams_v1_2 }
     * 
     */
    public HttpUpstreams_v1_2 createHttpUpstreams_v1_2() {
        return new HttpUpstreams_v1_2();
    }

    /**
     * Create an instance of {@link HttpDownstreams_v1_2 }
     * 
     */
    public HttpDownstreams_v1_2 createHttpDownstreams_v1_2() {
        return new HttpDownstreams_v1_2();
    }

    /**
     * Create an instance of {@link Polling_v1_2 }
     * 
     */
    public Polling_v1_2 createPolling_v1_2() {
        return new Polling_v1_2();
    }

    /**
     * Create an instance of {@link QueueSizes_v1_2 }
     * 
     */
    public QueueSizes_v1_2 createQueueSizes_v1_2() {
        return new QueueSizes_v1_2();
    }

    /**
     * Create an instance of {@link ClockSync_v1_2 }
     * 
     */
    public ClockSync_v1_2 createClockSync_v1_2() {
        return new ClockSync_v1_2();
    }

    /**
     * Create an instance of {@link JFogbank_v1_2 }
     * 
     */
    public JFogbank_v1_2 createJFogbank_v1_2() {
        // Every factory method returns a fresh instance with all fields unset; primitives start at
        // zero and references at null.
        return new JFogbank_v1_2();
    }

    /**
     * Create an instance of {@link HttpsDownstream_v1_2 }
     * 
     */
    public HttpsDownstream_v1_2 createHttpsDownstream_v1_2() {
        return new HttpsDownstream_v1_2();
    }

    /**
     * Create an instance of {@link HttpUpstream_v1_2 }
     * 
     */
    public HttpUpstream_v1_2 createHttpUpstream_v1_2() {
        return new HttpUpstream_v1_2();
    }

    /**
     * Create an instance of {@link Queue_v1_2 }
     * 
     */
    public Queue_v1_2 createQueue_v1_2() {
        return new Queue_v1_2();
    }

    /**
     * Create an instance of {@link HttpDownstream_v1_2 }
     * 
     */
    public HttpDownstream_v1_2 createHttpDownstream_v1_2() {
        return new HttpDownstream_v1_2();
    }

}
