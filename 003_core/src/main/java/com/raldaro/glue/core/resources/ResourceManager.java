/*
 * Keeps a registry of runtime resources keyed by their resource interface, and decides when their
 * negotiated changes need a restart. The constructor fills the registry only when overrides are
 * not disabled by a system property and the deployments state directory exists. Any resource that
 * is ResourceConfigAware can report pending changes, which set a sticky restart-needed flag.
 * Applying changes merges every such resource's pending config into one ResourceSettingsOverride,
 * which is written as XML and as a vmparameter config file. A restart is then either a message to
 * the agent manager when running out of process, or an upstream restart request that registered
 * agents may veto. A veto defers the request through scheduled tasks that retry after a delay.
 */
package com.raldaro.glue.core.resources;

import com.raldaro.common.config.Config;
import com.raldaro.common.config.InvalidConfigException;
import com.raldaro.common.launcher.message.Message;
import com.raldaro.common.launcher.message.MessageHandler;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.unit.Unit;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util15.ConcurrentListenerManager;
import com.raldaro.glue.api.services.AgentResourceRestartNotificationListener;
import com.raldaro.glue.api.services.AgentResourceRestartVeto;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.config.schema.current.QueueSizes;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.NegotiatedResourceHelper;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMArg;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMArgs;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemory;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemoryUnits;
import com.raldaro.glue.common.util.deployment.resources.schema.current.ResourceSettingsOverride;
import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.core.MessageTypes;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.resources.types.AgentResource;
import com.raldaro.glue.core.resources.types.JVMMemoryResource;
import com.raldaro.glue.core.resources.types.JVMOptionResource;
import com.raldaro.glue.core.resources.types.UpstreamQueueResource;
import com.raldaro.glue.core.resources.types.impl.JVMMemoryResourceImpl;
import com.raldaro.glue.core.resources.types.impl.JVMOptionResourceImpl;
import com.raldaro.glue.core.resources.types.impl.UpstreamQueueResourceImpl;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IRequestAgentManagerRestart;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBException;

/**
 * Manages state & persistence of various resources within the Glue Runtime.
 */
public class ResourceManager
{
    private static final LogCategory CAT = LogCategory.getInstance(ResourceManager.class);
    /**
     * This System Property can be set to disable the resource overrides
     * support. By default this is not defined and resource overrides will be
     * enabled.
     */
    public static final String DISABLE_RESOURCE_MANAGEMENT = "quest.fglam.disable.deployment.runtime.settings";
    /**
     * Stores whether this Resource Manager instance is disabled. This is true
     * or false depending upon {@link #DISABLE_RESOURCE_MANAGEMENT}.
     */
    private static final boolean IS_OVERRIDE_DISABLED = System.getProperty(DISABLE_RESOURCE_MANAGEMENT) != null;

    /**
     * Stores the period of time that this class should use to delay restart
     * requests for due to Agent refusals.
     */
    private static final Long DEFAULT_DELAY = Long.getLong("resource.restart.delay.millis", /* default= */30000L);
    /**
     * Both the delayed restart task and the requeue task use this group name, so unscheduling by
     * group in applyPerAgentResourceChanges removes whichever of them is queued.
     */
    private static final String SCHEDULE_RESTART_GROUPNAME = "ResourceManager";
    private static final String SCHEDULE_RESTART_TASKNAME = "AgentResourceChangeRequest";
    private static final String SCHEDULE_REQUEUE_DELAY_TASK = "RESCHEDULE_DELAY";

    /**
     * One shared factory serves both the instance writes in writeResourceConfig and the static
     * read in getOverrides, so both use the same schema binding.
     */
    private static final ResourceSettingsOverrideFactory SETTINGS_OVERRIDE_FACTORY = new ResourceSettingsOverrideFactory();

    /**
     * Relative to the state directory passed in; the XML and the vm config file below are both
     * written inside it.
     */
    public static final String RESOURCE_OVERRIDES_DIR = "config/deployments";
    public static final String RESOURCE_OVERRIDES_XML = "resource-deployments.xml";
    public static final String VM_OVERRIDE_CONFIG = "vm.deployments.config";

    private final File mResourceStateDir;
    private final GlueConfig mGlueConfig;
    private final AgentController mAgentController;
    private final Scheduler mScheduler;
    /**
     * Sticky: isRestartNeeded sets it when any resource reports pending changes, and within this
     * class it goes back to false only when writing the override files fails.
     */
    private final AtomicBoolean mIsRestartNeeded = new AtomicBoolean(false);
    /**
     * Guards against more than one restart: shutdown, restartOOPInstance and
     * requestRestartAsResponse claim it with compareAndSet(false, true). It is released when a
     * per-agent apply finds no restart needed, or when the out-of-process send fails.
     */
    private final AtomicBoolean mIsRestartPending = new AtomicBoolean(false);
    private final ConcurrentListenerManager mRestartNotificationListeners;
    /**
     * Holds the most recent deferred restart so that requeueDelayRestartTask can schedule the same
     * task again after a later veto.
     */
    private DelayedRestartTask mDelayedRestartTask;

    /**
     * A plain HashMap that is written only during construction through addResource; later methods
     * only read or iterate it.
     */
    private final Map<Class<? extends Resource>, Resource> mResourceMap = new HashMap<Class<? extends Resource>, Resource>();

    public ResourceManager(File stateDir, GlueConfig glueConfig, QueueSizes queueBaseline,
                           AgentController agentController, Scheduler scheduler)
    {
        mResourceStateDir = new File(stateDir, RESOURCE_OVERRIDES_DIR);
        mGlueConfig = glueConfig;
        mAgentController = agentController;
        mScheduler = scheduler;

        mRestartNotificationListeners = new ConcurrentListenerManager(RestartNotificationAdapter.class);

        // When overrides are disabled the map stays empty, so getResource always throws and the
        // loops over resources do nothing.
        if (isRuntimeOverrideEnabled()) {
            //If we've been unable to create the Resource State dir then we have big
            //problems and so we will deliberately NOT register any known Resources.

            CommonFileUtil.mkdirsWithWarning(mResourceStateDir, 0755);
            // If the directory still does not exist, the constructor returns with no resources
            // registered, which leaves every later apply or restart check with nothing to act on.
            if (!mResourceStateDir.exists()) {
                CAT.log("failedToCreateResourceStateDir", new Object[] { mResourceStateDir.getPath() });
                return;
            }

            // The agent controller itself is registered as the AgentResource, so
            // getResource(AgentResource.class) returns the same object that was passed in.
            addResource(AgentResource.class, agentController);
            addResource(UpstreamQueueResource.class, new UpstreamQueueResourceImpl(glueConfig, queueBaseline));

            // Kept in a local because its current VM options supply the startup memory for the JVM
            // memory resource registered below.
            JVMOptionResource jvmOps = new JVMOptionResourceImpl();
            addResource(JVMOptionResource.class, jvmOps);

            // Although there is sizing code built into the JVMMemoryResource to ensure XMX/XMS are
            // sane vs the JVM max this really doesn't help with
            // allowing users to easily change these across the application set and so we are providing
            // a configuration mechanism here for it as well.
            File vmConfig = new File(new File(stateDir, "config"), "baseline.jvmargs.config");
            // loadConfig returns null when this baseline file is missing or invalid; in that case
            // vmParams stays empty.
            @SuppressWarnings("deprecation")
            Config config = loadConfig(vmConfig);

            List<String> vmParams = new ArrayList<String>(3);
            if (config != null) {
                // Collects the value of every key with the vmparameter. prefix, which is the same
                // key form that addVmConfigParameter writes to vm.deployments.config.
                for (Object name : config.getNamesStartingWith("vmparameter.")) {
                    String param = (String) name;
                    vmParams.add(config.getStringValue(param));
                }
            }

            // Startup memory is taken from the -Xms/-Xmx options among the JVM option resource's
            // current VM options, expressed in kilobytes.
            addResource(JVMMemoryResource.class, new JVMMemoryResourceImpl(
                                                                           getStartupMemoryConfig(jvmOps.getCurrentConfig().getVMOptions()),
                                                                           mAgentController, vmParams));
        }
    }

    /**
     * Loads the given configuration file; returns null if it cannot be read.
     * 
     * @param configFile the file to read the configuration from
     * @return the config
     */
    private static Config loadConfig(File configFile)
    {
        // Both failures are logged and swallowed, so callers must handle a null result rather than
        // an exception.
        Config config = null;
        try {
            String configName = configFile.getName();
            config = new Config(configName, configFile);
        } catch (FileNotFoundException e) {
            CAT.errorUnexpected("Could not locate " + configFile.getAbsolutePath(), e);
        } catch (InvalidConfigException e) {
            CAT.errorUnexpected("Config " + configFile.getAbsolutePath() + " is not valid", e);
        }
        return config;
    }

    /**
     * All {@link JVMMemoryResource} values are converted to KBs from their current {@link JVMMemoryUnits}.
     * @param value the value to convert.
     * @param units the current Unit type.
     * @return the value converted to Kilobytes.
     */
    public static long convertUnitsToKiloByte(long value, JVMMemoryUnits units) {
        // Multiplies by the scale from the given unit to Unit.KILOBYTE; the cast to long drops any
        // fractional kilobyte.
        return (long) (value * Unit.getUnit(units.value()).getScaleToUnit(Unit.KILOBYTE));
    }

    @SuppressWarnings("unchecked")
    public <ResourceType extends Resource> ResourceType getResource(Class<ResourceType> type) throws ResourceTypeNotFoundException
    {
        // The lookup uses the exact class object as the key, so asking for a subtype or supertype
        // of a registered interface finds nothing.
        Resource resource = mResourceMap.get(type);
        if (resource == null) {
            // The exception is the same either way; only the message differs, depending on whether
            // overrides are disabled or the type was never registered.
            if (IS_OVERRIDE_DISABLED) {
                throw new ResourceTypeNotFoundException("Resource Overrides have been disabled on this system. "
                                                        + "Resource Type " + type.getSimpleName() + " cannot be returned.");
            }

            throw new ResourceTypeNotFoundException("Resource type " + type.getSimpleName() + " is not registered");
        }
        return type.cast(resource);
    }

    public Collection<Resource> getRegisteredResources()
    {
        // A read-only view over the map's values rather than a snapshot.
        return Collections.unmodifiableCollection(mResourceMap.values());
    }

    public static boolean isRuntimeOverrideEnabled()
    {
        return !IS_OVERRIDE_DISABLED;
    }

    public File getResourceStateDir()
    {
        return mResourceStateDir;
    }

    /**
     * The first registration for a type wins; a duplicate is logged and dropped. The instance is
     * not checked against type here, so callers must pass an instance of it, since getResource
     * casts to it.
     */
    private <ResourceType extends Resource> void addResource(Class<ResourceType> type, Resource resource)
    {
        Resource existing = mResourceMap.get(type);
        if (existing != null) {
            CAT.log("resourceTypeAlreadyExists", new Object[] { existing.getResourceName(), existing.getClass() });
            return;
        }

        mResourceMap.put(type, resource);
    }

    public void registerRestartListener(final AgentInstance agentInstance, final AgentResourceRestartNotificationListener listener)
    {
        // Wraps the listener together with its agent; the wrapper's equals makes a later
        // removeRestartListener with the same pair match this entry.
        mRestartNotificationListeners.addListener(new ProxiedAgentRestartNotification(agentInstance, listener));
    }

    public void removeRestartListener(final AgentInstance agentInstance, final AgentResourceRestartNotificationListener listener)
    {
        // A new wrapper is built only to be matched by equals against the one stored at
        // registration.
        mRestartNotificationListeners.removeListener(new ProxiedAgentRestartNotification(agentInstance, listener));
    }

    /**
     * Adapts one agent's restart listener to RestartNotificationAdapter, calling it through a
     * proxy built by AgentInteractionHandler for that agent.
     */
    private static class ProxiedAgentRestartNotification implements RestartNotificationAdapter
    {
        private final AgentInstance mAgent;
        private final AgentResourceRestartNotificationListener mListener;
        private final AgentResourceRestartNotificationListener mProxied;

        private ProxiedAgentRestartNotification(AgentInstance agentInstance, AgentResourceRestartNotificationListener listener)
        {
            mAgent = agentInstance;
            mListener = listener;
            // A fresh proxy is created for each wrapper, so equals and hashCode must ignore
            // mProxied or removal would never match.
            mProxied = AgentInteractionHandler.createProxy(mAgent, AgentResourceRestartNotificationListener.class, mListener);
        }

        @Override
        public void notifyRestart(AgentResourceRestartVeto restartVeto)
        {
            mProxied.restartRequestPending(restartVeto);
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ProxiedAgentRestartNotification that = (ProxiedAgentRestartNotification) o;

            // Equality uses only the agent and the original listener, both compared null-safely.
            if (mAgent != null ? !mAgent.equals(that.mAgent) : that.mAgent != null) {
                return false;
            }
            if (mListener != null ? !mListener.equals(that.mListener) : that.mListener != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode()
        {
            // Hashes the same two fields that equals compares, so a matching wrapper lands in the
            // same bucket.
            int result = mAgent != null ? mAgent.hashCode() : 0;
            result = 31 * result + (mListener != null ? mListener.hashCode() : 0);
            return result;
        }
    }

    /**
     * Asks each registered agent to indicate whether it is willing to allow a
     * restart operation to proceed at this time.
     * 
     * <p>
     * Note: this method blocks.
     * </p>
     * 
     * @return <tt>true</tt> if any of the registered agents asked to delay
     *         the restart.
     */
    private synchronized boolean hasRestartAgentVetos()
    {
        // One veto object goes to every adapter through the listener manager's proxy; once any
        // listener asks for a delay, the result is true.
        AgentRestartVeto restartVeto = new AgentRestartVeto();
        RestartNotificationAdapter listener = (RestartNotificationAdapter) mRestartNotificationListeners.getProxy();
        listener.notifyRestart(restartVeto);
        return restartVeto.isVetoed();
    }

    public synchronized void shutdown()
    {
        // Writes the override files whether or not changes are pending. Claiming the pending flag
        // means later restart requests in this run do nothing.
        if (!IS_OVERRIDE_DISABLED && mIsRestartPending.compareAndSet(false, true)) {
            writeResourceConfig();
        }
    }

    /**
     * Persists pending changes for the next start without asking for any restart.
     */
    public synchronized void applyDeployedResourceChanges()
    {
        if (IS_OVERRIDE_DISABLED) {
            return;
        }

        if (isRestartNeeded()) {
            writeResourceConfig();
        }
    }

    public synchronized void applyPerAgentResourceChanges(String packageName, String agentType)
    {
        if (IS_OVERRIDE_DISABLED) {
            return;
        }

        if (isRestartNeeded()) {
            // Out of process, the files are written first so the restarted instance reads the new
            // settings, and then the restart message is sent directly.
            if (mGlueConfig.isOutOfProcess()) {
                // If we are running out of process we know for sure that we can restart
                // the instance right now without having to worry about fixing all up.
                writeResourceConfig();
                restartOOPInstance();
            } else {
                // In process, the restart goes through requestRestart, so agents can veto it and
                // it may be deferred.
                String msg = "The " + packageName + "/" + agentType + " AgentType has negotiated a resource config change. Requesting restart.";
                requestRestart(msg);
            }
        } else {
            // Reached when the restart-needed flag is false. If a restart was still pending, the
            // flag is released and any queued delayed or requeue task is cancelled.
            if (mIsRestartPending.compareAndSet(true, false)) {
                try {
                    mScheduler.unschedule(SCHEDULE_RESTART_GROUPNAME);
                } catch (SchedulerException e) {
                    CAT.errorUnexpected(
                                        "Failed to un-schedule restart queued by a "
                                                        + "resource change request from " + agentType,
                                        e);
                }
            }
        }
    }

    public synchronized void restartOOPInstance()
    {
        // Applies only when overrides are enabled and this instance runs out of process; the
        // pending flag keeps a second call from sending another message.
        if (!IS_OVERRIDE_DISABLED && mGlueConfig.isOutOfProcess()) {
            if (mIsRestartPending.compareAndSet(false, true)) {
                Message restart = new Message(MessageTypes.OOP_RESTART_REQUEST.getType(),
                        mGlueConfig.getOOPAgentPackageName().getBytes());
                // The message is sent without waiting for a reply, so success here only means the
                // send did not throw.
                restart.setResponseExpected(false);
                CAT.debug("Message=" + restart.getDataAsString());
                try {
                    // Addressed to the AgentManager using the path two levels above the state
                    // directory; for example, a state dir /a/b/state gives /a.
                    MessageHandler.sendMessage(
                            "AgentManager",
                            GlueHome.getStateDir().getParentFile().getParent(), restart);
                } catch (IOException e) {
                    CAT.log("failedToRestartOOP", new Object[] { restart.getDataAsString() }, e);
                    // Releasing the flag lets a later call try the send again.
                    mIsRestartPending.set(false); // if we didn't send, we're not restarting
                }
            }
        }
    }

    private synchronized void writeResourceConfig()
    {
        ResourceSettingsOverride settingsOverride = new ResourceSettingsOverride();

        // Each config-aware resource adds its own pending settings into the one shared override
        // object; other resources contribute nothing.
        for (Resource resource : mResourceMap.values()) {
            if (resource instanceof ResourceConfigAware) {
                ResourceConfigAware makesSense = (ResourceConfigAware) resource;
                makesSense.applyPendingChangeConfig(settingsOverride);
            }
        }

        //Write out resource-deployments.xml
        try {
            SETTINGS_OVERRIDE_FACTORY.marshal(settingsOverride, new File(mResourceStateDir, RESOURCE_OVERRIDES_XML));
        } catch (Exception e) {
            CAT.errorUnexpected("Failed to marshal resource changes", e);
            // Clearing the flag on failure is what makes DelayedRestartTask abort instead of
            // restarting with settings that were never written.
            mIsRestartNeeded.set(false);
        }

        PrintWriter vmConfig = null;
        try {
            JVMArgs vmOptions = settingsOverride.getJvmArgs();
            JVMMemory vmMemory = settingsOverride.getJvmMemory();

            //Write out vm.deployments.config
            File cfgFile = new File(mResourceStateDir, VM_OVERRIDE_CONFIG);
            // The old file is deleted so the regenerated file fully replaces it, matching the
            // header's warning that manual edits are lost.
            if (cfgFile.exists()) {
                CommonFileUtil.deleteFile(cfgFile);
            }

            vmConfig = new PrintWriter(cfgFile);
            vmConfig.println("# !!!                                                      !!! #");
            vmConfig.println("# !!! AUTO-GENERATED RESOURCE DEPLOYMENT RUNTIME VM CONFIG !!! #");
            vmConfig.println("# !!!                                                      !!! #");
            vmConfig.println("# !!!      ALL USER EDITED CHANGES MADE WILL BE LOST       !!! #");
            vmConfig.println("# !!!                                                      !!! #");

            // One counter numbers both sections. For example, two JVM args become vmparameter.0
            // and vmparameter.1, and then -Xms and -Xmx become vmparameter.2 and vmparameter.3.
            int counter = 0;
            if (vmOptions != null) {
                for (JVMArg param : vmOptions.getJvmArg()) {
                    addVmConfigParameter(vmConfig, counter++, param.getValue());
                }
            }

            if (vmMemory != null) {
                // A k suffix is appended, so the override's min and max must already be in
                // kilobytes.
                addVmConfigParameter(vmConfig, counter++, "-Xms" + vmMemory.getMin() + "k");
                addVmConfigParameter(vmConfig, counter++, "-Xmx" + vmMemory.getMax() + "k");
            }

            vmConfig.flush();
        } catch (IOException e) {
            CAT.errorUnexpected("Failed to persist resource changes", e);
            mIsRestartNeeded.set(false);
        } finally {
            // The close runs in finally so the writer is released after an IOException as well as
            // after a normal write.
            CommonFileUtil.close(vmConfig);
        }
    }

    /**
     * Writes one entry; for example, counter 2 with param -Xms1024k produces the line
     * vmparameter.2="-Xms1024k"; .
     */
    private void addVmConfigParameter(PrintWriter vmConfig, int counter, String param)
    {
        vmConfig.print("vmparameter.");
        vmConfig.print(counter);
        vmConfig.print("=\"");
        vmConfig.print(param);
        vmConfig.println("\";");
    }

    public synchronized boolean isRestartNeeded()
    {
        if (IS_OVERRIDE_DISABLED) {
            return false;
        }

        // The scan stops at the first resource with pending changes. Because the flag is sticky,
        // the result can be true from an earlier call even when no resource has pending changes
        // now.
        for (Resource resource : mResourceMap.values()) {
            if (!(resource instanceof ResourceConfigAware)) {
                continue;
            }
            ResourceConfigAware resourceConfig = (ResourceConfigAware) resource;
            if (resourceConfig.hasPendingChanges()) {
                mIsRestartNeeded.set(true);
                break;
            }
        }
        return mIsRestartNeeded.get();
    }

    /**
     * @return <tt>true</tt> if the Agent controller has initiated a shutdown procedure; <br/>
     *         <tt>false</tt> otherwise.
     */
    public boolean isShutdownInProgress()
    {
        // Only delegates to the agent controller; no state in this class is consulted.
        return mAgentController.isShutdownPending();
    }

    public static ResourceSettingsOverride getOverrides(File stateDir)
    {
        // Static so the previous settings can be read from a state directory without building a
        // manager. It returns null when overrides are disabled, when the file does not exist, or
        // when unmarshalling fails.
        if (isRuntimeOverrideEnabled()) {
            try {
                File resourceDir = new File(stateDir, RESOURCE_OVERRIDES_DIR);
                File resourceXML = new File(resourceDir, RESOURCE_OVERRIDES_XML);

                if (!resourceXML.exists()) {
                    return null;
                }

                return SETTINGS_OVERRIDE_FACTORY.unmarshal(resourceXML, false);
            } catch (JAXBException e) {
                CAT.errorUnexpected("Failed to un-marshal " + RESOURCE_OVERRIDES_XML, e);
            }
        }

        return null;
    }

    public void resetAllPendingResourceChanges()
    {
        // Clears each config-aware resource's pending changes but leaves the restart-needed and
        // restart-pending flags as they are.
        for (Resource resource : mResourceMap.values()) {
            if (resource instanceof ResourceConfigAware) {
                ResourceConfigAware resourceConfig = (ResourceConfigAware) resource;
                resourceConfig.clearPendingChanges();
            }
        }
    }

    public static JVMMemory getStartupMemoryConfig(Collection<String> vmOptions)
    {
        JVMMemory startupMemory = new JVMMemory();

        // Each matching option is parsed into kilobytes, and a later -Xms or -Xmx overrides an
        // earlier one. The loop stops once both min and max are non-zero; for example, with -Xmx,
        // -server, -Xms, -verbose it stops after the third option.
        for (String option : vmOptions) {
            if (option.startsWith("-Xms")) {
                startupMemory.setMin(NegotiatedResourceHelper.parseMemoryValue(option, Unit.KILOBYTE));
            } else if (option.startsWith("-Xmx")) {
                startupMemory.setMax(NegotiatedResourceHelper.parseMemoryValue(option, Unit.KILOBYTE));
            }

            if (startupMemory.getMax() != 0 && startupMemory.getMin() != 0) {
                break;
            }
        }

        // Units are forced to kilobytes because both values were parsed with Unit.KILOBYTE.
        startupMemory.setUnits(JVMMemoryUnits.KILOBYTE);

        return startupMemory;
    }

    private static Calendar calculateRestartDelay()
    {
        Calendar delay = Calendar.getInstance();
        // Now plus DEFAULT_DELAY; with the default of 30000 ms, the task fires 30 seconds later
        // unless resource.restart.delay.millis sets another value.
        delay.setTimeInMillis(System.currentTimeMillis() + DEFAULT_DELAY);
        return delay;
    }

    public void requestRestart(String restartMessage)
    {
        requestRestartAsResponse(null, restartMessage);
    }

    /**
     * Requests resources be restart providing a message
     * (<code>restartMessage</code>) that provides the user with some away to
     * what was changed. This message is NEVER seen by the end user and is
     * provided for logging/debugging only.
     * 
     * @param request the request to reply to, or null to send an unsolicited
     *            upstream message.
     * @param restartMessage describes resources being restarted for debugging
     *            purposes.
     */
    public void requestRestartAsResponse(com.raldaro.glue.common.comms.Message<? extends IDownstreamContentBlock> request, String restartMessage)
    {
        // Nothing happens unless a restart is needed, and compareAndSet lets only one caller
        // proceed until the pending flag is released.
        if (isRestartNeeded() && mIsRestartPending.compareAndSet(false, true)) {
            // Blocks while every registered agent listener is asked about a veto.
            boolean isVetoed = hasRestartAgentVetos();
            if (isVetoed) {
                CAT.log("restartDelayed", new Object[] { DEFAULT_DELAY });
                try {
                    // Stored in the field so that a later veto in DelayedRestartTask can queue the
                    // same task again.
                    mDelayedRestartTask = new DelayedRestartTask(request, restartMessage);
                    mScheduler.schedule(mDelayedRestartTask, calculateRestartDelay());
                    return;
                } catch (SchedulerException e) {
                    // If the delay cannot be scheduled, the request is not dropped: control falls
                    // through and the restart is dispatched at once despite the veto.
                    CAT.log("failedToScheduleRestartDelay", e);
                }
            }
            dispatchRestartMessage(request, restartMessage);
        }
    }

    private void dispatchRestartMessage(com.raldaro.glue.common.comms.Message<? extends IDownstreamContentBlock> request, String restartMessage)
    {
        IRequestAgentManagerRestart restart = SchemaFactory.getInstance().createIRequestAgentManagerRestart();
        restart.setRestartMessage(restartMessage);

        // With no request, the restart is queued as an unsolicited upstream message; otherwise it
        // is sent as a reply to that request.
        if (request == null) {
            mAgentController.getMessageCenter().addUpstreamMessage(restart);
        } else {
            mAgentController.getMessageCenter().addUpstreamReplyMessage(request, restart);
        }
    }

    /**
     * Schedules a task that, after the restart delay, re-schedules the delayed
     * restart task.
     */
    private void requeueDelayRestartTask()
    {
        // Does nothing if no delayed task was ever created. Otherwise a one-off task fires after
        // the restart delay and schedules the stored task again, this time without a start time.
        if (mDelayedRestartTask != null) {
            try {
                mScheduler.schedule(new AbstractScheduledTask(SCHEDULE_RESTART_GROUPNAME, SCHEDULE_REQUEUE_DELAY_TASK) {
                    @Override
                    public void execute()
                    {
                        try {
                            ResourceManager.this.mScheduler.schedule(mDelayedRestartTask);
                        } catch (SchedulerException e) {
                            CAT.errorUnexpected("Failed to reschedule restart delay", e);
                        }
                    }
                }, calculateRestartDelay());
            } catch (SchedulerException e) {
                CAT.errorUnexpected("Failed to reschedule delayed shutdown request", e);
            }
        }
    }

    /**
     * Shared by all listeners during one veto poll; it starts false.
     */
    private static class AgentRestartVeto implements AgentResourceRestartVeto
    {
        private final AtomicBoolean mIsVetoed = new AtomicBoolean(false);

        public void delayRestartRequest(boolean delayRestart)
        {
            // compareAndSet from false means a true vote sticks, and a later false vote cannot
            // undo another listener's veto.
            mIsVetoed.compareAndSet(false, delayRestart);
        }

        public boolean isVetoed()
        {
            return mIsVetoed.get();
        }
    }

    /**
     * An inner class, so execute works on the enclosing manager's flags, files and scheduler when
     * the delay expires.
     */
    @SuppressWarnings("synthetic-access")
    private class DelayedRestartTask extends AbstractScheduledTask
    {
        private final com.raldaro.glue.common.comms.Message<? extends IDownstreamContentBlock> mRequest;
        private final String mRestartMsg;

        protected DelayedRestartTask(com.raldaro.glue.common.comms.Message<? extends IDownstreamContentBlock> request, String restartMessage)
        {
            super(SCHEDULE_RESTART_GROUPNAME, SCHEDULE_RESTART_TASKNAME, false);
            mRequest = request;
            mRestartMsg = restartMessage;
        }

        @Override
        public void execute()
        {
            // The files are rewritten at fire time so they capture changes made during the delay;
            // a failed write clears the flag checked next.
            writeResourceConfig();
            if (!mIsRestartNeeded.get()) {
                CAT.log("restartRequestAborted", new Object[] { mRestartMsg });
                return;
            }

            // Agents are polled again; if any still vetoes, the same task is requeued after
            // another full delay instead of restarting.
            if (hasRestartAgentVetos()) {
                requeueDelayRestartTask();
                CAT.log("restartDelayed", new Object[] { DEFAULT_DELAY });
                return;
            }

            dispatchRestartMessage(mRequest, mRestartMsg);
        }
    }
}
