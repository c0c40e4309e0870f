package com.raldaro.glue.messages.schema.v10;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.raldaro.glue.messages.schema.v10 package.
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.messages.schema.v10
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UpstreamEnvelope_v10 }
     *
     */
    public UpstreamEnvelope_v10 createUpstreamEnvelope_v10() {
        // Each factory method returns a fresh, empty instance; list fields stay null until their
        // getters create them.
        return new UpstreamEnvelope_v10();
    }

    /**
     * Create an instance of {@link Headers_v10 }
     *
     */
    public Headers_v10 createHeaders_v10() {
        // The new headers carry no values; fields inherited from Headers_v9 keep their defaults.
        return new Headers_v10();
    }

    /**
     * Create an instance of {@link UpstreamMessages_v10 }
     *
     */
    public UpstreamMessages_v10 createUpstreamMessages_v10() {
        // Empty batch; its block list is created on first call to getUpstreamMessageTypes_V10.
        return new UpstreamMessages_v10();
    }

    /**
     * Create an instance of {@link DownstreamEnvelope_v10 }
     *
     */
    public DownstreamEnvelope_v10 createDownstreamEnvelope_v10() {
        // The required headers are not created here and must be set before marshalling against the
        // schema.
        return new DownstreamEnvelope_v10();
    }

    /**
     * Create an instance of {@link DownstreamMessages_v10 }
     *
     */
    public DownstreamMessages_v10 createDownstreamMessages_v10() {
        // Empty batch; its block list is created on first call to getDownstreamMessageTypes_V10.
        return new DownstreamMessages_v10();
    }

    /**
     * Create an instance of {@link AgentControlServiceRemoteAgentSetState_v10 }
     *
     */
    public AgentControlServiceRemoteAgentSetState_v10 createAgentControlServiceRemoteAgentSetState_v10() {
        // agentid starts null until setAgentid is called.
        return new AgentControlServiceRemoteAgentSetState_v10();
    }

    /**
     * Create an instance of {@link AgentControlServiceRemoteAgentQuery_v10 }
     *
     */
    public AgentControlServiceRemoteAgentQuery_v10 createAgentControlServiceRemoteAgentQuery_v10() {
        return new AgentControlServiceRemoteAgentQuery_v10();
    }

    /**
     * Create an instance of {@link AgentPropertyQueryRequest_v10 }
     *
     */
    public AgentPropertyQueryRequest_v10 createAgentPropertyQueryRequest_v10() {
        return new AgentPropertyQueryRequest_v10();
    }

    /**
     * Create an instance of {@link AgentPropertyChange_v10 }
     *
     */
    public AgentPropertyChange_v10 createAgentPropertyChange_v10() {
        return new AgentPropertyChange_v10();
    }

    /**
     * Create an instance of {@link AgentControlServiceRemoteHostQueryResult_v10 }
     *
     */
    public AgentControlServiceRemoteHostQueryResult_v10 createAgentControlServiceRemoteHostQueryResult_v10() {
        // Returned without an agentid; set one before sending if the receiver needs it.
        return new AgentControlServiceRemoteHostQueryResult_v10();
    }

    /**
     * Create an instance of {@link AgentControlServiceRemoteAgentQueryResult_v10 }
     *
     */
    public AgentControlServiceRemoteAgentQueryResult_v10 createAgentControlServiceRemoteAgentQueryResult_v10() {
        return new AgentControlServiceRemoteAgentQueryResult_v10();
    }

    /**
     * Create an instance of {@link AllAgentStatusResponse_v10 }
     *
     */
    public AllAgentStatusResponse_v10 createAllAgentStatusResponse_v10() {
        // Not an agent block, so it carries no agentid attribute.
        return new AllAgentStatusResponse_v10();
    }

    /**
     * Create an instance of {@link AllAgentStatusRequest_v10 }
     *
     */
    public AllAgentStatusRequest_v10 createAllAgentStatusRequest_v10() {
        // Downstream content block without an agentid attribute.
        return new AllAgentStatusRequest_v10();
    }

    /**
     * Create an instance of {@link AgentControlServiceRemoteAgentCreateResult_v10 }
     *
     */
    public AgentControlServiceRemoteAgentCreateResult_v10 createAgentControlServiceRemoteAgentCreateResult_v10() {
        return new AgentControlServiceRemoteAgentCreateResult_v10();
    }

    /**
     * Create an instance of {@link AgentControlServiceRemoteHostQuery_v10 }
     *
     */
    public AgentControlServiceRemoteHostQuery_v10 createAgentControlServiceRemoteHostQuery_v10() {
        return new AgentControlServiceRemoteHostQuery_v10();
    }

    /**
     * Create an instance of {@link AgentControlServiceRemoteAgentCreate_v10 }
     *
     */
    public AgentControlServiceRemoteAgentCreate_v10 createAgentControlServiceRemoteAgentCreate_v10() {
        return new AgentControlServiceRemoteAgentCreate_v10();
    }

    /**
     * Create an instance of {@link DiscoveryAgentPropertyChangeRequest_v10 }
     *
     */
    public DiscoveryAgentPropertyChangeRequest_v10 createDiscoveryAgentPropertyChangeRequest_v10() {
        return new DiscoveryAgentPropertyChangeRequest_v10();
    }

    /**
     * Create an instance of {@link AgentPropertyChangeRequest_v10 }
     *
     */
    public AgentPropertyChangeRequest_v10 createAgentPropertyChangeRequest_v10() {
        return new AgentPropertyChangeRequest_v10();
    }

    /**
     * Create an instance of {@link AgentPropertyQueryResponse_v10 }
     *
     */
    public AgentPropertyQueryResponse_v10 createAgentPropertyQueryResponse_v10() {
        // Downstream content block without an agentid attribute.
        return new AgentPropertyQueryResponse_v10();
    }

    /**
     * Create an instance of {@link AgentControlServiceRemoteAgentsPerHost }
     *
     */
    public AgentControlServiceRemoteAgentsPerHost createAgentControlServiceRemoteAgentsPerHost() {
        // The only factory type here without the _v10 suffix, matching its class name as it
        // stands.
        return new AgentControlServiceRemoteAgentsPerHost();
    }

}
