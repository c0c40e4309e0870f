/*
 * Builds the schema-bound message classes of this package, one no-argument method per listed
 * class, each returning a fresh instance with nothing set. The @XmlRegistry marker lets JAXB find
 * these factory methods when a context is built for the package. The class holds no state, so one
 * instance can serve any number of callers. Callers fill in the returned object through its
 * setters or its list accessors before marshalling.
 */
package com.raldaro.glue.messages.schema.v1_0;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the schema package.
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
	 * Holds no fields, so construction has no side effects and any instance works the same as any
	 * other.
	 */
	public ObjectFactory() {
	}

	public AgentListRequest createAgentListRequest() {
		return new AgentListRequest();
	}

	public AgentPropertyChange createAgentPropertyChange() {
		return new AgentPropertyChange();
	}

	public SpiRowset createSpiRowset() {
		return new SpiRowset();
	}

	public HostShutdown createHostShutdown() {
		return new HostShutdown();
	}

	public AgentDeleteRequest createAgentDeleteRequest() {
		return new AgentDeleteRequest();
	}

	public Restart createRestart() {
		return new Restart();
	}

	public FileTransfer createFileTransfer() {
		return new FileTransfer();
	}

	public PrimaryASP createPrimaryASP() {
		return new PrimaryASP();
	}

	public Row createRow() {
		return new Row();
	}

	public GetAgentLogFilenames createGetAgentLogFilenames() {
		return new GetAgentLogFilenames();
	}

	public Value createValue() {
		return new Value();
	}

	public DeployPackages createDeployPackages() {
		return new DeployPackages();
	}

	public AgentSimulatorCreateResponse createAgentSimulatorCreateResponse() {
		return new AgentSimulatorCreateResponse();
	}

	/**
	 * The agent list starts null; the first getAgent or addAgent call replaces it with an empty
	 * list, and an empty request is allowed because the schema sets minOccurs to zero.
	 */
	public MultiAgentDeleteRequest createMultiAgentDeleteRequest() {
		return new MultiAgentDeleteRequest();
	}

	public Rows createRows() {
		return new Rows();
	}

	/**
	 * Returns CreateAgent, not MultiAgentCreateRequestCreateAgent, which has its own factory
	 * method below.
	 */
	public CreateAgent createCreateAgent() {
		return new CreateAgent();
	}

	/**
	 * The returned object binds to the schema type named AgentType; all six attributes start null,
	 * although cartridge, version, type and config-namespace are required by the schema.
	 */
	public MsgAgentType createMsgAgentType() {
		return new MsgAgentType();
	}

	public AgentUpdateRequest createAgentUpdateRequest() {
		return new AgentUpdateRequest();
	}

	public AgentStatus createAgentStatus() {
		return new AgentStatus();
	}

	public AgentPropertyQueryResponse createAgentPropertyQueryResponse() {
		return new AgentPropertyQueryResponse();
	}

	public DownstreamInProgress createDownstreamInProgress() {
		return new DownstreamInProgress();
	}

	/**
	 * Both min-secs and max-secs start at 0 because they are primitive longs, and the schema
	 * requires both attributes.
	 */
	public Poll createPoll() {
		return new Poll();
	}

	public AgentPropertyQueryRequest createAgentPropertyQueryRequest() {
		return new AgentPropertyQueryRequest();
	}

	public RemoteProcessExit createRemoteProcessExit() {
		return new RemoteProcessExit();
	}

	public AgentSimulatorCreateRequest createAgentSimulatorCreateRequest() {
		return new AgentSimulatorCreateRequest();
	}

	public ServerConfiguration createServerConfiguration() {
		return new ServerConfiguration();
	}

	public SpiRow createSpiRow() {
		return new SpiRow();
	}

	public SetAgentState createSetAgentState() {
		return new SetAgentState();
	}

	public RemoteProcessExec createRemoteProcessExec() {
		return new RemoteProcessExec();
	}

	public DeployAgentArchive createDeployAgentArchive() {
		return new DeployAgentArchive();
	}

	public Headers createHeaders() {
		return new Headers();
	}

	public AgentPropertyCloneRequest createAgentPropertyCloneRequest() {
		return new AgentPropertyCloneRequest();
	}

	public GetInstallPackages createGetInstallPackages() {
		return new GetInstallPackages();
	}

	public InitAgentUpdate createInitAgentUpdate() {
		return new InitAgentUpdate();
	}

	public RemoteProcessDestroy createRemoteProcessDestroy() {
		return new RemoteProcessDestroy();
	}

	public GetAgentTypes createGetAgentTypes() {
		return new GetAgentTypes();
	}

	public Data createData() {
		return new Data();
	}

	/**
	 * The rows element starts null; set it either with a SpiRowset or through the ISpiRowset
	 * overload, which casts to SpiRowset, and createISpiRowset supplies an instance of the right
	 * class.
	 */
	public ProcessSpiSampleRequest createProcessSpiSampleRequest() {
		return new ProcessSpiSampleRequest();
	}

	public EmptyDownstream createEmptyDownstream() {
		return new EmptyDownstream();
	}

	public DownstreamEnvelope createDownstreamEnvelope() {
		return new DownstreamEnvelope();
	}

	/**
	 * Builds the anonymous type used for each create-agent entry; name-hint, agent-type and host
	 * all start null although each is required.
	 */
	public MultiAgentCreateRequestCreateAgent createMultiAgentCreateRequestCreateAgent() {
		return new MultiAgentCreateRequestCreateAgent();
	}

	public AgentRequest createAgentRequest() {
		return new AgentRequest();
	}

	/**
	 * The agent-type list is created lazily by getAgentType, so a fresh instance marshals with no
	 * entries until one is added.
	 */
	public InstalledAgentTypes createInstalledAgentTypes() {
		return new InstalledAgentTypes();
	}

	public ServerEndpoint createServerEndpoint() {
		return new ServerEndpoint();
	}

	/**
	 * logOnce starts false and message and severity start null, while the schema requires all
	 * three.
	 */
	public MessageToClient createMessageToClient() {
		return new MessageToClient();
	}

	public GetServerConfiguration createGetServerConfiguration() {
		return new GetServerConfiguration();
	}

	public StartOutOfProcessHost createStartOutOfProcessHost() {
		return new StartOutOfProcessHost();
	}

	/**
	 * Holds Agent entries in the same lazily created way; createAgents on the instance also
	 * returns a new Agent.
	 */
	public InstalledAgents createInstalledAgents() {
		return new InstalledAgents();
	}

	/**
	 * Meta binds to an anonymous type holding zero or more field elements, kept in a list created
	 * on first access.
	 */
	public Meta createMeta() {
		return new Meta();
	}

	public Property createProperty() {
		return new Property();
	}

	public UpstreamEnvelope createUpstreamEnvelope() {
		return new UpstreamEnvelope();
	}

	public AgentStopDataCollectionRequest createAgentStopDataCollectionRequest() {
		return new AgentStopDataCollectionRequest();
	}

	public GetAgentState createGetAgentState() {
		return new GetAgentState();
	}

	public AgentUpdate createAgentUpdate() {
		return new AgentUpdate();
	}

	public Environment createEnvironment() {
		return new Environment();
	}

	/**
	 * UpstreamMessages and DownstreamMessages are concrete subtypes of the abstract Messages,
	 * whose source UUID starts null.
	 */
	public UpstreamMessages createUpstreamMessages() {
		return new UpstreamMessages();
	}

	public AgentCreateRequest createAgentCreateRequest() {
		return new AgentCreateRequest();
	}

	public SecondaryASP createSecondaryASP() {
		return new SecondaryASP();
	}

	public DeleteAgent createDeleteAgent() {
		return new DeleteAgent();
	}

	/**
	 * Matches what Meta.createFields returns, so either path gives an object that addFields
	 * accepts.
	 */
	public Field createField() {
		return new Field();
	}

	public SpiProperties createSpiProperties() {
		return new SpiProperties();
	}

	public UpstreamInProgress createUpstreamInProgress() {
		return new UpstreamInProgress();
	}

	public ClientPackage createClientPackage() {
		return new ClientPackage();
	}

	public Agent createAgent() {
		return new Agent();
	}

	public Host createHost() {
		return new Host();
	}

	/**
	 * The createAgent sequence has no minOccurs of zero, so at least one create-agent entry is
	 * expected before this request is sent.
	 */
	public MultiAgentCreateRequest createMultiAgentCreateRequest() {
		return new MultiAgentCreateRequest();
	}

	public BridgeAgent createBridgeAgent() {
		return new BridgeAgent();
	}

	public AgentListResponse createAgentListResponse() {
		return new AgentListResponse();
	}

	public TimeSync createTimeSync() {
		return new TimeSync();
	}

	public AgentStartDataCollectionRequest createAgentStartDataCollectionRequest() {
		return new AgentStartDataCollectionRequest();
	}

	public GetAgentInstances createGetAgentInstances() {
		return new GetAgentInstances();
	}

	public InstallPackages createInstallPackages() {
		return new InstallPackages();
	}

	public DiscoveryAgentPropertyChangeRequest createDiscoveryAgentPropertyChangeRequest() {
		return new DiscoveryAgentPropertyChangeRequest();
	}

	public AgentPropertyChangeRequest createAgentPropertyChangeRequest() {
		return new AgentPropertyChangeRequest();
	}

	public DownstreamMessages createDownstreamMessages() {
		return new DownstreamMessages();
	}

	public AgentLogFilenames createAgentLogFilenames() {
		return new AgentLogFilenames();
	}

	public EmptyUpstream createEmptyUpstream() {
		return new EmptyUpstream();
	}

}
