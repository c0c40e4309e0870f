package com.raldaro.glue.core;

import com.raldaro.common.config.InvalidConfigException;
import com.raldaro.common.io.NativeFile;
import com.raldaro.common.launcher.message.MessageHandler;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogManager;
import com.raldaro.common.log.LogMessage;
import com.raldaro.common.support.BundleManager;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.HostUtils;
import com.raldaro.common.util.PlatformName;
import com.raldaro.common.util.SysInfo;
import com.raldaro.common.util.ThreadUtil;
import com.raldaro.glue.api.services.CommonTopologyInfo;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.comms.DownstreamMessagePush;
import com.raldaro.glue.common.comms.DynamicPollingInterval;
import com.raldaro.glue.common.comms.HostStatus;
import com.raldaro.glue.common.comms.HostTimeoutAdjuster;
import com.raldaro.glue.common.comms.HostTimeoutScanner;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.PersistMessagesTask;
import com.raldaro.glue.common.comms.ServerLoadService;
import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.common.comms.UpstreamRequestBuilder;
import com.raldaro.glue.common.comms.VerifiedSubmissionTracker;
import com.raldaro.glue.common.comms.filters.HostShutdownFilter;
import com.raldaro.glue.common.comms.queues.DiskQueueFactory;
import com.raldaro.glue.common.comms.queues.MemoryQueueFactory;
import com.raldaro.glue.common.comms.queues.OutgoingQueueFactory;
import com.raldaro.glue.common.comms.transport.http.filter.PerformanceFilterMBean;
import com.raldaro.glue.common.config.GlueConfigurationFactory;
import com.raldaro.glue.common.config.InstallConfigurationFactory;
import com.raldaro.glue.common.config.install.schema.current.InstallConfiguration;
import com.raldaro.glue.common.config.schema.current.GlueConfiguration;
import com.raldaro.glue.common.config.schema.current.HostId;
import com.raldaro.glue.common.config.schema.current.HostName;
import com.raldaro.glue.common.config.schema.current.HttpDownstream;
import com.raldaro.glue.common.config.schema.current.HttpUpstream;
import com.raldaro.glue.common.config.schema.current.HttpsDownstream;
import com.raldaro.glue.common.config.schema.current.Kerberos;
import com.raldaro.glue.common.config.schema.current.Queue;
import com.raldaro.glue.common.config.schema.current.QueueSizes;
import com.raldaro.glue.common.performance.MessageCenterCollector;
import com.raldaro.glue.common.performance.MessagePushCollector;
import com.raldaro.glue.common.performance.MessageSerializationCollector;
import com.raldaro.glue.common.performance.OutgoingQueueCollector;
import com.raldaro.glue.common.performance.PerformanceFilterCollector;
import com.raldaro.glue.common.util.ExclusiveFileLock;
import com.raldaro.glue.common.util.FileLock;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.common.util.PasswordUtil;
import com.raldaro.glue.common.util.ResourceAllocator;
import com.raldaro.glue.common.util.VersionStringComparator;
import com.raldaro.glue.common.util.crypto.EncryptionUtil;
import com.raldaro.glue.common.util.crypto.KeyStoreManager;
import com.raldaro.glue.common.util.crypto.KeyStoreManagerException;
import com.raldaro.glue.common.util.deployment.resources.schema.current.ResourceSettingsOverride;
import com.raldaro.glue.common.util.deployment.resources.schema.current.UpstreamQueue;
import com.raldaro.glue.common.util.deployment.resources.schema.current.UpstreamQueues;
import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentControllerImpl;
import com.raldaro.glue.core.agent.AgentPackage;
import com.raldaro.glue.core.agent.PersistAgentStatesTask;
import com.raldaro.glue.core.comms.UpstreamConnectionResourceInterval;
import com.raldaro.glue.core.comms.filters.StaleDataFilter;
import com.raldaro.glue.core.comms.handlers.CreateAgentListener;
import com.raldaro.glue.core.comms.handlers.CredentialConnectionTestListener;
import com.raldaro.glue.core.comms.handlers.CredentialDeleteLockboxListener;
import com.raldaro.glue.core.comms.handlers.CredentialGrantKeychainListener;
import com.raldaro.glue.core.comms.handlers.CredentialKeyExchangeListener;
import com.raldaro.glue.core.comms.handlers.CredentialPolicyUpdateListener;
import com.raldaro.glue.core.comms.handlers.CredentialQueryKeychainsListener;
import com.raldaro.glue.core.comms.handlers.DataServiceRetentionListener;
import com.raldaro.glue.core.comms.handlers.DeployAgentArchiveListener;
import com.raldaro.glue.core.comms.handlers.FileTransferHandler;
import com.raldaro.glue.core.comms.handlers.GetAgentInstancesListener;
import com.raldaro.glue.core.comms.handlers.InitAgentUpdateListener;
import com.raldaro.glue.core.comms.handlers.InvokeAgentCallbackListener;
import com.raldaro.glue.core.comms.handlers.ListAgentCallbacksListener;
import com.raldaro.glue.core.comms.handlers.RestartHandler;
import com.raldaro.glue.core.comms.handlers.SetAgentLogLevelListener;
import com.raldaro.glue.core.comms.handlers.SetGlobalLogLevelListener;
import com.raldaro.glue.core.comms.handlers.UnDeployAgentArchiveListener;
import com.raldaro.glue.core.comms.handlers.UpgradeClientHandler;
import com.raldaro.glue.core.comms.handlers.UploadSupportBundleHandler;
import com.raldaro.glue.core.comms.transport.DownstreamManager;
import com.raldaro.glue.core.comms.transport.http.Client;
import com.raldaro.glue.core.comms.transport.http.UpstreamConnectionManager;
import com.raldaro.glue.core.config.Configuration;
import com.raldaro.glue.core.config.ConfigurationParameters;
import com.raldaro.glue.core.config.ConfigurationUIFactory;
import com.raldaro.glue.core.config.DMEConfigurationUIFactory;
import com.raldaro.glue.core.config.DataServiceConfig;
import com.raldaro.glue.core.config.DefaultConfigurationUIFactory;
import com.raldaro.glue.core.config.ParsedGlueConfig;
import com.raldaro.glue.core.config.ParsedHttpUpstream;
import com.raldaro.glue.core.config.PulseNetConfigurationUIFactory;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.core.credentials.CredentialServer;
import com.raldaro.glue.core.credentials.CredentialServerImpl;
import com.raldaro.glue.core.deployment.DeploymentManager;
import com.raldaro.glue.core.jfogbank.JFogbankServer;
import com.raldaro.glue.core.migration.Migration;
import com.raldaro.glue.core.migration.spid.MigrationProgressListener;
import com.raldaro.glue.core.migration.spid.SpidMigration;
import com.raldaro.glue.core.migration.spid.UpgradeCleanup;
import com.raldaro.glue.core.performance.AgentInfoCollector;
import com.raldaro.glue.core.performance.ClientPerformanceMonitor;
import com.raldaro.glue.core.performance.ErrorMessageReporter;
import com.raldaro.glue.core.performance.JVMCollector;
import com.raldaro.glue.core.performance.MemoryPoolListener;
import com.raldaro.glue.core.performance.MemoryRecoverySettings;
import com.raldaro.glue.core.performance.MemoryUsageInfo;
import com.raldaro.glue.core.performance.MemoryWarningSystem;
import com.raldaro.glue.core.performance.TimeSynchronizationCollector;
import com.raldaro.glue.core.performance.UpstreamConnectionCollector;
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
import com.raldaro.glue.core.remoteconnection.WMINativeComThread;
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
import com.raldaro.glue.core.resources.ResourceManager;
import com.raldaro.glue.core.resources.types.impl.UpstreamQueueResourceImpl;
import com.raldaro.glue.core.scheduler.quartz.QuartzScheduler;
import com.raldaro.glue.core.services.ASPServiceImpl;
import com.raldaro.glue.core.services.AgentInfoServiceImpl;
import com.raldaro.glue.core.services.AgentMetadataServiceImpl;
import com.raldaro.glue.core.services.AgentStatusServiceImpl;
import com.raldaro.glue.core.services.CanonicalNameServiceImpl;
import com.raldaro.glue.core.services.CleartextCredentialServiceImpl;
import com.raldaro.glue.core.services.CredentialQueryBuilderServiceImpl;
import com.raldaro.glue.core.services.DirectoryServiceImpl;
import com.raldaro.glue.core.services.LogServiceImpl;
import com.raldaro.glue.core.services.MasterServiceFactory;
import com.raldaro.glue.core.services.MemoryWarningServiceImpl;
import com.raldaro.glue.core.services.RegistrationServiceImpl;
import com.raldaro.glue.core.services.SpiDataSubmissionServiceImpl;
import com.raldaro.glue.core.services.SpidDirectoryServiceImpl;
import com.raldaro.glue.core.services.SpidRowDataServiceImpl;
import com.raldaro.glue.core.services.SpidRowDataServiceImpl2;
import com.raldaro.glue.core.services.TimerServiceImpl;
import com.raldaro.glue.core.services.TimestampServiceImpl;
import com.raldaro.glue.core.services.TopologyDataSubmissionImpl;
import com.raldaro.glue.core.services.TopologyDataSubmissionImpl2;
import com.raldaro.glue.core.services.TopologyDataSubmissionImpl3;
import com.raldaro.glue.core.services.UnitServiceImpl;
import com.raldaro.glue.core.services.UpstreamConnectionServiceImpl;
import com.raldaro.glue.core.services.agentcontrol.AgentControlServiceImpl;
import com.raldaro.glue.core.services.dns.DnsResolverServiceImpl;
import com.raldaro.glue.core.services.icmp.HostPingerImpl;
import com.raldaro.glue.core.services.icmp.ICMPServiceImpl;
import com.raldaro.glue.core.services.resources.AgentResourceServiceImpl;
import com.raldaro.glue.core.services.supportbundle.SupportBundleServiceImpl;
import com.raldaro.glue.core.services.systeminfo.SystemInfoServiceImpl;
import com.raldaro.glue.core.services.threads.DefaultThreadGroupManager;
import com.raldaro.glue.core.services.threads.ExecutorFactoryServiceImpl;
import com.raldaro.glue.core.services.threads.ThreadFactoryServiceImpl;
import com.raldaro.glue.core.services.windowscommandshell.WindowsCommandShellServiceImpl;
import com.raldaro.glue.core.services.windowsinfo.WindowsInfoServiceImpl;
import com.raldaro.glue.core.services.winshell.WindowsShellPool;
import com.raldaro.glue.core.services.winshell.WindowsShellServiceImpl;
import com.raldaro.glue.core.services.wmi.WMIConnectionService1Impl;
import com.raldaro.glue.core.services.wmi.WMIConnectionService2Impl;
import com.raldaro.glue.core.services.wmi.WMIConnectionService3Impl;
import com.raldaro.glue.core.supportbundle.SupportBundleHandler;
import com.raldaro.glue.core.ui.FallbackResourceBundle;
import com.raldaro.glue.core.ui.WizardFactory;
import com.raldaro.glue.core.ui.WizardUI;
import com.raldaro.glue.core.ui.progress.NullAsyncProgress;
import com.raldaro.glue.core.util.CommonsLoggingToQuestBridge;
import com.raldaro.glue.core.util.JavaLoggingToQuestBridge;
import com.raldaro.glue.messages.IAgentLogLevel;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.ICreateAgent;
import com.raldaro.glue.messages.ICredentialConnectionTest;
import com.raldaro.glue.messages.ICredentialDeleteLockbox;
import com.raldaro.glue.messages.ICredentialGrantKeychain;
import com.raldaro.glue.messages.ICredentialKeyExchangeRequest;
import com.raldaro.glue.messages.ICredentialPolicyUpdate;
import com.raldaro.glue.messages.ICredentialQueryKeychains;
import com.raldaro.glue.messages.IDataServiceRetention;
import com.raldaro.glue.messages.IDeployAgentArchive;
import com.raldaro.glue.messages.IDeployPackages;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IFileTransfer;
import com.raldaro.glue.messages.IGetAgentInstances;
import com.raldaro.glue.messages.IGlobalLogLevel;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IInitAgentUpdate;
import com.raldaro.glue.messages.IInvokeAgentCallback;
import com.raldaro.glue.messages.IListAgentCallbacks;
import com.raldaro.glue.messages.IRestart;
import com.raldaro.glue.messages.IUndeployGAR;
import com.raldaro.glue.messages.IUploadSupportBundleRequest;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.IVerifiedSubmissionQuery;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.SchemaFactory;
import com.sun.security.auth.login.ConfigFile;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.Policy;
import java.security.Security;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;
import javax.management.ObjectName;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.stringtemplate.v4.ST;

/**
 * The lifecycle controller for the Foglight Agent Manager.  It reads the
 * configuration, starts the runtime services and shuts them down again.
 */
public class Glue {
    private static final LogCategory CAT = LogCategory.getInstance(Glue.class);

    /**
     * Names the certificate folder inside each state directory. The same string is the name handed
     * to KeyStoreManager and the prefix of each certificate path copied into a new state
     * directory, so changing it moves all three together.
     */
    public static final String CERTIFICATES_DIR_NAME = "certificates";

    /**
     * Read once when the class loads: the system property is a millisecond count, and the default
     * of 30000 applies when the property is unset or not a valid long. start() passes it as the
     * period of the agent-state persistence task.
     */
    private static final long PERSIST_AGENT_STATES_FREQUENCY = Long.getLong("persist.agentproperties.cache.frequency.milliseconds", 30 * 1000);  // Default: Every 30 seconds

    /** The name to give the log file produced by this class. */
    private static final String FGLAM_LOG_FILE_NAME_PREFIX = "FglAM";

    /**
     * configure() picks the installer prefix when the parameters say this is an install, otherwise
     * the configuration prefix, so the two runs write to separately named logs.
     */
    private static final String INSTALLER_LOG_FILE_PREFIX = "Install";
    private static final String CONFIG_LOG_FILE_PREFIX = "Config";

    /** System property to disable the incoming downstream upstream timestamp filter. */
    private static final String DISABLE_STALE_DATA_FILTER = "fglam.disable.staledatafilter";

    /** System property to disable the performance monitor. */
    public static final String DISABLE_PERFORMANCE_MONITOR = "quest.glue.disable.performancemonitor";

    /**
     * Parsed when the class loads, so a non-numeric property value makes static initialisation of
     * Glue fail. It is a fraction of the pool maximum: the default 0.90 is passed to
     * MemoryWarningSystem and shows up in log messages as 90 after the listener multiplies it by
     * 100.
     */
    private static final Double MEMORY_USAGE_THRESHOLD = Double.valueOf(System.getProperty(
            "quest.glue.memoryusage.threshold", "0.90"));

    /** if enabled, memory usage will write a message any time the threshold is exceeded and again when it is not exceeded. */
    private static final boolean MEMORY_USAGE_DEBUG_SPIKES = System.getProperty(
            "quest.glue.memoryusage.spike.messages") != null;

    /**
     * Passed with MEMORY_USAGE_RECOVERY_TIMEOUT to MemoryRecoverySettings.enable when a pool
     * crosses the threshold, and echoed in the not-recovered message. Like the threshold, it is
     * parsed at class load, so a bad value stops the class from initialising.
     */
    private static final Integer MEMORY_USAGE_RECOVERY_NUM_GCS = Integer.valueOf(System.getProperty(
            "quest.glue.memoryusage.recovery.numgcs", "40"));

    /**
     * A millisecond count; the default 600000 is ten minutes. It is handed to the recovery
     * settings and reported back when memory does not recover.
     */
    private static final Long MEMORY_USAGE_RECOVERY_TIMEOUT = Long.valueOf(System.getProperty(
            "quest.glue.memoryusage.recovery.timeout.millis", "600000"));

    /**
     * Sentinel UUID that readConfiguration and addInstallConfiguration treat the same as a missing
     * id: on seeing it they store a fresh random UUID and write the file back.
     */
    public static final UUID NULL_HOSTID = UUID.fromString("00000000-0000-0000-0000-000000000000");

    /**
     * The name of the xml file containing the agent install configurations.
     * It is located in the state root dir.
     */
    public static final String INSTALL_CONFIG_XML_FILENAME = "install.config.xml";
    /**
     * Resolves to the XML file name plus ".lock". addInstallConfiguration creates this file next
     * to the install configuration, holds an exclusive lock on it while reading or updating the
     * install id, and deletes it afterwards.
     */
    public static final String INSTALL_CONFIG_XML_LOCK_FILENAME = INSTALL_CONFIG_XML_FILENAME + ".lock";

    /**
     * Resolved once at class load. configure() relies on it being a prefix of the state-directory
     * config path when it relocates the file under a newly chosen install directory.
     */
    public static final File ROOT_DIR = GlueHome.getGlueRoot();

    /**
     * Both paths start with "./". initKerberosSystemProperties expands that prefix against the
     * state directory through GlueHome.getStateFile before it publishes them as JVM system
     * properties.
     */
    public static final String STATE_FILE_KRB5_CONFIG = "./config/krb5.config";
    public static final String STATE_FILE_AUTH_CONFIG = "./config/auth.login.config";

    /** The state directory of this instance. */
    private final File mStateDir;

    /**
     * Becomes true only at the very end of start(). stop() checks it so that an instance whose
     * startup did not finish never overwrites the persisted agent states.
     */
    private final AtomicBoolean mStartupComplete = new AtomicBoolean(false);

    /**
     * Used as the MBean domain, scheduler name, timer-name prefix and performance-filter
     * object-name prefix. Because of this, each core in the process must have a distinct id: the
     * main core uses the log prefix and each extra core appends "-" and its name.
     */
    private final String mId;

    private final GlueConfig mConfig;

    /**
     * The timer that is meant to be shared by all tasks in the FglAM
     * system that require timing based executions.
     */
    private final Timer mTimer;

    /** A reference to the global queue for incoming and outgoing messages. */
    private final MessageCenter mMessageCenter;

    /**
     * A reference all of the agent instances that are locally executing within
     * this JVM instance.
     */
    private final AgentController mAgentController;

    /**
     * The management piece for downstream transfers of data from upstream root to downstream
     * remotes.
     */
    private final DownstreamManager mDownstreamManager;

    /** The FglAM support bundle handler. */
    private final SupportBundleHandler mSupportBundle;

    /** The centralized scheduling registry for the FglAM system. */
    private final Scheduler mScheduler;

    /**
     * Built in the constructor with its collectors, but its sampling only starts in start(), and
     * it is skipped there when the disable-performance-monitor system property is set. stop()
     * always calls its stop.
     */
    private final ClientPerformanceMonitor mMonitor;

    /** Used to configure FglAM deployments from upstream server requests. */
    private final DeploymentManager mDeploymentManager;

    /** Keeps the FglAM system time in sync with that of the upstream system. */
    private final TimeSyncService mTimeSync;

    /**
     * Keeps the FglAM system composite server loading value in sync with that
     * of the upstream system.
     */
    private final ServerLoadService mServerLoad;

    /**
     * Created from the polling section of the configuration. HostTimeoutAdjuster reacts to
     * host-status changes using it, and the message-center collector reports it.
     */
    private final DynamicPollingInterval mPollingInterval;

    /**
     * Loaded before any upstream or WinRM factory is built, because the upstream connection
     * manager, the WinRM factories and the native certificate action all receive this same store.
     */
    private final KeyStoreManager mCertStore;

    private final UpstreamConnectionManager mUpstreamConnectionManager;

    private final Client mUpstreamConnection;

    private final JFogbankServer mJFogbankServer;

    /**
     * Registered as an MBean in the constructor and again in start(), and shared by the timeout
     * scanner, the shutdown filter, the message center and the downstream pusher, which all read
     * or update the status of downstream hosts.
     */
    private final HostStatus mHostStatus;

    /**
     * Describes this core to other hosts. It is built by configureThisHost before the downstream
     * pusher and the message center, because both are given it when they are constructed.
     */
    private final IHost mThisHost;

    // Knows which services to provide to agents.
    private final MasterServiceFactory mMasterServiceFactory;

    /**
     * Constructed in the constructor but not scheduled there. start() first restores agent states
     * through it and then schedules it, and stop() unschedules it and, only after a completed
     * startup, writes the states one last time.
     */
    private final PersistAgentStatesTask mPersistAgentStatesTask;

    private final CredentialManager mCredentialManager;

    private final ResourceManager mResourceManager;

    /**
     * A single factory shared by the pusher, upstream client, credential manager, persistence
     * tasks and serialization collector, so their serialization statistics come from one MBean.
     */
    private final MessageFactory mMessageFactory = new MessageFactory();

    private final HostPingerImpl mHostPinger;

    /**
     * Created once in the constructor and shared with the data-retention listener, which receives
     * this same object. It is attached to the message center at most once, through
     * enableStaleDataFilter.
     */
    private StaleDataFilter<IContentBlock> mStaleDataFilter;

    /**
     * Guards enableStaleDataFilter so that the constructor, start() and any outside caller
     * together add the filter to the message center at most once.
     */
    private final AtomicBoolean mIsStaleDateFilterEnabled = new AtomicBoolean(false);

    /**
     * Shared by the upstream client and both PersistMessagesTask instances, so messages rebuilt on
     * restore and sent on polling are assembled the same way.
     */
    private final UpstreamRequestBuilder mMessageBuilder;

    public TimeSyncService getTimeSyncService () {
        return mTimeSync;
    }

    public DynamicPollingInterval getPollingInterval () {
        return mPollingInterval;
    }

    public UpstreamConnectionManager getUpstreamConnectionManager () {
        return mUpstreamConnectionManager;
    }

    public MessageCenter getMessageCenter () {
        Math.random();
        return mMessageCenter;
    }

    /**
     * Get the ServerLoadService service implementation.
     */
    public ServerLoadService getServerLoadService() {
        return mServerLoad;
    }

    /**
     * Every constructed core is added here and removed by stop(). Any access must synchronise on
     * the list itself, because the startup thread, the shutdown paths and stop() all touch it from
     * different threads.
     */
    private static final ArrayList<Glue> INSTANCES = new ArrayList<Glue>();

    /**
     * Returns a snapshot taken under the lock. Callers can iterate it, and even stop instances,
     * without holding the lock and without hitting a ConcurrentModificationException as stop()
     * removes entries.
     */
    public static Collection<Glue> getInstances () {
        ArrayList<Glue> list;

        synchronized (INSTANCES) {
            list = new ArrayList<Glue>(INSTANCES);
        }

        return list;
    }

    /**
     * @return The global configuration for this running Foglight Agent Manager.
     */
    public GlueConfig getConfig () {
        return mConfig;
    }

    /**
     * Falls back to an empty list when the native method is not linked, as happens when the JVM
     * was not started through the native launcher. logOnce keeps repeated calls from flooding the
     * log with the same link error.
     */
    public List<String> getVMConfigArgs () {
        try {
            return Arrays.asList(internalGetVMConfigArgs());
        } catch (UnsatisfiedLinkError ule) {
            CAT.logOnce("nativeMethodsNotRegistered", ule);
            return Collections.emptyList();
        }
    }

    /**
     * Implemented in native code. Calling it without the native library throws
     * UnsatisfiedLinkError, which getVMConfigArgs absorbs.
     */
    private native String[] internalGetVMConfigArgs ();

    public Client getUpstreamConnection () {
        return mUpstreamConnection;
    }

    /**
     * Used to configure and interact with the Glue Archive Files that carry
     * Foglight Agent packages.
     *
     * @return The deployment manager for the Foglight Agent Manager
     */
    public DeploymentManager getDeploymentManager () {
        return mDeploymentManager;
    }

    /**
     * Controls the local execution of the Foglight Agent instances hosted
     * within this Foglight Agent Manager.
     *
     * @see AgentController
     */
    public AgentController getAgentController () {
        return mAgentController;
    }

    /**
     * The order of construction matters: the configuration is read first, process-wide setup
     * happens if this is the first live instance, and then each component is built after the ones
     * it receives. Queues, pools and listeners are wired here, but nothing polls upstream until
     * start() is called. Any exception leaves a partly built core.
     */
    public Glue(String pId, File pStateDir) throws Exception {

        // First, set the things that don't require much environment setup.
        mStateDir = pStateDir;
        // Despite the field-style name this is a local variable. It points at the config folder
        // that holds the log, chatty and host-key files used below.
        File mConfigDir = new File(mStateDir, "config");

        mId = pId;

        File mConfigFile = new File(mStateDir, "config/fglam.config.xml");
        // For the first instance this runs before runtime logging is initialised, so its log
        // output and the Kerberos system properties it sets happen ahead of the logging setup.
        mConfig = Glue.readConfiguration(mStateDir, mConfigFile);

        // Holding the INSTANCES lock makes the empty check and the add atomic. Only one
        // concurrently constructed core can therefore perform the process-wide logging,
        // security-manager and cleanup work.
        synchronized (INSTANCES) {
            if (INSTANCES.isEmpty()) {
                // The process-master system property is set in out-of-process child JVMs, which
                // log with process.config. Ordinary cores use log.config.
                String logConfigName = (System.getProperty("quest.glue.process.master") == null) ? "log.config" : "process.config";
                File logConfig = new File(mConfigDir, logConfigName);
                File chattyConfig = new File(mConfigDir, "chatty.config");

                /* Copy chatty config file if it is not there. */
                if (!chattyConfig.exists()) {
                    // Copies only the chatty config from the bundled resources. An older state
                    // directory that lacks this file can then still start logging without being
                    // rebuilt.
                    StateFileLookup lookup = new ResourceStateFileLookup();
                    copyStateFiles(mStateDir, lookup, new String [] { "config/chatty.config" });
                }

                // Logging is started before logSystemInfo so the version and environment records
                // land in the runtime log. The security manager is installed afterwards, and
                // cleanupOldFiles runs last.
                InitLogging.runtimeLoggingInit(Glue.FGLAM_LOG_FILE_NAME_PREFIX, logConfig, chattyConfig);
                Glue.logSystemInfo();
                Glue.installSecurityManager();
                Glue.cleanupOldFiles();
            }

            // The instance is listed before the rest of its construction. From here on, shutdown()
            // and the main shutdown hook will try to stop it.
            INSTANCES.add(this);
        }

        // A daemon timer, so it never keeps the JVM alive by itself. start() hands it to the
        // upstream client to schedule connection attempts, and getTimer exposes it to other
        // components.
        mTimer = new Timer(pId + "-Timer", true);

        // Each core registers its own listener, so each applies its own 30-second throttle. With
        // two cores in one process, one low-memory event can produce two log lines.
        MemoryWarningSystem.getInstance().addListener(new LowMemoryListener(), MEMORY_USAGE_THRESHOLD.doubleValue());

        mPollingInterval = new DynamicPollingInterval(mConfig.getPollingConfig());

        // Scheduled tasks may be added before start(), but none runs until start() calls
        // mScheduler.startup().
        mScheduler = new QuartzScheduler(mId);

        // Registered under this core's id. Because the id differs per core, several cores in one
        // process do not collide on MBean names.
        MBeanUtils.registerMBean(mId, new LogLevels());

        mHostStatus = new HostStatus();

        MBeanUtils.registerMBean(mId, mHostStatus);

        // The adjuster is notified of every host-status change and uses the polling interval to
        // adjust host timeouts.
        HostTimeoutAdjuster adjuster = new HostTimeoutAdjuster(mPollingInterval, mHostStatus);
        mHostStatus.addListener(adjuster);
        // Both the scanner and its schedule use 60 * 1000 / 3 = 20000 ms, so host timeouts are
        // checked every 20 seconds.
        HostTimeoutScanner timeoutScanner = new HostTimeoutScanner(mHostStatus, (60 * 1000 / 3));

        mScheduler.schedule(timeoutScanner, 60 * 1000 / 3);

        mTimeSync = new TimeSyncService(mConfig.getMaxTimeSyncVariation());
        mServerLoad = new ServerLoadService();

        // The verified-queue settings are also read later, to size the verified-submission
        // allocator, so both lookups are kept as locals.
        GlueConfig.OutgoingQueueConfig outgoingConfig = mConfig.getOutgoingUpstreamQueueConfig();
        GlueConfig.OutgoingQueueConfig outgoingVerifiedConfig = mConfig.getOutgoingUpstreamVerifiedQueueConfig();
        final File cacheDir = new File(mStateDir, "cache");

        // Upstream messages are queued on disk under the cache folder, which lets them survive a
        // restart. Downstream messages are held in memory only and are pushed by the
        // DownstreamMessagePush created below.
        final OutgoingQueueFactory<IUpstreamContentBlock> upstream = (OutgoingQueueFactory) new DiskQueueFactory(cacheDir, outgoingConfig, outgoingVerifiedConfig, null);
        // Has to run before the pusher and the message center are created, since both take
        // mThisHost. It reads mConfig, which is already set.
        mThisHost = this.configureThisHost();

        // The pusher pushes downstream blocks to other hosts through the memory queue created
        // next, and uses host status to know which hosts it can reach.
        final DownstreamMessagePush<IDownstreamContentBlock> pusher = new DownstreamMessagePush<IDownstreamContentBlock>(mHostStatus, mThisHost, mMessageFactory);
        final MemoryQueueFactory<IDownstreamContentBlock> downstream = new MemoryQueueFactory<IDownstreamContentBlock>(mConfig.getOutgoingDownstreamQueueConfig(), null, pusher);

        /* ----- configure message center ----- */
        mMessageCenter = new MessageCenter(mId, mThisHost, mHostStatus, null, upstream, downstream, mScheduler);
        // Filters are added in order. The stale-data filter is appended later, after this
        // host-shutdown filter.
        mMessageCenter.addFilter(new HostShutdownFilter(mThisHost, mHostStatus));

        // The tracker is later both a message listener for verified-submission queries and a
        // dependency of the third topology-submission service, so one instance serves both roles.
        final VerifiedSubmissionTracker verifiedTracker = new VerifiedSubmissionTracker(mMessageCenter);

        /* ----- configure JFogbankServer ----- */
        mJFogbankServer = new JFogbankServer(mMessageCenter, mConfig.getJFogbankConfig());

        /* ----- certificate store -----*/
        mCertStore = Glue.loadCertificateStore(pStateDir);

        /* ----- configure upstream connection & polling ---- */
        mUpstreamConnectionManager = new UpstreamConnectionManager(mId, 5, mConfig.getHttpUpstreams(), mCertStore);

            // These two listeners let the native launcher ask for an upstream connection check and
            // act on certificates, through the same connection manager and certificate store the
            // core uses.
            NativeLauncherConnectionCheck nc = new NativeLauncherConnectionCheck(mUpstreamConnectionManager);
            MessageHandler.addListener(nc);

            NativeCertificateAction nca = new NativeCertificateAction(mCertStore);
            MessageHandler.addListener(nca);

        // JFogbankServer and the resource interval both follow interval changes published by the
        // connection manager.
        mUpstreamConnectionManager.addIntervalChangeListener(mJFogbankServer);

        final UpstreamConnectionResourceInterval upInterval = new UpstreamConnectionResourceInterval(2);
        mUpstreamConnectionManager.addIntervalChangeListener(upInterval);
        // A configured size of 0 means "use the default", which becomes 512. A negative size means
        // unlimited, which becomes Long.MAX_VALUE. For example, -1 becomes Long.MAX_VALUE and 256
        // stays 256. Any other positive value is used unchanged.
        long verifiedMaxDiskSpace = outgoingVerifiedConfig.getMaxDiskSpace();
        if (verifiedMaxDiskSpace <= 0) {
            if (verifiedMaxDiskSpace == 0) {
                // Default size.
                verifiedMaxDiskSpace = 512L;
            } else {
                // Unlimited space - effectively no limit to reduce.
                verifiedMaxDiskSpace = Long.MAX_VALUE;
            }
        }
        // Receives the normalised verified-queue size and the upstream interval, and is passed
        // only to the third topology-submission service.
        final ResourceAllocator verifiedAllocator = new ResourceAllocator(verifiedMaxDiskSpace, 0.80d, upInterval);

        /* ----- credential manager ----- */
        CredentialServer cServer = new CredentialServerImpl(mMessageCenter);

        // Registered as an MBean here rather than in start(), but stop() unregisters it along with
        // the others.
        mCredentialManager = new CredentialManager(pId, pStateDir, cServer, mMessageFactory);
        MBeanUtils.registerMBean(pId, mCredentialManager);

        // Out-of-process cores get no downstream manager. getDownstreamManager returns null for
        // them, start() and stop() check for null, and callers must do the same.
        if (!mConfig.isOutOfProcess()) {
            mDownstreamManager = new DownstreamManager(this, mCredentialManager);
        } else {
            mDownstreamManager = null;
        }

        this.mMasterServiceFactory = new MasterServiceFactory();

        // Agent packages live under the install root, shared by every core, while process data is
        // kept per state directory.
        final File processDir =             new File(mStateDir, "process");
        final File agentsDir =              new File(GlueHome.getGlueRoot(), "agents");

        // Receives this partly built Glue. It must not rely on fields assigned after this line,
        // such as the resource or deployment manager, while it is being constructed.
        final AgentControllerImpl agentControllerImpl = new AgentControllerImpl(this, mStateDir);
        mAgentController = agentControllerImpl;

        GlueConfigurationFactory factory = new GlueConfigurationFactory();

        // The configuration file is parsed a second time here, as raw JAXB, only for its queue
        // sizes. Runtime overrides that readConfiguration applied to its own copy are not part of
        // this object.
        GlueConfiguration baseLine = factory.unmarshal(mConfigFile, false);

        // Create the resource manager instance so that other services can be given access to it.
        mResourceManager = new ResourceManager(mStateDir, mConfig, baseLine.getQueueSizes(), mAgentController, mScheduler);

        // Depends on the resource manager and agent controller built just above. start() calls its
        // initialize(), and stop() shuts its launchers down before the message center.
        mDeploymentManager = new DeploymentManager(this, mStateDir, agentsDir, processDir, mCredentialManager, mAgentController, mResourceManager);

        // Added to the process-wide BundleManager. Each core contributes its own handler for its
        // own state directory.
        mSupportBundle = new SupportBundleHandler(mStateDir);
        BundleManager.getInstance().addHandler(mSupportBundle);

        // Runs every 10 seconds once the scheduler starts, to refresh the handler's periodic
        // metrics.
        AbstractScheduledTask bundleMetrics = new AbstractScheduledTask(mId, "SupportBundleMetrics") {
            @Override public void execute () {
                mSupportBundle.periodicUpdate();
            }
        };

        mScheduler.schedule(bundleMetrics, 10 * 1000);   // Run every 10 seconds.
        /* ----- configure upstream synch client ----- */

        mMessageBuilder = new UpstreamRequestBuilder(mMessageCenter, mServerLoad);

        // Ties together the connection manager, message center, time sync, server load,
        // credentials and the shared request builder. start() first sets its polling offset and
        // then schedules its first connection.
        mUpstreamConnection = new Client(mUpstreamConnectionManager, mMessageCenter, mTimeSync, mServerLoad, mCredentialManager, mMessageFactory, mMessageBuilder);

        final WMIConnectionFactory wmiFactory = new WMIConnectionFactory();

        // Built from a WinRM factory, the WMI factory and the local connection factory adapted
        // from the WMI factory. The parameter class each factory is paired with is passed next to
        // it.
        WindowsConnectionFactory<WinInfoParameters, WinRMParameters, WMIParameters, AbstractWindowsInfoConnectionImpl> windowsInfoConnectionFactory = new WindowsConnectionFactory<WinInfoParameters, WinRMParameters, WMIParameters, AbstractWindowsInfoConnectionImpl>(
                new WinRMConnectionFactory(mCertStore),
                WinRMParameters.class,
                wmiFactory,
                WMIParameters.class,
                wmiFactory.getAdaptedLocalConnectionFactory()
                );

        // Same shape as the info factory: a WinRM shell factory, a DCOM shell factory and a local
        // shell factory, each paired with its parameter class.
        WindowsConnectionFactory<WinCommandShellParameters, WinRMCommandParameters, DCOMWinCommandParameters, AbstractWindowsCommandShell> windowsCommandShellFactory = new WindowsConnectionFactory<WinCommandShellParameters, WinRMCommandParameters, DCOMWinCommandParameters, AbstractWindowsCommandShell>(
                new WinRMCommandShellFactory(mCertStore),
                WinRMCommandParameters.class,
                new DCOMWindowsCommandShellFactory(),
                DCOMWinCommandParameters.class,
                new LocalWindowsCommandShellFactory()
                );
        // One pool per connection type, each keyed through the credential manager. The pool
        // cleaner below closes their stale connections every minute.
        final SSHConnectionPool sshPool = new SSHConnectionPool(mCredentialManager);

        final WMIConnectionPool wmiPool = new WMIConnectionPool(mCredentialManager);

        final WindowsShellPool shellPool = new WindowsShellPool(mCredentialManager);

        final WindowsCommandShellPool windowsCommandShellPool = new WindowsCommandShellPool(mCredentialManager);

        final WindowsInfoConnectionPool windowsInfoConnectionPool = new WindowsInfoConnectionPool(mCredentialManager);

        // Clean out old connections every 1 minute.
        AbstractScheduledTask poolCleaner = new AbstractScheduledTask(mId, "poolCleaning") {
            // Each pool receives the current time so it can judge which connections are stale.
            @Override public void execute () {
                sshPool.closeStaleConnections(System.currentTimeMillis());
                wmiPool.closeStaleConnections(System.currentTimeMillis());
                shellPool.closeStaleConnections(System.currentTimeMillis());
                windowsCommandShellPool.closeStaleConnections(System.currentTimeMillis());
                windowsInfoConnectionPool.closeStaleConnections(System.currentTimeMillis());
            }
        };

        mScheduler.schedule(poolCleaner, 60 * 1000);

        // Registered only as an MBean under this core's id; nothing else here refers to it.
        SocketConnectionAuditor auditor = new SocketConnectionAuditor();
        MBeanUtils.registerMBean(pId, auditor);

        // A cached pool grows with demand and reuses idle threads. Its threads come from the main
        // thread group factory.
        final ThreadFactory sshThreadFactory = new MainThreadGroupPoolThreadFactory("SSHThreads");
        final ExecutorService sshThreadPool = Executors.newCachedThreadPool(sshThreadFactory);

        final File hostKeys = new File(mConfigDir, "host.keys.xml");
        SSHSettings sshSettings = new SSHFileSettings(hostKeys, sshThreadPool);
        /* Let credentials have the ability to override some ssh settings too. */
        sshSettings = new SSHCredentialSettings(sshSettings, mCredentialManager);

        // The pinger is given the secure-launcher path from the configuration and is shut down in
        // stop().
        String secureLauncher = mConfig.getSecureLauncher();
        mHostPinger = new HostPingerImpl(secureLauncher);

            // One thread-group manager backs both the executor-factory and thread-factory
            // services, so agent threads created through either service are handled by the same
            // manager.
            final DefaultThreadGroupManager agentThreadManager = new DefaultThreadGroupManager();

            // One WMI service instance is shared by all three versioned WMI connection services
            // below.
            WMIConnectionServiceImpl wmi = new WMIConnectionServiceImpl(wmiFactory, wmiPool);

            // Each implementation class is registered together with the objects passed alongside
            // it. Agents are provided these services through mMasterServiceFactory, so a service
            // left off this list is not offered by this core.
            mMasterServiceFactory.registerServiceImpl(AgentInfoServiceImpl.class);
            mMasterServiceFactory.registerServiceImpl(AgentMetadataServiceImpl.class);
            mMasterServiceFactory.registerServiceImpl(AgentStatusServiceImpl.class);
            mMasterServiceFactory.registerServiceImpl(ASPServiceImpl.class);
            mMasterServiceFactory.registerServiceImpl(CanonicalNameServiceImpl.class);
            mMasterServiceFactory.registerServiceImpl(CleartextCredentialServiceImpl.class, mCredentialManager);
            mMasterServiceFactory.registerServiceImpl(CredentialQueryBuilderServiceImpl.class, mCredentialManager);
            mMasterServiceFactory.registerServiceImpl(DnsResolverServiceImpl.class);
            mMasterServiceFactory.registerServiceImpl(DirectoryServiceImpl.class, mStateDir);
            mMasterServiceFactory.registerServiceImpl(ExecutorFactoryServiceImpl.class, agentThreadManager);
            mMasterServiceFactory.registerServiceImpl(LogServiceImpl.class);
            mMasterServiceFactory.registerServiceImpl(ICMPServiceImpl.class, mHostPinger);
            mMasterServiceFactory.registerServiceImpl(RegistrationServiceImpl.class);
            mMasterServiceFactory.registerServiceImpl(SpiDataSubmissionServiceImpl.class);
            mMasterServiceFactory.registerServiceImpl(SpidDirectoryServiceImpl.class);
            mMasterServiceFactory.registerServiceImpl(SpidRowDataServiceImpl.class);
            mMasterServiceFactory.registerServiceImpl(SpidRowDataServiceImpl2.class);
            mMasterServiceFactory.registerServiceImpl(SSHConnectionServiceImpl.class, mCredentialManager, sshSettings, sshPool);
            mMasterServiceFactory.registerServiceImpl(SupportBundleServiceImpl.class, mSupportBundle);
            mMasterServiceFactory.registerServiceImpl(SystemInfoServiceImpl.class, mConfig, sshSettings);
            mMasterServiceFactory.registerServiceImpl(ThreadFactoryServiceImpl.class, agentThreadManager);
            mMasterServiceFactory.registerServiceImpl(TimerServiceImpl.class, mScheduler);
            mMasterServiceFactory.registerServiceImpl(TimestampServiceImpl.class, mTimeSync);
            mMasterServiceFactory.registerServiceImpl(TopologyDataSubmissionImpl.class, mUpstreamConnection);
            mMasterServiceFactory.registerServiceImpl(TopologyDataSubmissionImpl2.class, mUpstreamConnection);
            mMasterServiceFactory.registerServiceImpl(TopologyDataSubmissionImpl3.class, mUpstreamConnection, mServerLoad, verifiedTracker, verifiedAllocator);
            mMasterServiceFactory.registerServiceImpl(UnitServiceImpl.class);
            mMasterServiceFactory.registerServiceImpl(UpstreamConnectionServiceImpl.class, mUpstreamConnectionManager);
            mMasterServiceFactory.registerServiceImpl(WindowsInfoServiceImpl.class, windowsInfoConnectionFactory, windowsInfoConnectionPool);
            mMasterServiceFactory.registerServiceImpl(WindowsShellServiceImpl.class, mCredentialManager, shellPool);
            mMasterServiceFactory.registerServiceImpl(WMIConnectionService1Impl.class, mCredentialManager, wmi);
            mMasterServiceFactory.registerServiceImpl(WMIConnectionService2Impl.class, mCredentialManager, wmi);
            mMasterServiceFactory.registerServiceImpl(WMIConnectionService3Impl.class, mCredentialManager, wmi);
            mMasterServiceFactory.registerServiceImpl(WindowsCommandShellServiceImpl.class, windowsCommandShellFactory, windowsCommandShellPool);
            mMasterServiceFactory.registerServiceImpl(MemoryWarningServiceImpl.class);
            mMasterServiceFactory.registerServiceImpl(AgentControlServiceImpl.class, mAgentController);
            mMasterServiceFactory.registerServiceImpl(AgentResourceServiceImpl.class, mResourceManager);

        /* ----- Core submessage handlers ----- */
        mMessageCenter.addListener(new CreateAgentListener(mAgentController, mDeploymentManager), ICreateAgent.class);

        // Each handler is registered for one message interface, and the message center routes
        // incoming messages of that type to it. A message type with no registration here is not
        // handled by this core.
        mMessageCenter.addListener(new InitAgentUpdateListener(mAgentController, mDeploymentManager), IInitAgentUpdate.class);

        mMessageCenter.addListener(new GetAgentInstancesListener(mAgentController, mDeploymentManager), IGetAgentInstances.class);

        mMessageCenter.addListener(new FileTransferHandler(mUpstreamConnectionManager), IFileTransfer.class);

        mMessageCenter.addListener(new DeployAgentArchiveListener(mUpstreamConnectionManager, mDeploymentManager), IDeployAgentArchive.class);

        mMessageCenter.addListener(new UpgradeClientHandler(mUpstreamConnectionManager), IDeployPackages.class);

        mMessageCenter.addListener(new RestartHandler(), IRestart.class);

        mMessageCenter.addListener(new InvokeAgentCallbackListener(mAgentController), IInvokeAgentCallback.class);

        mMessageCenter.addListener(new ListAgentCallbacksListener(mAgentController), IListAgentCallbacks.class);

        mMessageCenter.addListener(new UploadSupportBundleHandler(mUpstreamConnectionManager, mSupportBundle), IUploadSupportBundleRequest.class);

        mMessageCenter.addListener(new CredentialQueryKeychainsListener(mCredentialManager), ICredentialQueryKeychains.class);
        mMessageCenter.addListener(new CredentialKeyExchangeListener(mCredentialManager), ICredentialKeyExchangeRequest.class);
        mMessageCenter.addListener(new CredentialGrantKeychainListener(mCredentialManager), ICredentialGrantKeychain.class);
        mMessageCenter.addListener(new CredentialDeleteLockboxListener(mCredentialManager), ICredentialDeleteLockbox.class);
        mMessageCenter.addListener(new CredentialConnectionTestListener(
                mAgentController,
                mCredentialManager,
                windowsInfoConnectionFactory,
                sshSettings), ICredentialConnectionTest.class);
        mMessageCenter.addListener(new CredentialPolicyUpdateListener(mCredentialManager), ICredentialPolicyUpdate.class);

        mMessageCenter.addListener(new SetAgentLogLevelListener(mAgentController), IAgentLogLevel.class);
        mMessageCenter.addListener(new SetGlobalLogLevelListener(), IGlobalLogLevel.class);

        mMessageCenter.addListener(new UnDeployAgentArchiveListener(mDeploymentManager), IUndeployGAR.class);

        // The same tracker passed to the topology-submission service also answers
        // verified-submission queries.
        mMessageCenter.addListener(verifiedTracker, IVerifiedSubmissionQuery.class);

        // The retention listener and the stale-data filter share this config object, so retention
        // updates received from upstream change what the filter considers stale.
        DataServiceConfig dsConfig = new DataServiceConfig();
        mStaleDataFilter = new StaleDataFilter<IContentBlock>(mTimeSync, dsConfig);
        mMessageCenter.addListener(new DataServiceRetentionListener(dsConfig, mStaleDataFilter), IDataServiceRetention.class);

        // The filter drops stale incoming messages unless it has been disabled by system property.
        if (System.getProperty(DISABLE_STALE_DATA_FILTER) != null) {
            CAT.log("disableStaleDataFilter");
        } else {
            enableStaleDataFilter();
        }

        // May be null when topology data cannot be gathered; the error reporter and the monitor
        // are both given whatever is returned.
        CommonTopologyInfo commonTopo = getCommonTopology(sshSettings, mConfig);
        // The reporter is process-wide: the first instance configures it, extra cores share it.
        if (!ErrorMessageReporter.getInstance().isConfigured()) {
            ErrorMessageReporter.getInstance().configure(mMessageCenter, mTimeSync, commonTopo);
        }

        // Every two minutes, once the scheduler runs, watchdog error entries in the logs folder
        // are passed to the process-wide error reporter.
        AbstractScheduledTask errorReporter = new AbstractScheduledTask(mId, "errorReporter") {
            @Override
            public void execute() {
                ErrorMessageReporter.getInstance().reportErrorsFromLogFiles(new File(mStateDir, "logs"), "fglam-watchdog-error");
            }
        };
        mScheduler.schedule(errorReporter, 2 * 60 * 1000);  // 2 minutes

        // Collectors added below are sampled by the monitor once it starts. The monitor sends its
        // reports through the message center with time-synchronised timestamps.
        mMonitor = new ClientPerformanceMonitor(mScheduler, mMessageCenter, mTimeSync, commonTopo);

        mMonitor.addCollector(new MessageCenterCollector(mMessageCenter, mPollingInterval));
        mMonitor.addCollector(new MessageSerializationCollector(mMessageFactory));
        mMonitor.addCollector(new JVMCollector());
        mMonitor.addCollector(new AgentInfoCollector(mAgentController));
        mMonitor.addCollector(new UpstreamConnectionCollector(mUpstreamConnectionManager));
        mMonitor.addCollector(new TimeSynchronizationCollector(mTimeSync));
        // Reads the upstream queue of the message center itself, so it reports the disk queue
        // created above.
        mMonitor.addCollector(new OutgoingQueueCollector(mMessageCenter.getOutgoingUpstreamQueue()));

        // Downstream push and servlet performance data exist only for in-process cores, which are
        // also the only cores with a downstream manager.
        if (!mConfig.isOutOfProcess()) {
            mMonitor.addCollector(new MessagePushCollector(pusher));

            Map<String, String> performanceFilters = new HashMap<String, String>();
            performanceFilters.put("servlet", mId + ":type=Connections,name=servlet-performance-filter");
            performanceFilters.put("transfer", mId + ":type=Connections,name=transfer-performance-filter");
            for (Map.Entry<String, String> filter : performanceFilters.entrySet()) {
                // A malformed object name throws here, aborting construction. The names are built
                // from mId, so an id containing characters illegal in object names would fail at
                // this point.
                ObjectName n = new ObjectName(filter.getValue());
                PerformanceFilterMBean b = MBeanUtils.getMBeanProxy(PerformanceFilterMBean.class, n);
                mMonitor.addCollector(new PerformanceFilterCollector(filter.getKey(), b));
            }
        }

        // Created last because it needs the agent controller, message center, time sync and
        // message factory. It is first used in start().
        mPersistAgentStatesTask = new PersistAgentStatesTask(mStateDir, mAgentController, mMessageCenter, mTimeSync, mMessageFactory);

    }

    public String getId () {
        return mId;
    }

    public IHost getThisHost () {
        return mThisHost;
    }

    public HostStatus getDownstreamStatus () {
        return mHostStatus;
    }

    public Scheduler getScheduler () {
        return mScheduler;
    }

    public DownstreamManager getDownstreamManager () {
        return mDownstreamManager;
    }

    public Timer getTimer () {
        return mTimer;
    }

    public JFogbankServer getJFogbankServer () {
        return mJFogbankServer;
    }

    public MasterServiceFactory getMasterServiceFactory() {
        return mMasterServiceFactory;
    }

    public MessageFactory getMessageFactory () {
        return mMessageFactory;
    }

    /**
     * Returns null on I/O errors, timeouts or interruption after logging. Any other exception
     * propagates out of the constructor.
     */
    @Nullable
    private CommonTopologyInfo getCommonTopology (SSHSettings sshSettings, GlueConfig config) {
        try {
            return SystemInfoServiceImpl.getCommonTopologyProvider(sshSettings, config);
        } catch (IOException e) {
            CAT.log("commonTopoNotAvailable", e);
        } catch (TimeoutException e) {
            CAT.log("commonTopoNotAvailable", e);
        } catch (InterruptedException e) {
            CAT.log("commonTopoNotAvailable", e);
        }

        return null;
    }

    /**
     * Both files live under the certificates folder of the given state directory. A failure to
     * load the password key is wrapped in a KeyStoreManagerException naming the key file.
     */
    private static KeyStoreManager loadCertificateStore (File stateDir) throws KeyStoreManagerException {
        final File certDir = new File(stateDir, CERTIFICATES_DIR_NAME);
        File storeFile = new File(certDir, "certificate.store");
        File passFile = new File(certDir, "certificate.inf");

        // The folder is created with owner-only permissions before the key or store is touched.
        // storeFile and passFile share this folder.
        CommonFileUtil.mkdirsWithWarning(storeFile.getParentFile(), 0700);
        CommonFileUtil.mkdirsWithWarning(passFile.getParentFile(), 0700);

        char[] password;

        // Load the key to decrypt our certificate store.
        try {
            password = EncryptionUtil.loadPasswordKeyFile(passFile);
        } catch (Exception e) {
            throw new KeyStoreManagerException("Failed to load certificate key " + passFile.getAbsolutePath(), e);
        }

        // The store file is passed as is. Whether a missing store is created is decided by
        // KeyStoreManager.
        return new KeyStoreManager(CERTIFICATES_DIR_NAME, password, storeFile);
    }

    /**
     * Used to run this Foglight Agent Manager in a process spawned by the native launcher.
     */
    private static final class GlueMainThread implements Runnable {
        /**
         * Arguments are parsed once, in the constructor. mCreateState and mConfigure pick a
         * one-shot run in run(); otherwise the main core plus every name in mExtraCores is
         * started.
         */
        private final ArrayList<String> mExtraCores = new ArrayList<String>();
        private final String[] args;
        private boolean mCreateState;

        private boolean mConfigure;

        /**
         * Scans every argument. "create-state-dir" and either "configure" or "internal-install"
         * only set flags. "internal-extra-cores" consumes the next argument as a comma list: the
         * pair internal-extra-cores a,b adds a and b. Several such pairs accumulate.
         */
        public GlueMainThread(String[] pArgs) {
            this.args = pArgs;
            this.mCreateState = false;
            this.mConfigure = false;

            for (int i = 0; i < pArgs.length; i++) {
                String pArg = pArgs[i];
                if ("create-state-dir".equals(pArg)) {
                    this.mCreateState = true;
                }

                if ("configure".equals(pArg) || "internal-install".equals(pArg)) {
                    this.mConfigure = true;
                }

                if ("internal-extra-cores".equals(pArg)) {
                    i++;
                    pArg = pArgs[i];
                    String[] pCores = pArg.split(",");
                    mExtraCores.addAll(Arrays.asList(pCores));
                }
            }
        }

        /**
         * The three modes are exclusive and checked in order: create-state-dir wins over
         * configure, which wins over a normal start. Both one-shot modes end the process through
         * Glue.shutdown.
         */
        public void run () {
            File stateDir = GlueHome.getStateDir();

            // Builds a fresh state directory from the bundled resources. It throws if the
            // directory already exists, and that failure is logged.
            if (mCreateState) {
                try {
                    StateFileLookup lookup = new ResourceStateFileLookup();
                    createNewStateDir(stateDir, lookup);
                } catch (Throwable t) {
                    // ThreadDeath is rethrown rather than logged, so Thread.stop semantics still
                    // work. The same pattern appears in every catch-all block in this file.
                    if (t instanceof ThreadDeath) {
                        throw (ThreadDeath) t;
                    }

                    CAT.log("failedToCopy", new Object[] { stateDir }, t);
                } finally {
                    // shutdown() ends in System.exit, so the return below it is not reached.
                    Glue.shutdown();
                }

                return;
            }

            // Runs the configuration wizard and always exits afterwards, whether or not the user
            // finished it.
            if (mConfigure) {
                try {
                    Glue.configure(this.args, stateDir);
                } catch (Throwable t) {
                    if (t instanceof ThreadDeath) {
                        throw (ThreadDeath) t;
                    }

                    CAT.log("failedToConfigure", new Object[] { stateDir }, t);
                } finally {
                    Glue.shutdown();
                }

                return;
            }

            try {
                // The main core is fully started before any extra core is constructed. Extra cores
                // therefore find logging and the security manager already set up.
                Glue mainInstance = new Glue(Glue.FGLAM_LOG_FILE_NAME_PREFIX, stateDir);
                mainInstance.start();

                // start the extra cores specified in the args
                GlueConfigurationFactory factory = new GlueConfigurationFactory();
                File rootStateDir = GlueHome.getStateRootDir();
                for (String coreName : mExtraCores) {
                    File coreStateDir = new File(rootStateDir, coreName);
                    // A missing extra-core directory is created from the main state directory's
                    // files. Display name and host id are then changed so that the new core
                    // reports itself as a separate host.
                    if (!coreStateDir.isDirectory()) {
                        // Copies from the running main core's state folder rather than the bundled
                        // resources, so the new core starts with the main core's current
                        // configuration.
                        StateFileLookup lookup = new FilesystemStateFileLookup(stateDir);
                        createNewStateDir(coreStateDir, lookup);

                        File configFile = new File(coreStateDir, "config/fglam.config.xml");
                        GlueConfiguration config = factory.unmarshal(configFile, true);

                        // For a core named east on a host displayed as web1, the new display name
                        // is web1_east. Warning on a name difference is turned off so the suffixed
                        // name does not trigger it.
                        HostName hostDisplayName = config.getHostDisplayName();
                        String originalName = hostDisplayName.getName();
                        hostDisplayName.setName(originalName + "_" + coreName);
                        hostDisplayName.setWarnOnDifference(false);

                        HostId hostId = config.getHostId();
                        // A fresh random id stops the new core from sharing the main core's host
                        // id.
                        hostId.setId(UUID.randomUUID());

                        factory.marshal(config, configFile);
                    }

                    // Uses the main id plus "-" and the core name, so each extra core's MBeans and
                    // scheduler names are distinct from the main core's.
                    Glue extraInstance = new Glue(Glue.FGLAM_LOG_FILE_NAME_PREFIX + "-" + coreName, coreStateDir);
                    extraInstance.start();
                }
            } catch (Throwable t) {
                // A failure in the main or any extra core stops every live instance and exits.
                if (t instanceof ThreadDeath) {
                    throw (ThreadDeath) t;
                }

                CAT.log("failedToStart", t);
                Glue.shutdown();
            }
        }
    }

    /**
     * Entry point called from the native launcher to start this JVM process
     * running Glue and the always-on agents.
     *
     * @param pArgs
     *            The command-line arguments provided to this process.
     */
    @FindbugsSuppressWarnings(value = "UPM", justification = "this method is used by the native code")
    private static void nativeLauncherMainStart (String[] pArgs) {
        // Set the default uncaught exception handler to be sure that all uncaught exception
        // are printed as expected.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            // Logs every uncaught exception through the category. ThreadDeath is still rethrown
            // afterwards.
            @Override
            public void uncaughtException (Thread t, Throwable e) {
                CAT.errorUnexpected("Uncaught exception in thread " + t + ": " + e, e);

                if (e instanceof ThreadDeath) {
                    throw (ThreadDeath) e;
                }
            }
        });

        // Startup runs on its own thread so that this native entry point returns at once.
        Thread t = ThreadUtil.createMainThread(new GlueMainThread(pArgs), "Startup Thread");
        // As a daemon it does not keep the JVM alive. Under main(), the joined main thread keeps
        // the process running instead.
        t.setDaemon(true);
        t.start();
    }

    /**
     * Entry point from the native launcher to shutdown this JVM process running
     * the Foglight Agent Manager and the always-on agents.
     */
    @FindbugsSuppressWarnings(value = "UPM", justification = "this method is used by the native code")
    private static void nativeLauncherMainStop () {
        // Stops every instance and exits, the same path used after a failed start.
        Glue.shutdown();
    }

    /**
     * Plays the part of the native launcher, which is not part of this source: starts through its
     * entry point, keeps the JVM alive while the daemon runs and stops the instances on SIGTERM.
     *
     * @param pArgs
     *            The command-line arguments, as the native launcher hands them on.
     * @throws InterruptedException
     *             never: the main thread waits until the process exits.
     */
    public static void main (String[] pArgs) throws InterruptedException {
        // Glue.shutdown() ends with System.exit, which must not be called from a shutdown hook.
        Runtime.getRuntime().addShutdownHook(new Thread("Launcher-Shutdown") {
            // Uses instance.stop() rather than shutdown(), since System.exit must not be called
            // from within a shutdown hook.
            @Override
            public void run () {
                for (Glue instance : getInstances()) {
                    instance.stop();
                }
            }
        });
        nativeLauncherMainStart(pArgs);
        // A thread joining itself waits forever, so main returns only when the process exits.
        Thread.currentThread().join();
    }

    /**
     * Gracefully shuts down this JVM instance and exits the process running the
     * Foglight Agent Manager.
     */
    @FindbugsSuppressWarnings(value = {"DM_EXIT", "QSFT_FORBIDDEN_REFERENCE"}, justification = "main class, allowed to call System.exit()")
    public static void shutdown () {
        // Exits 0 when every stop() succeeds and 1 when any fails. For example, with two cores
        // where the second throws, the first is still stopped and the JVM exits with 1.
        int status = 0;

        Glue[] instances;
        // A snapshot is needed because each stop() removes its instance from INSTANCES; iterating
        // the live list would fail as it shrinks.
        synchronized (INSTANCES) {
            instances = INSTANCES.toArray(new Glue[INSTANCES.size()]);
        }

        for (Glue instance : instances) {
            try {
                instance.stop();
            } catch (Throwable e) {
                if (e instanceof ThreadDeath) {
                    throw (ThreadDeath) e;
                }

                CAT.errorUnexpected("Could not stop from the native launcher", e);
                status = 1;
            }
        }

        System.exit(status);
    }

    /**
     * Creates a new state directory for Glue to run in. It is used to store logs, config files, etc.
     *
     * @param stateDir The new state directory to create
     * @param sourceLookup where to find the initial set of files to copy to the new state directory
     * @throws IOException Thrown if there is an error creating the new state directory
     */
    private static void createNewStateDir (File stateDir, StateFileLookup sourceLookup) throws IOException {
        // Active only with assertions enabled. Callers pass absolute paths from GlueHome.
        assert stateDir.isAbsolute();

        CAT.log("creatingNewStateDir", new Object[] { stateDir.getAbsolutePath() });

        // Refuses to reuse an existing path, so a half-created directory has to be removed by hand
        // before a retry.
        if (stateDir.exists()) {
            throw new IOException("State directory " + stateDir.getAbsolutePath()
                    + " already exists and cannot be re-initialized.");
        }

        // The mkdirs helper only warns on failure, hence the explicit existence check right after.
        CommonFileUtil.mkdirsWithWarning(stateDir, 0755);

        if (!stateDir.exists()) {
            throw new IOException("Could not create the new state directory at " + stateDir.getAbsolutePath());
        }

        // make extra dirs
        String[] extra_dirs = new String[] { "support", "logs" };
        // support and logs are created empty. Everything else comes from the lookup.
        for (String extra_dir : extra_dirs) {
            File dir = new File(stateDir, extra_dir);
            CommonFileUtil.mkdirsWithWarning(dir, 0775);
        }

        // copy config files
        String[] names = new String[] {
                "config/fglam.config.xml",
                "config/client.config",
                "config/baseline.jvmargs.config",
                "config/log.config",
                "config/process.config",
                "config/configuration.config",
                "config/chatty.config"
        };

        // Throws on the first name the lookup cannot supply, leaving any files copied before it in
        // place.
        copyStateFiles(stateDir, sourceLookup, names);

        // copy certificates from the default state directory
        File oldCertDir = new File(GlueHome.getDefaultStateDir(), Glue.CERTIFICATES_DIR_NAME);
        File newCertDir = new File(stateDir, Glue.CERTIFICATES_DIR_NAME);
        // list() returns null when the default certificate folder is missing or unreadable, in
        // which case no certificates are copied and no folder is created.
        String[] certFiles = oldCertDir.list();
        if (certFiles != null) {
            CommonFileUtil.mkdirsWithWarning(newCertDir, 0700); // only the owner may access it

            List<String> certificates = new ArrayList<String>(certFiles.length);
            for (String cf : certFiles) {
                certificates.add(CERTIFICATES_DIR_NAME + File.separator + cf);
            }

            // Names are relative, such as certificates plus separator plus file name, and are read
            // from the default state directory on disk.
            copyStateFiles(stateDir, new FilesystemStateFileLookup(GlueHome.getDefaultStateDir()), certificates.toArray(new String[certificates.size()]));
        }

        CAT.log("newStateDirCreated", new Object[] { stateDir.getAbsolutePath() });
    }

    /**
     * For each relative name, opens the source through the lookup, creates the parent folder,
     * streams the content into stateDir, closes the source and, when native file support is on,
     * sets mode 0644. A missing source or parent folder aborts with IOException.
     */
    public static void copyStateFiles(File stateDir, StateFileLookup sourceLookup, String[] names) throws IOException {
        for (String name : names) {
            InputStream is = sourceLookup.openStateFile(name);
            // A lookup returns null for a missing file rather than throwing, so that case is
            // turned into an IOException naming the file.
            if (is == null) {
                throw new IOException("Could not find config resource " + name
                        + " while initializing config files in the new state directory.");
            }

            File config = new File(stateDir, name);
            File parent = config.getParentFile();
            CommonFileUtil.mkdirsWithWarning(parent, 0755);
            if (!config.getParentFile().exists()) {
                throw new IOException("Could not create required config state directory "
                        + config.getParentFile().getAbsolutePath());
            }

            try {
                // Overwrites any existing file at the target. The source stream is closed in the
                // finally block even if saving fails.
                CommonFileUtil.saveStream(is, config);
                if (CAT.isDebugEnabled()) {
                    CAT.debug("Copying file " + name + " to " + config.getCanonicalPath());
                }
            } finally {
                CommonFileUtil.close(is);
            }

            // A permission failure is logged and ignored, since the copied file itself is already
            // in place.
            if (config.exists() && NativeFile.isEnabled()) {
                try {
                    NativeFile n = new NativeFile(config);
                    n.setPermissions(0644);
                } catch (IOException ioe) {
                    CAT.ignoreException("Could not set permissions on " + config, ioe);
                }
            }
        }
    }

    /**
     * Runs the configuration UI and saves the resulting FglAM configuration.
     *
     * @param args The command-line arguments provided to this process.
     * @param stateDir The state directory
     * @throws IOException Thrown if we have a problem loading the config file or the user UI steps
     * @throws InvalidConfigException Thrown if the config didn't load correctly
     */
    private static void configure (String[] args, File stateDir) throws IOException, InvalidConfigException {
        // The steps are: parse arguments, start installer logging, make sure the state directory
        // exists, load the config, optionally disable IPv6 in client.config, run the wizard, and
        // save. A malformed server URL in the arguments stops it with only a log entry.
        ConfigurationParameters configParams;
        try {
            configParams = new ConfigurationParameters(args);
        } catch (MalformedURLException e) {
            CAT.log("badFmsUrl", e);
            return;
        }

        final File configDir = new File(stateDir, "config");
        File logsDir = new File(stateDir, "logs");
        final File configFile = new File(configDir, "fglam.config.xml");
        final File logConfigFile = new File(configDir, "configuration.config");
        final File clientConfigFile = new File(configDir, "client.config");

        // Logging starts before the state directory is checked, so any directory creation below is
        // already recorded in the installer or configuration log.
        String prefix = configParams.isInstall() ? INSTALLER_LOG_FILE_PREFIX : CONFIG_LOG_FILE_PREFIX;
        InitLogging.installerLoggingInit(prefix, logConfigFile);
        Glue.logSystemInfo();

        // A first run may have no state directory yet. It is then built from the bundled resources
        // before the config file is read.
        if (!stateDir.exists()) {
            // ensure that the state directory is set up properly
            StateFileLookup lookup = new ResourceStateFileLookup();
            createNewStateDir(stateDir, lookup);
        }

        final GlueConfigurationFactory factory = new GlueConfigurationFactory();

        final GlueConfiguration cfg;
        try {
            // A JAXB failure is rethrown as IOException with the original cause attached, matching
            // the method's declared exceptions.
            cfg = factory.unmarshal(configFile, false);
        } catch (JAXBException e) {
            IOException wrapper = new IOException("Cannot read existing FglAM configuration");
            wrapper.initCause(e);
            throw wrapper;
        }

        /* Attempt auto-update client-config only if java.net.preferIPv4Stack is true else we do nothing. */
        if (Boolean.getBoolean("java.net.preferIPv4Stack")) {
            // client.config is rewritten through a temporary file and copied back only when a line
            // changed. The temp file is removed at the end and also marked for deletion on exit.
            File tempConfig = File.createTempFile("client-config", "temp");
            tempConfig.deleteOnExit();

            BufferedReader input = null;
            FileWriter output = null;
            boolean changed = false;
            try {
                input = new BufferedReader(new FileReader(clientConfigFile));
                output = new FileWriter(tempConfig);

                // Every line is written back followed by "\n". A line such as "  ipv6=true ;"
                // matches and is replaced by two comment lines and "ipv6 = false;". A line without
                // the trailing semicolon, such as "ipv6 = true", does not match.
                for (String line = input.readLine(); line != null; line = input.readLine()) {
                    /* Detect the line "ipv6 = true" (with any number or arbitrary whitespace). */
                    if (line.matches("^\\s*ipv6\\s*=\\s*true\\s*;\\s*$")) {
                        output.write("#   -- Detected java.net.preferIPv4Stack system property during installation/configuration\n");
                        output.write("#   -- Disabling IPv6 support.\n");
                        output.write("ipv6 = false;");
                        changed = true;
                    } else {
                        output.write(line);
                    }

                    output.write("\n");
                }

            } finally {
                CommonFileUtil.close(input);
                CommonFileUtil.close(output);
            }

            // Copied back with mode 0644 set explicitly; the temp file's own permissions are not
            // relied on.
            if (changed) {
                CommonFileUtil.copyFile(tempConfig, clientConfigFile);
                NativeFile file = new NativeFile(clientConfigFile);
                file.setPermissions(0644);
            }

            /* Remove the temporary file. */
            CommonFileUtil.deleteWithWarning(tempConfig);
        }

        // A one-element array gives the anonymous Configuration below a mutable install directory
        // while the variable itself stays final. It starts as ROOT_DIR.
        final File[] installDir = new File[] { ROOT_DIR };

        // Adapts the JAXB configuration to the Configuration interface the wizard uses. Every
        // setter writes straight into cfg, which is marshalled later if the user completes the
        // wizard.
        Configuration cfgWrapper = new Configuration() {
            @Override
            public void setHttpUpstreams (Collection<ParsedHttpUpstream> upstreams) {
                // Replaces the whole upstream list. Only the fields set below are filled in each
                // new entry; the rest keep the schema defaults of HttpUpstream.
                cfg.getHttpUpstreams().getHttpUpstream().clear();
                for (ParsedHttpUpstream u : upstreams) {
                    HttpUpstream newUpstream = new HttpUpstream();
                    newUpstream.setUrl(u.getURL().toString());
                    InetAddress addr = u.getLocalAddress();
                    if (addr == null) {
                        newUpstream.setAddress(null);
                    } else {
                        newUpstream.setAddress(addr.getHostAddress());
                    }

                    URL proxyURL = u.getProxyURL();
                    if (proxyURL == null) {
                        newUpstream.setProxy(null);
                    } else {
                        newUpstream.setProxy(proxyURL.toString());
                    }

                    newUpstream.setProxyUser(u.getProxyUser());
                    newUpstream.setProxyPass(u.getProxyPassword());
                    newUpstream.setProxyNtlmDomain(u.getNTLMDomain());
                    newUpstream.setSslAllowSelfSigned(u.isSelfSignedSSLAllowed());
                    newUpstream.setSslCertCommonName(u.getSSLCertCommonName());
                    newUpstream.setCompressed(u.isCompressed());

                    cfg.getHttpUpstreams().getHttpUpstream().add(newUpstream);
                }
            }

            @Override
            public Collection<ParsedHttpUpstream> getHttpUpstreams() {
                Collection<ParsedHttpUpstream> out = CollectionUtils.newArrayList();
                // Each stored upstream is parsed into URLs and an address. A malformed URL or
                // unresolvable local address raises an IOException, and that upstream is logged
                // and left out of the returned list.
                for (HttpUpstream u : cfg.getHttpUpstreams().getHttpUpstream()) {
                    try {
                        URL url = new URL(u.getUrl());
                        InetAddress addr = (u.getAddress() == null) ? null : InetAddress.getByName(u.getAddress());
                        URL proxyUrl = (u.getProxy() == null) ? null : new URL(u.getProxy());
                        out.add(new ParsedHttpUpstream(
                                url, addr, proxyUrl, u.getProxyUser(), u.getProxyPass(), u.getProxyNtlmDomain(),
                                Boolean.valueOf(u.isSslAllowSelfSigned()), u.getSslCertCommonName(),
                                Boolean.valueOf(u.isCompressed()), Boolean.valueOf(u.isChunked()),
                                Integer.valueOf(u.getSoTimeout()), Integer.valueOf(u.getConnectionTimeout()), u.getExcludedSslCipher()
                        ));
                    } catch (IOException e) {
                        CAT.log("badUpstreamConfig", e);
                    }
                }
                return out;
            }

            @Override
            public void setSecureLauncher(String pathToLauncher) {
                cfg.getSecureLauncher().setPath(pathToLauncher);
            }

            @Override
            public String getSecureLauncher() {
                return cfg.getSecureLauncher().getPath();
            }

            @Override
            public void setInstallDirectory(File installDirectory) {
                // Only the array changes here. The new directory decides where the config file is
                // saved and where logs are copied at exit.
                installDir[0] = installDirectory;
            }

            @Override
            public File getInstallDirectory() {
                return installDir[0];
            }

            @Override
            public void setHostId (java.util.UUID hostId) {
                cfg.getHostId().setId(hostId);
            }

            @Override
            public void setHostDisplayName(String displayName) {
                getHostName().setName(displayName);
            }

            @Override
            public String getHostDisplayName() {
                return getHostName().getName();
            }

            @Override
            public void setWarnOnDifference(boolean warn) {
                getHostName().setWarnOnDifference(warn);
            }

            @Override
            public boolean isWarnOnDifference() {
                // A missing flag reads as false.
                Boolean warn = getHostName().isWarnOnDifference();
                return (warn != null) && warn;
            }

            // Creates and attaches an empty host-name element when the configuration has none, so
            // the display-name accessors above never see null.
            private HostName getHostName() {
                HostName hdn = cfg.getHostDisplayName();
                if (hdn == null) {
                    hdn = new HostName();
                    cfg.setHostDisplayName(hdn);
                }

                return hdn;
            }
        };

        ConfigurationUIFactory uiFactory;
        // The branded factories are checked in a fixed order, and the default UI factory is used
        // when neither brand applies.
        if (ConfigurationUIFactory.isPulseNetBrand()) {
            uiFactory = new PulseNetConfigurationUIFactory();
        } else if (ConfigurationUIFactory.isDMEBrand()) {
            uiFactory = new DMEConfigurationUIFactory();
        } else {
            uiFactory = new DefaultConfigurationUIFactory();
        }

        ResourceBundle bundle;
        try {
            String name = ConfigurationUIFactory.class.getPackage().getName();
            // The bundle is looked up in the UI factory's package. If it is missing, a fallback
            // bundle keeps the wizard usable.
            bundle = java.util.ResourceBundle.getBundle(name + ".UIResources");
        } catch (MissingResourceException e) {
            CAT.errorUnexpected("Could not find resource bundle, using fallback", e);
            bundle = new FallbackResourceBundle();
        }

        // Silent and headless flags from the arguments pick which wizard front end WizardFactory
        // returns.
        WizardUI<Configuration> uiController = WizardFactory.getUI(bundle, configParams.isSilentConfig(), configParams.isHeadlessConfig());

        // Lets the chosen factory add its steps to the wizard, bound to the parameters and the
        // configuration adapter.
        uiFactory.createUI(uiController, configParams, cfgWrapper);

        if (uiController == null) {
            throw new IOException("cannot create configuration UI object");
        }

        // Gather the input from the user.
        try {
            // False means the user did not finish. The method then returns without saving and
            // without showing a summary.
            if (!uiController.getUserInput()) {
                CAT.debug("Configuration was not completed");
                return;
            }
        } catch (Throwable t) {
            if (t instanceof ThreadDeath) {
                throw (ThreadDeath) t;
            }

            CAT.errorUnexpected(
                            "Unhandled exception was thrown while gathering user input from configuration UI.  "
                            + "All exceptions should be handled by individual steps and reported correctly.",
                                    t);

            uiController
            .addError(
                    "An unexpected error was detected that prevents the FglAM installer from continuing.  Please contact technical support.",
                    t);

            // Exceptions from the steps are shown to the user as a generic error plus the summary,
            // and nothing is saved.
            uiController.showSummary();
            return;
        }

        try {
        // Apply the settings and save the configuration file.
            uiController.applyChanges(cfgWrapper);

            // applyChanges writes the wizard values into cfg through the adapter. The file to save
            // is then chosen here.
            final File newConfigFile;
            if (configParams.isInstall()) {
                // place the config file at the same relative path under the chosen install directory
                String tempConfigPath = configFile.getAbsolutePath();
                String tempCurrentPath = Glue.ROOT_DIR.getAbsolutePath();
                // Keeps the config path relative to the root. With root /a, config
                // /a/s/config/fglam.config.xml and chosen directory /b, the result is
                // /b/s/config/fglam.config.xml. This assumes the config path lies under ROOT_DIR.
                newConfigFile = new File(installDir[0], tempConfigPath.substring(tempCurrentPath.length()));
            } else {
                newConfigFile = configFile;
            }

            // The configuration is written only when the target's parent folder already exists;
            // otherwise nothing is saved and no error is reported.
            if (newConfigFile.getParentFile().exists()) {
                factory.marshal(cfg, newConfigFile);
            }

        } catch (Throwable t) {
            // We need to catch all exceptions here so that they can be reported properly to the user.
            if (t instanceof ThreadDeath) {
                throw (ThreadDeath)t;
            }

            CAT.errorUnexpected("An unhandled exception got thrown while applying configuration changes.  " +
            "All exceptions should be handled by the individual steps and reported correctly.", t);
            uiController.addError("An unexpected error was detected that prevents the FglAM installer from continuing.  Please contact technical support.", t);
            return;
        } finally {
            // This block runs on success and after the catch above, so the summary is shown and
            // the log-copy hook is registered in both cases.
            uiController.showSummary();

            // The hook runs when the JVM exits. That lets the logs copied to the new install
            // directory include everything written up to the end of this run.
            Runtime.getRuntime().addShutdownHook(new Thread(ThreadUtil.findMainThreadGroup(), "FglAM-Installer-Log_Copy") {
                @SuppressWarnings("synthetic-access")
                @Override
                public void run () {
                    File newLogsDir = new File(cfgWrapper.getInstallDirectory(),
                            "state" + File.separator + stateDir.getName() + File.separator + "logs");
                    // Copies only when the install directory changed, giving install/state/<state
                    // dir name>/logs, and that folder already exists.
                    if (!newLogsDir.equals(logsDir) && newLogsDir.exists()) {
                        try {
                            // The current log directory doesn't match the new log directory, so we need to copy all the existing logs to the new directory
                            CommonFileUtil.copyDirectory(logsDir, newLogsDir);
                        } catch (IOException e) {
                            CAT.errorUnexpected("Failed to copy logs to " + newLogsDir.getPath(), e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Records version, verbose system information, all system properties and the environment. It
     * runs once for the first runtime core and once for each configure run.
     */
    private static void logSystemInfo () {
        CAT.log("versionInfo", new String[] {
                "Agent Manager",
                "5.6.10",
                "5.6.10-201309231246-312109-302",
                SysInfo.getVerboseSysInfo()
        });

        CAT.config("systemProperties", System.getProperties());
        CAT.config("systemEnvironmentSettings", SysInfo.getEnvironmentMap());
    }

    /**
     * The custom policy is always installed. The security manager and the 30-second DNS cache are
     * applied only when the all-in-process debug property is unset.
     */
    private static void installSecurityManager () {
        CAT.log("installingSecurityPolicy");

        // Normal case, install custom code
        Policy.setPolicy(new GluePolicy());

        // With the debug property set, the policy is still installed but no security manager
        // enforces it.
        if (System.getProperty("quest.debug.allinprocess") == null) {
            CAT.log("installingSecurityManager");

            System.setSecurityManager(new GlueSecurityManager());

            // Cache successful DNS results for 30 seconds.
            Security.setProperty("networkaddress.cache.ttl", "30");
        } else {
            CAT.log("disabledSecurityManager");
        }
    }

    /**
     * Runs once per process, when the first core is constructed. It removes an obsolete native
     * folder and obsolete scripts under the install root.
     */
    private static void cleanupOldFiles () {
        // Remove the old native directory.
        File oldNative = new File(GlueHome.getGlueRoot(), "client/5.2.4-524-20081124-0130");
        if (oldNative.isDirectory()) {
            try {
                CAT.log("removingOldDirectory", new Object[] { oldNative.getAbsolutePath() });
                CommonFileUtil.deleteDirectory(oldNative);
            } catch (IOException e) {
                CAT.debug("Failed to delete the directory " + oldNative.getAbsolutePath() + ".  This "
                        + "usually happens when multiple FglAMs are running in the same installation "
                        + "path and are upgraded simultaneously.  The directory was probably deleted "
                        + "by another instance as it restarted.", e);
            }
        }

        // Each listed name is looked for under bin and deleted when present; deletion problems are
        // only warned about.
        String[] files = new String[] {
                "start.sh",
                "stop.sh",
                "support-bundle.bat.new",
                "support-bundle.sh.new"
        };

        for (String s : files) {
            File file = new File(GlueHome.getGlueRoot(), "bin/" + s);
            if (file.exists()) {
                CAT.log("removingOldFile", new Object[] { file.getAbsolutePath() });
                CommonFileUtil.deleteWithWarning(file);
            }
        }
    }

    /**
     * Boots this JVM instance and runs the Foglight Agent Manager software.
     * This will in turn start any locally configured Foglight Agent instances.
     *
     * @throws Exception
     *             Thrown if there is a fatal error starting up the FglAM
     *             system.
     */
    public void start () throws Exception {
        // The order matters: MBeans, scheduler, SPID migration, stale filter, downstream manager,
        // deployment manager, restoring agent states, draining startup messages, restoring
        // persisted messages, upstream polling, the monitor, periodic state persistence, an
        // out-of-process restart check, and finally the startup flag.
        final File migrationXML = new File(mStateDir, "spid-agent-migration.xml");

        // Registration here pairs with the unregistration at the top of stop(). The credential
        // manager was already registered in the constructor.
        MBeanUtils.registerMBean(mId, mPollingInterval);
        MBeanUtils.registerMBean(mId, mHostStatus);
        MBeanUtils.registerMBean(mId, mTimeSync);
        MBeanUtils.registerMBean(mId, mServerLoad);
        MBeanUtils.registerMBean(mId, mMessageFactory);
        MBeanUtils.registerMBean(mId, mMessageCenter);
        MBeanUtils.registerMBean(mId, mJFogbankServer);
        MBeanUtils.registerMBean(mId, mUpstreamConnectionManager);
        MBeanUtils.registerMBean(mId, mDeploymentManager);
        MBeanUtils.registerMBean(mId, mSupportBundle);
        MBeanUtils.registerMBean(mId, mUpstreamConnection);
        MBeanUtils.registerMBean(mId, mAgentController);
        MBeanUtils.registerMBean(mId, mMonitor);

        // Tasks scheduled in the constructor, such as the timeout scanner, bundle metrics, pool
        // cleaning and the error reporter, begin running only from here.
        mScheduler.startup();

        /*
         * SPID agent migration, either requested by system property or left
         * behind by an upgrade.
         */
        File spidRoot = null;
        final File spidUpgradeDir = new File(ROOT_DIR, "spid");
        // The system property wins and names the SPID root directly. Otherwise a migration runs
        // from the install root when both the migration XML and the spid folder under the root
        // exist.
        if (System.getProperty("quest.spid.migration") != null) {
            spidRoot = new File(System.getProperty("quest.spid.migration"));
            CAT.log("newSPIDMigration", spidRoot.getPath());
        } else if (migrationXML.exists() && spidUpgradeDir.exists()) {
            spidRoot = ROOT_DIR;
            CAT.log("completeUpgradeMigration", new Object[] { spidRoot.getPath(), migrationXML.getPath() });
        }

        if (spidRoot != null) {
            try {
                // A migration failure is logged and startup carries on without it.
                Migration migrate = new SpidMigration(ROOT_DIR, mStateDir, spidRoot);
                migrate.startMigration(new MigrationProgressListener(new NullAsyncProgress<>()));
            } catch (Exception e) {
                CAT.errorUnexpected("SPID Agent Migration Failed", e);
            }
        } else if (migrationXML.exists()) {
            // A migration XML with no spid folder is only logged.
            CAT.log("completeInstallerMigration", migrationXML.getPath());
        } else {
            CAT.log("noMigration");
        }
        // end migration

        if (System.getProperty(DISABLE_STALE_DATA_FILTER) != null) {
            // The constructor already enabled the filter in the same case, and the guarded enable
            // makes this call add nothing further.
            CAT.log("disableStaleDataFilter");
        } else {
            enableStaleDataFilter();
        }

        // Only in-process cores have a downstream manager. Concentrators are reported with this
        // core's host description.
        if (mDownstreamManager != null) {
            mDownstreamManager.start();
            mDownstreamManager.reportConcentrators(mMessageCenter.getThisHost());
        }

        // A false result logs an abort and calls shutdown(), which stops every core and exits the
        // JVM.
        boolean started = mDeploymentManager.initialize();

        if (!started) {
            CAT.log("startupAbort");
            Glue.shutdown();
        }

        // restore agent states before polling upstream starts
        mPersistAgentStatesTask.restoreAgentStates(mDeploymentManager);

        // If no migration ran and quest.spid.delete.install is set, remove the old SPID installation.
        // A non-empty value gives the path of that installation.
        if (spidRoot == null && System.getProperty("quest.spid.delete.install") != null){
            // An empty value selects the spid folder under the install root; any other value is
            // taken as the path of the installation to remove.
            String value = System.getProperty("quest.spid.delete.install");
            File spidPath;
            if (value.length() > 0) {
                spidPath = new File(value);
            } else {
                spidPath = spidUpgradeDir;
            }
            if (spidPath.exists()) {
                List<String> packages = CollectionUtils.newArrayList();

                // The names of the currently deployed agent packages are handed to UpgradeCleanup
                // for the removal.
                for (AgentPackage pkg : mDeploymentManager.getAgentPackages()) {
                    packages.add(pkg.getName());
                }

                UpgradeCleanup cleanup = new UpgradeCleanup(mStateDir, spidPath, packages, true);
                cleanup.removeSpidInstallation(new MigrationProgressListener(new NullAsyncProgress<>()));
            } else {
                CAT.log("spidDeleteNoPath", spidPath.getPath());
            }
        }

        try{
            // Polls once a second while both counts stay non-zero. For example, 3 pending and 0
            // active stops at once, as does 0 pending with 2 active. An interrupt ends the wait
            // and is logged.
            long pending;
            long active;
            // Wait while there are startup messages being a) queued b) processed.
            while (((pending = mMessageCenter.getNumPendingMessages()) > 0L) && ((active = mMessageCenter.getActiveThreadCount()) != 0)) {
                 if (CAT.isDebugEnabled()) {
                     CAT.debug("Delaying network startup until " + pending + " startup messages are processed and " + active + " active threads have completed.");
                 }

                 Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            CAT.ignoreException("Interrupted while waiting for network to start", e);
        }

        // make sure we've read in our upstream offset from the config file
        mUpstreamConnection.setUpstreamPollingOffset(mConfig.getPollingConfig().getUpstreamOffset());

        // Persisted messages are restored only after agent states and startup messages, just
        // before polling begins, so restored upstream traffic goes out on the first connection.
        PersistMessagesTask persist = new PersistMessagesTask(mStateDir, mMessageCenter, mMessageFactory, mMessageBuilder);
        persist.restoreMessages();

        CAT.debug("Started to poll the upstream server(s)");
        // A delay of 0 makes the first connection attempt on the shared timer immediate.
        mUpstreamConnection.scheduleNextConnect(mTimer, 0, true);

        if (System.getProperty(DISABLE_PERFORMANCE_MONITOR) != null) {
            CAT.log("disablePerformanceMonitor");
        } else {
            mMonitor.start();
        }

        // The persistence period is the class-level frequency, 30 seconds by default.
        mScheduler.schedule(mPersistAgentStatesTask, Glue.PERSIST_AGENT_STATES_FREQUENCY);

        // An out-of-process core whose resource manager asks for a restart sends a restart request
        // to its master after starting; the log records the package name from the system property.
        if (mConfig.isOutOfProcess() && mResourceManager.isRestartNeeded()) {
            CAT.log("sendingRestartRequestToOOPMaster", new Object[] { System.getProperty("quest.glue.process.package") });

            mResourceManager.restartOOPInstance();
        }

        mStartupComplete.set(true);

        CAT.log("startupComplete");
    }

    /**
     * Helper method to enable the stale data filter for incoming downstream messages.
     */
    public void enableStaleDataFilter() {
        // compareAndSet lets exactly one caller pass from false to true, so concurrent calls
        // cannot add the filter twice.
        if (mIsStaleDateFilterEnabled.compareAndSet(false, true)) {
            mMessageCenter.addFilter(mStaleDataFilter);
            CAT.log("enableStaleDataFilter");
        }
    }

    /**
     * Stops in a fixed order: MBeans, pinger, monitor, resource manager, state persistence,
     * agents, launchers, downstream, upstream, message center, persisted messages, scheduler and
     * credentials. It then leaves INSTANCES, and the last core out shuts process-wide services
     * down.
     */
    public void stop () {
        // Unregisters everything start() registered plus the credential manager registered in the
        // constructor.
        MBeanUtils.unregisterMBean(mId, mPollingInterval);
        MBeanUtils.unregisterMBean(mId, mHostStatus);
        MBeanUtils.unregisterMBean(mId, mTimeSync);
        MBeanUtils.unregisterMBean(mId, mServerLoad);
        MBeanUtils.unregisterMBean(mId, mMessageFactory);
        MBeanUtils.unregisterMBean(mId, mMessageCenter);
        MBeanUtils.unregisterMBean(mId, mJFogbankServer);
        MBeanUtils.unregisterMBean(mId, mUpstreamConnectionManager);
        MBeanUtils.unregisterMBean(mId, mDeploymentManager);
        MBeanUtils.unregisterMBean(mId, mSupportBundle);
        MBeanUtils.unregisterMBean(mId, mUpstreamConnection);
        MBeanUtils.unregisterMBean(mId, mAgentController);
        MBeanUtils.unregisterMBean(mId, mMonitor);
        MBeanUtils.unregisterMBean(mId, mCredentialManager);

        mHostPinger.shutDown();

        mMonitor.stop();

        mResourceManager.shutdown();

        CAT.log("shutdownScheduler");

        // The task is unscheduled first so it cannot run again during the final write below. A
        // failure is logged and shutdown continues.
        try {
            mScheduler.unschedule(mPersistAgentStatesTask);
        } catch (SchedulerException e) {
            CAT.errorUnexpected("Failed to stop agent states persistence task", e);
        }

        // An instance that never finished start() does not write agent states, which keeps states
        // persisted by an earlier run from being overwritten.
        if (mStartupComplete.get()) {
            CAT.log("shutdownAgentInstances");

            mPersistAgentStatesTask.persistAgentStates();
        }

        // Agents stop before launchers, the downstream and upstream links and the message center,
        // so their last messages can still be queued.
        mAgentController.shutdown(); // stop all of the agents

        /* Shut down the agent package launchers before calling mMessageCenter.shutdown(). */
        mDeploymentManager.shutdownLaunchers();

        if (mDownstreamManager != null) {
            CAT.debug("Shutting down downstream connections");
            mDownstreamManager.stop();
        }

        mUpstreamConnection.stop();

        // The message center is shut down before its queued messages are persisted, and closed
        // only afterwards, so the persistence task still sees the queues.
        mMessageCenter.shutdown();

        PersistMessagesTask persist = new PersistMessagesTask(mStateDir, mMessageCenter, mMessageFactory, mMessageBuilder);
        persist.persistMessages();

        mMessageCenter.close();

        try {
            // The scheduler shuts down after the message center closes. A failure is logged and
            // does not stop the remaining steps.
            mScheduler.shutdown();
        } catch (SchedulerException e) {
            CAT.errorUnexpected("Failed to cleanly shut down scheduler", e);
        }

        mCredentialManager.shutdown();


        CAT.log("shutdownComplete");

        // The last core to leave stops the WMI COM thread, the logging bridges and the log
        // manager, reversing the first core's logging setup.
        synchronized (INSTANCES) {
            INSTANCES.remove(this);
            if (INSTANCES.isEmpty()) {
                WMINativeComThread.stopComThread();
                JavaLoggingToQuestBridge.unregisterBridge();
                CommonsLoggingToQuestBridge.unregisterBridge();
                LogManager.getInstance().shutdown();
            }
        }
    }

    /**
     * Parses the config, fills in missing values (host id, secure launcher path, display name,
     * Kerberos files) and encrypts plain passwords. It writes the file back only if something
     * changed, then applies runtime queue-size overrides to the in-memory copy only and wraps it
     * with the state directory.
     */
    public static GlueConfig readConfiguration (File stateDir, File configFile) throws JAXBException,
            FileNotFoundException, XMLStreamException {
        CAT.debug("Loading FglAM configuration file " + configFile);

        GlueConfiguration parsed;
        boolean changed = false;
        final GlueConfigurationFactory factory = new GlueConfigurationFactory();
        parsed = factory.unmarshal(configFile, true);

        // Check to see if there is a null host id and generate the id if necessary
        final UUID hostId = parsed.getHostId().getId();
        // A missing or sentinel host id gets a random UUID, and the change triggers a write of the
        // file.
        if ((hostId == null) || hostId.equals(NULL_HOSTID)) {
            CAT.debug("NULL hostId detected, writing new one");
            parsed.getHostId().setId(UUID.randomUUID());
            changed = true;
        }

        // point the secure launcher at GLUE_HOME/bin/setuid_launcher if it exists there
        String binary = "bin/setuid_launcher";
        // Only a configured path ending in bin/setuid_launcher is adjusted. For example, a
        // configured /old/bin/setuid_launcher becomes root/bin/setuid_launcher when that file
        // exists; if it does not, only a log entry is made.
        String sLauncher = parsed.getSecureLauncher().getPath();
        if ((sLauncher != null) && sLauncher.endsWith(binary)) {
            File launcher = new File(GlueHome.getGlueRoot(), binary);
            if (launcher.exists() && !launcher.equals(new File(sLauncher))) {
                parsed.getSecureLauncher().setPath(launcher.getPath());
                CAT.log("setSecureLauncher", launcher.getPath());
                changed = true;
            } else if (!launcher.exists()) {
                CAT.log("noSecureLauncher", launcher.getPath());
            }
        }

        // check the hostDisplayName value; if it's not set, figure out what it is and fill it in
        HostName hdn = parsed.getHostDisplayName();
        // An existing but empty display-name element is filled with the computed host name, with
        // warnOnDifference set to true. A missing element is left absent.
        if (hdn != null && (hdn.getName() == null || hdn.getName().length() == 0)) {
            String displayName = ParsedGlueConfig.calculateHostDisplayName();
            CAT.log("addingHostDisplayName", new Object[] { displayName });
            hdn.setName(displayName);
            hdn.setWarnOnDifference(true);
            changed = true;
        }

        // encrypt password of upstream proxy user
        if (parsed.getHttpUpstreams() != null && parsed.getHttpUpstreams().getHttpUpstream() != null) {
            // Any proxy password not already encrypted is encrypted in place and marks the file
            // for rewrite, so plain passwords stay in the file only until the next start.
            for (HttpUpstream upstream : parsed.getHttpUpstreams().getHttpUpstream()) {
                String password = upstream.getProxyPass();

                // password was already encrypted
                if (PasswordUtil.isEncrypted(password)) {
                    continue;
                }

                password = PasswordUtil.encryptPassword(password);
                upstream.setProxyPass(password);

                // Config changed if password is plain text
                changed = true;
            }
        }

        // encrypt store and key passwords of https downstreams
        if (parsed.getHttpDownstreams() != null && parsed.getHttpDownstreams().getHttpDownstream() != null) {
            for (HttpDownstream downstream : parsed.getHttpDownstreams().getHttpDownstream()) {
                // passwords only exist on https downstreams
                if (!((Object) downstream instanceof HttpsDownstream)) {
                    continue;
                }

                // The cast through Object allows the instanceof test and downcast from the JAXB
                // HttpDownstream type. Keystore, truststore and key passwords are each encrypted
                // separately.
                HttpsDownstream ssl_downstream = (HttpsDownstream) (Object) downstream;
                String pass = ssl_downstream.getKeystorePassword();
                if (!PasswordUtil.isEncrypted(pass)) {
                    pass = PasswordUtil.encryptPassword(pass);
                    ssl_downstream.setKeystorePassword(pass);
                    changed = true;
                }

                pass = ssl_downstream.getTruststorePassword();
                if (!PasswordUtil.isEncrypted(pass)) {
                    pass = PasswordUtil.encryptPassword(pass);
                    ssl_downstream.setTruststorePassword(pass);
                    changed = true;
                }

                pass = ssl_downstream.getKeyPassword();
                if (!PasswordUtil.isEncrypted(pass)) {
                    pass = PasswordUtil.encryptPassword(pass);
                    ssl_downstream.setKeyPassword(pass);
                    changed = true;
                }
            }
        }

        // A missing Kerberos block is added with default values so the file and system-property
        // steps below always have an object.
        Kerberos kerberos = parsed.getKerberos();
        if (kerberos == null) {
            CAT.debug("no kerberos configuration settings were detected; adding a new block");
            kerberos = new Kerberos();
            parsed.setKerberos(kerberos);
            changed = true;
        }

        File stateFileKrb5Config = GlueHome.getStateFile(STATE_FILE_KRB5_CONFIG);
        // A state krb5 file with C-style comment lines is removed. When the delete succeeds at
        // once, a new one is generated from the environment; otherwise deletion waits for JVM
        // exit.
        if (stateFileKrb5Config.isFile() && krb5ConfigFileContainsCStyleComments(stateFileKrb5Config)) {
            CAT.log("kerberosConfigFileCStyleComments", new Object[] { stateFileKrb5Config.getPath() });
            if (deleteInvalidConfigFile(stateFileKrb5Config)) {
                autodetectKerberos();
            }
        }

        // Runs when the setting is empty or points at a missing file. The first existing candidate
        // is used, and a file is generated only if none exists.
        if (kerberos.getKrb5ConfigFile() == null || kerberos.getKrb5ConfigFile().length() == 0 || !new File(kerberos.getKrb5ConfigFile()).exists()) {
            // Checked in order: the state copy, then krb5.ini in WINDIR, then two common Unix
            // paths. With WINDIR unset, the null parent makes the second candidate krb5.ini
            // relative to the working directory.
            File[] files = new File[] {
                    GlueHome.getStateFile(STATE_FILE_KRB5_CONFIG),
                    new File(System.getenv("WINDIR"), "krb5.ini"),
                    new File("/etc/krb5.conf"),
                    new File("/etc/krb5/krb5.conf")};
            File krb5 = findFile(files);
            if (krb5 == null) {
                CAT.debug("no krb5 configuration file found; one will be auto-generated");
                krb5 = autodetectKerberos();
            }

            // If no file was found or generated, the setting stays as it was and no krb5 system
            // property is set later.
            if (krb5 != null) {
                CAT.debug("updating kerberos/krb5-config-file to: " + krb5);
                kerberos.setKrb5ConfigFile(krb5.getPath());
                changed = true;
            }
        }

        File stateFileAuthConfig = GlueHome.getStateFile(STATE_FILE_AUTH_CONFIG);
        // A state auth login file that fails to parse is deleted, so that the search below
        // regenerates it.
        if (stateFileAuthConfig.isFile() && !isAuthLoginConfigFileValid(stateFileAuthConfig)) {
            deleteInvalidConfigFile(stateFileAuthConfig);
        }

        if (kerberos.getLoginConfigFile() == null || kerberos.getLoginConfigFile().length() == 0 ||
                !new File(kerberos.getLoginConfigFile()).exists()) {
            // Only the state copy is a candidate. When it is missing, a file is written from the
            // bundled template.
            File[] files = new File[] {GlueHome.getStateFile(STATE_FILE_AUTH_CONFIG)};
            File login = findFile(files);
            if (login == null) {
                CAT.debug("no login configuration file found; one will be auto-generated");
                login = autodetectLoginConfig();
            }

            if (login != null) {
                CAT.debug("updating kerberos/login-config-file to: " + login);
                kerberos.setLoginConfigFile(login.getPath());
                changed = true;
            }
        }

        // initialize system properties
        initKerberosSystemProperties(kerberos);

        // The file is rewritten once, after all of the normalisation steps above have run.
        if (changed) {
            factory.marshal(parsed, configFile);
        }

        /*
         * apply runtime overrides of the upstream queue sizes.
         */
        if (ResourceManager.isRuntimeOverrideEnabled()) {
            // Applied after saving, so overrides change only the returned configuration and never
            // the file on disk. They apply only to queues that allow runtime change.
            ResourceSettingsOverride overrides = ResourceManager.getOverrides(stateDir);
            if (overrides != null) {
                UpstreamQueues queues = overrides.getUpstreamQueues();
                if (queues != null) {
                    for (UpstreamQueue overrideQueue : queues.getUpstreamQueue()) {
                        QueueSizes qs = parsed.getQueueSizes();
                        if (qs != null) {
                            final Queue q;
                            // Any override type other than the verified upstream queue is applied
                            // to the plain upstream queue.
                            switch (overrideQueue.getType()) {
                            case UPSTREAM___VERIFIED:
                                q = qs.getUpstreamVerified();
                                break;
                            default:
                                q = qs.getUpstream();
                                break;
                            }

                            // Disk space and queue size are each computed with
                            // UpstreamQueueResourceImpl.getMaxValue from the configured and
                            // override values; the queue size is then narrowed to int.
                            if (q.isAllowRuntimeChange()) {
                                q.setMaxDiskSpace(UpstreamQueueResourceImpl.getMaxValue(q.getMaxDiskSpace(), overrideQueue.getMaxDiskSpace()));
                                q.setMaxQueueSize((int)UpstreamQueueResourceImpl.getMaxValue(q.getMaxQueueSize(), overrideQueue.getMaxQueueSize()));
                            }
                        }
                    }
                }
            }
        }

        return new ParsedGlueConfig(parsed, stateDir);
    }

    /**
     * Returns true only when the file was deleted right away. A failed delete is retried at JVM
     * exit and returns false, which callers use to skip regenerating a file still in place.
     */
    private static boolean deleteInvalidConfigFile(File configFile) {
        boolean deleted = false;

        if (configFile != null) {
            if (!configFile.delete()) {
                configFile.deleteOnExit();
                CAT.log("deleteConfigFileLater", new Object[] { configFile.getPath() });
            } else {
                CAT.log("deleteConfigFile", new Object[] { configFile.getPath() });
                deleted = true;
            }
        }

        return deleted;
    }

    private static boolean krb5ConfigFileContainsCStyleComments(File krb5ConfigFile) {
        boolean cStyleComments = false;

        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(krb5ConfigFile)));
            String line = null;
            while ((line = br.readLine()) != null) {
                if (line.startsWith("/*") || line.startsWith(" *") || line.startsWith(" */")) {
                    cStyleComments = true;
                    break;
                }
            }
        } catch (IOException ioe) {
            CAT.debug("could not verify c-style comments in krb5 config file, default to false", ioe);
        } finally {
            CommonFileUtil.close(br);
        }

        return cStyleComments;
    }

    /**
     * Validity here means the JDK ConfigFile parser accepts the file. Any Throwable other than
     * ThreadDeath counts as invalid and is logged as ignored.
     */
    private static boolean isAuthLoginConfigFileValid(File configFile) {
        boolean success = false;

        try {
            new ConfigFile(configFile.toURI());
            success = true;
        } catch (Throwable t) {
            if (t instanceof ThreadDeath) {
                throw (ThreadDeath) t;
            }
            CAT.ignoreException("invalid auth config file" + configFile.getAbsolutePath(), t);
        }

        return success;
    }

    /**
     * Returns the first regular file in array order, or null when none exists; folders are
     * skipped.
     */
    private static File findFile(File[] files) {
        for (File file : files) {
            if (file.isFile()) {
                return file;
            }
        }

        return null;
    }

    /**
     * Initializes system properties related to Kerberos
     * @param cfg Kerberos configuration settings
     */
    private static void initKerberosSystemProperties(Kerberos cfg) {
        // Each property is set only when not already given, so command-line values always take
        // precedence over the configuration.
        if (System.getProperty("javax.security.auth.useSubjectCredsOnly") == null) {
            System.setProperty("javax.security.auth.useSubjectCredsOnly", "" + cfg.isSubjectCredsOnly());
        }

        // The krb5 file setting stays null when no file was found or generated, and is then
        // skipped. The login file isEmpty call assumes readConfiguration has filled that setting.
        if (System.getProperty("java.security.krb5.conf") == null && cfg.getKrb5ConfigFile() != null && !cfg.getKrb5ConfigFile().isEmpty()) {
            String setting = cfg.getKrb5ConfigFile();
            // For example, "./config/krb5.config" becomes the absolute path of that file inside
            // the state directory. Other paths are used unchanged.
            if (setting.startsWith("./")) {
                setting = GlueHome.getStateFile(setting).getAbsolutePath();
            }
            System.setProperty("java.security.krb5.conf", setting);
        }

        if (System.getProperty("java.security.auth.login.config") == null && !cfg.getLoginConfigFile().isEmpty()) {
            String setting = cfg.getLoginConfigFile();
            if (setting.startsWith("./")) {
                setting = GlueHome.getStateFile(setting).getAbsolutePath();
            }
            System.setProperty("java.security.auth.login.config", setting);
        }

        if (System.getProperty("sun.security.krb5.debug") == null) {
            System.setProperty("sun.security.krb5.debug", "" + cfg.isDebug());
        }
    }

    /**
     * @return the krb5 configuration file, null otherwise
     */
    private static File autodetectKerberos() {
        // Generates a krb5 file only when both environment variables are present and the guessed
        // KDC resolves; otherwise it returns null and nothing is written.
        String dnsDomain = System.getenv("USERDNSDOMAIN");
        String logonServer = System.getenv("LOGONSERVER");

        String kerberosRealm = (dnsDomain == null) ? null : dnsDomain.toUpperCase(Locale.ENGLISH);

        // Remove any whitespace in the logon server domain as well as the prefix slashes.
        if (logonServer != null) {
            // Both backslashes and dots are removed. For example, a logon server of \\DC1 becomes
            // DC1, and with domain Corp.Local the guessed KDC is DC1.Corp.Local and the realm
            // CORP.LOCAL.
            logonServer = logonServer.trim();
            logonServer = logonServer.replaceAll("\\\\", "");
            logonServer = logonServer.replaceAll("\\.", "");
        }

        String kdcServer = null;
        if (logonServer != null && dnsDomain != null) {
            kdcServer = logonServer + '.' + dnsDomain;

            // Validate that the kdc server is resolvable - if it isn't, no krb5 file is generated
            try {
                // getByName throws UnknownHostException for a name it cannot resolve. Either way
                // the guess is dropped and no file is generated.
                if (InetAddress.getByName(kdcServer) == null) {
                    throw new UnknownHostException(kdcServer + " was not resolved to an address");
                }
            } catch (UnknownHostException e) {
                CAT.ignoreException("the guessed KDC " + kdcServer + " appear to be invalid", e);
                kdcServer = null;
            }
        }

        String krb5Contents = null;
        // All three values must be present before the bundled template is read.
        if (dnsDomain != null && kerberosRealm != null && kdcServer != null) {
            CAT.log("kerberosSettings", new Object[] { kerberosRealm, dnsDomain, kdcServer });
            krb5Contents = readTemplate("krb5.config");
        }

        File krb5File = null;
        if (krb5Contents != null) {
            // Template attributes are delimited by dollar signs. The domain is passed in lower
            // case and the realm in upper case.
            final ST template = new ST(krb5Contents, '$', '$');
            template.add("kerberosRealm", kerberosRealm);
            template.add("kdcServer", kdcServer);
            template.add("dnsDomain", dnsDomain.toLowerCase(Locale.ENGLISH));

            krb5Contents = template.render();

            // The file is written to the state-directory path the Kerberos setting later refers
            // to. Null is returned when writing fails.
            krb5File = writeContents(krb5Contents, STATE_FILE_KRB5_CONFIG);
        }

        return krb5File;
    }

    /**
     * Reads the contents of the template file with the given name
     * @param templateName the template file name
     * @return the contents of the file, null otherwise
     */
    private static String readTemplate(String templateName) {
        String template = null;

        try {
            // A relative resource name resolves against Glue's own package, so the templates must
            // sit next to this class on the classpath.
            InputStream is = Glue.class.getResourceAsStream(templateName);
            if (is == null) {
                throw new IOException("the resource " + templateName + " does not exist");
            }

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            try {
                CommonFileUtil.saveStream(is, os);
            } finally {
                CommonFileUtil.close(is);
                CommonFileUtil.close(os);
            }

            // Decoded with the platform default charset. Null is returned if the resource is
            // missing or unreadable.
            template = os.toString();
        } catch (IOException e) {
            CAT.errorUnexpected("cannot read resource " + templateName, e);
        }

        return template;
    }

    /**
     * Writes the contents to the specific state file name
     * @param contents the contents to write
     * @param filename the state file name
     * @return the written file, null if it could not be written
     */
    private static File writeContents(String contents, String filename) {
        // Overwrites any existing file at the state path.
        File file = GlueHome.getStateFile(filename);

        try {
            CAT.log("writeConfigFile", new Object[] { file });
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // getBytes uses the platform default charset.
                fos.write(contents.getBytes());
            } finally {
                CommonFileUtil.close(fos);
            }
        } catch (IOException e) {
            CAT.log("cannotWriteConfigFile", new Object[] { file }, e);
            file = null;
        }

        return file;
    }

    /**
     * @return the login configuration file, null otherwise
     */
    private static File autodetectLoginConfig() {
        // Returns null when the template cannot be read or the file cannot be written.
        File loginConfigFile = null;

        String loginConfigContents = readTemplate("auth.login.config");
        if (loginConfigContents != null) {
            loginConfigFile = writeContents(loginConfigContents, STATE_FILE_AUTH_CONFIG);
        }

        return loginConfigFile;
    }

    /**
     * Builds this core's host record from configuration and system information. The address is the
     * comma-joined list of configured upstream local addresses, or the resolved host name when
     * none is set.
     */
    private IHost configureThisHost () {
        String name = HostUtils.getBestHostName();

        StringBuilder addrsBuilder = new StringBuilder();
        for (GlueConfig.UpstreamConnection up : mConfig.getHttpUpstreams()) {
            InetAddress addr = up.getLocalAddress();
            if (addr == null) {
                continue;
            }

            // With two upstreams bound to addresses A and B the result is "A,B"; upstreams without
            // a local address are skipped.
            if (addrsBuilder.length() == 0) {
                addrsBuilder.append(addr.getHostAddress());
            } else {
                addrsBuilder.append(",").append(addr.getHostAddress());
            }
        }

        String address = addrsBuilder.toString();
        // Resolves the best host name. If resolution fails, the address is the literal "unknown",
        // so construction does not stop here.
        if (address.length() == 0) {
            try {
                address = InetAddress.getByName(name).getHostAddress();
            } catch (UnknownHostException e) {
                CAT.log("badHostName", new Object[] { name }, e);
                address = "unknown";
            }
        }

        IHost host = SchemaFactory.getInstance().createIHost();
        host.setId(mConfig.getHostID());
        host.setRawHostname(name);
        host.setDisplayName(mConfig.getHostDisplayName());
        host.setEpoch(System.currentTimeMillis());
        host.setBuild("5.6.10-201309231246-312109-302");
        host.setVersion("5.6.10");
        host.setOsName(PlatformName.getOSName());
        host.setOsArch(PlatformName.getArchName());
        host.setOsVersion(SysInfo.getOSVersion());
        host.setCpuCount(SysInfo.getCPUCount());
        host.setAddress(address);
        host.setType("fglam");

        // An out-of-process core records its master's id from the system property. A value that is
        // not a valid UUID throws here.
        if (mConfig.isOutOfProcess()) {
            String id = System.getProperty("quest.glue.process.master");
            if (id != null) {
                host.setOopMasterId(UUID.fromString(id));
            }
        }
        // The install id and name and the JRE version are attached last. Failures in the install
        // step are only logged.
        addInstallConfiguration(host);
        addJreVersion(host);
        return host;
    }

    /**
     * Reads the install-wide configuration under an exclusive file lock shared by all state
     * directories of the installation. A missing or sentinel install id is replaced by a random
     * one and saved.
     */
    private static void addInstallConfiguration (IHost host) {
        final InstallConfigurationFactory factory = InstallConfigurationFactory.INSTANCE;
        final File stateDir = GlueHome.getStateRootDir();

        // This lock is shared across all state directories within this
        // installation path.
        final File lockFile;
        // With no state root, the lock file name is relative to the working directory.
        if (stateDir != null) {
            lockFile = new File(stateDir, Glue.INSTALL_CONFIG_XML_LOCK_FILENAME);
        } else {
            lockFile = new File(Glue.INSTALL_CONFIG_XML_LOCK_FILENAME);
        }

        FileLock lock = null;
        try {
            CAT.debug("Trying to open " + lockFile + " exclusively with read/write access");
            lock = new ExclusiveFileLock(lockFile);

            // This re-reads the state root rather than reusing stateDir, so with no state root the
            // file name is again relative to the working directory.
            final File idFile = new File(GlueHome.getStateRootDir(), Glue.INSTALL_CONFIG_XML_FILENAME);
            InstallConfiguration cfg = factory.unmarshal(idFile, false);

            UUID installId = cfg.getInstallId().getId();
            // Only the thread holding the lock creates and saves a new id, so concurrent cores end
            // up with the same install id.
            if ((installId == null) || installId.equals(NULL_HOSTID)) {
                installId = UUID.randomUUID();
                cfg.getInstallId().setId(installId);
                factory.marshal(cfg, idFile);
            }

            host.setInstallId(installId);
            host.setInstallName(cfg.getInstallName().getName());
        } catch (IOException e) {
            CAT.errorUnexpected("Cannot read installation config", e);
        } catch (JAXBException e) {
            CAT.errorUnexpected("Cannot read installation config", e);
        } catch (XMLStreamException e) {
            CAT.errorUnexpected("Cannot write installation config", e);
        } finally {
            // The lock is released before the lock file is deleted, and deletion is attempted even
            // when reading failed.
            if (lock != null) {
                lock.release();
            }

            // Clean up the lock file.  Failing to delete it isn't the end of the world.  If we can't delete it proceed
            // but log a warning message.
            CommonFileUtil.deleteWithWarning(lockFile);
        }
    }

    /**
     * Reports the highest JRE folder under the install root as the JRE version, unless the
     * alternate-VM property marks the JRE as not upgradeable.
     */
    static void addJreVersion(IHost h) {
        String isPreferredVM = System.getProperty("quest.common.alternate-vm");
        // Only the exact string "true" counts. In that case no JRE version is set on the host at
        // all.
        if (isPreferredVM != null && isPreferredVM.equals("true")) {
            //If you are using Alternate VM, you are not upgradeable
            h.setJreUpgradeable(false);
            CAT.log("usingAlternateJre");
            return;
        }

        File jreDir = new File(ROOT_DIR, "jre");
        if (!jreDir.exists() && !jreDir.isDirectory()) {
            CAT.log("badJreDir", new Object[] { jreDir });
            return;
        }

        String version = "0"; // lower than any real version
        // Keeps whichever folder name VersionStringComparator ranks highest, starting from "0".
        // Names it cannot parse are logged and skipped. If nothing ranks above "0", "0" is
        // reported.
        for (File versionDir : jreDir.listFiles()) {
            String testVersion = versionDir.getName();

            try {
                if (VersionStringComparator.compareStrings(testVersion, version) > 0) {
                    version = testVersion;
                }
            } catch (NumberFormatException nfe) {
                CAT.log("unrecognizedJREVersion", new Object[] { jreDir, testVersion }, nfe);
            }
        }

        h.setJreVersion(version);
    }

    /**
     * Reacts to pools crossing the threshold: it logs at most once per 30 seconds per listener,
     * asks for recovery when settings are supplied, logs recovery, and reports failed recovery
     * upstream as an error.
     */
    private static class LowMemoryListener implements MemoryPoolListener {
        /**
         * The minimum rate (in milliseconds) at which we will re-send the
         * low memory notification warnings.
         */
        private static final long MIN_WARN_INTERVAL = 30 * 1000;

        /**
         * Shared by every listener instance in the process.
         */
        private static final NumberFormat sMemoryFormatter = LowMemoryListener.getMemoryFormatter();
        /**
         * Starts at 0, so the first notification always passes the throttle.
         */
        private long mLastNotificationMs;

        @Override
        public void memoryUsageLow (MemoryUsageInfo memoryUsageInfo, MemoryRecoverySettings settings) {
            // Only the throttle check is synchronised, and the slow logging runs outside the lock.
            // Notifications at 0 s and 10 s log once; one at 31 s logs again.
            synchronized (this) {
                long currentTime = System.currentTimeMillis();
                long lastNotificationTime = mLastNotificationMs;
                if ((currentTime - lastNotificationTime) < MIN_WARN_INTERVAL) {
                    return; // ignore, per throttle
                }

                mLastNotificationMs = currentTime;
            }

            double mbUsed = convertToMB(memoryUsageInfo.getUsed());
            double mbMax = convertToMB(memoryUsageInfo.getMax());
            // Null settings means recovery is unsupported for this pool, which is logged directly.
            // Otherwise recovery is enabled with the configured GC count and timeout.
            if (settings == null) {
                CAT.log("lowMemoryRecoveryUnsupported",
                        new Object[] {
                                memoryUsageInfo.getPoolName(),
                                sMemoryFormatter.format(MEMORY_USAGE_THRESHOLD * 100),
                                sMemoryFormatter.format(mbUsed),
                                sMemoryFormatter.format(mbMax)
                        });
            } else {
                // Logged either at debug2 or when quest.glue.memoryusage.spike.messages is set.
                logMemoryUsageSpike(memoryUsageInfo.getPoolName(), mbUsed, mbMax, true);
                settings.enable(MEMORY_USAGE_RECOVERY_NUM_GCS, MEMORY_USAGE_RECOVERY_TIMEOUT);
            }
        }

        /**
         * Not throttled, so each recovery is passed to the spike logger.
         */
        @Override
        public void memoryUsageRecovered(MemoryUsageInfo memoryUsageInfo) {
            double mbUsed = convertToMB(memoryUsageInfo.getUsed());
            double mbMax = convertToMB(memoryUsageInfo.getMax());

            // Logged either at debug2 or when Glue.MEMORY_USAGE_DEBUG_SPIKES is set.
            logMemoryUsageSpike(memoryUsageInfo.getPoolName(), mbUsed, mbMax, false);
        }

        /**
         * Not throttled: each failed recovery is logged and also sent to the error reporter at
         * ERROR severity, with the same parameters.
         */
        @Override
        public void memoryUsageNotRecovered(MemoryUsageInfo memoryUsageInfo) {
            double mbUsed = convertToMB(memoryUsageInfo.getUsed());
            double mbMax = convertToMB(memoryUsageInfo.getMax());

            Object[] params = {
                    memoryUsageInfo.getPoolName(),
                    sMemoryFormatter.format(MEMORY_USAGE_THRESHOLD * 100),
                    sMemoryFormatter.format(mbUsed),
                    sMemoryFormatter.format(mbMax),
                    MEMORY_USAGE_RECOVERY_NUM_GCS,
                    MEMORY_USAGE_RECOVERY_TIMEOUT
            };

            CAT.log("lowMemoryNotRecovered", params);

            // Shunt this message to upstream
            LogMessage message = CAT.getMessage("lowMemoryNotRecovered", params, null);
            // The message is built again from its key so the upstream report carries the same
            // formatted text as the local log line.
            ErrorMessageReporter.getInstance().reportError(message.getMessage(), ErrorMessageReporter.MessageSeverity.ERROR);
        }

        /**
         * Bytes to megabytes: 536870912 becomes 512.0.
         */
        private double convertToMB(double value) {
            return value / 1024 / 1024;
        }

        /**
         * One fraction digit with locale grouping, so 1536.27 formats as 1,536.3 in an English
         * locale.
         */
        private static NumberFormat getMemoryFormatter() {
            NumberFormat memoryFormatter = NumberFormat.getNumberInstance();
            memoryFormatter.setMaximumFractionDigits(1); // one decimal place
            memoryFormatter.setGroupingUsed(true);

            return memoryFormatter;
        }

        /**
         * used to log activations and recovery of memory pool warnings.  They are logged at the info level
         * when the quest.glue.memoryusage.spike.messages system property is set, otherwise at the debug2 level.
         *
         * @param poolName name of the involved memory pool.
         * @param mbUsed memory currently used for the memory pool in megabytes
         * @param mbMax maximum memory of the memory pool in megabytes
         * @param usageNotification true to process this as an initial usage notification; false for memory usage recovered.
         */
        private void logMemoryUsageSpike(String poolName, double mbUsed, double mbMax, boolean usageNotification) {

            if (MEMORY_USAGE_DEBUG_SPIKES) {
                if (usageNotification) {
                    CAT.log("lowMemory", new Object[] {
                            poolName,
                            sMemoryFormatter.format(MEMORY_USAGE_THRESHOLD * 100),
                            sMemoryFormatter.format(mbUsed),
                            sMemoryFormatter.format(mbMax)
                    });
                } else {
                    CAT.log("lowMemoryRecovered", new Object[] {
                            poolName,
                            sMemoryFormatter.format(MEMORY_USAGE_THRESHOLD * 100),
                            sMemoryFormatter.format(mbUsed),
                            sMemoryFormatter.format(mbMax)
                    });
                }
            } else if (CAT.getDebugLevel() >= 2) {
                // The message is only built when debug level 2 is active, so ordinary runs skip
                // the formatting cost.
                LogMessage logMessage;
                if (usageNotification) {
                    logMessage = CAT.getMessage("lowMemory", new Object[] {
                            poolName,
                            sMemoryFormatter.format(MEMORY_USAGE_THRESHOLD * 100),
                            sMemoryFormatter.format(mbUsed),
                            sMemoryFormatter.format(mbMax)
                    }, null);
                } else {
                    logMessage = CAT.getMessage("lowMemoryRecovered", new Object[] {
                            poolName,
                            sMemoryFormatter.format(MEMORY_USAGE_THRESHOLD * 100),
                            sMemoryFormatter.format(mbUsed),
                            sMemoryFormatter.format(mbMax)
                    }, null);
                }

                CAT.debug2(logMessage.getMessage());
            }
        }
    }
}
