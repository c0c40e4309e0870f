package com.raldaro.glue.core.deployment;

import com.raldaro.common.launcher.ProcessInfo;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogMessage;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.AgentNameFormatter;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.common.util.VersionStringComparator;
import com.raldaro.glue.common.util.WeakListenerManager;
import com.raldaro.glue.common.util.deployment.AbstractDeployer;
import com.raldaro.glue.common.util.deployment.DeploymentException;
import com.raldaro.glue.common.util.deployment.DeploymentProgress;
import com.raldaro.glue.common.util.deployment.DeploymentProgressImpl;
import com.raldaro.glue.common.util.deployment.GarDeployer;
import com.raldaro.glue.common.util.deployment.ManifestLocator;
import com.raldaro.glue.common.util.deployment.NullProgress;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.JCollectorAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.JFogbankAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.SimulatorAgent;
import com.raldaro.glue.core.Glue;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentPackage;
import com.raldaro.glue.core.agent.AgentPropertiesKeyInfo;
import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.core.agent.FglAMAgentType;
import com.raldaro.glue.core.agent.JCollectorAgentType;
import com.raldaro.glue.core.agent.JFogbankAgentType;
import com.raldaro.glue.core.agent.ResourceDeploymentChangeListener;
import com.raldaro.glue.core.agent.SimulatorAgentType;
import com.raldaro.glue.core.comms.handlers.GetAgentTypeListener;
import com.raldaro.glue.core.comms.handlers.StartOutOfProcessHostListener;
import com.raldaro.glue.core.comms.transport.DownstreamManager;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.core.jfogbank.JFogbankServer;
import com.raldaro.glue.core.resources.ResourceManager;
import com.raldaro.glue.core.util.FglAMRestarter;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAgentUpdate;
import com.raldaro.glue.messages.IAgentUpdateRequest;
import com.raldaro.glue.messages.ICreateAgent;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.IGetAgentTypes;
import com.raldaro.glue.messages.IInstalledAgentTypes;
import com.raldaro.glue.messages.IMsgAgentType;
import com.raldaro.glue.messages.IStartOutOfProcessHost;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import javax.crypto.CipherInputStream;
import javax.xml.bind.JAXBException;

/**
 * Manages the deployment of agent packages.
 * 
 * Agent packages are deployed to the {@link #DEPLOY_DIR} directory as GAR or SPAR files. The
 * archives are processed using an 'inbox' pattern where the archives are processed one time and
 * then moved to the {@link #DEPLOYED_DIR} directory for retention purposes.
 * 
 * Inside the deployment home the manager keeps a collection of {@code agent.manifest} files. These
 * manifest files are the result of unpacking the archives and we use them to track which agents are
 * installed on this node. Manifest layout follows the following conventions<code>
 * <deploy-home>/<agent-package-name>/<version-build>/config/agent.manifest
 * </code> Example:<code>
 * &lt;deploy-home>/rman/1.0.1234/config/agent.manifest
 * </code> Notice the directory layout corresponds to the information specified in the manifest
 * itself. Here's an example:<code>
 * &lt;agentPackageInfo version="1.0" name="rmanAgent" configNamespace="com.raldaro.agents.rman" buildId="7.6.1001-R2">
 * </code>
 * 
 */
public class DeploymentManager implements DeploymentManagerMBean {

  /**
   * The JMX name of this MBean.
   */
  private static final String MBEAN_NAME = "DeploymentManager";

  /**
   * The standard Quest Glue logger denoting the category of LogMessages.
   */
  private static final LogCategory CAT = LogCategory.getInstance(DeploymentManager.class);

  // JVM options that are not passed on to out-of-process instances
  private static final Pattern EXCLUDE_JVM_DEBUG_ARG = Pattern
      .compile("^(-agentlib:jdwp.*|-Xrunjdwp:transport.*|)");

  /**
   * Memory settings are stripped because each out-of-process instance gets its own heap sizing
   * rather than inheriting the master's -Xms/-Xmx values.
   */
  private static final Pattern EXCLUDE_JVM_MEMORY_ARG = Pattern.compile("^(-Xms.*|-Xmx.*)");

  /**
   * The strategy to use when handling changes to the out-of-process configuration that effects an
   * Agent.
   */
  private static enum OOP_MIGRATION {
    /**
     * INP_OOP moves a package from in-process to out-of-process hosting, OOP_INP moves it back,
     * and UNDEPLOY marks the agents restored from the out-of-process state for deletion.
     */
    INP_OOP, OOP_INP, UNDEPLOY
  };

  /**
   * The PackageChangeMonitor instance that monitors the deployment directory on a periodic basis
   * for changes in the agent packages. It is only scheduled on the out-of-process master.
   */
  private final PackageChangeMonitor mPackageChangeMonitor;

  /**
   * Map of manifest file to the agent package created from it. Note this map is not thread safe
   * and access needs to be synchronized.
   */
  private final Map<File, AgentPackage> mInstalledPkgs;

  /**
   * Map of agent name to agent type. This collection is concurrently modified and iterated so
   * access to this map must be synchronized.
   */
  private final Map<String, AgentType> mInstalledTypes;

  /**
   * Map of out-of-process launcher instances for all agent packages that have the out-of-process
   * characteristic. This map is used to control the lifetime of each out of process instance
   * separately.
   */
  private final Map<String, OutOfProcessLauncher> mProcessLaunchers;

  /**
   * Listeners are held weakly, so a listener that is no longer referenced elsewhere stops
   * receiving deploy and undeploy callbacks without being unregistered.
   */
  private final WeakListenerManager<DeploymentChangeListener> mDeploymentChangeListeners = new WeakListenerManager();

  private final AtomicBoolean mIsInitialized = new AtomicBoolean(false);

  /**
   * The DEPLOY_DIR is the location where agent package archives such as GAR and SPAR files are to
   * be deployed. During deployment these archives are unpacked into the agents directory.
   */
  public static final File DEPLOY_DIR = new File(Glue.ROOT_DIR, "deploy");

  /**
   * The DEPLOYED_DIR is the location to where deployment archives that have been deployed are moved
   * after processing. This directory is a sub-directory of the DEPLOY_DIR directory.
   */
  public static final File DEPLOYED_DIR = new File(DEPLOY_DIR, "deployed");

  /**
   * The DOWNLOAD_DIR is a directory that contains archives that are downloaded from an external
   * source.
   */
  public static final File DOWNLOAD_DIR = new File(DEPLOY_DIR, "downloaded");

  private static final DeploymentProgress NULL_DEPLOYMENT_PROGRESS = new NullProgress();

  /**
   * Supported extension types.
   */
  public static final String SPAR_EXT = ".spar";

  public static final String GAR_EXT = ".gar";

  public static final String DEPLOY_ON_STARTUP = "quest.debug.fglam.deployonstartup";

  private final String mInstanceId;

  private final GlueConfig mConfig;

  private final JFogbankServer mJFogbank;

  private final MessageCenter mMessageCenter;

  private final DownstreamManager mDsMgr;

  private final MessageFactory mMessageFactory;

  private final File mAgentsDir;

  private final File mOopStateDir;

  private final CredentialManager mCredentialMgr;

  private final AgentController mAgentController;

  private final ResourceManager mResourceManager;

  private final ResourceDeploymentChangeListener mDeploymentChangeListener;

  private final List<String> mOOPVMConfigArgs = new ArrayList<String>(5);

  private final List<String> mOOPCmdlnArgs = new ArrayList<String>(5);

  /**
   * Ctor.
   * 
   * @param instance
   *          The Glue instance. Valid. Required.
   * @param stateDir
   *          The state directory. Valid. Required.
   * @param agentsDir
   *          The agent deployment home directory. Valid. Required.
   * @param oopStateDir
   *          The state directory for any OOP agent packages. Valid. Required.
   * @param credentialManager
   *          The active credential manager for host. Valid. Required.
   * @param agentController
   *          The injected instance. Valid. Required.
   * @param resourceMgr
   *          The active resource manager for this host. Valid. Required.
   */
  public DeploymentManager(final Glue instance, final File stateDir, final File agentsDir,
      final File oopStateDir, final CredentialManager credentialManager,
      final AgentController agentController, final ResourceManager resourceMgr) {
    // Delegates to the main constructor using the Glue instance's own id, services and VM
    // arguments, so this path builds the master-side manager.
    this(instance.getId(), instance.getConfig(), instance.getMessageCenter(), instance
        .getDownstreamManager(), instance.getTimer(), instance.getJFogbankServer(),
        instance.getMessageFactory(), stateDir, agentsDir, oopStateDir, credentialManager,
        agentController, resourceMgr, instance.getVMConfigArgs());
  }

  /**
   * Special Ctor used by the OOP adapter instance. The adapter instance only really uses this class
   * for Loading the available resources based on the current deployment, it does not expose this to
   * any external user. In that way it's design is much smaller than the OOP Master instance.
   * 
   * Statically the MessageFactory object is constructed here for this special case.
   * 
   * @param config
   *          Active instance configuration. Valid. Required.
   * @param mc
   *          The associated MessageCenter for the owning Glue interface. Valid. Required.
   * @param dsMgr
   *          The active downstream manager. Valid. Required.
   * @param timer
   *          The current timer instance. Valid. Required.
   * @param jfogbank
   *          The JFogbankServer, NULL if not running.
   * @param stateDir
   *          Where the agents state is.
   * @param agentsDir
   *          The agent deployment home directory. Valid. Required.
   * @param oopStateDir
   *          The state directory for any OOP agent packages. Should be NULL for OOP adapter.
   * @param credentialMgr
   *          The credential manager. Should be null for OOP adapter.
   * @param agentController
   *          The injected instance. Should be NULL for OOP adapter.
   * @param resourceMgr
   *          The injected instance. Should be NULL for OOP adapter.
   */
  public DeploymentManager(final GlueConfig config, final MessageCenter mc,
      final DownstreamManager dsMgr, final Timer timer, final JFogbankServer jfogbank,
      final File stateDir, final File agentsDir, final File oopStateDir,
      final CredentialManager credentialMgr, final AgentController agentController,
      final ResourceManager resourceMgr) {
    // The adapter path always uses the id "FglAM", a freshly constructed MessageFactory and no
    // inherited VM arguments, so no out-of-process VM options are derived from a master.
    this("FglAM", config, mc, dsMgr, timer, jfogbank, new MessageFactory(), stateDir, agentsDir,
        oopStateDir, credentialMgr, agentController, resourceMgr, Collections.<String> emptyList());
  }

  /**
   * Main Ctor used for both Master FgLAM and OOP instances.
   * 
   * @param instanceId
   *          The assigned ID for this instance. Either FglAM or an Agent name. Valid. Required.
   * @param config
   *          Active instance configuration. Valid. Required.
   * @param mc
   *          The associated MessageCenter for the owning Glue interface. Valid. Required.
   * @param dsMgr
   *          The active downstream manager. Valid. Required.
   * @param timer
   *          The current timer instance. Valid. Required.
   * @param jfogbank
   *          The JFogbankServer, NULL if not running.
   * @param messageFactory
   *          The message factory. Valid. Required.
   * @param stateDir
   *          Where the agents state is.
   * @param agentsDir
   *          The agent deployment home directory. Valid. Required.
   * @param oopStateDir
   *          The state directory for any OOP agent packages. Valid. Required.
   * @param credentialMgr
   *          The credential manager. Should be null for OOP adapter.
   * @param agentController
   *          The injected instance. Should be NULL for OOP adapter.
   * @param resourceMgr
   *          The injected instance. Should be NULL for OOP adapter.
   * @param vmConfigParameters
   *          VM JVM arguments if set on the master FglAM instance.
   */
  private DeploymentManager(final String instanceId, final GlueConfig config,
      final MessageCenter mc, final DownstreamManager dsMgr, final Timer timer,
      final JFogbankServer jfogbank, MessageFactory messageFactory, final File stateDir,
      final File agentsDir, final File oopStateDir, final CredentialManager credentialMgr,
      final AgentController agentController, final ResourceManager resourceMgr,
      final List<String> vmConfigParameters) {
    mInstanceId = instanceId;
    mConfig = config;
    mMessageCenter = mc;
    mDsMgr = dsMgr;
    mJFogbank = jfogbank;
    mInstalledPkgs = CollectionUtils.newHashMap();
    mInstalledTypes = CollectionUtils.newHashMap();
    mProcessLaunchers = CollectionUtils.newHashMap();
    mMessageFactory = messageFactory;
    mCredentialMgr = credentialMgr;
    mAgentController = agentController;
    mResourceManager = resourceMgr;
    // This listener exists whether or not it is registered below; processAgentsDir calls it
    // directly to validate manifest runtime settings on every added package, unless there is no
    // resource manager (the OOP adapter).
    mDeploymentChangeListener = new ResourceDeploymentChangeListener(mResourceManager,
        isOutOfProcessMaster());

    // The listener only receives deploy and undeploy notifications when runtime overrides are
    // enabled and there is a resource manager; manifest validation goes through it either way.
    if (ResourceManager.isRuntimeOverrideEnabled() && mResourceManager != null) {
      registerDeploymentListener(mDeploymentChangeListener);
    }
    // VM options must be computed here, before any scan can create an OutOfProcessLauncher,
    // because launchers receive these lists at creation.
    setOOPVMOptions(vmConfigParameters);

    // Now make these available to the rest of the system components.
    assert (mMessageCenter != null) : "The MessageCenter has not been created";
    // These listeners get a reference to this manager before the constructor finishes, so a
    // message arriving early can observe fields that are not yet assigned, such as mAgentsDir and
    // mOopStateDir.
    mMessageCenter.addListener(new GetAgentTypeListener(this), IGetAgentTypes.class);
    mMessageCenter.addListener(new StartOutOfProcessHostListener(this),
        IStartOutOfProcessHost.class);

    // The existence of DEPLOY_DIR alone gates creation of its subdirectories, so a deploy
    // directory that exists without "deployed" or "downloaded" is left as is.
    if (!DEPLOY_DIR.exists()) {
      CAT.debug("Creating archive deployment directory layout: " + DEPLOY_DIR.getPath());
      CommonFileUtil.mkdirsWithWarning(DEPLOYED_DIR, 0755);
      CommonFileUtil.mkdirsWithWarning(DOWNLOAD_DIR, 0755);
    }

    mAgentsDir = agentsDir;
    if (!mAgentsDir.exists()) {
      CAT.debug("Creating agent deployment home directory: " + mAgentsDir.getPath());
      CommonFileUtil.mkdirsWithWarning(mAgentsDir, 0755);
    }

    // Purge any obsolete agent packages from the agents directory on startup.
    PurgeObsoleteDeploymentsTask cleaner = new PurgeObsoleteDeploymentsTask(mAgentsDir);
    // Purging runs synchronously on startup, before the change monitor is created, so the first
    // scan sees no obsolete package directories.
    cleaner.execute();

    // The scan interval is 30000 ms, which is 30 seconds. The monitor is always constructed so the
    // MBean getters and setters work, but it is scheduled only on the master; on an adapter it
    // never runs.
    mPackageChangeMonitor = new PackageChangeMonitor(this, timer, 30000);
    if (isOutOfProcessMaster()) {
      mPackageChangeMonitor.schedule();
    }
    // mOopStateDir is assigned last, so anything reached during construction that reads it sees
    // null.
    mOopStateDir = oopStateDir;
  }

  /**
   * @return The deployment directory, should match what the {@link GlueConfig} reports by default.
   */
  public File getAgentsDir() {
    return mAgentsDir;
  }

  /**
   * Called to scan the local agent deployment directory check for any changes due to a deployment.
   * This method acquires a shared deployment lock before it scans the directory. However designed
   * for internal use this method can be called manually as well if some external entity modifies
   * the contents of the deployment directory and needs to have it recognized. When invoked all
   * internal refreshes are also invoked due the calling of {@link #processAgentsDir()}.
   * 
   * @return True if the scan was successful, false otherwise.
   */
  public boolean scanAgentsDir() {
    boolean scanned = false;
    // A shared lock is enough because scanning only reads the archives; deployArchive and
    // undeployArchive take an exclusive lock instead.
    final DeploymentFileLock lock = obtainLock(true);
    try {
      if (lock != null) {
        // This overload also sends the installed agent types upstream when the scan found changes.
        // It returns true even when nothing changed; false means only that no lock was obtained.
        processAgentsDir();
        scanned = true;
      }
    } finally {
      releaseLock(lock);
    }
    return scanned;
  }

  /**
   * Deletes a Glue package from the deployment home. Glue keeps a record of agent per package using
   * a manifest file {@code agent.manifest}. This manifest file is used to track the version, build,
   * among other aspects of the package.
   * 
   * @param agentPackageName
   *          The agent package to remove.
   * @return True if successful.
   */
  @Override
  public boolean undeployArchive(final String agentPackageName) {
    final DeploymentProgress progress = new DeploymentProgressImpl();
    undeployArchive(agentPackageName, progress);
    // Success is reported as "not cancelled". Both an unknown package name and a failed manifest
    // delete cancel the progress.
    return !progress.isCancelled();
  }

  /**
   * Deletes a Glue package from the deployment home. Glue keeps a record of agent per package using
   * a manifest file {@code agent.manifest}. This manifest file is used to track the version, build,
   * among other aspects of the package.
   * 
   * @param agentPackageName
   *          The agent package to remove.
   * @param progress
   *          The deployment progress indicator.
   */
  public void undeployArchive(final String agentPackageName, final DeploymentProgress progress) {
    // An exclusive lock is needed because the manifest is deleted and the directory rescanned
    // while holding it.
    final DeploymentFileLock lock = obtainLock(false);
    try {
      if (lock != null) {
        File agentManifest = null;
        synchronized (mInstalledPkgs) {
          for (final Map.Entry<File, AgentPackage> installed : mInstalledPkgs.entrySet()) {
            final AgentPackage aPackage = installed.getValue();
            if (aPackage.getName().equals(agentPackageName)) {
              agentManifest = installed.getKey();
              break;
            }
          }
        }
        if (agentManifest == null) {
          final Object msgParams[] = { agentPackageName };
          final LogMessage message = CAT.getMessage("unknownDeployment", msgParams, null);
          progress.setStatusMessage(message.getMessage());
          progress.cancelDeployment();
          return;
        }
        // Deleting the manifest is the undeploy action itself; the rescan below sees it missing
        // and removes the package, its types and its directory through the "removed" path.
        if (!agentManifest.delete()) {
          final Object msgParams[] = { agentPackageName, agentManifest.getAbsolutePath() };
          CAT.log("failedToUndeploy", msgParams);
          progress.setStatusMessage(CAT.getMessage("failedToUndeploy", msgParams, null)
              .getMessage());
          progress.cancelDeployment();
          return;
        }

        // Rescan the agents directory so the removed manifest is picked up.
        processAgentsDir(progress);
        final Object msgParams[] = { agentPackageName };
        CAT.log("undeploySuccess", msgParams);
        progress.setStatusMessage(CAT.getMessage("undeploySuccess", msgParams, null).getMessage());
        progress.setComplete();
      } else {
        final Object msgParams[] = { agentPackageName };
        CAT.log("noDeployLock", msgParams);
        progress.setStatusMessage(CAT.getMessage("noDeployLock", msgParams, null).getMessage());
        progress.cancelDeployment();
      }
    } finally {
      releaseLock(lock);
    }
  }

  /**
   * This method handles deployment of a GAR or SPAR at run time. Each archive is unpacked into the
   * agents directory and then moved to {@link #DEPLOYED_DIR}; unless the deployment was cancelled
   * the agents directory is rescanned afterwards.
   * 
   * @param progress
   *          The deployment progress tracker. To properly account for asynchronous model of
   *          deployment.
   * @param archiveFiles
   *          List of {@code File} archive objects to deploy.
   */
  public void deployArchive(final DeploymentProgress progress, final File... archiveFiles) {
    // The lock is exclusive so that no scan runs while archives are half unpacked. A null lock
    // means allocation failed and is reported as failToObtainDeploymentLock.
    final DeploymentFileLock lock = obtainLock(false);
    try {
      if (lock != null) {
        // If we're here, we are safe to do just about anything
        // with the deployment home.
        final Map<String, Set<String>> agentTypeCache = CollectionUtils.newHashMap();
        // mInstalledTypes is iterated here without synchronizing on it, unlike the other readers
        // of this map.
        for (final AgentType existingType : mInstalledTypes.values()) {
          Set<String> cached = agentTypeCache.get(existingType.getAgentPackage().getName());
          if (cached == null) {
            cached = CollectionUtils.newHashSet();
            agentTypeCache.put(existingType.getAgentPackage().getName(), cached);
          }
          cached.add(existingType.getName());
        }

        // Extract the archives into the agents directory. The agent types are
        // only created once the agent directory is scanned for actual deployments.
        for (final File archive : archiveFiles) {
          if (!archive.exists()) {
            CAT.log("archiveNotExist", archive.getPath());
            continue;
          }

          AbstractDeployer deployer = null;

          // Only the file-name suffix selects the deployer. The check is case sensitive, so ".GAR"
          // is logged as unsupported.
          if (archive.getName().endsWith(GAR_EXT)) {
            deployer = new GarDeployer(mAgentsDir, agentTypeCache);
          } else if (archive.getName().endsWith(SPAR_EXT)) {
            deployer = new SparDeployer(mAgentsDir, agentTypeCache);
          } else {
            CAT.log("unsupportedArchiveType", archive.getName());
            continue;
          }

          try {
            deployer.deploy(progress, archive);
            // The archive is moved only if the deployer did not mark the progress complete. A
            // deployer that completes the progress skips both the cache update and the move, and
            // every archive after that in the same call skips them too.
            if (!progress.isComplete()) {
              // Add the known agent types to the cache for the next
              // iteration in case any depend on newly added agents.
              agentTypeCache.putAll(deployer.getAgentTypes());

              // Only unpacking activity has been done at this point. We can
              // now move this archive to the completed deployment inbox.
              File f = new File(DEPLOYED_DIR, archive.getName());
              int fileIndex = 0;
              // Existing names are never overwritten. A second "a.gar" becomes "a.gar-0", the next
              // "a.gar-1", and so on.
              while (f.exists()) {
                // Pick a name that is not yet taken.
                f = new File(DEPLOYED_DIR, archive.getName() + "-" + fileIndex++);
              }
              // A failed rename leaves the archive in the deploy directory, so a later
              // scanAndDeploy will process it again.
              if (archive.renameTo(f)) {
                try {
                  CommonFileUtil.setPermissions(f, 0644);
                } catch (final IOException e) {
                  CAT.errorUnexpected("Failed to set permissions on file " + f.getPath(), e);
                }
              } else {
                CAT.log("cannotRenameFile", new Object[] { archive, f });
              }
            }
          } catch (final DeploymentException e) {
            // One failing archive cancels the whole progress, so the agents directory is not
            // rescanned for any archive in this call, even those that unpacked successfully.
            progress.cancelDeployment();
            final Object msgArgs[] = { archive };
            CAT.log("deployArchiveError", msgArgs, e);
            // The deployer's own status message is kept when present; the generic error text is
            // used only when none was set.
            if (progress.getStatusMessage() == null || progress.getStatusMessage().isEmpty()) {
              // Don't overwrite a meaningful status set by the deployer
              progress.setStatusMessage(CAT.getMessage("deployArchiveError", msgArgs, e)
                  .getMessage());
            }
          }
        }
        // Now it's time to use the deployed agent packages
        // to create AgentTypes. This will only occur if the overall
        // deployment was not cancelled.
        if (!progress.isCancelled()) {
          // The deployment home has been updated and is ready
          // to be read back in and checked for validity before the
          // changes are really committed at runtime.
          processAgentsDir(progress);
        }
      } else {
        // Something has gone wrong. A lock could not be obtained.
        final Object msgArgs[] = { String.valueOf((Object[]) archiveFiles) };
        CAT.log("failToObtainDeploymentLock", msgArgs);
        progress.setStatusMessage(CAT.getMessage("failToObtainDeploymentLock", msgArgs, null)
            .getMessage());
        progress.cancelDeployment();
      }
    } finally {
      releaseLock(lock);
      // Completion is always set in finally, even after cancellation; callers must check
      // isCancelled as well as isComplete.
      progress.setComplete();
    }
  }

  /**
   * Scans the default deployment directory for GAR/SPAR files and deploys them.
   * 
   * @return True if successful.
   */
  private boolean scanAndDeploy() {
    final DeploymentProgress progress = new DeploymentProgressImpl();
    // listFiles returns null if DEPLOY_DIR is missing or unreadable, and that null is passed on to
    // deployArchive as the archive array.
    final File[] archives = DEPLOY_DIR.listFiles(new FilenameFilter() {
      @Override
      public boolean accept(final File dir, final String name) {
        return name.endsWith(GAR_EXT) || name.endsWith(SPAR_EXT);
      }
    });
    deployArchive(progress, archives);
    // True only if the progress completed and was not cancelled. Any failing archive or any
    // failing manifest in the rescan makes this false.
    return progress.isComplete() && !progress.isCancelled();
  }

  public OutOfProcessLauncher getLauncher(final String agentPackageName) {
    // mProcessLaunchers is read here without holding its lock, unlike getLaunchers and the
    // register methods.
    return mProcessLaunchers.get(agentPackageName);
  }

  /**
   * @return A collection of all {@code OutOfProcessLauncher} instances installed on this instance.
   *         Is valid if the {@link #isOutOfProcessMaster()} value is true.
   */
  public Collection<OutOfProcessLauncher> getLaunchers() {
    ArrayList<OutOfProcessLauncher> list;
    synchronized (mProcessLaunchers) {
      // A copy is returned, so callers can iterate it while launchers are registered or removed.
      list = new ArrayList<OutOfProcessLauncher>(mProcessLaunchers.values());
    }
    return list;
  }

  public UUID getThisHostId() {
    return mConfig.getHostID();
  }

  /**
   * Shuts down all registered out-of-process launchers.
   */
  public void shutdownLaunchers() {
    synchronized (mProcessLaunchers) {
      for (final OutOfProcessLauncher launcher : mProcessLaunchers.values()) {
        launcher.shutdown();
      }
    }
  }

  /**
   * Putting the launcher in the map, registering the MBean and starting it all happen under one
   * lock, so getLaunchers never returns a launcher that is only partly registered.
   */
  private void registerLauncher(final OutOfProcessLauncher launcher) throws IOException {
    synchronized (mProcessLaunchers) {
      mProcessLaunchers.put(launcher.getName(), launcher);
      // If MBean registration throws, the launcher stays in the map but is never started; the
      // IOException is passed on to the caller.
      MBeanUtils.registerMBean(mInstanceId, launcher);
      launcher.startup();
    }
  }

  /**
   * The launcher is shut down before it is removed and its MBean unregistered. An unknown package
   * name does nothing.
   */
  private void unregisterLauncher(final String packageName) {
    synchronized (mProcessLaunchers) {
      final OutOfProcessLauncher l = mProcessLaunchers.get(packageName);
      if (l != null) {
        l.shutdown();
        mProcessLaunchers.remove(packageName);
        MBeanUtils.unregisterMBean(mInstanceId, l);
      }
    }
  }

  /**
   * @param fullName
   *          The full name of the agent including the Agent package.version-build and the agents
   *          localized name. Valid.
   * @return The AgentType representing the fullName or NULL if not found.
   */
  public AgentType getAgentType(final String fullName) {
    assert (fullName != null);
    // Keys are agent type full names, as put by addAgentTypesToCache.
    synchronized (mInstalledTypes) {
      return mInstalledTypes.get(fullName);
    }
  }

  /**
   * Creates the AgentTypes defined in the manifest of a new or updated agent package.
   * 
   * @param agentPackage
   *          The agent package to create agent types for. The Agent can be deployed out of process
   *          or in process, this method does not care.
   * @return The created agent types.
   */
  private List<AgentType> initAgentTypes(final AgentPackage agentPackage)
      throws DeploymentException {
    assert (agentPackage != null);
    CAT.log("loadingAgentTypes", new Object[] { agentPackage.getHomeDir() });

    // Time to parse the agentPackages list of Agents from the
    // 'agent.manifest' XML file to create actual Agent types. The AgentPackage
    // is initialized and immutable at this point. We can still fail however.
    final List<AgentType> agentTypes = CollectionUtils.newArrayList();
    // FglAM, Simulator and JCollector agents are matched explicitly; anything else is treated as a
    // JFogbank agent and cast to one.
    for (final Agent agentDef : agentPackage.getAgentsFromManifest()) {
      AgentType agentType = null;
      if (agentDef instanceof FglAMAgent) {
        agentType = new FglAMAgentType(agentPackage, (FglAMAgent) agentDef);
      } else if ((Object) agentDef instanceof SimulatorAgent) {
        agentType = new SimulatorAgentType(agentPackage, (SimulatorAgent) (Object) agentDef);
      } else if (agentDef instanceof JCollectorAgent) {
        agentType = new JCollectorAgentType(agentPackage, (JCollectorAgent) agentDef);
      } else if (mJFogbank == null) {
        CAT.log("noFog4Agents", new Object[] { agentDef.getName() });
      } else {
        agentType = new JFogbankAgentType(mJFogbank, mConfig, agentPackage,
            (JFogbankAgent) agentDef);
      }
      if (agentType != null) {
        agentTypes.add(agentType);
        CAT.debug("Created AgentType: " + agentType.getFullName());
      }
    }
    return agentTypes;
  }

  /**
   * Rescans the agents directory and, if anything changed, sends the installed agent types
   * upstream.
   */
  private synchronized void processAgentsDir() {
    // Upstream is notified only when the set of manifests changed, not on every scan.
    if (processAgentsDir(NULL_DEPLOYMENT_PROGRESS)) {
      mMessageCenter.addUpstreamMessage(getInstalledAgentTypesMsg());
    }
  }

  @FindbugsSuppressWarnings(value = "REC_CATCH_EXCEPTION", justification = "During deployment we want to catch all exceptions to prevent any runtime exceptions from trickling up")
  private synchronized boolean processAgentsDir(final DeploymentProgress progress) {
    final Set<File> updates = CollectionUtils.newHashSet();

    File agentDir;
    // An out-of-process adapter reads its own deployment root from a system property and falls
    // back to mAgentsDir with a log entry if that property is not set.
    if (isOutOfProcessMaster()) {
      agentDir = mAgentsDir;
    } else {
      final String deploymentRoot = System.getProperty("quest.glue.process.deployment.root");
      if (deploymentRoot != null) {
        agentDir = new File(deploymentRoot);
      } else {
        CAT.log("unknownOOPDeployRoot");
        agentDir = mAgentsDir;
      }
    }
    // A null result aborts without touching the caches; an empty list instead means every
    // installed package is removed.
    final List<File> manifests = ManifestLocator.findManifests(agentDir, !isOutOfProcessMaster());
    if (manifests == null) {
      // This message always names mAgentsDir, even when an adapter scanned a different directory.
      CAT.log("noAgentManifestFilesFound", new Object[] { mAgentsDir.getPath() });
      return false;
    }

    for (final File manifest : manifests) {
      updates.add(manifest);
    }

    final Set<File> current = new HashSet<File>(mInstalledPkgs.keySet());
    // Manifests are compared only by path. A package rewritten in place at the same manifest path
    // is not treated as changed.
    if (current.equals(updates)) {
      CAT.debug("No changes discovered in deployment directory " + agentDir.getAbsolutePath());
      return false;
    }
    CAT.log("diffDeploymentChange", new Object[] { agentDir });

    // current holds the key set from before this loop, so the add and remove diffs both compare
    // against the earlier state even though mInstalledPkgs changes below.
    final Set<File> added = diffManifestDeploymentChanges(current, updates);
    CAT.debug(added.size() + " new Manifest file(s) were discovered");
    for (File manifestRef : added) {
      // In order to remove the temporary versioning fix during migration
      // we need to loop through each manifest file, extract its name buildId
      // and version from it -- to make sure its in the directory
      // fgl.home/package.name/package.version-buildId.
      // If it isn't, then move the current structure to this
      AgentPackage agentPkg = null;
      File file = manifestRef;
      try {
        // The manifest may be moved to the name/version-buildId layout. After that, file and
        // manifestRef name the new location, so the error handling renames the moved file.
        manifestRef = validateManifestLayout(manifestRef);
        file = manifestRef;
        CAT.debug("Processing manifest file: " + file.getPath());
        agentPkg = new AgentPackage(file);
        // Only a strictly newer installed version rejects the package. An equal version with a
        // different build still goes through as an upgrade.
        if (doesNewerVersionExist(agentPkg)) {
          final Object[] msgArgs = { agentPkg.getFullName(), agentPkg.getHomeDir().getPath() };
          CAT.log("newerVersionExists", msgArgs);
          progress.setStatusMessage(CAT.getMessage("newerVersionExists", msgArgs, null)
              .getMessage());
          progress.cancelDeployment();
          // Clean up the home dir, as this package won't be deployed :)
          CommonFileUtil.deleteDirectory(agentPkg.getHomeDir());
          continue;
        }
        // Agent types are built before any cached state changes, so a failure here leaves the
        // existing package installed.
        final List<AgentType> agentTypes = initAgentTypes(agentPkg);

        final File existingManifest = isPackageUpgrade(agentPkg);
        // A null key simply returns null here, meaning this is a new package and not an upgrade.
        final AgentPackage existingPkg = mInstalledPkgs.get(existingManifest);

        // Resource settings are validated before the old package is removed, so a rejected upgrade
        // also leaves the old package in place.
        if (mResourceManager != null) {
          mDeploymentChangeListener.validateManifestRuntimeSettings(agentPkg, existingPkg);
        }

        if (existingPkg != null) {
          mInstalledPkgs.remove(existingManifest);

          // The old launcher must be stopped before a new one is created for the same package
          // name.
          if (isOutOfProcessMaster() && existingPkg.isOutOfProcess()) {
            // We shutdown the the packages
            unregisterLauncher(agentPkg.getName());
          }

          final List<AgentType> oldAgentTypes = getAgentTypesPerPackage(existingPkg);
          removeAgentTypesFromCache(oldAgentTypes);
          final Map<String, AgentType> updatedTypesMap = CollectionUtils.newHashMap();
          for (final AgentType type : agentTypes) {
            updatedTypesMap.put(type.getName(), type);
          }
          if (mAgentController != null) {
            // Running agent instances are moved to the new types, matched by short type name.
            mAgentController.upgradeAgentTypes(oldAgentTypes, updatedTypesMap);
          }
          existingPkg.unregisterFromLogging();
          notifyUndeploy(existingPkg);
        }

        // Once the agent package has been parsed for agent types
        // we need to create an out of process adapter for the package.
        if (isOutOfProcessMaster() && agentPkg.isOutOfProcess()) {
          // Removes any launcher left registered under this name before the new one is registered.
          unregisterLauncher(agentPkg.getName()); // Safety check
          try {
            final OutOfProcessLauncher launcher = new OutOfProcessLauncher(agentPkg, mConfig,
                mMessageCenter.getThisHostStatus(), mDsMgr.getOopAddress().getHostAddress(),
                mDsMgr.getOopPort(), mOopStateDir, mCredentialMgr, mOOPVMConfigArgs, mOOPCmdlnArgs);
            registerLauncher(launcher);
          } catch (final IOException e) {
            CAT.ignoreException("Exception encountered while creating OOP instance: "
                + agentPkg.getName(), e);
            CAT.log("createOopFailed", agentPkg.getName());
            // The IOException is rethrown as a DeploymentException so the catch below renames the
            // manifest and home directory to error names and cancels the deployment.
            throw new DeploymentException("An IOException occurred during deployment", e);
          }
        }

        addAgentTypesToCache(agentTypes);

        // Update the cache to the new AgentPackage
        mInstalledPkgs.put(manifestRef, agentPkg);

        if (existingPkg != null) {
          // If we have an upgrade we need to make sure any OOP
          // state is handled correctly.
          if (existingPkg.isOutOfProcess() != agentPkg.isOutOfProcess()) {
            // mAgentController is used here without a null check, unlike the upgrade path above.
            final IAgentUpdateRequest migration = migrateOutOfProcessChange(existingPkg, //
                (agentPkg.isOutOfProcess()) ? OOP_MIGRATION.INP_OOP : OOP_MIGRATION.OOP_INP);
            // Immediately schedule this update to go to the controller.
            mAgentController.addAgentUpdate(migration.getAgentUpdate());
          }

          // However if it looks like the package location has changed,
          // we will clean up the old one.
          if (!existingPkg.getHomeDir().equals(agentPkg.getHomeDir())) {
            final PurgeObsoleteDeploymentsTask deleteOld = new PurgeObsoleteDeploymentsTask(
                agentPkg.getName(), existingPkg.getHomeDir());
            // The lock is not acquired again because the caller already holds it.
            deleteOld.executeUnderExistingLock();
            if (existingManifest.exists()) {
              CAT.debug("Obsolete agent.manifest discovered: " + existingManifest.getPath()
                  + ". Will delete.");
              CommonFileUtil.deleteWithWarning(existingManifest);
            }
          }
        }

        notifyDeploy(agentPkg);
        CAT.debug("Added AgentPackage: " + agentPkg.getFullName() + " to local cache");
      } catch (final Exception e) {
        // Renaming the manifest with an "_error" suffix keeps it from being found again on the
        // next scan, which would otherwise retry it forever.
        final File newFile = new File(file.getParentFile(), file.getName() + "_error");
        if (!file.renameTo(newFile)) {
          CAT.log("cannotRenameFile", new Object[] { file, newFile });
        }
        if (agentPkg != null) {
          // For example, version 1.0 and build 1234 failing at 1700000000000 ms give the directory
          // "1.0-1234_ERROR_1700000000000" beside the original.
          final File newDir = new File(agentPkg.getHomeDir().getParentFile(), agentPkg.getVersion()
              + "-" + agentPkg.getBuildId() + "_ERROR_" + System.currentTimeMillis());
          if (!agentPkg.getHomeDir().renameTo(newDir)) {
            CAT.log("cannotRenameFile", new Object[] { agentPkg.getHomeDir().getPath(),
                newDir.getPath() });
          }
        }
        String cause = e.getLocalizedMessage();
        // A non-empty message from the cause is preferred, since a wrapped exception's own message
        // is usually less specific.
        if (e.getCause() != null && e.getCause().getLocalizedMessage() != null
            && !e.getCause().getLocalizedMessage().isEmpty()) {
          cause = e.getCause().getLocalizedMessage();
        }
        final Object[] msgArgs = { manifestRef.getPath(), cause };
        CAT.log("failedToCreateAgentPkg", msgArgs, e);
        progress.setStatusMessage(CAT.getMessage("failedToCreateAgentPkg", msgArgs, e)
            .getMessage());
        progress.cancelDeployment();
      }
    }

    // Now handle any deployments that have been removed from assigned
    // deployment directory(s) under management of this FgLAM instance.
    final Set<File> removed = diffManifestDeploymentChanges(updates, current);
    CAT.debug(removed.size() + " Manifest file(s) were removed");
    if (!removed.isEmpty()) {
      for (File manFileRef : removed) {
        // A package replaced by an upgrade earlier in this pass is already gone from the map, so a
        // null is skipped here.
        final AgentPackage agentPkg = mInstalledPkgs.remove(manFileRef);
        if (agentPkg != null) {
          CAT.debug("Removed AgentPackage: " + agentPkg.getFullName() + " from local cache");
          if (isOutOfProcessMaster() && agentPkg.isOutOfProcess()) {
            final IAgentUpdateRequest migration = migrateOutOfProcessChange(agentPkg,
                OOP_MIGRATION.UNDEPLOY);
            // Immediately schedule this update to go to the controller.
            mAgentController.addAgentUpdate(migration.getAgentUpdate());
          }
          final List<AgentType> removedAgentTypes = getAgentTypesPerPackage(agentPkg);
          removeAgentTypesFromCache(removedAgentTypes);
          if (mAgentController != null) {
            mAgentController.upgradeAgentTypes(removedAgentTypes, Collections
                .<String, AgentType> emptyMap());
          }
          agentPkg.unregisterFromLogging();
          notifyUndeploy(agentPkg);
          // Delete the package from the agents directory if its parent directory still exists.
          if (agentPkg.getHomeDir().getParentFile().exists()) {
            final PurgeObsoleteDeploymentsTask undeploy = new PurgeObsoleteDeploymentsTask(
                mAgentsDir, agentPkg.getName(), true);
            undeploy.executeUnderExistingLock();
          }
        }
      }
    }
    // Returns true whenever the manifest set changed, even if some packages failed and cancelled
    // the progress.
    return true;
  }

  /**
   * Master VM arguments feed mOOPVMConfigArgs, and this process's own user VM options feed
   * mOOPCmdlnArgs, with debug and memory options removed from both.
   */
  private void setOOPVMOptions(final List<String> vmConfigArgsMaster) {
    if (!vmConfigArgsMaster.isEmpty()) {
      for (String arg : vmConfigArgsMaster) {
        if (!isExcludedVMOption(arg)) {
          mOOPVMConfigArgs.add(arg);
        }
      }
    }
    for (String arg : ProcessInfo.getUserVMOptions()) {
      if (!isExcludedVMOption(arg)) {
        mOOPCmdlnArgs.add(arg);
      }
    }
  }

  /**
   * matches() requires the whole argument to match. The empty branch in the debug pattern also
   * matches an empty argument, so "" is excluded too.
   */
  public static boolean isExcludedVMOption(final String arg) {
    return EXCLUDE_JVM_DEBUG_ARG.matcher(arg).matches() || EXCLUDE_JVM_MEMORY_ARG.matcher(arg).matches();
  }

  /**
   * Builds an update request with no updates in it when no state is found; callers still submit it
   * to the controller.
   */
  private synchronized IAgentUpdateRequest migrateOutOfProcessChange(
      final AgentPackage current, final OOP_MIGRATION migration) {
    final IAgentUpdateRequest request = mMessageCenter.getSchemaFactory()
        .createIAgentUpdateRequest();
    if (OOP_MIGRATION.INP_OOP == migration) {
      // We don't have to rebuild the agent instance state per se, but
      // to tell UX to attempt to host previously hosted state to this
      // OOP process group we need to have the previously running Agents
      // as a payload of an IAgentUpdateRequest message to UX. The best place
      // to get this from is the AgentController.
      final Collection<AgentInstance> instances = mAgentController.getAgentInstances();
      for (final AgentInstance instance : instances) {
        if (instance.getAgentPackageName().equals(current.getName())) {
          // The launcher lookup does not depend on the instance, so if it is missing every
          // matching instance is skipped.
          final OutOfProcessLauncher l = mProcessLaunchers.get(current.getName());
          if (l == null) {
            // Just assume nothing to persist
            CAT.debug("No launcher no migration");
            continue;
          }
          final IAgent agent = instance.getMsgAgent();
          final IAgentUpdate update = request.createAgentUpdate();
          update.setAssignedId(agent.getId());
          update.setBuildId(agent.getBuildId());
          update.setCartridge(agent.getCartridge());
          update.setConfigNamespace(agent.getConfigNamespace());
          update.setName(agent.getName());
          update.setState(agent.getState());
          update.setType(agent.getType());
          update.setVersion(agent.getVersion());
          update.setInternalName(AgentNameFormatter.getAdapterInternalAgentName(agent, mConfig.getHostID()));
          // The update names the out-of-process host so agents are re-hosted there.
          update.setOopHostId(l.getHost().getId());
          request.addAgentUpdate(update);
        }
      }
    } else {
      // Reconstruct the agent state from the encrypted agent cache file.
      final OutOfProcessLauncher l = mProcessLaunchers.get(current.getName());
      File oopStateDir;
      if (l != null) {
        // The launcher is stopped first so it is no longer running while its state files are read
        // and deleted.
        if (l.isRunning()) {
          l.shutdown();
        }
        oopStateDir = l.getStateDir();
      } else {
        // No launcher; fall back to the package's default OOP state directory.
        oopStateDir = new File(mOopStateDir, current.getName());
        if (!oopStateDir.exists()) {
          return request;
        }
      }
      final File agentKey = new File(oopStateDir, "agents" + File.separator
          + "agentproperties.inf");
      final File agentCache = new File(oopStateDir, "agents" + File.separator
          + "agentproperties.cache");

      // Both the key file and the encrypted cache are needed; if either is missing a message is
      // logged and an empty request is returned.
      if (agentKey.exists() && agentCache.exists()) {
        InputStream is = null;
        try {
          is = new CipherInputStream(new FileInputStream(agentCache), AgentPropertiesKeyInfo
              .getDecryptionCipher(agentKey));
          final IDownstreamEnvelope env = mMessageFactory.fromXML(is,
              IDownstreamEnvelope.class);

          // Turn every cached create-agent message into an agent update.
          for (final IDownstreamMessages msg : env.getMessages()) {
            final UUID hostID = msg.getSource();
            for (final IDownstreamContentBlock block : msg.getMessages()) {
              // Each content block is cast to ICreateAgent, so any other block type in the cache
              // throws ClassCastException, which none of the catch clauses below handle.
              final ICreateAgent cagent = (ICreateAgent) block;
              final IAgentUpdate update = request.createAgentUpdate();
              update.setAssignedId(cagent.getId());
              update.setBuildId(cagent.getBuildId());
              update.setCartridge(cagent.getCartridge());
              update.setConfigNamespace(cagent.getConfigNamespace());
              update.setName(cagent.getName());
              update.setState(cagent.getState());
              update.setType(cagent.getType());
              update.setVersion(cagent.getVersion());
              update.setInternalName(AgentNameFormatter.getAdapterInternalAgentName(cagent, hostID));
              // A null host id sends the agent back in-process. For UNDEPLOY the update also
              // carries the delete flag.
              update.setOopHostId(null);
              update.setDelete(migration == OOP_MIGRATION.UNDEPLOY);
              request.addAgentUpdate(update);
            }
          }
          // The state has been migrated, so the OOP state directory is no longer needed.
          CommonFileUtil.deleteDirectory(oopStateDir);
        } catch (final JAXBException e) {
          CAT.errorUnexpected("Failed to parse " + agentCache.getPath(), e);
        } catch (final GeneralSecurityException e) {
          CAT.errorUnexpected("Could not decrypt " + agentCache.getPath(), e);
        } catch (final IOException e) {
          // Only in the IOException case is the cache file deleted, so the same failing cache is
          // not read again.
          CAT.log("failedToDeleteOOPState", new Object[] { oopStateDir.getPath(), current.getName() }, e);
          CommonFileUtil.deleteWithWarning(agentCache);
        } finally {
          CommonFileUtil.close(is);
        }
      } else {
        CAT.log("noAgentCache", new Object[] { current.getName(), agentCache.getPath() });
      }
    }
    return request;
  }

  /**
   * If the agent package already exists in the installed package version set this method determines
   * if the version number has changed.
   * 
   * @param agentPkg
   *          The agent package to check against the installed package cache.
   * @return True if a newer version of the package already exists, false otherwise.
   */
  private boolean doesNewerVersionExist(final AgentPackage agentPkg) {
    synchronized (mInstalledPkgs) {
      for (final AgentPackage p : mInstalledPkgs.values()) {
        if (p.getName().equals(agentPkg.getName())) {
          final int version = VersionStringComparator.compareStrings(p.getVersion(), agentPkg
              .getVersion());
          // A positive comparison means the installed version is newer. An equal version returns
          // false, so a rebuild of the same version is accepted as an upgrade.
          return (version == 0) ? false : (version > 0);
        }
      }
      return false;
    }
  }

  /**
   * This method will verify that the Agent Package contained in the Manifest file described as
   * {@code manifestRef} has been correctly versioned and placed in the correct manifest layout
   * described in the class javadoc description {@link DeploymentManager}.
   * 
   * @param manifestRef
   *          The manifest file previously extracted from an Agent Package archive. Value.
   * @return The original reference or a new updated reference depending on whether migration
   *         actions have been taken.
   * @throws IOException
   *           If moving the package directory fails.
   * @throws JAXBException
   *           If the agent manifest is corrupt etc.
   */
  private File validateManifestLayout(final File manifestRef) throws IOException, JAXBException {
    /*
     * Here we check if the manifest is installed into the expected version location. If it isn't
     * then we attempt to migrate the old package.name/package.version directory to
     * package.name/package.version-buildId.
     */

    final AgentManifest am = ManifestLocator.loadManifest(manifestRef);
    // For example, name "rman", ver "1.0" and buildId "1234" give <agentsDir>/rman/1.0-1234.
    final File expected = new File(mAgentsDir, am.getName() + File.separator + am.getVer() + '-'
        + am.getBuildId());
    // An existing expected directory is accepted as is, even if manifestRef lies somewhere else.
    if (expected.exists()) {
      return manifestRef;
    }

    CAT.log("migrateManifestFileLayout", new Object[] { manifestRef.getPath(), expected.getPath() });
    final File oldLayout = new File(mAgentsDir, am.getName() + File.separator + am.getVer());
    // Only the old name/version layout can be migrated. Any other misplacement throws, and the
    // caller then marks the manifest as an error.
    if (!oldLayout.exists() || !oldLayout.renameTo(expected)) {
      // If this happens, we have other issues than obsolete deployment directories...
      CAT.log("migrationFailed", new Object[] { manifestRef.getPath(), expected.getPath() });
      throw new IOException("Failed to migrate " + manifestRef.getPath() + " to "
          + expected.getPath());
    }
    CAT.log("migrationComplete", new Object[] { manifestRef.getPath(), expected.getPath() });
    // Return the new manifest location for loading purposes.
    return new File(expected, "config" + File.separator + "agent.manifest");
  }

  /**
   * Returns the elements of compare that are not in base. Neither input is modified.
   */
  private Set<File> diffManifestDeploymentChanges(final Set<File> base, final Set<File> compare) {
    final Set<File> diff = CollectionUtils.newHashSet();
    for (final File comp : compare) {
      if (!base.contains(comp)) {
        diff.add(comp);
      }
    }
    return diff;
  }

  private File isPackageUpgrade(final AgentPackage newPkg) {
    // Matches on package name only, so the first installed package with that name, whatever its
    // version, is returned as the one being upgraded.
    for (final Map.Entry<File, AgentPackage> entry : mInstalledPkgs.entrySet()) {
      if (newPkg.getName().equals(entry.getValue().getName())) {
        CAT.log("pkgUpdate", new Object[] { entry.getValue().getFullName(), newPkg.getFullName() });
        return entry.getKey();
      }
    }
    return null;
  }

  private List<AgentType> getAgentTypesPerPackage(final AgentPackage agentPkg) {
    final List<AgentType> types = CollectionUtils.newArrayList();
    synchronized (mInstalledTypes) {
      for (final AgentType type : mInstalledTypes.values()) {
        // Identity comparison is used: only types created from this exact package object match,
        // not from an equal package loaded again.
        if (type.getAgentPackage() == agentPkg) {
          types.add(type);
        }
      }
    }
    return types;
  }

  private void addAgentTypesToCache(final List<AgentType> agentTypes) {
    synchronized (mInstalledTypes) {
      for (final AgentType type : agentTypes) {
        mInstalledTypes.put(type.getFullName(), type);
        CAT.debug("Added AgentType: " + type.getFullName() + " to local cache");
      }
    }
  }

  private void removeAgentTypesFromCache(final List<AgentType> agentTypes) {
    synchronized (mInstalledTypes) {
      for (final AgentType type : agentTypes) {
        mInstalledTypes.remove(type.getFullName());
        CAT.debug("Removed AgentType: " + type.getFullName() + " from local cache");
      }
    }
  }

  /**
   * Get a list of agent packages that currently known to this deployment manager. Note that this
   * method may return a cached list. Consequently the list may not accurately represent what is on
   * disk. Robust users should not depend on this list of AgentPackages as being accurate in state.
   * 
   * @return A List object containing currently installed (real and cached) Agent Packages.
   */
  public List<AgentPackage> getAgentPackages() {
    List<AgentPackage> packages;
    synchronized (mInstalledPkgs) {
      packages = new ArrayList<AgentPackage>(mInstalledPkgs.values());
    }
    // Both a copy and unmodifiable, so callers cannot change the cache and do not see later
    // changes.
    return Collections.unmodifiableList(packages);
  }

  public List<AgentType> getAgentTypes() {
    List<AgentType> agentTypes;
    synchronized (mInstalledTypes) {
      agentTypes = new ArrayList<AgentType>(mInstalledTypes.values());
    }
    return Collections.<AgentType> unmodifiableList(agentTypes);
  }

  /**
   * Creates an IInstalledAgentTypes message from the currently known agent type cache.
   * 
   * @return A IInstalledAgentTypes implementation containing all known agent types.
   */
  public IInstalledAgentTypes getInstalledAgentTypesMsg() {
    final IInstalledAgentTypes types = SchemaFactory.getInstance().createIInstalledAgentTypes();
    for (final AgentType agent : getAgentTypes()) {
      final IMsgAgentType type = types.createAgentType();
      types.addAgentType(type);

      type.setCartridge(agent.getAgentPackage().getName());
      type.setType(agent.getName());
      type.setVersion(agent.getAgentPackage().getVersion());
      type.setConfigNamespace(agent.getAgentPackage().getConfigNamespace());
      type.setBuildId(agent.getAgentPackage().getBuildId());
      // The build id is cleared when the type is no longer found in its package's manifest by
      // name.
      Agent agentMan = agent.getAgentPackage().getAgentFromManifest(agent.getName());
      if (agentMan == null) {
        type.setBuildId(null);
      }

      if (isOutOfProcessMaster()) {
        // Launchers exist only on the master, so the out-of-process host id is set only there.
        final OutOfProcessLauncher oopl = mProcessLaunchers.get(agent.getAgentPackage().getName());
        if (oopl != null) {
          type.setOopHostId(oopl.getHost().getId());
        }
      }
    }
    return types;
  }

  public String getMBeanName() {
    return MBEAN_NAME;
  }

  public boolean isOutOfProcessMaster() {
    // The master is the instance whose configuration is not marked out-of-process.
    return !mConfig.isOutOfProcess();
  }

  /**
   * Method to redeploy the existing files under the deployment folder
   * 
   * @return True if successful.
   */
  @Override
  public boolean deployArchivesInDeploymentHome() {
    return scanAndDeploy();
  }

  /**
   * Initializes the deployment state. On the master instance it attempts to scan the agents
   * directory a number of times before giving up. It's possible that we will still have
   * incompletely deployed agent packages at the end if some decide not to deploy for some reason.
   * 
   * @return True if successfully deployed FgLAM at startup and scanAgentsDir() was called
   * successfully, false otherwise.
   */
  public boolean initialize() {
    if (!mIsInitialized.get()) {
      if (isOutOfProcessMaster()) {
        boolean result = false;
        // Up to five attempts, each followed on failure by a random sleep of 0 to 10 s, so in the
        // worst case startup waits about 50 s and then gives up.
        for (int i = 0; i < 5; i++) {
          if (scanAgentsDir()) {
            result = true;
            break;
          }
          try {
            final long delay = (long) (Math.random() * 10000);
            Thread.sleep(delay);
          } catch (final InterruptedException e) {
            CAT.ignoreException("Interrupted while wait to obtain a deployment lock", e);
          }
        }
        // Redeploying archives at startup only happens when the debug property is set. Its result
        // is overwritten by the set(result) below, so it does not affect the value returned.
        if (result && System.getProperty(DEPLOY_ON_STARTUP) != null) {
          mIsInitialized.set(scanAndDeploy());
        }
        // Restart if the deployed packages changed resource settings that need a restart.
        if (isDeploymentRestartNeeded()) {
          final FglAMRestarter restarter = new FglAMRestarter("Detected configuration changes in "
              + "deployed agent packages on startup. Restarting to apply updated resource settings.");
          final Thread restart = restarter.createRestartThread();
          restart.start();
          try {
            restart.join();
          } catch (final InterruptedException e) {
            CAT.ignoreException("Interrupted while waiting for shutdown", e);
          }
        }
        mIsInitialized.set(result);
      } else {
        // Short version of the deployment process if we're not the
        // master.
        processAgentsDir();
        mIsInitialized.set(true);
      }

      if (mIsInitialized.get()) {
        // Perform a final migration if needed. These should only happen AFTER we've
        // initialized the local system and packages are ready to be exposed to UX.
        for (final AgentPackage agentPkg : getAgentPackages()) {
          if (agentPkg.isOutOfProcess()) {
            continue;
          }
          final IAgentUpdateRequest migration = migrateOutOfProcessChange(agentPkg,
              OOP_MIGRATION.OOP_INP);
          // Immediately schedule this update to go to the controller.
          mAgentController.addAgentUpdate(migration.getAgentUpdate());
        }
      }
    }
    return mIsInitialized.get();
  }

  /**
   * This method is used to deploy an agent package archive at runtime by explicitly specifying the
   * file object present at the path input.
   * 
   * @param archivePath
   *          The name of the archive to install
   * @return True if successful.
   */
  @Override
  public boolean deployArchiveFile(final String archivePath) {
    final File f = new File(archivePath);
    final DeploymentProgress progress = new DeploymentProgressImpl();
    deployArchive(progress, f);
    return progress.isComplete() && !progress.isCancelled();
  }

  @Override
  public void setDeploymentScanInterval(final long interval) {
    mPackageChangeMonitor.updateSchedule(interval);
  }

  @Override
  public long getDeploymentScanInterval() {
    return mPackageChangeMonitor.getScanFrequency();
  }

  @Override
  public long getScanSuccessRate() {
    return mPackageChangeMonitor.getScanSuccessRate();
  }

  @Override
  public void resetScanCounters() {
    mPackageChangeMonitor.resetCounters();
  }

  @Override
  public int getAgentPackageCount() {
    // mInstalledPkgs is read without its lock, so this count can be out of date.
    return mInstalledPkgs.size();
  }

  @Override
  public int getAgentTypeCount() {
    // mInstalledTypes is read without its lock, so this count can be out of date.
    return mInstalledTypes.size();
  }

  /**
   * @return The full names of the installed agent types.
   */
  @Override
  public List<String> getInstalledAgentTypes() {
    List<String> list;
    synchronized (mInstalledTypes) {
      list = new ArrayList<String>(mInstalledTypes.size());
      for (final String agentType : mInstalledTypes.keySet()) {
        list.add(agentType);
      }
    }
    return list;
  }

  public void registerDeploymentListener(final DeploymentChangeListener listener) {
    mDeploymentChangeListeners.addListener(listener);
  }

  public void unRegisterDeploymentListener(final DeploymentChangeListener listener) {
    mDeploymentChangeListeners.removeListener(listener);
  }

  private void notifyDeploy(final AgentPackage agentPackage) throws DeploymentException {
    for (final DeploymentChangeListener listener : mDeploymentChangeListeners.getListeners()) {
      listener.deployedAgentPackage(agentPackage);
    }
    // Resource changes are applied after the listeners run, including on the master when no
    // listener is registered.
    if (mResourceManager != null) {
      mResourceManager.applyDeployedResourceChanges();
    }
  }

  private void notifyUndeploy(final AgentPackage agentPackage) {
    for (final DeploymentChangeListener listener : mDeploymentChangeListeners.getListeners()) {
      listener.undeployedAgentPackage(agentPackage);
    }
    if (mResourceManager != null) {
      mResourceManager.applyDeployedResourceChanges();
    }
  }

  /**
   * @return True if any agent package or OOP setting change requires an FgLAM restart, false
   *         otherwise.
   */
  public boolean isDeploymentRestartNeeded() {
    return mResourceManager.isRestartNeeded();
  }

  /**
   * Request a restart.
   * 
   * @param request
   *          The request as received from e.g. a IStartOutOfProcessHost or IInstallAgent message.
   *          Will be NULL if the reason is not based on any request.
   * @param restartMsg
   *          The reason for the restart. Required.
   */
  public void requestDeploymentRestart(final Message<? extends IDownstreamContentBlock> request,
      final String restartMsg) {
    mResourceManager.requestRestartAsResponse(request, restartMsg);
  }

  static DeploymentFileLock obtainLock(final boolean isShared) {
    DeploymentFileLock dLock = null;
    try {
      // Locks are not reentrant through this helper. A caller that already holds a lock must use
      // executeUnderExistingLock instead of taking another one.
      dLock = new DeploymentFileLock(isShared);
    } catch (Exception e) {
      // A lock that could not be allocated is reported to the caller as null.
      CAT.ignoreException("Could not allocate a deployment lock.", e);
    }
    return dLock;
  }

  static void releaseLock(final DeploymentFileLock lock) {
    if (lock != null) {
      lock.release();
    }
  }
}
