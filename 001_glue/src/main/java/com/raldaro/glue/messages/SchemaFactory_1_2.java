/*
 * Version 1.2 factory on top of SchemaFactory_1_1: it overrides sixteen creators with v1_2 schema
 * classes and inherits the rest. For example, createIPlaceholder, createIEmptyUpstream and
 * createIProcessSpiSampleRequest still return their v1_1 classes, and most request types stay at
 * 1.0. Seven of its creators have no counterpart in the 1.0 or 1.1 factories: those for topology
 * data, the upstream placeholder, data service retention and the agent callback messages.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.messages.schema.v1_2.AgentCallbackException_v1_2;
import com.raldaro.glue.messages.schema.v1_2.AgentCallbackList_v1_2;
import com.raldaro.glue.messages.schema.v1_2.AgentPropertyChangeRequest_v1_2;
import com.raldaro.glue.messages.schema.v1_2.AgentPropertyChange_v1_2;
import com.raldaro.glue.messages.schema.v1_2.AgentPropertyQueryResponse_v1_2;
import com.raldaro.glue.messages.schema.v1_2.CreateAgent_v1_2;
import com.raldaro.glue.messages.schema.v1_2.DataServiceRetention_v1_2;
import com.raldaro.glue.messages.schema.v1_2.DiscoveryAgentPropertyChangeRequest_v1_2;
import com.raldaro.glue.messages.schema.v1_2.DownstreamEnvelope_v1_2;
import com.raldaro.glue.messages.schema.v1_2.Host_v1_2;
import com.raldaro.glue.messages.schema.v1_2.InvokeAgentCallback_v1_2;
import com.raldaro.glue.messages.schema.v1_2.ListAgentCallbacks_v1_2;
import com.raldaro.glue.messages.schema.v1_2.SetAgentState_v1_2;
import com.raldaro.glue.messages.schema.v1_2.TopologyData_v1_2;
import com.raldaro.glue.messages.schema.v1_2.UpstreamEnvelope_v1_2;
import com.raldaro.glue.messages.schema.v1_2.UpstreamPlaceHolder_v1_2;

class SchemaFactory_1_2 extends SchemaFactory_1_1 {

  @Override
  public IHost createIHost() {
    Host_v1_2 host = new Host_v1_2();
    // Stamped as "V1_2"; SchemaFactory_1_3 overrides this again with its own host class and stamp.
    host.setSchemaVersion(SchemaVersion.V1_2.toString());
    return host;
  }

  @Override
  public ISetAgentState createISetAgentState() {
    return new SetAgentState_v1_2();
  }

  @Override
  public IUpstreamEnvelope createIUpstreamEnvelope() {
    return new UpstreamEnvelope_v1_2();
  }

  /**
   * This is separate from the 1.1 factory's createIPlaceholder, which is still inherited
   * unchanged.
   */
  @Override
  public IUpstreamPlaceHolder createIUpstreamPlaceHolder() {
    return new UpstreamPlaceHolder_v1_2();
  }

  /**
   * The 1.3 factory does not override this, so AgentPropertyChange_v1_2 is also the 1.3 class.
   */
  @Override
  public IAgentPropertyChange createIAgentPropertyChange() {
    return new AgentPropertyChange_v1_2();
  }

  @Override
  public IDownstreamEnvelope createIDownstreamEnvelope() {
    return new DownstreamEnvelope_v1_2();
  }

  @Override
  public IAgentPropertyQueryResponse createIAgentPropertyQueryResponse() {
    return new AgentPropertyQueryResponse_v1_2();
  }

  /**
   * SchemaFactory_1_3 replaces this with TopologyData_v1_3.
   */
  @Override
  public ITopologyData createITopologyData() {
    return new TopologyData_v1_2();
  }

  @Override
  public ICreateAgent createICreateAgent() {
    return new CreateAgent_v1_2();
  }

  @Override
  public IAgentPropertyChangeRequest createIAgentPropertyChangeRequest() {
    return new AgentPropertyChangeRequest_v1_2();
  }

  /**
   * SchemaFactory_1_3 overrides none of the four callback creators here (invoke, list request,
   * resulting list and callback exception), so version 1.3 keeps these v1_2 classes.
   */
  @Override
  public IInvokeAgentCallback createIInvokeAgentCallback() {
    return new InvokeAgentCallback_v1_2();
  }

  @Override
  public IListAgentCallbacks createIListAgentCallbacks() {
    return new ListAgentCallbacks_v1_2();
  }

  @Override
  public IAgentCallbackList createIAgentCallbackList() {
    return new AgentCallbackList_v1_2();
  }

  @Override
  public IDiscoveryAgentPropertyChangeRequest createIDiscoveryAgentPropertyChangeRequest() {
    return new DiscoveryAgentPropertyChangeRequest_v1_2();
  }

  @Override
  public IAgentCallbackException createIAgentCallbackException() {
    return new AgentCallbackException_v1_2();
  }

  /**
   * Not overridden in SchemaFactory_1_3, so version 1.3 also returns this class.
   */
  @Override
  public IDataServiceRetention createIDataServiceRetention() {
    return new DataServiceRetention_v1_2();
  }
}
