/*
 * JAXB registry for the version 7 schema package. Each method returns a new, empty instance of one
 * concrete message class: envelopes, message lists, log-level blocks, placeholders, headers or
 * package overrides. The abstract block and envelope bases have no factory method because they
 * cannot be instantiated.
 */
package com.raldaro.glue.messages.schema.v7;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * Headers and messages start unset; callers fill them in after creation.
     */
    public UpstreamEnvelope_v7 createUpstreamEnvelope_v7() {
        return new UpstreamEnvelope_v7();
    }
    
    public Headers_v7 createHeaders_v7() {
        return new Headers_v7();
    }

    public UpstreamMessages_v7 createUpstreamMessages_v7() {
        return new UpstreamMessages_v7();
    }

    public DownstreamEnvelope_v7 createDownstreamEnvelope_v7() {
        return new DownstreamEnvelope_v7();
    }

    public DownstreamMessages_v7 createDownstreamMessages_v7() {
        return new DownstreamMessages_v7();
    }
    
    public AgentLogLevel_v7 createAgentLogLevel_v7() {
        return new AgentLogLevel_v7();
    }

    public GlobalLogLevel_v7 createGlobalLogLevel_v7() {
        return new GlobalLogLevel_v7();
    }

    public PlaceholderUpstream1_v7 createPlaceholderUpstream1_v7() {
        return new PlaceholderUpstream1_v7();
    }

    public PlaceholderUpstream2_v7 createPlaceholderUpstream2_v7() {
    	return new PlaceholderUpstream2_v7();
    }

    public PackageLogOverride_v7 createPackageLogOverride_v7() {
        return new PackageLogOverride_v7();
    }
    

}
