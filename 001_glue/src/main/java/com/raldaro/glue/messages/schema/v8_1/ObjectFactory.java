/*
 * JAXB registry with one no-argument factory method per concrete 8.1 type, found through
 * XmlRegistry when a context is built for this package. The abstract envelope and content block
 * bases get no factory.
 */
package com.raldaro.glue.messages.schema.v8_1;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public UpstreamEnvelope_v8_1 createUpstreamEnvelope_v8_1() {
        return new UpstreamEnvelope_v8_1();
    }

    public Headers_v8_1 createHeaders_v8_1() {
        return new Headers_v8_1();
    }

    /**
     * Each method returns a new empty instance; envelope message lists are created later, on the
     * first getMessages call.
     */
    public UpstreamMessages_v8_1 createUpstreamMessages_v8_1() { return new UpstreamMessages_v8_1(); }

    public DownstreamEnvelope_v8_1 createDownstreamEnvelope_v8_1() {
        return new DownstreamEnvelope_v8_1();
    }

    public DownstreamMessages_v8_1 createDownstreamMessages_v8_1() {
        return new DownstreamMessages_v8_1();
    }

    public PlaceholderDownstream2_v8_1 createPlaceholderDownstream2_v8_1() {
        return new PlaceholderDownstream2_v8_1();
    }

    public PlaceholderDownstream1_v8_1 createPlaceholderDownstream1_v8_1() { return new PlaceholderDownstream1_v8_1(); }

    public UndeployGAR_v8_1 createUndeployGAR_v8_1() {
        return new UndeployGAR_v8_1();
    }

    public PlaceholderUpstream1_v8_1 createPlaceholderUpstream1_v8_1() { return new PlaceholderUpstream1_v8_1(); }

    public PlaceholderUpstream2_v8_1 createPlaceholderUpstream2_v8_1() { return new PlaceholderUpstream2_v8_1(); }
}
