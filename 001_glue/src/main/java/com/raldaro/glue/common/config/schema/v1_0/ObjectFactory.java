/*
 * Registry of the 1.0 namespace types, whose names carry a _v1_0 suffix; each method returns a
 * fresh, unfilled instance.
 */
package com.raldaro.glue.common.config.schema.v1_0;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public HostId_v1_0 createHostId_v1_0() {
        return new HostId_v1_0();
    }

    public Queue_v1_0 createQueue_v1_0() {
        return new Queue_v1_0();
    }

    public HttpUpstreams_v1_0 createHttpUpstreams_v1_0() {
        return new HttpUpstreams_v1_0();
    }

    public HttpDownstream_v1_0 createHttpDownstream_v1_0() {
        return new HttpDownstream_v1_0();
    }

    /**
     * A new upstream has sslAllowSelfSigned null, so isSslAllowSelfSigned returns true until it is
     * set.
     */
    public HttpUpstream_v1_0 createHttpUpstream_v1_0() {
        return new HttpUpstream_v1_0();
    }

    public SecureLauncher_v1_0 createSecureLauncher_v1_0() {
        return new SecureLauncher_v1_0();
    }

    public QueueSizes_v1_0 createQueueSizes_v1_0() {
        return new QueueSizes_v1_0();
    }

    public HostName_v1_0 createHostName_v1_0() {
        return new HostName_v1_0();
    }

    /**
     * All seven child elements of the returned configuration start null.
     */
    public GlueConfiguration_v1_0 createGlueConfiguration_v1_0() {
        return new GlueConfiguration_v1_0();
    }

    public Polling_v1_0 createPolling_v1_0() {
        return new Polling_v1_0();
    }

    /**
     * The returned object's downstream list stays null until getHttpDownstream first creates an
     * empty ArrayList.
     */
    public HttpDownstreams_v1_0 createHttpDownstreams_v1_0() {
        return new HttpDownstreams_v1_0();
    }

}
