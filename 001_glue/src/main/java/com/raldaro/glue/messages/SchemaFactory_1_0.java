/*
 * Maps each message interface of the glue protocol to a concrete class from the version 1.0 schema
 * package. There is one creator method per interface, and each call returns a new instance, so
 * nothing is cached or shared between callers. Of these creators, only createIHost sets a field,
 * stamping the schema version on the host object. SchemaFactory_1_1, SchemaFactory_1_2 and
 * SchemaFactory_1_3 form a chain of subclasses on top of this class, and each overrides a subset
 * of creators. A creator that none of them overrides keeps producing the 1.0 class for every later
 * version.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.messages.schema.v1_0.AgentCreateRequest;
import com.raldaro.glue.messages.schema.v1_0.AgentDeleteRequest;
import com.raldaro.glue.messages.schema.v1_0.AgentListRequest;
import com.raldaro.glue.messages.schema.v1_0.AgentListResponse;
import com.raldaro.glue.messages.schema.v1_0.AgentLogFilenames;
import com.raldaro.glue.messages.schema.v1_0.AgentPropertyChange;
import com.raldaro.glue.messages.schema.v1_0.AgentPropertyChangeRequest;
import com.raldaro.glue.messages.schema.v1_0.AgentPropertyCloneRequest;
import com.raldaro.glue.messages.schema.v1_0.AgentPropertyQueryRequest;
import com.raldaro.glue.messages.schema.v1_0.AgentPropertyQueryResponse;
import com.raldaro.glue.messages.schema.v1_0.AgentRequest;
import com.raldaro.glue.messages.schema.v1_0.AgentSimulatorCreateRequest;
import com.raldaro.glue.messages.schema.v1_0.AgentSimulatorCreateResponse;
import com.raldaro.glue.messages.schema.v1_0.AgentStartDataCollectionRequest;
import com.raldaro.glue.messages.schema.v1_0.AgentStatus;
import com.raldaro.glue.messages.schema.v1_0.AgentStopDataCollectionRequest;
import com.raldaro.glue.messages.schema.v1_0.AgentUpdateRequest;
import com.raldaro.glue.messages.schema.v1_0.CreateAgent;
import com.raldaro.glue.messages.schema.v1_0.DeleteAgent;
import com.raldaro.glue.messages.schema.v1_0.DeployAgentArchive;
import com.raldaro.glue.messages.schema.v1_0.DeployPackages;
import com.raldaro.glue.messages.schema.v1_0.DiscoveryAgentPropertyChangeRequest;
import com.raldaro.glue.messages.schema.v1_0.DownstreamEnvelope;
import com.raldaro.glue.messages.schema.v1_0.DownstreamInProgress;
import com.raldaro.glue.messages.schema.v1_0.EmptyDownstream;
import com.raldaro.glue.messages.schema.v1_0.EmptyUpstream;
import com.raldaro.glue.messages.schema.v1_0.FileTransfer;
import com.raldaro.glue.messages.schema.v1_0.GetAgentInstances;
import com.raldaro.glue.messages.schema.v1_0.GetAgentLogFilenames;
import com.raldaro.glue.messages.schema.v1_0.GetAgentState;
import com.raldaro.glue.messages.schema.v1_0.GetAgentTypes;
import com.raldaro.glue.messages.schema.v1_0.GetInstallPackages;
import com.raldaro.glue.messages.schema.v1_0.GetServerConfiguration;
import com.raldaro.glue.messages.schema.v1_0.Host;
import com.raldaro.glue.messages.schema.v1_0.HostShutdown;
import com.raldaro.glue.messages.schema.v1_0.InitAgentUpdate;
import com.raldaro.glue.messages.schema.v1_0.InstallPackages;
import com.raldaro.glue.messages.schema.v1_0.InstalledAgentTypes;
import com.raldaro.glue.messages.schema.v1_0.InstalledAgents;
import com.raldaro.glue.messages.schema.v1_0.MessageToClient;
import com.raldaro.glue.messages.schema.v1_0.MultiAgentCreateRequest;
import com.raldaro.glue.messages.schema.v1_0.MultiAgentDeleteRequest;
import com.raldaro.glue.messages.schema.v1_0.ProcessSpiSampleRequest;
import com.raldaro.glue.messages.schema.v1_0.RemoteProcessDestroy;
import com.raldaro.glue.messages.schema.v1_0.RemoteProcessExec;
import com.raldaro.glue.messages.schema.v1_0.RemoteProcessExit;
import com.raldaro.glue.messages.schema.v1_0.Restart;
import com.raldaro.glue.messages.schema.v1_0.ServerConfiguration;
import com.raldaro.glue.messages.schema.v1_0.SetAgentState;
import com.raldaro.glue.messages.schema.v1_0.StartOutOfProcessHost;
import com.raldaro.glue.messages.schema.v1_0.UpstreamEnvelope;
import com.raldaro.glue.messages.schema.v1_0.UpstreamInProgress;

/**
 * Package-private, so only code in com.raldaro.glue.messages can name it. Creators such as
 * createIPlaceholder, createITopologyData and createIUpstreamPlaceHolder are not defined here, so
 * a 1.0 factory falls back to whatever SchemaFactory itself returns for them.
 */
class SchemaFactory_1_0 extends SchemaFactory {

  /**
   * None of the later factories overrides this, so versions 1.1 to 1.3 also return this 1.0 class.
   */
  @Override
  public IAgentListRequest createIAgentListRequest() {
    return new AgentListRequest();
  }

  /**
   * Overridden in both the 1.1 and 1.2 factories; the 1.3 factory inherits the 1.2 class.
   */
  @Override
  public IAgentPropertyChange createIAgentPropertyChange() {
    return new AgentPropertyChange();
  }

  @Override
  public IHostShutdown createIHostShutdown() {
    return new HostShutdown();
  }

  /**
   * The stamp is the enum constant name, for example "V1_0", which SchemaVersion.valueOf and
   * compareToString can read back. Each later factory overrides this method to create its own Host
   * class and stamp its own constant, so a host object reports the version of the factory that
   * built it.
   */
  @Override
  public IHost createIHost() {
    Host host = new Host();
    host.setSchemaVersion(SchemaVersion.V1_0.toString());
    return host;
  }

  /**
   * Kept by the 1.1 and 1.2 factories and replaced only in the 1.3 factory.
   */
  @Override
  public IAgentDeleteRequest createIAgentDeleteRequest() {
    return new AgentDeleteRequest();
  }

  @Override
  public IRestart createIRestart() {
    return new Restart();
  }

  @Override
  public IFileTransfer createIFileTransfer() {
    return new FileTransfer();
  }

  @Override
  public IGetAgentLogFilenames createIGetAgentLogFilenames() {
    return new GetAgentLogFilenames();
  }

  @Override
  public IDeployPackages createIDeployPackages() {
    return new DeployPackages();
  }

  @Override
  public IAgentSimulatorCreateResponse createIAgentSimulatorCreateResponse() {
    return new AgentSimulatorCreateResponse();
  }

  /**
   * Replaced only from version 1.3 on, like the single-agent delete request.
   */
  @Override
  public IMultiAgentDeleteRequest createIMultiAgentDeleteRequest() {
    return new MultiAgentDeleteRequest();
  }

  /**
   * Overridden at every later level, so versions 1.1, 1.2 and 1.3 each build their own CreateAgent
   * class.
   */
  @Override
  public ICreateAgent createICreateAgent() {
    return new CreateAgent();
  }

  /**
   * Replaced only by the 1.3 factory.
   */
  @Override
  public IAgentUpdateRequest createIAgentUpdateRequest() {
    return new AgentUpdateRequest();
  }

  /**
   * Replaced only by the 1.3 factory.
   */
  @Override
  public IAgentStatus createIAgentStatus() {
    return new AgentStatus();
  }

  /**
   * Replaced in the 1.2 factory and again in the 1.3 factory.
   */
  @Override
  public IAgentPropertyQueryResponse createIAgentPropertyQueryResponse() {
    return new AgentPropertyQueryResponse();
  }

  /**
   * Not overridden later, so every version up to 1.3 returns this 1.0 class, as with
   * UpstreamInProgress.
   */
  @Override
  public IDownstreamInProgress createIDownstreamInProgress() {
    return new DownstreamInProgress();
  }

  /**
   * Replaced only by the 1.3 factory.
   */
  @Override
  public IAgentPropertyQueryRequest createIAgentPropertyQueryRequest() {
    return new AgentPropertyQueryRequest();
  }

  @Override
  public IRemoteProcessExit createIRemoteProcessExit() {
    return new RemoteProcessExit();
  }

  @Override
  public IAgentSimulatorCreateRequest createIAgentSimulatorCreateRequest() {
    return new AgentSimulatorCreateRequest();
  }

  @Override
  public IServerConfiguration createIServerConfiguration() {
    return new ServerConfiguration();
  }

  /**
   * Replaced in the 1.2 factory and again in the 1.3 factory.
   */
  @Override
  public ISetAgentState createISetAgentState() {
    return new SetAgentState();
  }

  @Override
  public IRemoteProcessExec createIRemoteProcessExec() {
    return new RemoteProcessExec();
  }

  @Override
  public IDeployAgentArchive createIDeployAgentArchive() {
    return new DeployAgentArchive();
  }

  @Override
  public IAgentPropertyCloneRequest createIAgentPropertyCloneRequest() {
    return new AgentPropertyCloneRequest();
  }

  @Override
  public IGetInstallPackages createIGetInstallPackages() {
    return new GetInstallPackages();
  }

  @Override
  public IInitAgentUpdate createIInitAgentUpdate() {
    return new InitAgentUpdate();
  }

  @Override
  public IRemoteProcessDestroy createIRemoteProcessDestroy() {
    return new RemoteProcessDestroy();
  }

  @Override
  public IGetAgentTypes createIGetAgentTypes() {
    return new GetAgentTypes();
  }

  /**
   * Replaced in the 1.1 factory only; the 1.2 and 1.3 factories inherit the 1.1 class.
   */
  @Override
  public IProcessSpiSampleRequest createIProcessSpiSampleRequest() {
    return new ProcessSpiSampleRequest();
  }

  @Override
  public IEmptyDownstream createIEmptyDownstream() {
    return new EmptyDownstream();
  }

  /**
   * Both envelope creators, this one and createIUpstreamEnvelope, are replaced at every later
   * level, so the envelope class matches the factory's version.
   */
  @Override
  public IDownstreamEnvelope createIDownstreamEnvelope() {
    return new DownstreamEnvelope();
  }

  @Override
  public IAgentRequest createIAgentRequest() {
    return new AgentRequest();
  }

  @Override
  public IInstalledAgentTypes createIInstalledAgentTypes() {
    return new InstalledAgentTypes();
  }

  @Override
  public IMessageToClient createIMessageToClient() {
    return new MessageToClient();
  }

  @Override
  public IGetServerConfiguration createIGetServerConfiguration() {
    return new GetServerConfiguration();
  }

  @Override
  public IStartOutOfProcessHost createIStartOutOfProcessHost() {
    return new StartOutOfProcessHost();
  }

  /**
   * Replaced only by the 1.3 factory.
   */
  @Override
  public IInstalledAgents createIInstalledAgents() {
    return new InstalledAgents();
  }

  /**
   * Replaced at each later version, like createIDownstreamEnvelope.
   */
  @Override
  public IUpstreamEnvelope createIUpstreamEnvelope() {
    return new UpstreamEnvelope();
  }

  /**
   * Replaced only by the 1.3 factory, together with the matching start request.
   */
  @Override
  public IAgentStopDataCollectionRequest createIAgentStopDataCollectionRequest() {
    return new AgentStopDataCollectionRequest();
  }

  @Override
  public IGetAgentState createIGetAgentState() {
    return new GetAgentState();
  }

  /**
   * Replaced in the 1.1 factory only; versions 1.2 and 1.3 still return EmptyUpstream_v1_1.
   */
  @Override
  public IEmptyUpstream createIEmptyUpstream() {
    return new EmptyUpstream();
  }

  @Override
  public IAgentCreateRequest createIAgentCreateRequest() {
    return new AgentCreateRequest();
  }

  @Override
  public IDeleteAgent createIDeleteAgent() {
    return new DeleteAgent();
  }

  @Override
  public IUpstreamInProgress createIUpstreamInProgress() {
    return new UpstreamInProgress();
  }

  @Override
  public IMultiAgentCreateRequest createIMultiAgentCreateRequest() {
    return new MultiAgentCreateRequest();
  }

  /**
   * Replaced only by the 1.3 factory.
   */
  @Override
  public IAgentListResponse createIAgentListResponse() {
    return new AgentListResponse();
  }

  @Override
  public IAgentStartDataCollectionRequest createIAgentStartDataCollectionRequest() {
    return new AgentStartDataCollectionRequest();
  }

  @Override
  public IGetAgentInstances createIGetAgentInstances() {
    return new GetAgentInstances();
  }

  @Override
  public IInstallPackages createIInstallPackages() {
    return new InstallPackages();
  }

  /**
   * Replaced in the 1.2 factory and again in the 1.3 factory.
   */
  @Override
  public IDiscoveryAgentPropertyChangeRequest createIDiscoveryAgentPropertyChangeRequest() {
    return new DiscoveryAgentPropertyChangeRequest();
  }

  /**
   * Replaced at every later level: 1.1, 1.2 and 1.3 each supply their own class.
   */
  @Override
  public IAgentPropertyChangeRequest createIAgentPropertyChangeRequest() {
    return new AgentPropertyChangeRequest();
  }

  @Override
  public IAgentLogFilenames createIAgentLogFilenames() {
    return new AgentLogFilenames();
  }
}
