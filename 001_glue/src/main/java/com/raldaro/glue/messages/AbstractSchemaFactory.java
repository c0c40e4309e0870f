/*
 * Supplies the default for every message-type factory method. Each create method throws a
 * ClassCastException naming the message type, so a schema-version subclass produces only the types
 * it overrides and any other request fails at the call. hasInterface lets callers test for a type
 * by reflection instead of catching that exception. The class also fixes the envelope root and XSD
 * path of each supported schema version, keeping the newest in LATEST_SCHEMA apart from the older
 * ones in SCHEMA_MAPPINGS.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.common.util.SchemaBinding;
import com.raldaro.glue.messages.schema.v10.Envelope_v10;
import com.raldaro.glue.messages.schema.v10_1.Envelope_v10_1;
import com.raldaro.glue.messages.schema.v1_0.Envelope;
import com.raldaro.glue.messages.schema.v1_1.Envelope_v1_1;
import com.raldaro.glue.messages.schema.v1_2.Envelope_v1_2;
import com.raldaro.glue.messages.schema.v1_3.Envelope_v1_3;
import com.raldaro.glue.messages.schema.v4.Envelope_v4;
import com.raldaro.glue.messages.schema.v5.Envelope_v5;
import com.raldaro.glue.messages.schema.v6.Envelope_v6;
import com.raldaro.glue.messages.schema.v7.Envelope_v7;
import com.raldaro.glue.messages.schema.v8.Envelope_v8;
import com.raldaro.glue.messages.schema.v8_1.Envelope_v8_1;
import com.raldaro.glue.messages.schema.v9.Envelope_v9;

/**
 * Package-private and abstract, so code outside the package reaches these defaults only through
 * subclasses. The create methods take no arguments and return only the version-neutral interface,
 * leaving the concrete versioned class to whichever factory overrides them. ClassCastException is
 * unchecked, so callers are not made to handle an unsupported type at compile time.
 */
abstract class AbstractSchemaFactory
    {
        /**
         * The text names the versioned type AgentPropertyChangeRequest_v1_3, while the method
         * returns the neutral interface: an upstream agent block holding a single primary and a
         * single secondary ASP.
         */
        public IAgentPropertyChangeRequest createIAgentPropertyChangeRequest()
        {
            throw new ClassCastException("The AgentPropertyChangeRequest_v1_3 message type is not available in this version of the schema");
        }
        /**
         * An agent list request is an upstream content block with no members of its own. Its
         * counterpart, IAgentListResponse, comes from createIAgentListResponse further down.
         */
        public IAgentListRequest createIAgentListRequest()
        {
            throw new ClassCastException("The AgentListRequest message type is not available in this version of the schema");
        }
        /**
         * IAgentPropertyChange travels downstream as an agent block and, unlike the change request
         * above, holds a list of secondary ASP entries rather than one.
         */
        public IAgentPropertyChange createIAgentPropertyChange()
        {
            throw new ClassCastException("The AgentPropertyChange message type is not available in this version of the schema");
        }
        public ILogsFromAllAgentsRequest createILogsFromAllAgentsRequest()
        {
            throw new ClassCastException("The LogsFromAllAgentsRequest_v1_3 message type is not available in this version of the schema");
        }
        /**
         * Starting and stopping data collection are separate types, the start request coming from
         * createIAgentStartDataCollectionRequest. Both texts carry the _v1_3 suffix, so a factory
         * may support either one without the other.
         */
        public IAgentStopDataCollectionRequest createIAgentStopDataCollectionRequest()
        {
            throw new ClassCastException("The AgentStopDataCollectionRequest_v1_3 message type is not available in this version of the schema");
        }
        public IAgentPropertyQueryResponse createIAgentPropertyQueryResponse()
        {
            throw new ClassCastException("The AgentPropertyQueryResponse_v1_3 message type is not available in this version of the schema");
        }
        /**
         * Neither HostShutdown nor Host carries a version suffix in its text, unlike the _v1_2 and
         * _v1_3 types nearby. The suffix appears only in the message, not in the method or
         * interface name, so hasInterface matching is unaffected by it.
         */
        public IHostShutdown createIHostShutdown()
        {
            throw new ClassCastException("The HostShutdown message type is not available in this version of the schema");
        }
        public IHost createIHost()
        {
            throw new ClassCastException("The Host message type is not available in this version of the schema");
        }
        /**
         * An overriding factory returns a delete request that carries one IBridgeAgent, which the
         * request builds itself through createIBridgeAgent. This class has no factory method for
         * IBridgeAgent.
         */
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
         * Each direction's envelope is made here too, apart from the message blocks; the default
         * for IDownstreamEnvelope follows further down. Both texts name a _v1_2 type.
         */
        public IUpstreamEnvelope createIUpstreamEnvelope()
        {
            throw new ClassCastException("The UpstreamEnvelope_v1_2 message type is not available in this version of the schema");
        }
        public IDeployPackages createIDeployPackages()
        {
            throw new ClassCastException("The DeployPackages message type is not available in this version of the schema");
        }
        /**
         * The simulator create response is a downstream agent block. Its list of simulated agents
         * is filled through its own createSimulatorAgent and addSimulatorAgent, and each entry is
         * an IAgent.
         */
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
        /**
         * The property query request names its target as an IBridgeAgent. The matching response,
         * from createIAgentPropertyQueryResponse above, returns that agent together with its
         * primary ASP.
         */
        public IAgentPropertyQueryRequest createIAgentPropertyQueryRequest()
        {
            throw new ClassCastException("The AgentPropertyQueryRequest message type is not available in this version of the schema");
        }
        /**
         * Remote process exit, exec and destroy each have their own method, so a factory can
         * support any one of the three alone.
         */
        public IRemoteProcessExit createIRemoteProcessExit()
        {
            throw new ClassCastException("The RemoteProcessExit message type is not available in this version of the schema");
        }
        /**
         * The simulator create request is an upstream agent block carrying a count and an
         * IMsgAgentType. Its reply, from createIAgentSimulatorCreateResponse, comes back
         * downstream.
         */
        public IAgentSimulatorCreateRequest createIAgentSimulatorCreateRequest()
        {
            throw new ClassCastException("The AgentSimulatorCreateRequest message type is not available in this version of the schema");
        }
        public IDownstreamEnvelope createIDownstreamEnvelope()
        {
            throw new ClassCastException("The DownstreamEnvelope_v1_2 message type is not available in this version of the schema");
        }
        public IServerConfiguration createIServerConfiguration()
        {
            throw new ClassCastException("The ServerConfiguration message type is not available in this version of the schema");
        }
        /**
         * An override returns a downstream content block whose agent list grows through
         * createAgent and addAgent. Because the getter returns a List<? extends IBridgeAgent>,
         * callers cannot add to the list directly and must use addAgent.
         */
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
        /**
         * The clone request carries three strings on an upstream agent block: a property name, a
         * list name and a cloned list name.
         */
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
        /**
         * The empty downstream and empty upstream types have separate create methods, so a version
         * can support one direction's empty message without the other.
         */
        public IEmptyDownstream createIEmptyDownstream()
        {
            throw new ClassCastException("The EmptyDownstream message type is not available in this version of the schema");
        }
        public IListAgentCallbacks createIListAgentCallbacks()
        {
            throw new ClassCastException("The ListAgentCallbacks_v1_2 message type is not available in this version of the schema");
        }
        /**
         * IAgentRequest is an upstream agent block with no members of its own, so an override's
         * instance carries only what that block interface supplies.
         */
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
        /**
         * The callback list is an upstream agent block that pairs a list of IAgentCallback entries
         * with an error string. Entries are made by the list's own createCallback, and each
         * callback names its parameter types as AgentCallbackType values.
         */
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
        /**
         * An agent create request is an upstream content block carrying a name hint, an agent type
         * and a host, all as strings. The multi-agent variant has its own method,
         * createIMultiAgentCreateRequest.
         */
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
        /**
         * The callback exception is an upstream agent block holding only a message string.
         */
        public IAgentCallbackException createIAgentCallbackException()
        {
            throw new ClassCastException("The AgentCallbackException_v1_2 message type is not available in this version of the schema");
        }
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
        /**
         * Log filenames come back upstream as a list of strings. The interface offers only the
         * list getter, with no setter or add method.
         */
        public IAgentLogFilenames createIAgentLogFilenames()
        {
            throw new ClassCastException("The AgentLogFilenames message type is not available in this version of the schema");
        }

    
        /**
         * From here on, every text carries a version suffix of _v4 or later. Each suffix lines up
         * with one of the versioned envelope packages imported above, v4 through v10_1.
         */
        public ICredentialQuery createICredentialQuery()
        {
            throw new ClassCastException("The CredentialQuery_v4 message type is not available in this version of the schema");
        }
        public IBridgeResponse createIBridgeResponse()
        {
            throw new ClassCastException("The BridgeResponse_v4 message type is not available in this version of the schema");
        }
        public ICredentialEvent createICredentialEvent()
        {
            throw new ClassCastException("The CredentialEvent_v4 message type is not available in this version of the schema");
        }
        public ICredentialGrantKeychain createICredentialGrantKeychain()
        {
            throw new ClassCastException("The CredentialGrantKeychain_v4 message type is not available in this version of the schema");
        }
        public ICredentialQueryResult createICredentialQueryResult()
        {
            throw new ClassCastException("The CredentialQueryResult_v4 message type is not available in this version of the schema");
        }
        public ICancelUpstreamTransfer createICancelUpstreamTransfer()
        {
            throw new ClassCastException("The CancelUpstreamTransfer_v4 message type is not available in this version of the schema");
        }
        public ICredentialConnectionTestResult createICredentialConnectionTestResult()
        {
            throw new ClassCastException("The CredentialConnectionTestResult_v4 message type is not available in this version of the schema");
        }
        public ICredentialAgentEvent createICredentialAgentEvent()
        {
            throw new ClassCastException("The CredentialAgentEvent_v4 message type is not available in this version of the schema");
        }
        public ICredentialConnectionTest createICredentialConnectionTest()
        {
            throw new ClassCastException("The CredentialConnectionTest_v4 message type is not available in this version of the schema");
        }
        public IBridgeRequest createIBridgeRequest()
        {
            throw new ClassCastException("The BridgeRequest_v4 message type is not available in this version of the schema");
        }
        public IUploadSupportBundleRequest createIUploadSupportBundleRequest()
        {
            throw new ClassCastException("The UploadSupportBundleRequest_v4 message type is not available in this version of the schema");
        }
        public ICredentialKeyExchangeResponse createICredentialKeyExchangeResponse()
        {
            throw new ClassCastException("The CredentialKeyExchangeResponse_v4 message type is not available in this version of the schema");
        }
        public ICredentialAgentQuery createICredentialAgentQuery()
        {
            throw new ClassCastException("The CredentialAgentQuery_v4 message type is not available in this version of the schema");
        }
        public ICredentialKeyExchangeRequest createICredentialKeyExchangeRequest()
        {
            throw new ClassCastException("The CredentialKeyExchangeRequest_v4 message type is not available in this version of the schema");
        }
        public ICredentialQueryKeychains createICredentialQueryKeychains()
        {
            throw new ClassCastException("The CredentialQueryKeychains_v4 message type is not available in this version of the schema");
        }
        public ICredentialPolicyUpdate createICredentialPolicyUpdate()
        {
            throw new ClassCastException("The CredentialPolicyUpdate_v4 message type is not available in this version of the schema");
        }
        public ICredentialQueryKeychainsResult createICredentialQueryKeychainsResult()
        {
            throw new ClassCastException("The CredentialQueryKeychainsResult_v4 message type is not available in this version of the schema");
        }
        /**
         * PlaceholderDownstream2 and the two upstream placeholders carry _v6, while
         * PlaceholderDownstream1 further down carries _v8, so the numbered placeholders do not
         * share one version.
         */
        public IPlaceholderDownstream2 createIPlaceholderDownstream2()
        {
            throw new ClassCastException("The PlaceholderDownstream2_v6 message type is not available in this version of the schema");
        }
        public IPlaceholderUpstream1 createIPlaceholderUpstream1()
        {
            throw new ClassCastException("The PlaceholderUpstream1_v6 message type is not available in this version of the schema");
        }
        public IPlaceholderUpstream2 createIPlaceholderUpstream2()
        {
            throw new ClassCastException("The PlaceholderUpstream2_v6 message type is not available in this version of the schema");
        }
        /**
         * The two log-level types, agent and global, are the only _v7 entries in this class.
         */
        public IAgentLogLevel createIAgentLogLevel()
        {
            throw new ClassCastException("The AgentLogLevel_v7 message type is not available in this version of the schema");
        }
        public IGlobalLogLevel createIGlobalLogLevel()
        {
            throw new ClassCastException("The GlobalLogLevel_v7 message type is not available in this version of the schema");
        }
        public IPlaceholderDownstream1 createIPlaceholderDownstream1()
        {
            throw new ClassCastException("The PlaceholderDownstream1_v8 message type is not available in this version of the schema");
        }
        /**
         * UndeployGAR is the only _v8_1 type; in SCHEMA_MAPPINGS the v8.1 binding sits between the
         * v9 and v8 entries.
         */
        public IUndeployGAR createIUndeployGAR()
        {
            throw new ClassCastException("The UndeployGAR_v8_1 message type is not available in this version of the schema");
        }
        /**
         * Four types carry _v9: two verified-submission messages, a third placeholder and
         * CredentialDeleteLockbox.
         */
        public IVerifiedSubmissionStatus createIVerifiedSubmissionStatus()
        {
            throw new ClassCastException("The VerifiedSubmissionStatus_v9 message type is not available in this version of the schema");
        }
        public IVerifiedSubmissionQuery createIVerifiedSubmissionQuery()
        {
            throw new ClassCastException("The VerifiedSubmissionQuery_v9 message type is not available in this version of the schema");
        }
        public IPlaceHolder3 createIPlaceHolder3()
        {
            throw new ClassCastException("The PlaceHolder3_v9 message type is not available in this version of the schema");
        }
        public ICredentialDeleteLockbox createICredentialDeleteLockbox()
        {
            throw new ClassCastException("The CredentialDeleteLockbox_v9 message type is not available in this version of the schema");
        }
        /**
         * The _v10 group covers remote agent query, host query and create, each paired with a
         * result type, a set-state message without a result, and an all-agent status request and
         * response. Each has its own method, so a factory can support any subset of them.
         */
        public IAgentControlServiceRemoteAgentSetState createIAgentControlServiceRemoteAgentSetState()
        {
            throw new ClassCastException("The AgentControlServiceRemoteAgentSetState_v10 message type is not available in this version of the schema");
        }
        public IAgentControlServiceRemoteAgentQuery createIAgentControlServiceRemoteAgentQuery()
        {
            throw new ClassCastException("The AgentControlServiceRemoteAgentQuery_v10 message type is not available in this version of the schema");
        }
        public IAgentControlServiceRemoteHostQueryResult createIAgentControlServiceRemoteHostQueryResult()
        {
            throw new ClassCastException("The AgentControlServiceRemoteHostQueryResult_v10 message type is not available in this version of the schema");
        }
        public IAgentControlServiceRemoteAgentQueryResult createIAgentControlServiceRemoteAgentQueryResult()
        {
            throw new ClassCastException("The AgentControlServiceRemoteAgentQueryResult_v10 message type is not available in this version of the schema");
        }
        public IAllAgentStatusResponse createIAllAgentStatusResponse()
        {
            throw new ClassCastException("The AllAgentStatusResponse_v10 message type is not available in this version of the schema");
        }
        public IAllAgentStatusRequest createIAllAgentStatusRequest()
        {
            throw new ClassCastException("The AllAgentStatusRequest_v10 message type is not available in this version of the schema");
        }
        public IAgentControlServiceRemoteAgentCreateResult createIAgentControlServiceRemoteAgentCreateResult()
        {
            throw new ClassCastException("The AgentControlServiceRemoteAgentCreateResult_v10 message type is not available in this version of the schema");
        }
        public IAgentControlServiceRemoteHostQuery createIAgentControlServiceRemoteHostQuery()
        {
            throw new ClassCastException("The AgentControlServiceRemoteHostQuery_v10 message type is not available in this version of the schema");
        }
        public IAgentControlServiceRemoteAgentCreate createIAgentControlServiceRemoteAgentCreate()
        {
            throw new ClassCastException("The AgentControlServiceRemoteAgentCreate_v10 message type is not available in this version of the schema");
        }
        /**
         * The _v10_1 types are the newest here and match the Envelope_v10_1 root held in
         * LATEST_SCHEMA. Three of the four are placeholders.
         */
        public IPlaceHolder10_1D2 createIPlaceHolder10_1D2()
        {
            throw new ClassCastException("The PlaceHolder10_1D2_v10_1 message type is not available in this version of the schema");
        }
        public IPlaceHolder10_1D1 createIPlaceHolder10_1D1()
        {
            throw new ClassCastException("The PlaceHolder10_1D1_v10_1 message type is not available in this version of the schema");
        }
        /**
         * RequestAgentManagerRestart is the only _v10_1 type that is not a placeholder.
         * createIRestart above serves a separate, unsuffixed type.
         */
        public IRequestAgentManagerRestart createIRequestAgentManagerRestart()
        {
            throw new ClassCastException("The RequestAgentManagerRestart_v10_1 message type is not available in this version of the schema");
        }
        public IPlaceHolder10_1U2 createIPlaceHolder10_1U2()
        {
            throw new ClassCastException("The PlaceHolder10_1U2_v10_1 message type is not available in this version of the schema");
        }

        /**
         * Tells whether this schema version can create the given message interface, that is
         * whether its create method is overridden by a version factory. The version factories
         * answer for the types they add and pass everything else up to here.
         */
        @SuppressWarnings("rawtypes")
        public boolean hasInterface(Class iface)
        {
            // getClass() gives the runtime factory class, so the lookup sees its most-derived
            // public create method. getMethod searches only public methods, inherited ones
            // included, and builds the name from the simple name alone. A create method that takes
            // parameters is therefore never found, and neither is a nested interface whose create
            // method is named otherwise.
            try {
                // The public SchemaFactory re-declares the inherited defaults as bridges, so both
                // base classes count as "not overridden".
                final Class<?> declaring = getClass().getMethod("create" + iface.getSimpleName()).getDeclaringClass();
                // For IHost.class the lookup finds createIHost. If the running factory class, or
                // any class between it and SchemaFactory, declares createIHost, declaring is that
                // class and the result is true. If nothing below SchemaFactory overrides the
                // method, declaring is SchemaFactory or AbstractSchemaFactory and the result is
                // false.
                return declaring != AbstractSchemaFactory.class && declaring != SchemaFactory.class;
            } catch (NoSuchMethodException e) {
                // Reached when the runtime factory has no public, parameterless method with the
                // built name. Nothing in this class covers IAgent, for example, so
                // hasInterface(IAgent.class) is false unless a subclass adds createIAgent; an
                // unknown type reads as unsupported instead of throwing.
                return false;
            }
        }

        /**
         * Envelope root and XSD of the newest schema version; documents are written in it.
         */
        static final SchemaBinding<?> LATEST_SCHEMA = new SchemaBinding<Envelope_v10_1>(Envelope_v10_1.class, "/xml/schema/messages.10.1.xsd");

        /**
         * Envelope roots and XSDs of the older schema versions, newest first; documents of these
         * versions are still read, and written when a host reports an older version.
         */
        static final SchemaBinding<?>[] SCHEMA_MAPPINGS = new SchemaBinding<?>[] {
            new SchemaBinding<Envelope_v10>(Envelope_v10.class, "/xml/schema/messages.10.0.xsd"),
            new SchemaBinding<Envelope_v9>(Envelope_v9.class, "/xml/schema/messages.9.xsd"),
            new SchemaBinding<Envelope_v8_1>(Envelope_v8_1.class, "/xml/schema/messages.8.1.xsd"),
            new SchemaBinding<Envelope_v8>(Envelope_v8.class, "/xml/schema/messages.8.xsd"),
            new SchemaBinding<Envelope_v7>(Envelope_v7.class, "/xml/schema/messages.7.xsd"),
            new SchemaBinding<Envelope_v6>(Envelope_v6.class, "/xml/schema/messages.6.xsd"),
            new SchemaBinding<Envelope_v5>(Envelope_v5.class, "/xml/schema/messages.5.xsd"),
            new SchemaBinding<Envelope_v4>(Envelope_v4.class, "/xml/schema/messages.4.xsd"),
            new SchemaBinding<Envelope_v1_3>(Envelope_v1_3.class, "/xml/schema/messages.1.3.xsd"),
            new SchemaBinding<Envelope_v1_2>(Envelope_v1_2.class, "/xml/schema/messages.1.2.xsd"),
            new SchemaBinding<Envelope_v1_1>(Envelope_v1_1.class, "/xml/schema/messages.1.1.xsd"),
            new SchemaBinding<Envelope>(Envelope.class, "/xml/schema/messages.1.0.xsd")
        };

    }
