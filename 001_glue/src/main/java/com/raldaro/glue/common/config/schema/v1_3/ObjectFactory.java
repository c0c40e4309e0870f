package com.raldaro.glue.common.config.schema.v1_3;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.raldaro.glue.common.config.schema.v1_3 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.common.config.schema.v1_3
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GlueConfiguration_v1_3 }
     * 
     */
    public GlueConfiguration_v1_3 createGlueConfiguration_v1_3() {
        // Each factory method returns a new, empty instance; list fields are created on first
        // access and other fields keep their Java defaults.
        return new GlueConfiguration_v1_3();
    }

    /**
     * Create an instance of {@link HostId_v1_3 }
     * 
     */
    public HostId_v1_3 createHostId_v1_3() {
        // The registry lets JAXB find every type in this package, so a new type also needs a
        // factory method here or it must be bound by class some other way.
        return new HostId_v1_3();
    }

    /**
     * Create an instance of {@link HostName_v1_3 }
     * 
     */
    public HostName_v1_3 createHostName_v1_3() {
        return new HostName_v1_3();
    }

    /**
     * Create an instance of {@link SecureLauncher_v1_3 }
     * 
     */
    public SecureLauncher_v1_3 createSecureLauncher_v1_3() {
        return new SecureLauncher_v1_3();
    }

    /**
     * Create an instance of {@link HttpUpstreams_v1_3 }
     * 
     */
    public HttpUpstreams_v1_3 createHttpUpstreams_v1_3() {
        return new HttpUpstreams_v1_3();
    }

    /**
     * Create an instance of {@link HttpDownstreams_v1_3 }
     * 
     */
    public HttpDownstreams_v1_3 createHttpDownstreams_v1_3() {
        return new HttpDownstreams_v1_3();
    }

    /**
     * Create an instance of {@link Polling_v1_3 }
     * 
     */
    public Polling_v1_3 createPolling_v1_3() {
        return new Polling_v1_3();
    }

    /**
     * Create an instance of {@link QueueSizes_v1_3 }
     * 
     */
    public QueueSizes_v1_3 createQueueSizes_v1_3() {
        return new QueueSizes_v1_3();
    }

    /**
     * Create an instance of {@link ClockSync_v1_3 }
     * 
     */
    public ClockSync_v1_3 createClockSync_v1_3() {
        return new ClockSync_v1_3();
    }

    /**
     * Create an instance of {@link JFogbank_v1_3 }
     * 
     */
    public JFogbank_v1_3 createJFogbank_v1_3() {
        return new JFogbank_v1_3();
    }

    /**
     * Create an instance of {@link HttpsDownstream_v1_3 }
     * 
     */
    public HttpsDownstream_v1_3 createHttpsDownstream_v1_3() {
        // HttpsDownstream_v1_3 extends HttpDownstream_v1_3, so an instance made here can stand
        // wherever the base type is expected.
        return new HttpsDownstream_v1_3();
    }

    /**
     * Create an instance of {@link HttpUpstream_v1_3 }
     * 
     */
    public HttpUpstream_v1_3 createHttpUpstream_v1_3() {
        return new HttpUpstream_v1_3();
    }

    /**
     * Create an instance of {@link Queue_v1_3 }
     * 
     */
    public Queue_v1_3 createQueue_v1_3() {
        return new Queue_v1_3();
    }

    /**
     * Create an instance of {@link HttpDownstream_v1_3 }
     * 
     */
    public HttpDownstream_v1_3 createHttpDownstream_v1_3() {
        // This creates the plain base type, which has none of the TLS attributes that the HTTPS
        // subclass carries.
        return new HttpDownstream_v1_3();
    }

}
