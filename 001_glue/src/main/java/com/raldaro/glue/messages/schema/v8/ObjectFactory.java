package com.raldaro.glue.messages.schema.v8;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.raldaro.glue.messages.schema.v8 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.raldaro.glue.messages.schema.v8
     * 
     */

    public ObjectFactory() {
    }

    
    /** Create an instance of {@link UpstreamEnvelope_v8} */
    public UpstreamEnvelope_v8 createUpstreamEnvelope_v8() {
        // Every factory method returns a new empty instance with lazily created lists and null
        // fields; required values must still be set before marshalling.
        return new UpstreamEnvelope_v8();
    }
    /** Create an instance of {@link Headers_v8} */
    public Headers_v8 createHeaders_v8() {
        return new Headers_v8();
    }
    /** Create an instance of {@link UpstreamMessages_v8} */
    public UpstreamMessages_v8 createUpstreamMessages_v8() {
        return new UpstreamMessages_v8();
    }
    /**  Create an instance of {@link DownstreamEnvelope_v8} */
    public DownstreamEnvelope_v8 createDownstreamEnvelope_v8() {
        return new DownstreamEnvelope_v8();
    }
    /**  Create an instance of {@link DownstreamMessages_v8} */
    public DownstreamMessages_v8 createDownstreamMessages_v8() {
        return new DownstreamMessages_v8();
    }
    /**  Create an instance of {@link PlaceholderDownstream2_v8} */
    public PlaceholderDownstream2_v8 createPlaceholderDownstream2_v8() {
        return new PlaceholderDownstream2_v8();
    }
    /**  Create an instance of {@link CredentialEvent_v8} */
    public CredentialEvent_v8 createCredentialEvent_v8() {
        // CredentialEvent_v8 and CredentialAgentEvent_v8 both wrap a CredentialEventType_v8; the
        // agent variant adds an agentid attribute.
        return new CredentialEvent_v8();
    }
    /**  Create an instance of {@link PlaceholderDownstream1_v8} */
    public PlaceholderDownstream1_v8 createPlaceholderDownstream1_v8() {
        return new PlaceholderDownstream1_v8();
    }
    /**  Create an instance of {@link CredentialAgentEvent_v8} */
    public CredentialAgentEvent_v8 createCredentialAgentEvent_v8() {
        return new CredentialAgentEvent_v8();
    }
    /** Create an instance of {@link CredentialEventType_v8} */
    public CredentialEventType_v8 createCredentialEventType_v8() {
        // Usable on its own for building the payload later set into either credential event class.
        return new CredentialEventType_v8();
    }
    /** Create an instance of {@link CredentialQueryKeychainsResult_v8} */
    public CredentialQueryKeychainsResult_v8 createCredentialQueryKeychainsResult_v8() {
        return new CredentialQueryKeychainsResult_v8();
    }
  
}
