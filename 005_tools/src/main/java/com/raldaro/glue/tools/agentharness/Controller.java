/*
 * Sets up a standalone harness in which an agent package can be deployed, and its agents created
 * and run, without a full host. The package-private constructor first chains to the public one.
 * That one starts the scheduler, an in-memory message center, the credential manager and the
 * connection pools, and registers every service implementation in one master service factory. The
 * package constructor then parses the agent definition, deploys the GAR and records one AgentType
 * per FglAM agent in its single manifest. Agent instances are kept in a UUID-keyed map, guarded by
 * locking on the map, through which they are created, removed, exported and restored.
 */
package com.raldaro.glue.tools.agentharness;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.support.BundleManager;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.HostUtils;
import com.raldaro.common.util.PlatformName;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.comms.HostStatus;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.queues.MemoryQueueFactory;
import com.raldaro.glue.common.config.schema.current.GlueConfiguration;
import com.raldaro.glue.common.config.schema.current.HostId;
import com.raldaro.glue.common.config.schema.current.HostName;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.common.util.deployment.AbstractDeployer;
import com.raldaro.glue.common.util.deployment.DeploymentException;
import com.raldaro.glue.common.util.deployment.GarDeployer;
import com.raldaro.glue.common.util.deployment.ManifestLocator;
import com.raldaro.glue.common.util.deployment.NullProgress;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.core.Glue;
import com.raldaro.glue.core.GluePolicy;
import com.raldaro.glue.core.GlueSecurityManager;
import com.raldaro.glue.core.LogLevels;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentPackage;
import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.core.agent.FglAMAgentType;
import com.raldaro.glue.core.agent.property.MsgPropertyAdapter;
import com.raldaro.glue.core.agent.property.PropertiesHandler;
import com.raldaro.glue.core.agent.property.ValidationException;
import com.raldaro.glue.core.agent.scheduler.CollectionScheduler;
import com.raldaro.glue.core.comms.handlers.CredentialConnectionTestListener;
import com.raldaro.glue.core.config.ParsedGlueConfig;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsCommandShell;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoConnectionImpl;
import com.raldaro.glue.core.remoteconnection.DCOMWinCommandParameters;
import com.raldaro.glue.core.remoteconnection.DCOMWindowsCommandShellFactory;
import com.raldaro.glue.core.remoteconnection.LocalWindowsCommandShellFactory;
import com.raldaro.glue.core.remoteconnection.SSHConnectionPool;
import com.raldaro.glue.core.remoteconnection.SSHConnectionServiceImpl;
import com.raldaro.glue.core.remoteconnection.SSHCredentialSettings;
import com.raldaro.glue.core.remoteconnection.SSHFileSettings;
import com.raldaro.glue.core.remoteconnection.SSHSettings;
import com.raldaro.glue.core.remoteconnection.WMIConnectionFactory;
import com.raldaro.glue.core.remoteconnection.WMIConnectionPool;
import com.raldaro.glue.core.remoteconnection.WMIConnectionServiceImpl;
import com.raldaro.glue.core.remoteconnection.WMIParameters;
import com.raldaro.glue.core.remoteconnection.WinCommandShellParameters;
import com.raldaro.glue.core.remoteconnection.WinInfoParameters;
import com.raldaro.glue.core.remoteconnection.WinRMCommandParameters;
import com.raldaro.glue.core.remoteconnection.WinRMCommandShellFactory;
import com.raldaro.glue.core.remoteconnection.WinRMConnectionFactory;
import com.raldaro.glue.core.remoteconnection.WinRMParameters;
import com.raldaro.glue.core.remoteconnection.WindowsCommandShellPool;
import com.raldaro.glue.core.remoteconnection.WindowsConnectionFactory;
import com.raldaro.glue.core.remoteconnection.WindowsInfoConnectionPool;
import com.raldaro.glue.core.resources.types.AgentResource;
import com.raldaro.glue.core.resources.types.impl.AbstractAgentResource;
import com.raldaro.glue.core.scheduler.quartz.QuartzScheduler;
import com.raldaro.glue.core.services.CleartextCredentialServiceImpl;
import com.raldaro.glue.core.services.CredentialQueryBuilderServiceImpl;
import com.raldaro.glue.core.services.DirectoryServiceImpl;
import com.raldaro.glue.core.services.MasterServiceFactory;
import com.raldaro.glue.core.services.TimerServiceImpl;
import com.raldaro.glue.core.services.agentcontrol.AgentControlServiceImpl;
import com.raldaro.glue.core.services.icmp.HostPingerImpl;
import com.raldaro.glue.core.services.icmp.ICMPServiceImpl;
import com.raldaro.glue.core.services.supportbundle.SupportBundleServiceImpl;
import com.raldaro.glue.core.services.systeminfo.SystemInfoServiceImpl;
import com.raldaro.glue.core.services.threads.ExecutorFactoryServiceImpl;
import com.raldaro.glue.core.services.threads.NullThreadGroupManager;
import com.raldaro.glue.core.services.threads.ThreadFactoryServiceImpl;
import com.raldaro.glue.core.services.windowscommandshell.WindowsCommandShellServiceImpl;
import com.raldaro.glue.core.services.windowsinfo.WindowsInfoServiceImpl;
import com.raldaro.glue.core.services.winshell.WindowsShellPool;
import com.raldaro.glue.core.services.winshell.WindowsShellServiceImpl;
import com.raldaro.glue.core.services.wmi.WMIConnectionService1Impl;
import com.raldaro.glue.core.services.wmi.WMIConnectionService2Impl;
import com.raldaro.glue.core.services.wmi.WMIConnectionService3Impl;
import com.raldaro.glue.core.supportbundle.SupportBundleHandler;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgentPropertyChange;
import com.raldaro.glue.messages.IAgentStatus;
import com.raldaro.glue.messages.IAgentUpdate;
import com.raldaro.glue.messages.IAgentUpdateRequest;
import com.raldaro.glue.messages.ICreateAgent;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.SchemaFactory;
import com.raldaro.glue.tools.agentharness.agent.AgentInstanceRunnerImpl;
import com.raldaro.glue.tools.agentharness.agent.AgentPackageRunnerImpl;
import com.raldaro.glue.tools.agentharness.agent.property.PropertiesUtil;
import com.raldaro.glue.tools.agentharness.credentials.CredentialRepository;
import com.raldaro.glue.tools.agentharness.credentials.CredentialServerHarnessImpl;
import com.raldaro.glue.tools.agentharness.credentials.EventNotificationListener;
import com.raldaro.glue.tools.agentharness.services.AgentControlServiceRequestHandler;
import com.raldaro.glue.tools.agentharness.services.MasterServiceFactoryHarnessImpl;
import com.raldaro.glue.tools.agentharness.services.TopologyDataSubmission3HarnessImpl;
import com.raldaro.glue.tools.agentharness.support.AgentHarnessCollectorProvider;
import com.raldaro.glue.tools.agentharness.ui.mainframe.AgentHarnessFrame;
import com.raldaro.glue.tools.compiler.AgentDefinitionFactory;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentCallback;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Row;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.RowValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASPLists;
import com.raldaro.glue.tools.compiler.util.DataCollectionPropertyGenerator;
import com.raldaro.glue.tools.compiler.util.PropertyHelper;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Policy;
import java.security.Security;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

/**
 * The controller class for purposes of the test harness.
 * This is a facade for the test harness in order to inject a framework from which configured agents
 * can be executed for purposes of troubleshooting and designing agent functional.
 *
 */
public class Controller extends AbstractAgentResource implements ControllerMBean, AgentResource.AgentUtilization {
  private static final LogCategory CAT = LogCategory.getInstance(Controller.class);

  /**
   * Home directory that holds the "agents" deployment directory and the "config" directory read
   * for the host and SSH key files.
   */
  private final File mRootDir;
  /**
   * Holds the credential manager state, the "support" bundle directory and the instance log
   * targets, and is handed to DirectoryServiceImpl.
   */
  private final File mStateDir;
  /**
   * Returned by getPropertiesForAgent for a matching agent that defines no properties; every such
   * caller gets this same instance.
   */
  private static final AgentProperties EMPTY_AGENT_PROPERTIES = new AgentProperties();

  private final MasterServiceFactory mMasterServiceFactory;
  private final Scheduler mScheduler;
  private final CollectionScheduler mCollectionScheduler;
  private final MessageFactory mMessageFactory = new MessageFactory();
  private final MessageCenter mMessageCenter;
  private final AgentDefinitionFactory mDefinitionFactory = AgentDefinitionFactory.INSTANCE;

  /**
   * Keyed by the agent name from the manifest, and filled only by the package constructor; a
   * second agent with the same name replaces the first.
   */
  private final Map<String, AgentType> mAgentTypes;
  /**
   * Every read or write that holds the lock synchronizes on this map itself.
   */
  private final Map<UUID, AgentInstance> mAgentInstances;
  private final CredentialRepository mRepository;
  private final CredentialServerHarnessImpl mCredentialServer;

  private final CredentialConnectionTestListener mCredentialValidator;

  /**
   * Null unless a saved-instances file was passed in; restoreAgentInstances reads it.
   */
  private File mAgentsXML;
  private AgentDefinition mAgentDefinition;
  private AgentPackage mAgentPackage;

  private final SupportBundleHandler mBundleHandler;

  public final static AtomicBoolean IS_CONFIG_DIRTY = new AtomicBoolean(false);

  /**
   * Creates a controller that loads the agent definition and deploys the given GAR.
   *
   * @param gar the agent package to deploy
   * @param agentDefinition the agent definition file
   * @param repoXml the credential repository file
   * @param agentXml an optional file holding saved agent instances
   * @throws Exception
   */
  Controller(File gar, File agentDefinition, File repoXml, File agentXml) throws Exception {

    // The public constructor runs first with the home state directory. The credential manager,
    // support bundle handler and DirectoryServiceImpl are therefore built with this path before
    // the existence check below.
    this(GlueHome.getStateDir(), repoXml);

    // Creates the directory only when it is missing, logging a warning if creation fails.
    if (!mStateDir.exists()){
      CommonFileUtil.mkdirsWithWarning(mStateDir);
    }
    CAT.log("stateDir", mStateDir.getPath());


		/* Load the agent definition and resolve the enum labels of secondary ASP rows. */
    mAgentDefinition = mDefinitionFactory.unmarshal(agentDefinition, false);

    // For each SecondaryASP, row value i is paired with column property i of asp.getCols(). For
    // example, with row values [text, enum], index 1 casts column 1 to EnumProperty. An EnumValue
    // at an index whose column is not an EnumProperty fails with ClassCastException.
    for (Agent agent : mAgentDefinition.getAgent()){
      // Agents without properties skip the enum-label pass but still get their data collection
      // property at the end of the loop body.
      if (agent.getProperties() != null){
        for (Group group : agent.getProperties().getGroups()){
          for (AbstractPropertyType groupProperties : group.getProperties()){
            if (groupProperties instanceof SecondaryASP){
              SecondaryASP asp = (SecondaryASP) groupProperties;
              for (SecondaryASPLists list : asp.getLists()){
                for (Row row : list.getRows()){
                  for(int rowIdx=0; rowIdx<row.getPropertyValues().size(); rowIdx++){
                    RowValue value = row.getPropertyValues().get(rowIdx);
                    if(value instanceof EnumValue){
                      EnumProperty enumProp = (EnumProperty) asp.getCols().getProperties().get(rowIdx);
                      PropertyHelper.setEnumValueToConstantLabel(enumProp, (EnumValue)value);
                    }
                  }
                }
              }
            }
          }

        }
      }
      // Runs once per agent, whatever its properties, after any enum labels are set.
      DataCollectionPropertyGenerator.createDataCollectionProperty(agent);
    }


		/* Deploy the AgentHarness GAR. */
    File deploymentRoot = new File(mRootDir, "agents");
    // Removes any earlier deployment so files from a previous GAR cannot sit beside the new one
    // and add extra manifests.
    if (deploymentRoot.exists()){
      CAT.log("removeOldDeployment", deploymentRoot.getPath());
      CommonFileUtil.deleteDirectory(deploymentRoot);
    }

		/*
		 * Loading resources and deploying the GAR.
		 */
    AbstractDeployer deployer = new GarDeployer(deploymentRoot, new HashMap<>());
    // NullProgress means the deployment reports no progress.
    deployer.deploy(new NullProgress(), gar);
    List<File> manifests = ManifestLocator.findManifests(deploymentRoot, false);
    // Exactly one manifest is accepted. Zero, several, or a null result from the locator all abort
    // construction with DeploymentException.
    if( manifests == null || manifests.size() != 1){
      throw new DeploymentException("Could not locate an agent.manifest file in deployment GAR");
    }

    // The single manifest backs the package whose name, version and build id the getters below
    // return.
    mAgentPackage = new AgentPackageRunnerImpl(manifests.get(0));

    // Only FglAMAgent entries become agent types. Names are map keys, so a repeated name keeps the
    // last entry.
    for( com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent agent :
                    mAgentPackage.getAgentsFromManifest() ){

      if( agent instanceof FglAMAgent ){
        mAgentTypes.put(
                agent.getName(),
                new FglAMAgentType(mAgentPackage, (FglAMAgent) agent)
        );
      } else {
        // Unsupported agents are only logged at debug level, so they never appear in getAgentTypes
        // and cannot be instantiated.
        CAT.debug("Unsupported AgentType: "+agent.getClass().getName());
      }

    }

    //this file is optional for the Agent Harness.
    if(agentXml != null){
      // Only the reference is kept here; whether the file exists is checked later in
      // restoreAgentInstances.
      mAgentsXML = agentXml;
    }

  }

  /**
   * Creates a controller with its scheduler, credential manager and services.
   *
   * @param stateDir the state directory
   * @param repoXml the credential repository file
   * @throws Exception
   */
  public Controller(File stateDir, File repoXml) throws Exception {

    mRootDir = GlueHome.getGlueHome();
    mStateDir = stateDir;
    mAgentTypes = CollectionUtils.newHashMap();
    mAgentInstances = CollectionUtils.newHashMap();

    // LogLevels is registered as an MBean under the AgentHarness domain.
    MBeanUtils.registerMBean("AgentHarness", new LogLevels());

    // The scheduler is started before anything is scheduled: the message center, transfer handler,
    // pool cleaner and timer service all rely on it.
    mScheduler = new QuartzScheduler("AgentHarness");
    mScheduler.startup();
    MBeanUtils.registerMBean("AgentHarness", mScheduler);

    mCollectionScheduler = new CollectionScheduler(mScheduler);
    MBeanUtils.registerMBean("AgentHarness", mCollectionScheduler);

    // createMessageCenter reads mScheduler, so this must come after the scheduler is assigned.
    mMessageCenter = createMessageCenter();

    // Handle agent control service requests coming upstream
    MessageTransferHandler transferHandler = new MessageTransferHandler(this);
    // The request handler needs the message center's own host, so the message center must already
    // exist.
    transferHandler.registerUpstreamMessageHandler(new AgentControlServiceRequestHandler(this, mMessageCenter.getThisHost()));
    // The transfer handler is scheduled with the value 5000; the pool cleaner below uses 60000 the
    // same way.
    mScheduler.schedule(transferHandler, 5000);

    mCredentialServer = new CredentialServerHarnessImpl();
    CredentialManager cManager = new CredentialManager(
            "AgentHarness",
            mStateDir,
            mCredentialServer,
            mMessageFactory);
    MBeanUtils.registerMBean("AgentHarness", cManager);
    mRepository = new CredentialRepository(cManager, repoXml);
    // Must follow the repository's construction; before this, the credential server has no
    // repository to serve from.
    mCredentialServer.setRepository(mRepository);

    // Connection pools, with a task that closes their stale connections.
    final SSHConnectionPool sshPool = new SSHConnectionPool(cManager);
    final WMIConnectionPool wmiPool = new WMIConnectionPool(cManager);
    final WindowsShellPool shellPool = new WindowsShellPool(cManager);
    final WindowsCommandShellPool windowsCommandShellPool = new WindowsCommandShellPool(cManager);
    final WindowsInfoConnectionPool windowsInfoConnectionPool = new WindowsInfoConnectionPool(cManager);
    // Each pool is passed the current time when the task fires, so staleness is judged against
    // that moment.
    AbstractScheduledTask poolCleaner = new AbstractScheduledTask("AgentHarness", "poolCleaning") {
      @Override
      public void execute() {
        sshPool.closeStaleConnections(System.currentTimeMillis());
        wmiPool.closeStaleConnections(System.currentTimeMillis());
        shellPool.closeStaleConnections(System.currentTimeMillis());
        windowsCommandShellPool.closeStaleConnections(System.currentTimeMillis());
        windowsInfoConnectionPool.closeStaleConnections(System.currentTimeMillis());
      }
    };
    mScheduler.schedule(poolCleaner, 60000);

    File configFile = new File(new File(mRootDir, "config"), "fglam.config.xml");
    Object glueConfig;
    String secureLauncher;
    // With a config file, the configuration is read and its secure launcher is used. Without one,
    // a default configuration is built and secureLauncher stays null, so HostPingerImpl below is
    // given null.
    if (configFile.exists()) {
      glueConfig = Glue.readConfiguration(mStateDir, configFile);
      // The cast assumes readConfiguration returns a GlueConfig for this file.
      secureLauncher = ((GlueConfig) glueConfig).getSecureLauncher();
    } else {
      CAT.log("noSecureLauncher", new Object[]{configFile.getPath()});
      secureLauncher = null;

      // Create a default GlueConfig
      GlueConfiguration config = new GlueConfiguration();

      HostId hid = new HostId();
      // Without a config file the host id is random, so it changes on every harness start.
      hid.setId(UUID.randomUUID());
      config.setHostId(hid);

      HostName hname = new HostName();
      hname.setName("agent harness");
      config.setHostDisplayName(hname);

      glueConfig = new ParsedGlueConfig(config);
    }

    final ThreadFactory sshThreadFactory = new MainThreadGroupPoolThreadFactory("SSHThreads");
    // SSH work runs on a cached thread pool, which grows with demand and reuses idle threads; its
    // threads come from the factory above.
    final ExecutorService sshThreadPool = Executors.newCachedThreadPool(sshThreadFactory);
    File hostKeys = new File(new File(mRootDir, "config"), "host.keys.xml");
    SSHSettings sshSettings = new SSHFileSettings(hostKeys, sshThreadPool);
    // Wraps the file-based host key settings so SSH settings also reach the credential manager;
    // this wrapped object is what the SSH, system-info and credential-test code receive.
    sshSettings = new SSHCredentialSettings(sshSettings, cManager);
    // Command shells can be opened over WinRM, DCOM or locally. Each remote factory is paired with
    // the parameter class that selects it.
    WindowsConnectionFactory<WinCommandShellParameters, WinRMCommandParameters, DCOMWinCommandParameters, AbstractWindowsCommandShell> windowsCommandShellFactory =
            new WindowsConnectionFactory<WinCommandShellParameters, WinRMCommandParameters, DCOMWinCommandParameters, AbstractWindowsCommandShell>(
                    new WinRMCommandShellFactory(null),
                    WinRMCommandParameters.class,
                    new DCOMWindowsCommandShellFactory(),
                    DCOMWinCommandParameters.class,
                    new LocalWindowsCommandShellFactory());
    WMIConnectionFactory wmiFactory = new WMIConnectionFactory();
    // Info connections use WinRM or WMI, and the local variant is adapted from the same WMI
    // factory instance.
    WindowsConnectionFactory<WinInfoParameters, WinRMParameters, WMIParameters, AbstractWindowsInfoConnectionImpl> windowsInfoConnectionFactory =
            new WindowsConnectionFactory<WinInfoParameters, WinRMParameters, WMIParameters, AbstractWindowsInfoConnectionImpl>(
                    new WinRMConnectionFactory(null),
                    WinRMParameters.class,
                    wmiFactory,
                    WMIParameters.class,
                    wmiFactory.getAdaptedLocalConnectionFactory()
            );

    // The credential connection tester shares the Windows info factory and SSH settings built
    // above, so tests go through the same connection code as the agents.
    mCredentialValidator =
            new CredentialConnectionTestListener(this, cManager, windowsInfoConnectionFactory, sshSettings);

    // Bundles are written under stateDir/support. The handler is added to the global BundleManager
    // and exposed as an MBean, so bundles can be started from outside the harness UI too.
    mBundleHandler = new SupportBundleHandler(mStateDir, new File(mStateDir, "support"), true);
    final AgentHarnessCollectorProvider customProvider = new AgentHarnessCollectorProvider();
    mBundleHandler.addCollectorProvider(customProvider);
    BundleManager.getInstance().addHandler(mBundleHandler);
    MBeanUtils.registerMBean("AgentHarness", mBundleHandler);

    // One WMI service instance backs all three WMI service versions registered below.
    WMIConnectionServiceImpl wmi = new WMIConnectionServiceImpl(wmiFactory, wmiPool);

    // Set up a service factory for the agent types to utilize.
    mMasterServiceFactory = new MasterServiceFactoryHarnessImpl();
    // AgentControlServiceImpl is given this controller, so agent-control calls end in the methods
    // of this class.
    mMasterServiceFactory.registerServiceImpl(AgentControlServiceImpl.class, new Object[]{this});
    mMasterServiceFactory.registerServiceImpl(CleartextCredentialServiceImpl.class, new Object[]{cManager});
    mMasterServiceFactory.registerServiceImpl(CredentialQueryBuilderServiceImpl.class, new Object[]{cManager});
    mMasterServiceFactory.registerServiceImpl(DirectoryServiceImpl.class, new Object[]{mStateDir});
    mMasterServiceFactory.registerServiceImpl(ExecutorFactoryServiceImpl.class, new Object[]{new NullThreadGroupManager()});
    mMasterServiceFactory.registerServiceImpl(ICMPServiceImpl.class, new Object[]{new HostPingerImpl(secureLauncher)});
    mMasterServiceFactory.registerServiceImpl(SSHConnectionServiceImpl.class, new Object[]{cManager, sshSettings, sshPool});
    mMasterServiceFactory.registerServiceImpl(SupportBundleServiceImpl.class, new Object[]{mBundleHandler});
    mMasterServiceFactory.registerServiceImpl(SystemInfoServiceImpl.class, new Object[]{glueConfig, sshSettings});
    mMasterServiceFactory.registerServiceImpl(ThreadFactoryServiceImpl.class, new Object[]{new NullThreadGroupManager()});
    mMasterServiceFactory.registerServiceImpl(TimerServiceImpl.class, new Object[]{mScheduler});
    mMasterServiceFactory.registerServiceImpl(WindowsInfoServiceImpl.class, new Object[]{windowsInfoConnectionFactory, windowsInfoConnectionPool});
    mMasterServiceFactory.registerServiceImpl(WindowsShellServiceImpl.class, new Object[]{cManager, shellPool});
    mMasterServiceFactory.registerServiceImpl(WMIConnectionService1Impl.class, new Object[]{cManager, wmi});
    mMasterServiceFactory.registerServiceImpl(WMIConnectionService2Impl.class, new Object[]{cManager, wmi});
    mMasterServiceFactory.registerServiceImpl(WMIConnectionService3Impl.class, new Object[]{cManager, wmi});
    mMasterServiceFactory.registerServiceImpl(WindowsCommandShellServiceImpl.class, new Object[]{windowsCommandShellFactory, windowsCommandShellPool});
    mMasterServiceFactory.registerServiceImpl(TopologyDataSubmission3HarnessImpl.class, new Object[]{mScheduler});

    /*
     * Now that we are ready, execute a controlled tweak to the runtime environment by installing a GluePolicy.
     */
    CAT.log("installingSecurityPolicy");
    // The policy is installed only after all setup, so the construction work above does not run
    // under it.
    java.security.Policy.setPolicy(new GluePolicy());

    // The security manager is installed only when this system property is absent. Setting it to
    // any value, even an empty one, skips both the manager and the DNS cache change.
    if (System.getProperty("quest.debug.allinprocess") == null){
      CAT.log("installingSecurityManager");
      System.setSecurityManager(new GlueSecurityManager());
      // Sets the JVM's positive DNS cache lifetime to 30 seconds, so changed host addresses are
      // picked up without a restart.
      Security.setProperty("networkaddress.cache.ttl" , "30");
    } else {
      CAT.log("disabledSecurityManager");
    }
  }

  public void generateSupportBundle(File supportBundleLocation, SupportBundleHandler.FglAMBundleProgressListener listener)
          throws Throwable {
    // Delegates to the handler registered in the constructor, which writes into the given location
    // and reports through the listener.
    mBundleHandler.generateBundle(supportBundleLocation, listener);
  }


  /**
   * Obtain a reference to the master service factory that is used to obtain system services to
   * execute functional.
   *
   * @return the master service factory
   */
  public MasterServiceFactory getMasterServiceFactory(){
    return mMasterServiceFactory;
  }


  /**
   * Shutdown the controller and all its associated services.
   */
  public void shutdown(){
    CAT.log("shutdown");
    // Instances are told to stop and their logs are closed while the lock is held. They stay in
    // the map and keep their MBean registrations.
    synchronized(mAgentInstances){
      for(AgentInstance inst : mAgentInstances.values() ){
        inst.setRequestedAgentState(AgentState.NOT_RUNNING);
        inst.closeLogTarget();
      }
    }

    // A scheduler shutdown failure is only logged, so shutdown never throws and callers cannot
    // tell that it failed.
    try {
      mScheduler.shutdown();
    } catch (SchedulerException e ) {
      CAT.errorUnexpected("Failed to shutdown Scheduler", e);
    }
  }


  /**
   * The agent harness never reports a pending shutdown.
   */
  public boolean isShutdownPending() {
    return false;
  }

  /**
   * Launch the test harness UI.
   */
  public void launchUI(){
    // If the system look and feel cannot be set, each failure is logged and the UI opens with the
    // default look and feel.
    try{
      CAT.log("settingSystemLF");
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (UnsupportedLookAndFeelException e){
      CAT.log("settingSystemLFFailed", e);
    } catch (IllegalAccessException e){
      CAT.log("settingSystemLFFailed", e);

    } catch (ClassNotFoundException e){
      CAT.log("settingSystemLFFailed", e);

    } catch (InstantiationException e){
      CAT.log("settingSystemLFFailed", e);

    }
    AgentHarnessFrame frame = AgentHarnessFrame.getInstance();
    frame.buildUI(this);
    frame.pack();
    // Sizing after pack overrides the packed size with a fixed 1000 by 700 window.
    frame.setSize(new Dimension(1000, 700));

    Rectangle desktopBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();

    Rectangle windowBounds = new Rectangle(frame.getSize());
    // Centres the window within the usable desktop area. For a desktop at x=0 with width 1920 and
    // a 1000-wide window, x=(1920-1000)/2=460. On an 800-wide desktop the result would be -100,
    // and max keeps x at 0 so the left edge stays on screen.
    windowBounds.x = Math.max(desktopBounds.x, desktopBounds.x + (desktopBounds.width - windowBounds.width) / 2);
    windowBounds.y = Math.max(desktopBounds.y, desktopBounds.y + (desktopBounds.height - windowBounds.height) / 2);

    frame.setBounds(windowBounds);
    frame.setVisible(true);
    // The divider is placed after the frame is visible, once its real size is known.
    frame.setDividerLocation();

    // Reads the package name, version and build id, so the package constructor must have run
    // before the UI is launched.
    CAT.log("agentDefInfo", new Object[]{getName(), getVersion(), getBuildId(), Integer.valueOf(mAgentTypes.size())});
  }


  // - General
  @Override
  public String getName(){
    // Comes from the deployed package, which only the package constructor sets.
    return mAgentPackage.getName();
  }
  @Override
  public String getVersion(){
    return mAgentPackage.getVersion();
  }
  @Override
  public String getBuildId(){
    return mAgentPackage.getBuildId();
  }
  @Override
  public int getNumAgentInstances(){
    // Reads the map size without taking the map lock.
    return mAgentInstances.size();
  }

  public Scheduler getScheduler(){
    return mScheduler;
  }


  public AgentInstanceRunnerImpl createInstance(
          AgentType type,
          String name,
          AgentProperties agentProperties
  )
          throws IllegalArgumentException, ValidationException {

    // Gets a fresh random id and the harness message center, and starts in NOT_RUNNING.
    AgentInstanceRunnerImpl instance = new AgentInstanceRunnerImpl(
            type,
            UUID.randomUUID(),
            name,
            agentProperties,
            mMasterServiceFactory,
            getMessageCenter(),
            AgentState.NOT_RUNNING,
            mCollectionScheduler
    );

    // The log target is opened in the state directory before the instance is visible in the map.
    instance.openLogTarget(mStateDir);

    // Adding to the map and registering the MBean happen together under the lock, so lookups and
    // MBean views see the instance at the same time.
    synchronized(mAgentInstances){
      mAgentInstances.put(instance.getId(), instance);

      MBeanUtils.registerMBean("AgentHarness", instance);
    }

    // Requests NOT_RUNNING after registration, so a new instance never starts on its own.
    instance.setRequestedAgentState(AgentState.NOT_RUNNING);

    return instance;
  }

  public AgentInstance createInstance(ICreateAgent agent, AgentType agentType, AgentProperties agentProperties)
          throws IllegalArgumentException, ValidationException {

    // Copies the message's property values into agentProperties, changing the caller's object,
    // before the instance is built from it.
    PropertiesUtil.applyPropertyUpdate(agent.getProperties(), agentProperties);

    // Id and name come from the message rather than being generated, and null is passed where the
    // other overload passes the message center.
    AgentInstanceRunnerImpl instance = new AgentInstanceRunnerImpl(
            agentType,
            agent.getId(),
            agent.getName(),
            agentProperties,
            MsgPropertyAdapter.buildPropertiesHandler(agent.getProperties()),
            mMasterServiceFactory,
            null,
            AgentState.NOT_RUNNING,
            mCollectionScheduler
    );

    instance.openLogTarget(mStateDir);

    synchronized(mAgentInstances){
      mAgentInstances.put(instance.getId(), instance);

      MBeanUtils.registerMBean("AgentHarness", instance);
    }

    instance.setRequestedAgentState(AgentState.NOT_RUNNING);

    // Matched by the decrease in removeAgentInstance, keyed by the agent type name.
    notifyUtilizationIncrease(instance.getAgentTypeName());

    return instance;
  }


  public AgentInstance createInstance(
          UUID id,
          AgentType type,
          String name,
          PropertiesHandler props,
          boolean isUpgrade,
          AgentState initialState
  )
          throws IllegalArgumentException  {

    // Every call throws; only the two overloads above create instances in the harness.
    throw new UnsupportedOperationException("This method for creating an AgentInstance is not supported " +
            "in the AgentHarness");
  }


  /**
   * Returns null for an unknown id.
   */
  public AgentInstance getInstance(UUID id){
    AgentInstance instance;
    synchronized(mAgentInstances){
      instance = mAgentInstances.get(id);
    }
    return instance;
  }


  public void removeAgentInstance(AgentInstance agent) {
    synchronized(mAgentInstances){
      // Removing first makes the clean-up run only once per instance: a second call, or an unknown
      // instance, is only logged at debug level.
      if(mAgentInstances.remove(agent.getId()) != null){
        MBeanUtils.unregisterMBean("AgentHarness", agent);
        agent.setRequestedAgentState(AgentState.NOT_RUNNING);
        agent.closeLogTarget();

        // Undoes the increase made when a message-created instance was added.
        notifyUtilizationDecrease(agent.getAgentTypeName());

      } else {
        CAT.debug("Unknown AgentInstance");
      }
    }
  }

  @Override
  public Collection<AgentInstance> getAgentInstances(){
    // A copy of the values goes into a HashSet, so callers get a snapshot that later additions or
    // removals do not change. Duplicates collapse by equals.
    Collection<AgentInstance> instances = new HashSet<AgentInstance>(mAgentInstances.values());
    return (Collections.unmodifiableCollection(instances));

  }

  public List<? extends IDownstreamMessages> restoreAgentInstances() {
    // A missing file, no file, or a parse failure all give an empty list. The returned messages
    // are not applied here; the caller must act on them.
    if (mAgentsXML != null && mAgentsXML.exists()) {
      try {
        IDownstreamEnvelope downstream = mMessageFactory.fromXML(mAgentsXML, IDownstreamEnvelope.class);
        return downstream.getMessages();
      } catch (JAXBException e){
        CAT.errorUnexpected("Failed to restore agent instances", e);
      }
    }
    return Collections.emptyList();
  }

  /**
   * Persist the current set of agents instances in the EXPORT order in the file specified.
   *
   * @param agentSettingsFile file where agent settings are dumped.
   */
  public void persistAgentInstances(File agentSettingsFile) {

    SchemaFactory schema = SchemaFactory.getInstance();

    // Builds one envelope with headers and a single messages block holding one create message per
    // instance.
    IDownstreamEnvelope downstream = schema.createIDownstreamEnvelope();

    downstream.setHeaders(downstream.createIHeaders());

    IDownstreamMessages messages = downstream.createMessages();
    // The create messages are taken under the lock, so the export is consistent with the map at
    // one moment.
    synchronized (mAgentInstances) {
      for(AgentInstance agent : mAgentInstances.values()) {
        ICreateAgent createMsg = agent.persistAgentInstance();
        messages.addMessage(createMsg);
      }
    }

    downstream.addMessages(messages);

    // The check ignores case, so "Agents.XML" passes. A name without the .xml suffix shows an
    // error dialog and writes nothing, after the envelope has already been built.
    if (!agentSettingsFile.getName().toLowerCase(Locale.ENGLISH).endsWith(".xml")){
      JOptionPane.showMessageDialog(null,
              "Invalid file name. Please specify a valid xml file name.\n",
              "Error",
              JOptionPane.ERROR_MESSAGE);
      return;
    }

    OutputStream os = null;
    // Any write or marshalling failure is logged and shown in a dialog rather than thrown to the
    // caller.
    try{
      os = new FileOutputStream(agentSettingsFile);
      mMessageFactory.toXML(downstream, os);
      JOptionPane.showMessageDialog(null,
              "Agent state exported to file:\n " + agentSettingsFile.getCanonicalPath() +
                      "\n\nPlease note that this file is not encrypted and may contain sensitive property information.",
              "Export Complete",
              JOptionPane.INFORMATION_MESSAGE);
    } catch (Exception e) {
      CAT.errorUnexpected("Failed to export agent state.", e);
      JOptionPane.showMessageDialog(null,
              "Failed to persist agent state.\n" + e.getLocalizedMessage(),
              "Error",
              JOptionPane.ERROR_MESSAGE);
    } finally {
      // Runs on both success and failure, including when the stream was never opened and os is
      // still null.
      CommonFileUtil.close(os);
    }
  }


  public void changeAgentProperties(AgentInstance agent, IAgentPropertyChange propertyChange) throws IllegalArgumentException {
    //noop in the Agent Harness
  }


  /**
   * The status is dropped because the harness has no upstream to send it to.
   */
  public void sendAgentStateUpstream(AgentInstance agent, @Nonnull IAgentStatus status) throws IllegalArgumentException {
    //noop in the Agent Harness (there is no upstream!)
  }


  public void setAgentState(AgentInstance agent, AgentState newState, long sequenceKey, long sequenceNum) throws IllegalArgumentException {
    //noop in the Agent Harness
  }

  public void registerEventNotification(EventNotificationListener listener){
    // The listener receives events from the harness credential server set up in the constructor.
    mCredentialServer.registerEventListener(listener);
  }

  /**
   * @param agentType to look for agents of
   * @return a list of <code>AgentInstance</code> of the same agent type.
   */
  public List<AgentInstance> getAgentIdsByType(AgentType agentType) {
    // The assert only fires when assertions are enabled; otherwise a null type simply matches no
    // instance.
    assert(agentType != null);

    List<AgentInstance> agents = CollectionUtils.newArrayList();

    synchronized (mAgentInstances) {
      for (Map.Entry<UUID, AgentInstance> entry : mAgentInstances.entrySet()) {
        // Compares by identity, so only instances built with this very AgentType object match, not
        // ones whose type merely shares its name.
        if (entry.getValue().getAgentType() == agentType) {
          agents.add(entry.getValue());
        }
      }
    }

    return agents;
  }


  /**
   * Obtain the agent properties for a specific agent.
   *
   * @param agent agent type to get properties object for.
   * @param isCopy if true, returns a deep clone of the properties.
   * @return the properties object instance of a specific agent or null if the type is not found.
   */
  public AgentProperties getPropertiesForAgent(AgentType agent, boolean isCopy) {
    AgentDefinition agentDef = null;

    // A copy is made by marshalling the whole definition to a temp file and reading it back. This
    // gives objects separate from mAgentDefinition, so edits to the copy leave the shared
    // definition untouched.
    if(isCopy){
      OutputStream os = null;
      File output = null;
      try{
        output = File.createTempFile("agentharness_", "_deep.copy");
        os = new FileOutputStream(output);
        mDefinitionFactory.marshal(mAgentDefinition, output);

        // Now we read it back again.
        agentDef = mDefinitionFactory.unmarshal(output, false);
      } catch (JAXBException e) {
        CAT.errorUnexpected("Failed to marshal AgentDefinition", e);
      } catch (XMLStreamException e) {
        CAT.errorUnexpected("Failed to parse AgentDefinition XML stream", e);
      } catch (IOException e) {
        CAT.errorUnexpected("Failed to write AgentDefintion", e);
      } finally {
        CommonFileUtil.close(os);
        // The temp file is deleted in all cases once it was created.
        if( output != null){
          CommonFileUtil.deleteWithWarning(output);
        }
      }
    } else {
      agentDef = mAgentDefinition;
    }

    if(agentDef != null){
      for(Agent a : agentDef.getAgent()){
        // Matches on agent name. A matching agent without properties yields the shared empty
        // object; no match yields null.
        if(a.getName().equals(agent.getName())){
          return a.getProperties() != null ? a.getProperties() : EMPTY_AGENT_PROPERTIES;
        }
      }
    }

    return null;
  }

  /**
   * Obtain the list of callbacks for a specific agent.
   *
   * @param agent agent type to get properties object for.
   * @return a list of callbacks for a specific agent.
   */
  public List<AgentCallback> getCallbacksForAgent(AgentType agent) {
    // No copy is made here; the returned list is the definition's own. An unknown agent yields an
    // empty immutable list.
    for(Agent a : mAgentDefinition.getAgent()){
      if(a.getName().equals(agent.getName())){
        return a.getCallback();
      }
    }
    return Collections.emptyList();
  }

  /**
   *  Obtain a list of defined <code>AgentType</code> objects in a read-only collection.
   */
  public Collection<AgentType> getAgentTypes(){
    // A read-only view over the live map values, not a snapshot.
    return Collections.unmodifiableCollection(mAgentTypes.values());
  }

  /**
   * Get the number of active agent instances for a given type.
   *
   * @param agentType Name of agent type requested
   * @return Number of instances of supplied agent type
   */
  public int getNumAgentInstance(String agentType) {
    int count = 0;
    // Counts by type name over a snapshot, so types with equal names are counted together.
    for(AgentInstance agent : getAgentInstances()) {
      if(agent.getAgentTypeName().equals(agentType)) {
        count++;
      }
    }
    return count;
  }


  @Override
  public MessageCenter getMessageCenter() {
    return mMessageCenter;
  }

  public boolean canPersistAgentConfig() {
    // Always false, since the harness saves instances only through the explicit export in
    // persistAgentInstances.
    return false;
  }

  public void didPersistAgentConfig(boolean toFile){
    // noop
  }

  public void upgradeAgentTypes(List<AgentType> oldTypes, Map<String, AgentType> updatedTypes) {
    //noop in Agent Harness.
  }

  public void addAgentUpdate(List<? extends IAgentUpdate> update) {
    //noop in Agent Harness.
  }

  public IAgentUpdateRequest getUpdateAgents() {
    // Every call throws, matching the no-op upgradeAgentTypes and addAgentUpdate.
    throw new UnsupportedOperationException("Upgrading Agent Types is not supported in the AgentHarness");
  }

  @Override
  public AgentResource.AgentUtilization getUtilization() {
    // The controller serves as its own utilization tracker, since it implements AgentUtilization.
    return this;
  }
  
  /**
   * Get the <code>AgentType</code> associated with the supplied name.
   */
  public AgentType getAgentType(String name){
    // Returns null when no agent type with that name was deployed.
    return mAgentTypes.get(name);
  }

  public String getMBeanName() {
    return "Controller";
  }

  public CredentialRepository getRepository(){
    return mRepository;
  }

  public CredentialConnectionTestListener getCredentialValidator() {
    return mCredentialValidator;
  }

  public File getStateDir(){
    return mStateDir;
  }

  /**
   * Create the message center for the harness to facilitate the passing of Glue Cloud Agent messages.
   * Note that for ER Client purposes, this is essentially a noop; we just need to instantiate a
   * message Center to create-an-agent, change agent property, etc.
   *
   * @return a <code>MessageCenter</code> instance.
   */
  private MessageCenter createMessageCenter(){

    HostStatus hs = new HostStatus();

    // Both queue factories are built with all three arguments null, so the queues exist only in
    // memory.
    MemoryQueueFactory<IDownstreamContentBlock> downQ = new MemoryQueueFactory<IDownstreamContentBlock>(null, null, null); //note- everything is NULL!
    MemoryQueueFactory<IUpstreamContentBlock> upQ = new MemoryQueueFactory<IUpstreamContentBlock>(null, null, null); //note- everything is NULL!

    // The host comes from createHost, so it gets a fresh random id each time a message center is
    // made; the scheduler given here must already be started.
    return new MessageCenter("AgentHarness", createHost("AgentHarness"), hs, null, upQ, downQ, mScheduler);

  }

  public static IHost createHost(String name) {

    IHost mHost = SchemaFactory.getInstance().createIHost();


    mHost.setRawHostname(name);
    mHost.setDisplayName(name);
    StringBuilder addrsBuilder = new StringBuilder();
    Set addresses = HostUtils.getValidIpAddresses();
    if (addresses.isEmpty()) {
      addrsBuilder.append("127.0.0.1");
    } else {
      final Iterator it = addresses.iterator();
      while (it.hasNext()) {
        // The separator is added only before the second and later addresses, so the result has no
        // leading or trailing comma.
        if (addrsBuilder.length() != 0) {
          addrsBuilder.append(",");
        }
        addrsBuilder.append((String)it.next());
      }
    }
    mHost.setAddress(addrsBuilder.toString());
    // Each call gets new random host and install ids, so two hosts made this way never share an
    // id.
    mHost.setId(UUID.randomUUID());
    mHost.setType("fglam");

    // Build and version are fixed strings rather than read from the deployed package.
    mHost.setBuild("5.6.10-201309231246-312109-302");
    mHost.setVersion("5.6.10");
    // The epoch is set to the creation time of this host object.
    mHost.setEpoch(System.currentTimeMillis());
    mHost.setOsName(PlatformName.getOSName());
    mHost.setOsArch(PlatformName.getArchName());
    mHost.setOsVersion(SysInfo.getOSVersion());
    mHost.setCpuCount(SysInfo.getCPUCount());
    mHost.setJreVersion(SysInfo.getJavaVersion());
    // One hop is recorded for the harness host.
    mHost.setHops(1);
    mHost.setInstallId(UUID.randomUUID());
    mHost.setInstallName("AgentHarnessInstallation");

    return mHost;
  }


}
