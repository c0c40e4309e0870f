package com.raldaro.glue.messages;

/**
 * Default factory where every message type is unavailable; a schema-version subclass overrides
 * only the create methods for the types it supports. Calling a method that is not overridden
 * always throws ClassCastException naming the missing type, so callers must expect that exception
 * when a type is absent from the schema in use.
 */
abstract class AbstractSchemaFactory
    {
        public IAgentPropertyChangeRequest createIAgentPropertyChangeRequest()
        {
            // Types whose message names carry a _v1_x suffix exist only from that schema level;
            // this default still throws until a subclass overrides it.
            throw new ClassCastException("The AgentPropertyChangeRequest_v1_3 message type is not available in this version of the schema");
        }
        public IAgentListRequest createIAgentListRequest()
        {
            throw new ClassCastException("The AgentListRequest message type is not available in this version of the schema");
        }
        public IAgentPropertyChange createIAgentPropertyChange()
        {
            throw new ClassCastException("The AgentPropertyChange message type is not available in this version of the schema");
        }
        public ILogsFromAllAgentsRequest createILogsFromAllAgentsRequest()
        {
            throw new ClassCastException("The LogsFromAllAgentsRequest_v1_3 message type is not available in this version of the schema");
        }
        public IAgentStopDataCollectionRequest createIAgentStopDataCollectionRequest()
        {
            throw new ClassCastException("The AgentStopDataCollectionRequest_v1_3 message type is not available in this version of the schema");
        }
        public IAgentPropertyQueryResponse createIAgentPropertyQueryResponse()
        {
            throw new ClassCastException("The AgentPropertyQueryResponse_v1_3 message type is not available in this version of the schema");
        }
        public IHostShutdown createIHostShutdown()
        {
            throw new ClassCastException("The HostShutdown message type is not available in this version of the schema");
        }
        public IHost createIHost()
        {
            throw new ClassCastException("The Host message type is not available in this version of the schema");
        }
        public IAgentDeleteRequest createIAgentDeleteRequest()
        {
            throw new ClassCastException("The AgentDeleteRequest message type is not available in this version of the schema");
        }
        public IRestart createIRestart()
        {
            throw new ClassCastException("The Restart message type is not available in this version of the schema");
        }
        public IFileTransfer createIFileTransfer()
        {
            throw new ClassCastException("The FileTransfer message type is not available in this version of the schema");
        }
        public IGetAgentLogFilenames createIGetAgentLogFilenames()
        {
            throw new ClassCastException("The GetAgentLogFilenames message type is not available in this version of the schema");
        }
        public ISetAgentState createISetAgentState()
        {
            throw new ClassCastException("The SetAgentState_v1_2 message type is not available in this version of the schema");
        }
        public IAgentStatus createIAgentStatus()
        {
            throw new ClassCastException("The AgentStatus_v1_3 message type is not available in this version of the schema");
        }
        /**
         * Envelope types wrap all other upstream content, so a usable schema factory has to
         * override this and the downstream envelope method.
         */
        public IUpstreamEnvelope createIUpstreamEnvelope()
        {
            throw new ClassCastException("The UpstreamEnvelope_v1_2 message type is not available in this version of the schema");
        }
        public IDeployPackages createIDeployPackages()
        {
            throw new ClassCastException("The DeployPackages message type is not available in this version of the schema");
        }
        public IAgentSimulatorCreateResponse createIAgentSimulatorCreateResponse()
        {
            throw new ClassCastException("The AgentSimulatorCreateResponse message type is not available in this version of the schema");
        }
        public IAgentStartDataCollectionRequest createIAgentStartDataCollectionRequest()
        {
            throw new ClassCastException("The AgentStartDataCollectionRequest_v1_3 message type is not available in this version of the schema");
        }
        public IMultiAgentDeleteRequest createIMultiAgentDeleteRequest()
        {
            throw new ClassCastException("The MultiAgentDeleteRequest message type is not available in this version of the schema");
        }
        public IUpstreamPlaceHolder createIUpstreamPlaceHolder()
        {
            throw new ClassCastException("The UpstreamPlaceHolder_v1_2 message type is not available in this version of the schema");
        }
        public ICreateAgent createICreateAgent()
        {
            throw new ClassCastException("The CreateAgent message type is not available in this version of the schema");
        }
        public IAgentUpdateRequest createIAgentUpdateRequest()
        {
            throw new ClassCastException("The AgentUpdateRequest message type is not available in this version of the schema");
        }
        public IDownstreamInProgress createIDownstreamInProgress()
        {
            throw new ClassCastException("The DownstreamInProgress message type is not available in this version of the schema");
        }
        public IAgentPropertyQueryRequest createIAgentPropertyQueryRequest()
        {
            throw new ClassCastException("The AgentPropertyQueryRequest message type is not available in this version of the schema");
        }
        public IRemoteProcessExit createIRemoteProcessExit()
        {
            throw new ClassCastException("The RemoteProcessExit message type is not available in this version of the schema");
        }
        public IAgentSimulatorCreateRequest createIAgentSimulatorCreateRequest()
        {
            throw new ClassCastException("The AgentSimulatorCreateRequest message type is not available in this version of the schema");
        }
        /**
         * Paired with the upstream envelope; without an override no downstream message can be
         * built.
         */
        public IDownstreamEnvelope createIDownstreamEnvelope()
        {
            throw new ClassCastException("The DownstreamEnvelope_v1_2 message type is not available in this version of the schema");
        }
        public IServerConfiguration createIServerConfiguration()
        {
            throw new ClassCastException("The ServerConfiguration message type is not available in this version of the schema");
        }
        public IAgentListResponse createIAgentListResponse()
        {
            throw new ClassCastException("The AgentListResponse_v1_3 message type is not available in this version of the schema");
        }
        public ITopologyData createITopologyData()
        {
            throw new ClassCastException("The TopologyData_v1_2 message type is not available in this version of the schema");
        }
        public IRemoteProcessExec createIRemoteProcessExec()
        {
            throw new ClassCastException("The RemoteProcessExec message type is not available in this version of the schema");
        }
        public IDeployAgentArchive createIDeployAgentArchive()
        {
            throw new ClassCastException("The DeployAgentArchive message type is not available in this version of the schema");
        }
        public IAgentPropertyCloneRequest createIAgentPropertyCloneRequest()
        {
            throw new ClassCastException("The AgentPropertyCloneRequest message type is not available in this version of the schema");
        }
        public IGetInstallPackages createIGetInstallPackages()
        {
            throw new ClassCastException("The GetInstallPackages message type is not available in this version of the schema");
        }
        public IInitAgentUpdate createIInitAgentUpdate()
        {
            throw new ClassCastException("The InitAgentUpdate message type is not available in this version of the schema");
        }
        public IRemoteProcessDestroy createIRemoteProcessDestroy()
        {
            throw new ClassCastException("The RemoteProcessDestroy message type is not available in this version of the schema");
        }
        public IGetAgentTypes createIGetAgentTypes()
        {
            throw new ClassCastException("The GetAgentTypes message type is not available in this version of the schema");
        }
        public IProcessSpiSampleRequest createIProcessSpiSampleRequest()
        {
            throw new ClassCastException("The ProcessSpiSampleRequest message type is not available in this version of the schema");
        }
        public IInvokeAgentCallback createIInvokeAgentCallback()
        {
            throw new ClassCastException("The InvokeAgentCallback_v1_2 message type is not available in this version of the schema");
        }
        public IEmptyDownstream createIEmptyDownstream()
        {
            throw new ClassCastException("The EmptyDownstream message type is not available in this version of the schema");
        }
        public IListAgentCallbacks createIListAgentCallbacks()
        {
            throw new ClassCastException("The ListAgentCallbacks_v1_2 message type is not available in this version of the schema");
        }
        public IAgentRequest createIAgentRequest()
        {
            throw new ClassCastException("The AgentRequest message type is not available in this version of the schema");
        }
        public IInstalledAgentTypes createIInstalledAgentTypes()
        {
            throw new ClassCastException("The InstalledAgentTypes message type is not available in this version of the schema");
        }
        public IMessageToClient createIMessageToClient()
        {
            throw new ClassCastException("The MessageToClient message type is not available in this version of the schema");
        }
        public IGetServerConfiguration createIGetServerConfiguration()
        {
            throw new ClassCastException("The GetServerConfiguration message type is not available in this version of the schema");
        }
        public IStartOutOfProcessHost createIStartOutOfProcessHost()
        {
            throw new ClassCastException("The StartOutOfProcessHost message type is not available in this version of the schema");
        }
        public IAgentCallbackList createIAgentCallbackList()
        {
            throw new ClassCastException("The AgentCallbackList_v1_2 message type is not available in this version of the schema");
        }
        public IInstalledAgents createIInstalledAgents()
        {
            throw new ClassCastException("The InstalledAgents message type is not available in this version of the schema");
        }
        public IGetAgentState createIGetAgentState()
        {
            throw new ClassCastException("The GetAgentState message type is not available in this version of the schema");
        }
        public IDiscoveryAgentPropertyChangeRequest createIDiscoveryAgentPropertyChangeRequest()
        {
            throw new ClassCastException("The DiscoveryAgentPropertyChangeRequest_v1_2 message type is not available in this version of the schema");
        }
        public IEmptyUpstream createIEmptyUpstream()
        {
            throw new ClassCastException("The EmptyUpstream message type is not available in this version of the schema");
        }
        public IAgentCreateRequest createIAgentCreateRequest()
        {
            throw new ClassCastException("The AgentCreateRequest message type is not available in this version of the schema");
        }
        public IDeleteAgent createIDeleteAgent()
        {
            throw new ClassCastException("The DeleteAgent message type is not available in this version of the schema");
        }
        public IUpstreamInProgress createIUpstreamInProgress()
        {
            throw new ClassCastException("The UpstreamInProgress message type is not available in this version of the schema");
        }
        public IAgentCallbackException createIAgentCallbackException()
        {
            throw new ClassCastException("The AgentCallbackException_v1_2 message type is not available in this version of the schema");
        }
        /**
         * Placeholder types carry the lowest version suffix here; they still throw unless
         * overridden.
         */
        public IPlaceholder createIPlaceholder()
        {
            throw new ClassCastException("The Placeholder_v1_1 message type is not available in this version of the schema");
        }
        public IMultiAgentCreateRequest createIMultiAgentCreateRequest()
        {
            throw new ClassCastException("The MultiAgentCreateRequest message type is not available in this version of the schema");
        }
        public IRawTopologyData createIRawTopologyData()
        {
            throw new ClassCastException("The RawTopologyData_v1_3 message type is not available in this version of the schema");
        }
        public IGetAgentInstances createIGetAgentInstances()
        {
            throw new ClassCastException("The GetAgentInstances message type is not available in this version of the schema");
        }
        public IDataServiceRetention createIDataServiceRetention()
        {
            throw new ClassCastException("The DataServiceRetention_v1_2 message type is not available in this version of the schema");
        }
        public IInstallPackages createIInstallPackages()
        {
            throw new ClassCastException("The InstallPackages message type is not available in this version of the schema");
        }
        public IAgentLogFilenames createIAgentLogFilenames()
        {
            throw new ClassCastException("The AgentLogFilenames message type is not available in this version of the schema");
        }

    }
