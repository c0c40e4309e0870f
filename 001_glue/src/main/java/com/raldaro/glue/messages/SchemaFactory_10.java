/*
 * Schema factory for the V10 message schema, extending SchemaFactory_9. It overrides sixteen
 * create methods so that each returns its implementation class from the schema.v10 package. Any
 * create method not overridden here is inherited from the earlier factory. createIHost reuses the
 * parent's host and relabels it with the version string "V10". hasInterface answers true for
 * exactly the sixteen interfaces overridden here and defers to the superclass for everything else,
 * so the set of supported interfaces grows along the subclass chain.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteAgentCreateResult_v10;
import com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteAgentCreate_v10;
import com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteAgentQueryResult_v10;
import com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteAgentQuery_v10;
import com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteAgentSetState_v10;
import com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteHostQueryResult_v10;
import com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteHostQuery_v10;
import com.raldaro.glue.messages.schema.v10.AgentPropertyChangeRequest_v10;
import com.raldaro.glue.messages.schema.v10.AgentPropertyChange_v10;
import com.raldaro.glue.messages.schema.v10.AgentPropertyQueryRequest_v10;
import com.raldaro.glue.messages.schema.v10.AgentPropertyQueryResponse_v10;
import com.raldaro.glue.messages.schema.v10.AllAgentStatusRequest_v10;
import com.raldaro.glue.messages.schema.v10.AllAgentStatusResponse_v10;
import com.raldaro.glue.messages.schema.v10.DiscoveryAgentPropertyChangeRequest_v10;
import com.raldaro.glue.messages.schema.v10.DownstreamEnvelope_v10;
import com.raldaro.glue.messages.schema.v10.UpstreamEnvelope_v10;

class SchemaFactory_10
  extends SchemaFactory_9
{
  /**
   * Each create override builds a fresh instance on every call, with no caching or shared state,
   * so every caller gets its own object to fill in.
   */
  public IUpstreamEnvelope createIUpstreamEnvelope()
  {
    return new UpstreamEnvelope_v10();
  }
  
  public IDownstreamEnvelope createIDownstreamEnvelope()
  {
    return new DownstreamEnvelope_v10();
  }
  
  public IAgentControlServiceRemoteAgentSetState createIAgentControlServiceRemoteAgentSetState()
  {
    return new AgentControlServiceRemoteAgentSetState_v10();
  }
  
  public IAgentControlServiceRemoteAgentQuery createIAgentControlServiceRemoteAgentQuery()
  {
    return new AgentControlServiceRemoteAgentQuery_v10();
  }
  
  public IAgentPropertyQueryRequest createIAgentPropertyQueryRequest()
  {
    return new AgentPropertyQueryRequest_v10();
  }
  
  public IAgentPropertyChange createIAgentPropertyChange()
  {
    return new AgentPropertyChange_v10();
  }
  
  public IAgentControlServiceRemoteHostQueryResult createIAgentControlServiceRemoteHostQueryResult()
  {
    return new AgentControlServiceRemoteHostQueryResult_v10();
  }
  
  public IAgentControlServiceRemoteAgentQueryResult createIAgentControlServiceRemoteAgentQueryResult()
  {
    return new AgentControlServiceRemoteAgentQueryResult_v10();
  }
  
  public IAllAgentStatusResponse createIAllAgentStatusResponse()
  {
    return new AllAgentStatusResponse_v10();
  }
  
  public IAllAgentStatusRequest createIAllAgentStatusRequest()
  {
    return new AllAgentStatusRequest_v10();
  }
  
  public IAgentControlServiceRemoteAgentCreateResult createIAgentControlServiceRemoteAgentCreateResult()
  {
    return new AgentControlServiceRemoteAgentCreateResult_v10();
  }
  
  public IAgentControlServiceRemoteHostQuery createIAgentControlServiceRemoteHostQuery()
  {
    return new AgentControlServiceRemoteHostQuery_v10();
  }
  
  public IAgentControlServiceRemoteAgentCreate createIAgentControlServiceRemoteAgentCreate()
  {
    return new AgentControlServiceRemoteAgentCreate_v10();
  }
  
  public IDiscoveryAgentPropertyChangeRequest createIDiscoveryAgentPropertyChangeRequest()
  {
    return new DiscoveryAgentPropertyChangeRequest_v10();
  }
  
  public IAgentPropertyChangeRequest createIAgentPropertyChangeRequest()
  {
    return new AgentPropertyChangeRequest_v10();
  }
  
  public IAgentPropertyQueryResponse createIAgentPropertyQueryResponse()
  {
    return new AgentPropertyQueryResponse_v10();
  }
  
  /**
   * Starts from the parent's host instead of constructing one, so setup done up the chain is kept
   * and only the schema version is replaced.
   */
  public IHost createIHost()
  {
    IHost ihost = super.createIHost();
    // Runs after super returns so this label replaces whatever the parent wrote;
    // SchemaFactory_10_1 relies on the same order to overwrite it again.
    ihost.setSchemaVersion("V10");
    return ihost;
  }
  
  /**
   * Compares Class objects with ==, so only the exact interface matches; a subinterface or an
   * implementation class such as UpstreamEnvelope_v10.class is not matched here and falls through
   * to super. For example, hasInterface(IAllAgentStatusRequest.class) returns true at its check,
   * while hasInterface(IHost.class) is answered by the superclass.
   */
  public boolean hasInterface(Class iface)
  {
    // These checks match the create overrides one for one. A new create method without a matching
    // check here leaves hasInterface reporting whatever the superclass says for that type.
    if (iface == IUpstreamEnvelope.class) {
      return true;
    }
    if (iface == IDownstreamEnvelope.class) {
      return true;
    }
    if (iface == IAgentControlServiceRemoteAgentSetState.class) {
      return true;
    }
    if (iface == IAgentControlServiceRemoteAgentQuery.class) {
      return true;
    }
    if (iface == IAgentPropertyQueryRequest.class) {
      return true;
    }
    if (iface == IAgentPropertyChange.class) {
      return true;
    }
    if (iface == IAgentControlServiceRemoteHostQueryResult.class) {
      return true;
    }
    if (iface == IAgentControlServiceRemoteAgentQueryResult.class) {
      return true;
    }
    if (iface == IAllAgentStatusResponse.class) {
      return true;
    }
    if (iface == IAllAgentStatusRequest.class) {
      return true;
    }
    if (iface == IAgentControlServiceRemoteAgentCreateResult.class) {
      return true;
    }
    if (iface == IAgentControlServiceRemoteHostQuery.class) {
      return true;
    }
    if (iface == IAgentControlServiceRemoteAgentCreate.class) {
      return true;
    }
    if (iface == IDiscoveryAgentPropertyChangeRequest.class) {
      return true;
    }
    if (iface == IAgentPropertyChangeRequest.class) {
      return true;
    }
    if (iface == IAgentPropertyQueryResponse.class) {
      return true;
    }
    // Anything not listed above, including null, which equals none of the class literals, is
    // answered by SchemaFactory_9.hasInterface.
    return super.hasInterface(iface);
  }
}
