/*
 * Keeps the set of running agent instances in a concurrent map keyed by agent UUID, and creates,
 * looks up and removes them. Creating and removing an instance registers or unregisters it as an
 * MBean, updates utilization counts by agent type name, and sets a dirty flag that the config
 * persister reads and clears. The message listeners wired in the constructor receive this
 * controller and call back into its methods. Pending agent updates build up in one update request.
 * That request is restored from an encrypted cache file at construction, handed off and reset by
 * getUpdateAgents, and written back to the file during shutdown.
 */
package com.raldaro.glue.core.agent;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.AgentNameFormatter;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.core.Glue;
import com.raldaro.glue.core.agent.property.PropertiesHandler;
import com.raldaro.glue.core.agent.scheduler.CollectionScheduler;
import com.raldaro.glue.core.comms.handlers.AgentPropertyChangeListener;
import com.raldaro.glue.core.comms.handlers.AgentSimulatorCreateResponseListener;
import com.raldaro.glue.core.comms.handlers.AllAgentStatusRequestListener;
import com.raldaro.glue.core.comms.handlers.DeleteAgentListener;
import com.raldaro.glue.core.comms.handlers.GetAgentLogFilenamesListener;
import com.raldaro.glue.core.comms.handlers.GetAgentStateListener;
import com.raldaro.glue.core.comms.handlers.GetLogFilenamesFromAllAgentsListener;
import com.raldaro.glue.core.comms.handlers.RuntimeExecHandler;
import com.raldaro.glue.core.comms.handlers.SetAgentStateListener;
import com.raldaro.glue.core.resources.types.AgentResource;
import com.raldaro.glue.core.resources.types.impl.AbstractAgentResource;
import com.raldaro.glue.core.services.MasterServiceFactory;
import com.raldaro.glue.core.services.threads.ThreadGroupManager;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAgentPropertyChange;
import com.raldaro.glue.messages.IAgentSimulatorCreateResponse;
import com.raldaro.glue.messages.IAgentStatus;
import com.raldaro.glue.messages.IAgentUpdate;
import com.raldaro.glue.messages.IAgentUpdateRequest;
import com.raldaro.glue.messages.IAllAgentStatusRequest;
import com.raldaro.glue.messages.IDeleteAgent;
import com.raldaro.glue.messages.IGetAgentLogFilenames;
import com.raldaro.glue.messages.IGetAgentState;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.ILogsFromAllAgentsRequest;
import com.raldaro.glue.messages.IRemoteProcessExec;
import com.raldaro.glue.messages.ISetAgentState;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.xml.bind.JAXBException;

/**
 * Also serves as its own AgentUtilization, which getUtilization returns.
 */
public class AgentControllerImpl extends AbstractAgentResource implements AgentControllerImplMBean, AgentResource.AgentUtilization
{
   /**
    * Name reported by getMBeanName.
    */
   private static final String MBEAN_NAME     = "AgentController";
   private static final LogCategory CAT       = LogCategory.getInstance(AgentControllerImpl.class);
   /**
    * Relative path that the constructor resolves against the state directory.
    */
   private static final String AGENT_UPGRADE_CACHE_FILENAME = "agents/agentupgrade.cache";

   /**
    * Scope under which the collection scheduler and every agent instance are registered and
    * unregistered as MBeans.
    */
   private final String        mInstanceId;
   private final MessageCenter mMessageCenter;

   private final CollectionScheduler mCollectionScheduler;
   /**
    * Concurrent so that listener threads, shutdown and lookups can add, remove and iterate at the
    * same time; iteration sees a weakly consistent view.
    */
   private final Map<UUID, AgentInstance> mAgentInstances;
   private final File          mStateDirectory;
   private final File          mAgentUpgradeCache;
   private final MessageFactory mMessageFactory;
   /**
    * Set by instance creation and removal, accepted state changes and property changes that report
    * a change; didPersistAgentConfig clears it only when the config was actually persisted.
    */
   private final AtomicBoolean mIsAgentControlSetDirty = new AtomicBoolean(false);
   /**
    * Set once by shutdown and never reset.
    */
   private final AtomicBoolean mIsShuttingDown = new AtomicBoolean(false);
   private final MasterServiceFactory mServiceFactory;
   /**
    * Accumulates agent updates until getUpdateAgents swaps it out; replaced and read inside
    * synchronized methods.
    */
   private IAgentUpdateRequest mUpdateRequest;
   /**
    * Stays null until setThreadManager is called, so instances created before then get a null
    * manager.
    */
   private ThreadGroupManager  mThreadManager = null;

   public AgentControllerImpl(Glue instance, File stateDir)
   {
      this(instance.getId(), instance.getConfig(), instance.getMessageCenter(), instance.getMasterServiceFactory(), instance.getScheduler(), stateDir);
   }

   public AgentControllerImpl(GlueConfig config,
                         MessageCenter mc,
                         MasterServiceFactory factory,
                         Scheduler scheduler)
   {
      // With no state directory, instances get no log target, and new File(null, name) resolves
      // the upgrade cache against the working directory.
      this("FglAM", config, mc, factory, scheduler, null);
   }

   public AgentControllerImpl(String instanceId,
                              GlueConfig config,
                              MessageCenter mc,
                              MasterServiceFactory factory,
                              Scheduler scheduler,
                              File stateDir)

   {
      mInstanceId = instanceId;
      mAgentInstances = new ConcurrentHashMap<UUID, AgentInstance>();
      mServiceFactory = factory;
      mMessageCenter = mc;
      // Shared by every instance this controller creates, and registered as an MBean below.
      mCollectionScheduler = new CollectionScheduler(scheduler);
      mStateDirectory = stateDir;
      mMessageFactory = new MessageFactory();
      // Must come after mStateDirectory is assigned, because it is the parent of the cache path.
      mAgentUpgradeCache = new File(mStateDirectory, AGENT_UPGRADE_CACHE_FILENAME);
      // Needs mMessageCenter and mMessageFactory already assigned, since loading uses both to
      // build and parse the request.
      mUpdateRequest = loadAgentUpgradeCache();
      MBeanUtils.registerMBean(mInstanceId, mCollectionScheduler);

      // Wire up message handlers
      mMessageCenter.addListener(new AgentPropertyChangeListener(this), IAgentPropertyChange.class);
      mMessageCenter.addListener(new DeleteAgentListener(this), IDeleteAgent.class);
      mMessageCenter.addListener(new SetAgentStateListener(this), ISetAgentState.class);
      mMessageCenter.addListener(new GetAgentStateListener(this), IGetAgentState.class);
      mMessageCenter.addListener(new AllAgentStatusRequestListener(this), IAllAgentStatusRequest.class);
      mMessageCenter.addListener(new GetAgentLogFilenamesListener(this), IGetAgentLogFilenames.class);
      mMessageCenter.addListener(new GetLogFilenamesFromAllAgentsListener(this), ILogsFromAllAgentsRequest.class);
      // Unlike the other handlers, this one gets the config instead of the controller.
      mMessageCenter.addListener(new RuntimeExecHandler(config), IRemoteProcessExec.class);
      mMessageCenter.addListener(new AgentSimulatorCreateResponseListener(this), IAgentSimulatorCreateResponse.class);
   }

   @Override
   public String getMBeanName()
   {
      return MBEAN_NAME;
   }

   @Override
   public MessageCenter getMessageCenter()
   {
      return mMessageCenter;
   }

   @Override
   public AgentInstance createInstance(final UUID id, AgentType type, String name, PropertiesHandler props, boolean isUpgrade, AgentState initialState) throws IllegalArgumentException
   {
      // An upgrade replaces any existing instance with the same id; otherwise a duplicate id is
      // rejected before anything is created.
      if(isUpgrade)
      {
         final AgentInstance oldInst = getInstance(id);
         if(oldInst != null)
         {
            CAT.debug("Removing Agent Instance " + oldInst.getFullName() +" to prepare for upgrade");
            // Stops the old instance, unregisters it and decrements its type's utilization before
            // the replacement is put under the same id.
            removeAgentInstance(oldInst);
         }
      }
      else
      {
         if(getInstance(id)!=null)
         {
            throw new IllegalArgumentException("The AgentID " + id + " is already assigned to another agent instance");
         }
      }

      AgentInstance instance = new AgentInstance(type, id, name, props, mServiceFactory, mMessageCenter, initialState, mCollectionScheduler);

      // A log target is opened only when there is a state directory to hold it.
      if(mStateDirectory != null)
      {
         instance.openLogTarget(mStateDirectory);
      }

      mAgentInstances.put(instance.getId(), instance);
      MBeanUtils.registerMBean(mInstanceId, instance);

      // The requested state is applied only after the instance is in the map and registered as an
      // MBean.
      instance.setRequestedAgentState(initialState);
      // May pass null if setThreadManager has not been called yet.
      instance.setThreadGroupManager(mThreadManager);

      mIsAgentControlSetDirty.set(true);
      String agentTypeName = type.getName();
      // Counted by type name; removeAgentInstance decrements with the same name.
      notifyUtilizationIncrease(agentTypeName);
      return instance;
   }

   @Override
   public boolean canPersistAgentConfig()
   {
      // True when agents were added, removed or changed since the last successful persist.
      return mIsAgentControlSetDirty.get();
   }

   @Override
   public void didPersistAgentConfig(boolean wasPersisted)
   {
      // if we were told not to persist, we're still dirty
      mIsAgentControlSetDirty.set(!wasPersisted);
   }

   public void setThreadManager(ThreadGroupManager threadManager)
   {
      // Affects only instances created after this call; existing instances keep the manager they
      // were given.
      this.mThreadManager = threadManager;
   }

   @Override
   public AgentInstance getInstance(UUID id)
   {
      // Returns null for an unknown id, which createInstance relies on for its duplicate check.
      return mAgentInstances.get(id);
   }

   /**
    * Upgrades (or deletes) the AgentTypes specified by the list oldTypes and map
    * updatedTypes.
    * @param oldTypes A list of agent types that comprise the "current" instance of the types.
    * @param updatedTypes Any agent types to be upgraded, consisting of a map of "old" name vs. "new" agent type.
    */
   @Override
   public synchronized void upgradeAgentTypes(List<AgentType> oldTypes, Map<String, AgentType> updatedTypes)
   {
      // Iterates over a copy, so removeAgentInstance can safely change the live map inside the
      // loop.
      Map<UUID, AgentInstance> currentInstances = new HashMap<UUID, AgentInstance>(mAgentInstances);
      for(AgentType old : oldTypes)
      {
         for(Map.Entry<UUID, AgentInstance> entry:currentInstances.entrySet())
         {
            AgentInstance instance = entry.getValue();
            // Compares AgentType objects by identity, so only instances holding this exact type
            // object match.
            if(instance.getAgentType() == old)
            {
               IAgent current = instance.getMsgAgent();
               // Every matched instance gets one update object, which is queued unless the loop
               // skips it.
               IAgentUpdate update = mUpdateRequest.createAgentUpdate();
               // Looks up by the old type's name. For example, oldTypes [A] with updatedTypes {"A"
               // -> A2} queues updates carrying A2's version and build id. If the map has no "A"
               // entry, the update keeps the current version and is marked for delete.
               AgentType newType = updatedTypes.get(instance.getAgentType().getName());
               if(newType != null)
               {
                  // The skip happens before the update is queued and before the instance is
                  // removed, so such an instance keeps running on its old type.
                  if(newType.getAgentPackage().isOutOfProcess() != old.getAgentPackage().isOutOfProcess())
                  {
                     // the hosting type has changed, this upgrade isn't going to work
                     continue;
                  }
                  update.setVersion(newType.getAgentPackage().getVersion());
                  update.setBuildId(newType.getAgentPackage().getBuildId());
                  CAT.log("upgradeAgentType", new Object[] { instance.getFullName(), newType.getFullName()});
               }
               else
               {
                  update.setVersion(current.getVersion());
                  update.setBuildId(current.getBuildId());
                  update.setDelete(true);
                  // The internal name is built from the agent message and this host's id.
                  update.setInternalName(AgentNameFormatter.getAdapterInternalAgentName(current, mMessageCenter.getThisHost().getId()));
                  CAT.log("noUpgradeAgentType",new Object[]{old.getName(), instance.getFullName()});
               }
               // copy the rest of the properties forward.
               update.setAssignedId(current.getId());
               update.setCartridge(current.getCartridge());
               update.setType(current.getType());
               update.setName(current.getName());
               // Converts the actual state, not the requested one, through its string value.
               update.setState(AgentState.fromString(instance.getActualAgentState().getValue()));
               update.setOopHostId(current.getOopHostId());
               update.setConfigNamespace(current.getConfigNamespace());

               // Queued here and applied by whoever later calls getUpdateAgents; the instance is
               // then removed from the live map.
               mUpdateRequest.addAgentUpdate(update);
               CAT.debug("Removing Agent Instance " + instance.getFullName() +" to prepare for upgrade");
               removeAgentInstance(instance);
            }
         }
      }
   }

   /**
    * Adds agent updates to be applied during the next adapter upgrade cycle.
    * Does not stop the agent that may currently hold this agent type.
    * @param update The agent updates to be applied.
    */
   @Override
   public synchronized void addAgentUpdate(List<? extends IAgentUpdate> update)
   {
      // Appends each update as given, with no duplicate check against updates already queued.
      for(IAgentUpdate iau:update)
      {
         mUpdateRequest.addAgentUpdate(iau);
      }
   }
   
   /**
    * Get the list of updates that should be applied to the current set of 
    * agents and clear them from the internal list.
    * @return The list of agents that need to be upgraded.
    */
   @Override
   public synchronized IAgentUpdateRequest getUpdateAgents()
   {
      // The caller takes ownership of the accumulated request, and the controller starts over with
      // a new empty one, so each update is handed out once.
      IAgentUpdateRequest updates = mUpdateRequest;
      mUpdateRequest = mMessageCenter.getSchemaFactory().createIAgentUpdateRequest();
      return updates;
   }

   /**
    * Cleans up any running agent instances.
    */
   @SuppressWarnings("boxing")
   @Override
   public void shutdown()
   {
      // Set first so that isShutdownPending already reports true while instances are being
      // stopped.
      mIsShuttingDown.set(true);
      CAT.debug("AgentController shutdown sequence initiated");
      // Saved before instances are stopped so that queued updates survive a restart; the next
      // construction reads the file back and deletes it.
      saveAgentUpgradeCache();
      ThreadFactory factory = new MainThreadGroupPoolThreadFactory("AgentShutdown");
      // A cached pool gives each instance its own thread, so one slow stop does not hold up the
      // others.
      ExecutorService exec = Executors.newCachedThreadPool(factory);
      for(final AgentInstance instance : mAgentInstances.values())
      {
         Runnable task = new Runnable()
         {
            @Override
            public void run()
            {
               MBeanUtils.unregisterMBean(mInstanceId, instance);
               instance.setRequestedAgentState(AgentState.NOT_RUNNING);
               instance.closeLogTarget();
            }
         };
         exec.submit(task);
      }
      // Cleared right after the stop tasks are submitted; each task holds its own instance
      // reference, while lookups now find nothing.
      mAgentInstances.clear();

      exec.shutdown();
      exec.shutdown();
      try
      {
         // Waits up to two minutes, then interrupts the tasks and waits up to 60 seconds more, so
         // shutdown can block for up to three minutes.
         if(!exec.awaitTermination(2, TimeUnit.MINUTES))
         {
            CAT.log("agentShutdownTimeout");
            // Something is misbehaving.  Just shutdown.
            exec.shutdownNow();
            if(!exec.awaitTermination(60, TimeUnit.SECONDS))
            {
               CAT.log("agentShutdownExecFailed");
            }
         }
      }
      catch(InterruptedException e)
      {
         CAT.errorUnexpected("Interrupted while waiting for agents to shutdown.", e);
         exec.shutdownNow();
      }
   }
   
   /**
    * Check if we've already entered a shutdown sequence.
    */
   @Override
   public boolean isShutdownPending()
   {
      return mIsShuttingDown.get();
   }

   @Override
   public List<AgentInstance> getAgentIdsByType(AgentType agentType)
   {
      // Checked only when assertions are enabled; a null type simply matches nothing.
      assert (agentType != null);
      List<AgentInstance> agents = CollectionUtils.newArrayList();
      for(Map.Entry<UUID, AgentInstance> entry : mAgentInstances.entrySet())
      {
         // Identity comparison on the AgentType object, as in upgradeAgentTypes.
         if(entry.getValue().getAgentType() == agentType)
            agents.add(entry.getValue());
      }
      // Returns a new list that the caller may change freely.
      return agents;
   }

   @Override
   public void removeAgentInstance(AgentInstance agent)
   {
      // Teardown happens only when this call actually removed the instance, so a repeated removal
      // just logs and leaves utilization and the dirty flag alone.
      if(mAgentInstances.remove(agent.getId())!=null)
      {
         MBeanUtils.unregisterMBean(mInstanceId, agent);
         agent.setRequestedAgentState(AgentState.NOT_RUNNING);
         agent.closeLogTarget();
         notifyUtilizationDecrease(agent.getAgentTypeName());
         mIsAgentControlSetDirty.set(true);
      }
      else
      {
         CAT.debug("Unknown AgentInstance");
      }
   }

   @Override
   public void changeAgentProperties(AgentInstance agent, IAgentPropertyChange propertyChange) throws IllegalArgumentException
   {
      if(agent == null)
         throw new IllegalArgumentException("Unknown agent instance.");
      // The property change is always processed; its result can only move the flag from clean to
      // dirty. For example, clean plus true gives dirty, clean plus false stays clean, and dirty
      // plus false stays dirty because the compare fails.
      mIsAgentControlSetDirty.compareAndSet(false, agent.processPropertiesChangeMessage(propertyChange));
   }

   @Override
   public void sendAgentStateUpstream(AgentInstance agent, @Nonnull IAgentStatus status) throws IllegalArgumentException
   {
      if(agent == null)
      {
         throw new IllegalArgumentException("Unknown agent instance.");
      }
      // Only checks for a null instance and forwards the status.
      agent.sendStateToServer(status);
   }

    @Override
    public void setAgentState(AgentInstance agent, AgentState newState, long sequenceKey, long sequenceNum) throws IllegalArgumentException
    {
        if(agent == null)
            throw new IllegalArgumentException("Unknown agent instance.");

        // The instance decides from the key and number whether this request is in sequence; only
        // accepted requests change state and mark the config dirty.
        if(agent.canProcessStateChangeMessage(sequenceKey, sequenceNum))
        {
            agent.setRequestedAgentState(newState);
            mIsAgentControlSetDirty.set(true);
        }
        else
        {
            // A discarded request still signals that the pending state change is complete.
            agent.notifyPendingStateChangeComplete();
            // The guard avoids building the message string when debug logging is off.
            if(CAT.isDebugEnabled())
                CAT.debug("Discarding out of sequence state change request of '"+newState.getValue()+"' for agent " + agent.getFullName());
        }
    }

   @Override
   public Collection<AgentInstance> getAgentInstances()
   {
      // Takes a snapshot and wraps it read-only, so later additions or removals are not reflected.
      Collection <AgentInstance> instances = new HashSet<AgentInstance>(mAgentInstances.values());
      return Collections.unmodifiableCollection(instances);
   }

   private IAgentUpdateRequest loadAgentUpgradeCache()
   {
      // This empty request is what the method returns when there is no file or when reading fails.
      IAgentUpdateRequest iAgentUpdateRequest = mMessageCenter.getSchemaFactory().createIAgentUpdateRequest();
      if(!mAgentUpgradeCache.exists())
         return iAgentUpdateRequest;

      InputStream is = null;

      try
      {
         is = new CipherInputStream(new FileInputStream(mAgentUpgradeCache),
                                    AgentPropertiesKeyInfo.getDecryptionCipher());
         // The file is decrypted while it is read, then parsed as an upstream envelope, matching
         // the format saveAgentUpgradeCache writes.
         IUpstreamEnvelope upstreamEnvelope = mMessageFactory.fromXML(is, IUpstreamEnvelope.class);
         // take the first update request found in the envelope
         messageLoop:
         for(IUpstreamMessages messages:upstreamEnvelope.getMessages())
         {
            // The labeled break leaves both loops at the first update request found; any later
            // messages are ignored, and if none is found the empty default stays.
            for(IUpstreamContentBlock message:messages.getMessages())
            {
               if(message instanceof IAgentUpdateRequest)
               {
                  iAgentUpdateRequest = (IAgentUpdateRequest)message;
                  break messageLoop;
               }
            }
         }
         // Reached only after a successful parse; if one of the caught exceptions is thrown, the
         // file is left in place.
         CommonFileUtil.deleteWithWarning(mAgentUpgradeCache);
      }
      catch(FileNotFoundException e)
      {
         CAT.errorUnexpected("Could not read from " + mAgentUpgradeCache, e);
      }
      catch(GeneralSecurityException e)
      {
         CAT.errorUnexpected("Could not decrypt " + mAgentUpgradeCache, e);
      }
      catch(JAXBException e)
      {
         CAT.errorUnexpected("Failed to restore agent upgrade cache file " + mAgentUpgradeCache, e);
      }
      finally
      {
         CommonFileUtil.close(is);
      }

      return iAgentUpdateRequest;
   }

   private synchronized void saveAgentUpgradeCache()
   {
      // The old file is always deleted first, so an empty update list leaves no cache file and the
      // next load starts empty.
      CommonFileUtil.deleteWithWarning(mAgentUpgradeCache);
      if(mUpdateRequest.getAgentUpdate().isEmpty())
         return;

      // We must wrap our update request in a message
      final IHost thisHost = mMessageCenter.getThisHost();
      // Builds the envelope for this host, which is also recorded in the header and as the message
      // source.
      SchemaFactory factory = SchemaFactory.getInstance(thisHost);
      IUpstreamEnvelope upstreamEnvelope = factory.createIUpstreamEnvelope();

      IHeaders header = upstreamEnvelope.createIHeaders();
      upstreamEnvelope.setHeaders(header);
      header.addHost(thisHost);

      IUpstreamMessages messages = upstreamEnvelope.createMessages();
      upstreamEnvelope.addMessages(messages);
      messages.setSource(thisHost.getId());
      // Each save gives the request a fresh message id.
      mUpdateRequest.setMsgid(UUID.randomUUID());
      messages.addMessage(mUpdateRequest);

      // save the updates
      OutputStream os = null;
      try
      {
         // Encrypts with the cipher that matches the decryption in loadAgentUpgradeCache.
         os = new CipherOutputStream(new FileOutputStream(mAgentUpgradeCache), AgentPropertiesKeyInfo.getEncryptionCipher());
         mMessageFactory.toXML(upstreamEnvelope, os);

      }
      catch(FileNotFoundException e)
      {
         CAT.errorUnexpected("Could not write agent upgrade cache to " + mAgentUpgradeCache, e);
      }
      catch(GeneralSecurityException e)
      {
         CAT.errorUnexpected("Could not encrypt " + mAgentUpgradeCache, e);
      }
      catch(JAXBException e)
      {
         CAT.errorUnexpected("Failed to write agent upgrade cache " + mAgentUpgradeCache, e);
      }
      finally
      {
         // Closing the CipherOutputStream finishes the cipher, so the file holds the full
         // encrypted content only after this close.
         CommonFileUtil.close(os);
      }

      // Set the file permissions (octal 0600: owner read/write)
      try
      {
         // Permissions are set only when the file was written and native file support is
         // available; otherwise the file keeps its default permissions.
         if(mAgentUpgradeCache.exists() && NativeFile.isEnabled())
         {
            NativeFile n = new NativeFile(mAgentUpgradeCache);
            n.setPermissions(384);
         }
      }
      catch(IOException ioe)
      {
         // Log it, but nothing else.
         CAT.ignoreException("Could not set permissions on the file: " + mAgentUpgradeCache, ioe);
      }

   }

   @Override
   public int getNumAgentInstances()
   {
      // Size of the live map at this moment.
      return mAgentInstances.size();
   }

   @Override
   public int getNumAgentInstance(String agentType)
   {
      int count = 0;
      // Counts over a snapshot, matching type names with string equality.
      for(AgentInstance agent : getAgentInstances())
      {
         if(agent.getAgentTypeName().equals(agentType))
            ++count;
      }
      return count;
   }

   @Override
   public AgentResource.AgentUtilization getUtilization()
   {
      // The controller itself tracks utilization, so it returns itself.
      return this;
   }
}
