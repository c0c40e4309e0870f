/*
 * Each create method takes no arguments and returns a new instance whose fields hold Java defaults
 * (null objects, zero numbers). Nothing is shared between calls, so every caller gets its own
 * object to fill.
 */
package com.raldaro.glue.common.config.schema.current;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB uses this registry to build each type when reading the 1.6 configuration; a type missing
 * here cannot be created through the context.
 */
@XmlRegistry
public class ObjectFactory {

    public HostId createHostId() {
        return new HostId();
    }

    public ClockSync createClockSync() {
        return new ClockSync();
    }

    public HttpUpstream createHttpUpstream() {
        return new HttpUpstream();
    }

    public SecureLauncher createSecureLauncher() {
        return new SecureLauncher();
    }

    public GlueConfiguration createGlueConfiguration() {
        return new GlueConfiguration();
    }

    public HttpDownstreams createHttpDownstreams() {
        return new HttpDownstreams();
    }

    public JFogbank createJFogbank() {
        return new JFogbank();
    }

    public HttpUpstreams createHttpUpstreams() {
        return new HttpUpstreams();
    }

    public HttpsDownstream createHttpsDownstream() {
        return new HttpsDownstream();
    }

    /**
     * The upstream, upstreamVerified and downstream queues of the returned QueueSizes start null,
     * and each must be set to a Queue.
     */
    public QueueSizes createQueueSizes() {
        return new QueueSizes();
    }

    public Polling createPolling() {
        return new Polling();
    }

    public HttpDownstream createHttpDownstream() {
        return new HttpDownstream();
    }

    /**
     * A new Queue has allowRuntimeChange null, so isAllowRuntimeChange reports true until it is
     * set to false.
     */
    public Queue createQueue() {
        return new Queue();
    }

    public HostName createHostName() {
        return new HostName();
    }

    public HttpSSLCipher createHttpSSLCipher() {
        return new HttpSSLCipher();
    }

    public Kerberos createKerberos() {
        return new Kerberos();
    }

}
