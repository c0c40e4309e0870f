/*
 * Version 1.3 factory on top of SchemaFactory_1_2: it overrides twenty creators with v1_3 schema
 * classes. These include both envelopes, the host, topology data and most agent request and status
 * types. It also adds creators for raw topology data and for a request for logs from all agents,
 * which no lower factory defines. Any creator left alone resolves to the nearest ancestor. For
 * example, createIAgentPropertyChange and the callback messages give the 1.2 classes, while
 * createIPlaceholder, createIEmptyUpstream and createIProcessSpiSampleRequest give the 1.1
 * classes.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.messages.schema.v1_3.AgentDeleteRequest_v1_3;
import com.raldaro.glue.messages.schema.v1_3.AgentListResponse_v1_3;
import com.raldaro.glue.messages.schema.v1_3.AgentPropertyChangeRequest_v1_3;
import com.raldaro.glue.messages.schema.v1_3.AgentPropertyQueryRequest_v1_3;
import com.raldaro.glue.messages.schema.v1_3.AgentPropertyQueryResponse_v1_3;
import com.raldaro.glue.messages.schema.v1_3.AgentStartDataCollectionRequest_v1_3;
import com.raldaro.glue.messages.schema.v1_3.AgentStatus_v1_3;
import com.raldaro.glue.messages.schema.v1_3.AgentStopDataCollectionRequest_v1_3;
import com.raldaro.glue.messages.schema.v1_3.AgentUpdateRequest_v1_3;
import com.raldaro.glue.messages.schema.v1_3.CreateAgent_v1_3;
import com.raldaro.glue.messages.schema.v1_3.DiscoveryAgentPropertyChangeRequest_v1_3;
import com.raldaro.glue.messages.schema.v1_3.DownstreamEnvelope_v1_3;
import com.raldaro.glue.messages.schema.v1_3.Host_v1_3;
import com.raldaro.glue.messages.schema.v1_3.InstalledAgents_v1_3;
import com.raldaro.glue.messages.schema.v1_3.LogsFromAllAgentsRequest_v1_3;
import com.raldaro.glue.messages.schema.v1_3.MultiAgentDeleteRequest_v1_3;
import com.raldaro.glue.messages.schema.v1_3.RawTopologyData_v1_3;
import com.raldaro.glue.messages.schema.v1_3.SetAgentState_v1_3;
import com.raldaro.glue.messages.schema.v1_3.TopologyData_v1_3;
import com.raldaro.glue.messages.schema.v1_3.UpstreamEnvelope_v1_3;

class SchemaFactory_1_3 extends SchemaFactory_1_2 {

  @Override
  public IAgentPropertyChangeRequest createIAgentPropertyChangeRequest() {
    return new AgentPropertyChangeRequest_v1_3();
  }

  /**
   * New at this level; a factory for an earlier version falls back to the SchemaFactory base for
   * this creator.
   */
  @Override
  public ILogsFromAllAgentsRequest createILogsFromAllAgentsRequest() {
    return new LogsFromAllAgentsRequest_v1_3();
  }

  @Override
  public IAgentStopDataCollectionRequest createIAgentStopDataCollectionRequest() {
    return new AgentStopDataCollectionRequest_v1_3();
  }

  @Override
  public IAgentPropertyQueryResponse createIAgentPropertyQueryResponse() {
    return new AgentPropertyQueryResponse_v1_3();
  }

  @Override
  public IAgentDeleteRequest createIAgentDeleteRequest() {
    return new AgentDeleteRequest_v1_3();
  }

  @Override
  public IAgentStatus createIAgentStatus() {
    return new AgentStatus_v1_3();
  }

  @Override
  public IAgentStartDataCollectionRequest createIAgentStartDataCollectionRequest() {
    return new AgentStartDataCollectionRequest_v1_3();
  }

  /**
   * SetAgentState has now changed at 1.2 and at 1.3, while a 1.1 factory still returns the 1.0
   * class.
   */
  @Override
  public ISetAgentState createISetAgentState() {
    return new SetAgentState_v1_3();
  }

  @Override
  public IAgentListResponse createIAgentListResponse() {
    return new AgentListResponse_v1_3();
  }

  @Override
  public IMultiAgentDeleteRequest createIMultiAgentDeleteRequest() {
    return new MultiAgentDeleteRequest_v1_3();
  }

  /**
   * Both envelope classes change at every version from 1.0 to 1.3.
   */
  @Override
  public IUpstreamEnvelope createIUpstreamEnvelope() {
    return new UpstreamEnvelope_v1_3();
  }

  @Override
  public IDownstreamEnvelope createIDownstreamEnvelope() {
    return new DownstreamEnvelope_v1_3();
  }

  @Override
  public IAgentUpdateRequest createIAgentUpdateRequest() {
    return new AgentUpdateRequest_v1_3();
  }

  /**
   * Replaces the 1.2 topology class; raw topology data gets its own creator below.
   */
  @Override
  public ITopologyData createITopologyData() {
    return new TopologyData_v1_3();
  }

  @Override
  public IHost createIHost() {
    Host_v1_3 host = new Host_v1_3();
    // Stamped as "V1_3", so comparing it via SchemaVersion.compareToString with "V1_2" gives a
    // positive result.
    host.setSchemaVersion(SchemaVersion.V1_3.toString());
    return host;
  }

  /**
   * No earlier factory defines this creator, so only a 1.3 factory returns RawTopologyData_v1_3
   * here.
   */
  @Override
  public IRawTopologyData createIRawTopologyData() {
    return new RawTopologyData_v1_3();
  }

  @Override
  public IAgentPropertyQueryRequest createIAgentPropertyQueryRequest() {
    return new AgentPropertyQueryRequest_v1_3();
  }

  @Override
  public IInstalledAgents createIInstalledAgents() {
    return new InstalledAgents_v1_3();
  }

  @Override
  public ICreateAgent createICreateAgent() {
    return new CreateAgent_v1_3();
  }

  @Override
  public IDiscoveryAgentPropertyChangeRequest createIDiscoveryAgentPropertyChangeRequest() {
    return new DiscoveryAgentPropertyChangeRequest_v1_3();
  }
}
