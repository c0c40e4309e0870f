/*
 * Supplies one factory method per JAXB-bound configuration type of the 1.5 namespace, each
 * returning a fresh instance built with that type's no-argument constructor and no fields set. The
 * annotation marks the class as a registry that JAXB reads when building a context.
 */
package com.raldaro.glue.common.config.schema.v1_5;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    /**
     * The public no-argument constructor lets JAXB create the registry reflectively.
     */
    public ObjectFactory() {
    }

    public GlueConfiguration_v1_5 createGlueConfiguration_v1_5() {
        return new GlueConfiguration_v1_5();
    }

    public HostId_v1_5 createHostId_v1_5() {
        return new HostId_v1_5();
    }

    public HostName_v1_5 createHostName_v1_5() {
        return new HostName_v1_5();
    }

    public SecureLauncher_v1_5 createSecureLauncher_v1_5() {
        return new SecureLauncher_v1_5();
    }

    public HttpUpstreams_v1_5 createHttpUpstreams_v1_5() {
        return new HttpUpstreams_v1_5();
    }

    public HttpDownstreams_v1_5 createHttpDownstreams_v1_5() {
        return new HttpDownstreams_v1_5();
    }

    public Polling_v1_5 createPolling_v1_5() {
        return new Polling_v1_5();
    }

    public QueueSizes_v1_5 createQueueSizes_v1_5() {
        return new QueueSizes_v1_5();
    }

    public ClockSync_v1_5 createClockSync_v1_5() {
        return new ClockSync_v1_5();
    }

    public JFogbank_v1_5 createJFogbank_v1_5() {
        return new JFogbank_v1_5();
    }

    public Kerberos_v1_5 createKerberos_v1_5() {
        return new Kerberos_v1_5();
    }

    /**
     * Returns the HTTPS subclass of HttpDownstream_v1_5; its excludedSslCipher list stays null
     * until getExcludedSslCipher first creates it.
     */
    public HttpsDownstream_v1_5 createHttpsDownstream_v1_5() {
        return new HttpsDownstream_v1_5();
    }

    public HttpUpstream_v1_5 createHttpUpstream_v1_5() {
        return new HttpUpstream_v1_5();
    }

    public HttpSSLCipher_v1_5 createHttpSSLCipher_v1_5() {
        return new HttpSSLCipher_v1_5();
    }

    public Queue_v1_5 createQueue_v1_5() {
        return new Queue_v1_5();
    }

    /**
     * Builds the plain base type; use the HTTPS factory when SSL attributes are needed.
     */
    public HttpDownstream_v1_5 createHttpDownstream_v1_5() {
        return new HttpDownstream_v1_5();
    }

}
