package com.raldaro.glue.core.agent;

import com.raldaro.common.log.DebugLevel;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogMessage;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.StringUtil;
import com.raldaro.common.util15.ConcurrentListenerManager;
import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.agent.CallbackAware;
import com.raldaro.glue.api.agent.CollectorAware;
import com.raldaro.glue.api.services.CredentialValidator;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.UpstreamConnectionService;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.log.LogTargetProxy;
import com.raldaro.glue.common.util.CallbackHelper;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.common.util.WritePreferredReentrantReadWriteLock;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.core.agent.log.AgentFileLogTarget;
import com.raldaro.glue.core.agent.property.MsgPropertyAdapter;
import com.raldaro.glue.core.agent.property.PrimaryASP;
import com.raldaro.glue.core.agent.property.Properties;
import com.raldaro.glue.core.agent.property.PropertiesHandler;
import com.raldaro.glue.core.agent.property.SecondaryASP;
import com.raldaro.glue.core.agent.property.ValidationException;
import com.raldaro.glue.core.agent.scheduler.CollectionScheduler;
import com.raldaro.glue.core.comms.handlers.AgentSimulatorCreateResponseListener;
import com.raldaro.glue.core.services.MasterServiceFactory;
import com.raldaro.glue.core.services.ServiceFactoryImpl;
import com.raldaro.glue.core.services.ServiceLifecycleAware;
import com.raldaro.glue.core.services.threads.NullThreadGroupManager;
import com.raldaro.glue.core.services.threads.ThreadGroupManager;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAgentPropertyChange;
import com.raldaro.glue.messages.IAgentStatus;
import com.raldaro.glue.messages.ICreateAgent;
import com.raldaro.glue.messages.IProcessSpiSampleRequest;
import com.raldaro.glue.messages.ISecondaryASP;
import com.raldaro.glue.messages.ISpiProperties;
import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.IUpstreamAgentBlock;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Manages an instance of an agent. This includes proper activation, starting of
 * data collection, schedule registration, agents properties, agent life cycle,
 * and destruction.
 * 
 */
public class AgentInstance
    implements AgentInstanceMBean, AgentCredentialValidators, BasicAgentInstance {
    private static final LogCategory CAT = LogCategory.getInstance(AgentInstance.class);

    /**
     * Kept null on purpose: passing this typed Object[] to the logger selects the overload that
     * takes parameters, and says there are none.
     */
    @FindbugsSuppressWarnings(value = "UWF_NULL_FIELD",
        justification = "This is passed to the logging to disambiguate, but findbugs flags it.")
    private static final Object[] NO_PARAMS = null;

    private final UUID mId;
    private final AgentType mAgentType;
    private final String mName;
    private final String mFullName;
    private final PropertiesHandler mPropHandler;
    private final ServiceFactoryImpl mServiceFactory;
    private final CollectionScheduler mCollectionScheduler;
    private final boolean mAllowAsynchronousAccess;
    private final AtomicBoolean mIsStateChangePending;
    @SuppressWarnings("ThreadLocalNotStaticFinal")
    private final ThreadLocal<AtomicBoolean> mIsServiceAvailable;

    private Agent mAgentImplementation;

    private AtomicLong mDataSamplesSubmitted = new AtomicLong(0);
    private AtomicLong mLastSampleDate = new AtomicLong(0);
    private AgentFileLogTarget mLogTarget;
    protected final IAgent mMsgAgent;
    private final MessageCenter mMessageCenter;

    /**
     * Both lock timeouts are read from system properties in milliseconds. They are not final
     * because the MBean setters may change them at runtime, and the setters clamp any value of
     * zero or below to 1 ms.
     */
    private long mWriteLockTimeoutMillis = Long
        .getLong("quest.agent.write.lock.timeout.milliseconds", 30000);
    private long mReadLockTimeoutMillis = Long
        .getLong("quest.agent.read.lock.timeout.milliseconds", 10000);
    private final static TimeUnit MILLISECONDS = TimeUnit.MILLISECONDS; // Just
                                                                        // so
                                                                        // the
                                                                        // syntax
                                                                        // is
                                                                        // slightly
                                                                        // shorter
                                                                        // and
                                                                        // easier
                                                                        // to
                                                                        // read

    private final ReentrantReadWriteLock mAgentLock = new WritePreferredReentrantReadWriteLock();
    /**
     * This holds the last thread that took the write lock through Lock. It is guarded by
     * mLockingThreads and read only to build the timeout message in acquireAgentLock.
     */
    private Thread mExclusiveAgentLockThread = null;
    /**
     * This maps each thread to the number of Lock objects it currently holds, counting read and
     * write locks alike, so a thread that reenters the lock three times has a count of 3. destroy
     * interrupts or stops every thread listed here. Every access must synchronize on this map.
     */
    private final Map<Thread, AtomicLong> mLockingThreads = new HashMap<>();
    static final boolean IS_AGENT_LOCK_DETAIL_DEBUG_ENABLED =
        System.getProperty("quest.debug.agent.lock.details") != null;

    // boolean used to identify an agent lock is being given up b/c we are
    // destry'ing the agent
    // or trying to
    // stop data collection on that agent
    private final AtomicBoolean mDestroyingAgent = new AtomicBoolean(false);

    // Used to keep the server and this agent instance in sync
    private long mSequenceKey = 0;
    /** Sequence number for handling out of order setState messages. */
    private long mSetStateSequence = 0;
    /**
     * The requested state is what the server asked for; the actual state is what the agent has
     * reached. The two differ while a transition is in progress or after it fails.
     */
    private AgentState mRequestedAgentState = AgentState.UNKNOWN;
    private AgentState mActualAgentState = AgentState.UNKNOWN;
    private UUID mLastStatusMsgId = null;

    // For certain kinds of downstream messages, agents to keep statistics about
    // the number of data samples submitted
    private static final Class<?>[] DATA_SUBMISSION_REQUESTS = {
        IProcessSpiSampleRequest.class,
        ITopologyData.class };

    /** Sequence number for handling out of order properties change messages. */
    private long mPropertiesChangeSequence = 0;

    /**
     * The credential validator methods of this class all delegate to this object.
     */
    private final AgentCredentialValidators mCredentialValidatorsImpl =
        new AgentCredentialValidatorsImpl();

    // This is intended for internal SPI use only, so this should never be get'd
    // from the outside world.
    private final ConcurrentListenerManager mRegisteredServices = new ConcurrentListenerManager(ServiceLifecycleAware.class);

    /**
     * This is the fallback used when setThreadGroupManager is given null, so mThreadGroupManager
     * is never null.
     */
    public static final ThreadGroupManager DEFAULT_THREAD_GROUP_MANAGER =
        new NullThreadGroupManager();
    private ThreadGroupManager mThreadGroupManager = DEFAULT_THREAD_GROUP_MANAGER;

    /**
     * The constructor.
     * 
     * @param agentType
     *            The agent type this instance is associated with, never null.
     * @param id
     *            The associated id that was given to it by the server. If null,
     *            then this is a local only agent and no upstream connection
     *            will be established to the server
     * @param name
     *            The name given to the agent instance, never null or the emtpry
     *            string.
     * @param propHandler
     *            The associated property handler.
     * @param masterServiceFactory
     *            The service factory to use for accessing services.
     * @param mc
     *            The message center used to send information back upstream.
     * @param initialState
     *            The initial state to set this agent into.
     * @param collectionScheduler
     *            The collection scheduler to register the collected datum into
     *            for future processing.
     * 
     * @see #destroy
     */
    public AgentInstance(
        @Nonnull AgentType agentType,
        UUID id,
        @Nonnull String name,
        PropertiesHandler propHandler,
        @Nonnull MasterServiceFactory masterServiceFactory,
        MessageCenter mc,
        AgentState initialState,
        CollectionScheduler collectionScheduler) {
        // The asserts only run when assertions are enabled; the @Nonnull annotations do not check
        // anything at runtime.
        assert agentType != null;
        assert name != null
            && name.length() != 0;
        assert masterServiceFactory != null;

        mIsStateChangePending = new AtomicBoolean(false);
        // Each thread gets its own AtomicBoolean, so a compareAndSet by one thread is seen only
        // by that thread's calls to mIsServiceAvailable.get(). destroy and stopDataCollection flip
        // it on while they hold the agent lock and flip it back in their finally blocks;
        // isAgentServicesAvailable reads it.
        mIsServiceAvailable = new ThreadLocal<AtomicBoolean>() {
            @Override
            protected AtomicBoolean initialValue() {
                return new AtomicBoolean(false);
            }
        };

        mAgentType = agentType;
        // A null id is still passed on to mMsgAgent.setId below, and every upstream message then
        // carries that null id.
        mId = id; // This MAY be null if no SCU is available, in which case
                  // this agent wll be unable to send data upstream
        mName = name;
        mPropHandler = propHandler;
        // For example, type full name "pkg/Type" and name "a1" give "pkg/Type/a1". This string is
        // also the log source and the base of the MBean name.
        mFullName = agentType.getFullName() + "/" + name;
        mServiceFactory = new ServiceFactoryImpl(this, masterServiceFactory);
        mCollectionScheduler = collectionScheduler;
        mMessageCenter = mc;

        if (mMessageCenter != null) {
            // Use the actual mMessageCenter because the
            // masterServiceFactory contained in this agent may return a null
            // message center
            mMsgAgent = mMessageCenter.getSchemaFactory()
                .createIUpstreamEnvelope()
                .createIHeaders()
                .createAgent();
        }
        else {
            // With no message center, the process-wide schema factory is used so that mMsgAgent is
            // never null.
            mMsgAgent = SchemaFactory.getInstance()
                .createIUpstreamEnvelope()
                .createIHeaders()
                .createAgent();
        }
        mMsgAgent.setCartridge(mAgentType.getAgentPackage().getName());
        mMsgAgent.setVersion(mAgentType.getAgentPackage().getVersion());
        mMsgAgent.setBuildId(mAgentType.getAgentPackage().getBuildId());
        mMsgAgent.setType(mAgentType.getName());
        mMsgAgent.setName(mName);
        mMsgAgent.setId(mId);
        mMsgAgent.setConfigNamespace(mAgentType.getAgentPackage().getConfigNamespace());
        mMsgAgent.setState(initialState);
        if (agentType instanceof AgentSimulatorCreateResponseListener.SimAgentType) {
            mMsgAgent.setIsSimulator(true);
        }
        // Set the hostname from the message center, because in some cases,
        // for example OOP, the messageCenter that is contained in
        // {@link masterServiceFactory} can return null
        // via {@link getMessageCenter}
        if (mMessageCenter != null) {
            mMsgAgent.setHostname(mMessageCenter.getThisHost()
                .getDisplayName());
        }

        // This is fixed for the life of the instance. When it is false, acquireAgentLock always
        // hands out the exclusive lock.
        mAllowAsynchronousAccess = mAgentType.getAgentPackage().allowAsynchronousAccess();
        // The legacy check has to run after both timeout fields are initialised, because it logs
        // their current values.
        checkLegacyLockDefaultOverrides();
    }

    public String getMBeanName() {
        return "type=Agent,name=" + MBeanUtils.convertValueToObjectNameCompilance(mFullName);
    }

    @Override
    public UUID getId() {
        return mId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.raldaro.glue.core.agent.AgentInstanceMBean#setReadLockWaitTime(long)
     */
    @Override
    public void setReadLockWaitTime(long waitTimeMillis) {
        // Zero or a negative wait is raised to 1 ms so that tryLock still waits briefly rather
        // than failing immediately.
        if (waitTimeMillis <= 0) {
            waitTimeMillis = 1;
        }

        CAT.log("readLockWaitSet", new Object[] { waitTimeMillis }, getLogSource());
        mReadLockTimeoutMillis = waitTimeMillis;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.raldaro.glue.core.agent.AgentInstanceMBean#getReadLockWaitTime()
     */
    @Override
    public long getReadLockWaitTime() {
        return mReadLockTimeoutMillis;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.raldaro.glue.core.agent.AgentInstanceMBean#setWriteLockWaitTime(long)
     */
    @Override
    public void setWriteLockWaitTime(long waitTimeMillis) {
        // Same clamp as for the read lock: anything at or below zero becomes 1 ms.
        if (waitTimeMillis <= 0) {
            waitTimeMillis = 1;
        }

        CAT.log("writeLockWaitSet", new Object[] { waitTimeMillis }, getLogSource());
        mWriteLockTimeoutMillis = waitTimeMillis;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.raldaro.glue.core.agent.AgentInstanceMBean#getWriteLockWaitTime()
     */
    @Override
    public long getWriteLockWaitTime() {
        return mWriteLockTimeoutMillis;
    }

    /**
     * Returns absolute paths with the current log first, followed by every other file the target
     * lists. The list is empty when no log target has been opened.
     */
    public List<String> getAgentLogs() {
        List<String> logFiles = CollectionUtils.newArrayList();
        if (mLogTarget == null) {
            return logFiles;
        }

        File currentLog = mLogTarget.getFile();
        // If listing the files fails, this stays empty and only the current log is returned.
        File[] allLogFiles = new File[0];
        try {
            allLogFiles = mLogTarget.listAllFiles();
        }
        catch (IOException ioe) {
            CAT.ignoreException("Could not list all agent log files. Don't care at this point", ioe);
        }

        if (currentLog != null) {
            logFiles.add(currentLog.getAbsolutePath());
        }
        for (File f : allLogFiles) {
            // The current log was already added first, so it is skipped here to avoid listing it
            // twice.
            if (!f.equals(currentLog)) {
                logFiles.add(f.getAbsolutePath());
            }
        }

        return logFiles;
    }

    /*
     * Does the work of constructing an agent instance and setting up a wrapper
     * call back object. However, it does not start data collection by the agent
     * instance. Repeat calls to this method will do nothing.
     */
    protected synchronized void activate() {
        // Callers check isActive first. The assert documents that activating an agent twice is not
        // expected.
        assert !isActive();

        try {
            CAT.log("creatingagent", NO_PARAMS, getLogSource());

            Agent impl = mAgentType.constructAgent(mServiceFactory);
            List<Class<? extends CallbackAware>> callbacks = mAgentType.listCallbackInterfaces();

            // The agent is wrapped in a proxy so that calls into it pass through
            // AgentInteractionHandler. The proxy exposes the agent's callback interfaces as well
            // as Agent.
            mAgentImplementation = AgentInteractionHandler
                .createProxy(
                    this,
                    Agent.class,
                    impl,
                    callbacks.toArray(new Class[] {}));

            List<Method> callbackMethods = listCallbacks();
            // Collector methods are dispatched by the scheduler, so only the remaining message
            // callbacks are checked for supported parameter types.
            callbackMethods.removeAll(listCollectors());


            // An unsupported method is only logged; activation goes ahead regardless. The break
            // stops the scan after the first bad parameter so that each method is reported at most
            // once for its parameters.
            for (Method m : callbackMethods) {
                List<Class<?>> paramTypes = Arrays.asList(m.getParameterTypes());
                for (Class<?> paramType : paramTypes) {
                    try {
                        CallbackHelper.classToCallbackType(paramType);
                    }
                    catch (IllegalArgumentException e) {
                        CAT.ignoreException("Exception thrown while testing for valid parameter types", e, getLogSource());
                        CAT.log("unsupportedMethod", new Object[] { m }, null, true, getLogSource());
                        break;
                    }
                }
                // A non-void return type is reported separately, so a method with both a bad
                // parameter and a non-void return type is logged twice.
                if (m.getReturnType() != void.class) {
                    CAT.log("unsupportedMethod", new Object[] { m }, null, true, getLogSource());
                }
            }

            if (mCollectionScheduler != null) {
                mCollectionScheduler.register(this);
            }

            CAT.log("createdagent", NO_PARAMS, getLogSource());

            // Setting this state also sends it upstream, because the state changes away from
            // UNKNOWN.
            setActualAgentState(AgentState.NOT_COLLECTING_DATA);
        }
        catch (InvocationTargetException e) {
            // Custom messages are provided for known service exceptions
            // that get thrown by the Agent constructor.

            Throwable cause = e.getCause();
            // The reflective construction wraps exceptions thrown by the constructor, so the cause
            // is unwrapped to choose the log message.
            if (cause instanceof ServiceFactory.ServiceNotAvailableException) {
                CAT.ignoreException("cause is getting logged instead", e);
                CAT.log("noservice", new Object[] { mAgentType, mFullName }, cause, getLogSource());
            }
            else if (cause != null) {
                CAT.ignoreException("cause is getting logged instead", e);
                CAT.log("agentctorfailed", cause, getLogSource());
            }
            else {
                CAT.log("agentctorfailed", e, getLogSource());
            }
            // START_FAILED triggers changeState(NOT_RUNNING) inside setActualAgentState, which
            // runs destroy. Since nothing was activated, that destroy does no agent cleanup.
            setActualAgentState(AgentState.START_FAILED);
        }
        catch (ServiceFactory.ServiceNotAvailableException e) {
            CAT.log("noservice", new Object[] { mAgentType, mFullName }, e, getLogSource());
            setActualAgentState(AgentState.START_FAILED);
        }
        catch (Throwable t) {
            // ThreadDeath is rethrown so that the t.stop() calls in destroy can actually end the
            // thread.
            if (t instanceof ThreadDeath) {
                throw (ThreadDeath) t;
            }

            CAT.log("agentctorfailed", t, getLogSource());
            setActualAgentState(AgentState.START_FAILED);
        }
    }

    public MessageCenter getMessageCenter() {
        return mMessageCenter;
    }

    @Override
    public String getName() {
        return mName;
    }

    public IAgent getMsgAgent() {
        return mMsgAgent;
    }

    public AgentType getAgentType() {
        return mAgentType;
    }

    @Override
    public String getAgentTypeName() {
        return getAgentType().getName();
    }

    public AgentPackage getAgentPackage() {
        return getAgentType().getAgentPackage();
    }

    @Override
    public boolean isAsynchronous() {
        return mAllowAsynchronousAccess;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.raldaro.glue.core.agent.AgentInstanceMBean#getAgentPackageName()
     */
    @Override
    public String getAgentPackageName() {
        return getAgentPackage().getName();
    }

    @Override
    public String getFullName() {
        return mFullName;
    }

    @Override
    public String getLogSource() {
        return mFullName;
    }

    public Properties getProperties() {
        return mPropHandler.getProperties();
    }

    public PropertiesHandler getPropertiesHandler() {
        return mPropHandler;
    }

    public ServiceFactoryImpl getServiceFactory() {
        return mServiceFactory;
    }

    public synchronized Agent getAgentImplementation() {
        return mAgentImplementation;
    }

    @Override
    public synchronized boolean isActive() {
        return mAgentImplementation != null;
    }

    @Override
    public synchronized boolean isCollectingData() {
        return isActive() && mActualAgentState == AgentState.COLLECTING_DATA;
    }

    @Override
    public long getNumDataSamplesSubmitted() {
        return mDataSamplesSubmitted.get();
    }

    @Override
    public Date getLastSampleSumbissionDate() {
        if (mLastSampleDate.get() == 0) {
            return null;
        }
        return new Date(mLastSampleDate.get());
    }

    /**
     * Initiates notification to registered agent service observers that a state
     * change is about to take place. If an event has already been fired without
     * a corresponding state change complete, then this is a no-op.
     * 
     * @param pendingState
     *            The state that the agent is about to be switched into.
     * 
     * @return true iff the event was fired. In particular, if an event has
     *         already fired, without a state change complete, then this returns
     *         false.
     */
    public boolean notifyPendingStateChange(AgentState pendingState) {
        boolean didNotify = false;
        // The compareAndSet lets only one pending event be outstanding at a time. Nested state
        // changes, for example the one setActualAgentState triggers, do not notify listeners a
        // second time.
        if (mIsStateChangePending.compareAndSet(false, true)) {
            didNotify = true;
            CAT.log("pendingStateChange", new Object[] { getFullName(), pendingState });
            synchronized (mRegisteredServices) {
                ServiceLifecycleAware l = (ServiceLifecycleAware) mRegisteredServices.getProxy();
                l.pendingStateChange(pendingState);
            }
        }
        else {
            CAT.log("skipNotification", new Object[] { getFullName(), pendingState });
        }

        return didNotify;
    }

    /**
     * Initiates notification to registered agent service observers that a state
     * change just completed.
     */
    public void notifyPendingStateChangeComplete() {
        // This fires only if a pending event is outstanding, so a completion without a matching
        // start is silent.
        if (mIsStateChangePending.compareAndSet(true, false)) {
            CAT.log("pendingStateChangeComplete", new Object[] {
                getFullName(), getActualAgentState()
            });
            synchronized (mRegisteredServices) {
                ServiceLifecycleAware l = (ServiceLifecycleAware) mRegisteredServices.getProxy();
                l.pendingStateChangeComplete();
            }
        }
    }

    public boolean isStateChangePending() {
        return mIsStateChangePending.get();
    }

    /**
     * Determine if the agent's services are availble to be used. During a state
     * change the thread that trigged the state change can continue to use the
     * agent's services. As long as that thread is running, the agent's services
     * are available. All other threads will not have access to the agent's
     * services.
     * 
     * @return true if the agent's services are available.
     */
    public boolean isAgentServicesAvailable() {
        // If there is no pending state change we alway return true.
        if (!isStateChangePending()) {
            return true;
        }

        // When moving away from collecting data on an agent that has been
        // running, only the thread allowed to use services may do so
        if (getRequestedAgentState() != AgentState.COLLECTING_DATA
            && (getActualAgentState() != AgentState.UNKNOWN)
            && (getActualAgentState() != AgentState.NOT_RUNNING)) {
            AtomicBoolean canUseService = mIsServiceAvailable.get();

            return canUseService.get();
        }

        return true;
    }

    /**
     * Returns whether an action was attempted. A request to collect counts as a change even when
     * collection is already running.
     */
    private boolean changeState(AgentState requestedState) {
        boolean changed = false;
        if (requestedState == AgentState.COLLECTING_DATA) {
            if (!isActive()) {
                activate();
            }
            changed = true;
            startDataCollection();
        }
        else if (requestedState == AgentState.NOT_COLLECTING_DATA
            || requestedState == AgentState.DATA_COLLECTION_FAILED) {
            // Requesting NOT_COLLECTING_DATA on an inactive agent activates it but does not start
            // collection.
            if (!isActive()) {
                changed = true;
                activate();
            }
            if (canCallStopDataCollection()) {
                changed = true;
                stopDataCollection(requestedState);
            }
        }
        else if (requestedState == AgentState.NOT_RUNNING
            || requestedState == AgentState.START_FAILED) {
            changed = true;
            destroy(requestedState);
        }
        else {
            // Any other state, such as STARTING, is logged and ignored.
            CAT.log("ignoringState", new Object[] { requestedState.getValue().toUpperCase(Locale.ENGLISH) }, getLogSource());
        }

        return changed;
    }

    /**
     * Set the desired state for this agent instance. Depending on the current
     * state this will cause data collection to stop and start and/or activation
     * and de-activation of the agent.
     * 
     * @param newState
     *            the newly desired agent state.
     */
    public void setRequestedAgentState(AgentState newState) {
        // The requested state is recorded before the transition, so isAgentServicesAvailable sees
        // it during the change.
        mRequestedAgentState = newState;

        // Between when this event fires and the pendingStateChangeComplete fires any Agent code that requests access to ServiceFactory
        // services will have access, those threads that did not trigger the Agent change will not.
        notifyPendingStateChange(mRequestedAgentState);

        // changeState may run for a long time and may re-enter setActualAgentState and
        // changeState. The completion notification below runs only after all of that has finished.
        changeState(mRequestedAgentState);

        notifyPendingStateChangeComplete();
    }

    /**
     * Return the requested agent state. This can differ from the actual agent
     * state if the actual state has not yet been caught up to the request.
     * 
     * @return Returns the mRequestedAgentState.
     */
    @Override
    public AgentState getRequestedAgentState() {
        return mRequestedAgentState;
    }

    /**
     * Sets the actual agent state to the specified value and sends this state
     * back upstream. This is expected to be called only by the agent instance
     * or one of the control methods it invokes on behalf of a client request to
     * change state.
     * 
     * @param actualState
     *            The actual agent state.
     */
    public void setActualAgentState(AgentState actualState) {
        boolean changed = false;
        if (mActualAgentState != actualState) {
            changed = true;
        }

        CAT.log("setActualAgentState", new Object[] { getName(), mActualAgentState, actualState });

        mActualAgentState = actualState;

        // Nothing is sent while a destroy is running; destroy sends the final state itself once it
        // has released the lock.
        if (changed && !mDestroyingAgent.get()) {
            sendStateToServer();
        }

        // Failure states drive a follow-up transition: START_FAILED leads to destroy, and
        // DATA_COLLECTION_FAILED leads to a stop of collection.
        if (mActualAgentState == AgentState.START_FAILED) {
            changeState(AgentState.NOT_RUNNING);
        }
        else if (mActualAgentState == AgentState.DATA_COLLECTION_FAILED) {
            changeState(AgentState.NOT_COLLECTING_DATA);
        }
    }

    /**
     * Returns the actual agent state, which may lag changes in the desired
     * state, which is kept in {@link #mRequestedAgentState} and returned by
     * calls to {@link #getRequestedAgentState()}.
     * 
     * @return The actual agent state.
     * 
     * @see #mRequestedAgentState
     */
    @Override
    public AgentState getActualAgentState() {
        return mActualAgentState;
    }

    @Override
    public int getLogLevel() {
        return DebugLevel.lookupLevel(getLogSource());
    }

    @Override
    public void setLogLevel(int level) {
        // A negative level is rejected and leaves the current levels unchanged.
        if (level < 0) {
            CAT.log("negativeLogLevel", new Object[] { level });
            return;
        }

        // Reset everything associated with this agent then turn on the requested
        // level
        resetLoglevel();
        DebugLevel.addDebugLevel(getLogSource(), level);
        DebugLevel.addDebugLevel(getLogSource() + "-agent", level);
        CAT.log("settingLogLevel", new Object[] { level }, getLogSource());
    }

    public void resetLoglevel() {
        DebugLevel.removeDebugLevel(getLogSource());
        DebugLevel.removeDebugLevel(getLogSource() + "-agent");
    }

    /**
     * Adds a service listener to this agent instance.
     * 
     * @param listener
     *            The agent service listener to add.
     */
    public void addServiceListener(ServiceLifecycleAware listener) {
        synchronized (mRegisteredServices) {
            mRegisteredServices.addListener(listener);
        }
    }

    private void fireAgentDeactivated() {
        synchronized (mRegisteredServices) {
            ServiceLifecycleAware l = (ServiceLifecycleAware) mRegisteredServices.getProxy();
            l.deactivated();
        }
    }

    private void fireAgentStoppedDataCollection() {
        synchronized (mRegisteredServices) {
            ServiceLifecycleAware l = (ServiceLifecycleAware) mRegisteredServices.getProxy();
            l.dataCollectionStopped();
        }
    }

    /**
     * Send the agent state back to the server, sending up any needed
     * information.
     */
    protected synchronized void sendStateToServer() {
        sendStateToServer(null);
    }

    /**
     * Each new status cancels the previous one if it has not yet been delivered, so only the
     * latest state is queued upstream.
     */
    protected synchronized void sendStateToServer(@CheckForNull IAgentStatus status) {
        mMsgAgent.setState(mActualAgentState);
        if (mMessageCenter != null) {
            if (status == null) {
                status = mMessageCenter.getSchemaFactory().createIAgentStatus();
            }
            status.setAgentid(mMsgAgent.getId());
            status.setState(mActualAgentState);
            status.setMsgid(UUID.randomUUID());
            if (mLastStatusMsgId != null) {
                mMessageCenter.cancelMessage(mLastStatusMsgId);
            }
            mLastStatusMsgId = status.getMsgid();
            mMessageCenter.addUpstreamMessage(status, mMsgAgent);
        }
        else {
            // This is a bug because we should never force this to be called
            // without an agent
            // Null mMessageCenter indicates offline
            CAT.errorUnexpected(
                "Received a request to transmit the state of agent " + getFullName()
                    + " upstream, but have no MessageCenter.",
                getLogSource());
        }
    }

    /**
     * Destroys the agent instance, which always entails de-activating the
     * underlying agent implementation and may also involve other cleanup. This
     * is a no-op if the agent is not currently activated.
     * 
     * @see #activate
     */
    private void destroy(AgentState requestedState) {
        // This flag is set before waiting for the lock so that other threads failing in
        // acquireAgentLock throw InterruptedException rather than TimeoutException. It also stops
        // setActualAgentState from sending intermediate states.
        mDestroyingAgent.set(true);
        java.util.concurrent.locks.Lock lock = mAgentLock.writeLock();
        try {
            // The escalation goes in three steps: wait once, then interrupt every thread holding
            // the lock, then keep waiting and calling Thread.stop on the holders until the write
            // lock is obtained. With the default timeout, interruption begins after 30 s.
            if (!lock.tryLock(mWriteLockTimeoutMillis, MILLISECONDS)) {
                synchronized (mLockingThreads) {
                    CAT.log("cannotGetLock", new Object[] { mWriteLockTimeoutMillis }, getLogSource());
                    for (Thread t : mLockingThreads.keySet()) {
                        CAT.log("interruptingThread", new Object[] { t }, getLogSource());
                        t.interrupt();
                    }
                }
                while (!lock.tryLock(mWriteLockTimeoutMillis, MILLISECONDS)) {
                    synchronized (mLockingThreads) {
                        CAT.log("cannotGetLock", new Object[] { mWriteLockTimeoutMillis }, getLogSource());
                        for (Thread t : mLockingThreads.keySet()) {
                            CAT.log("killingThread", new Object[] { t }, getLogSource());
                            t.stop();
                        }
                    }
                }
            }
        }
        catch (InterruptedException e) {
            CAT.errorUnexpected("Interrupted while destroying agent", e, getLogSource());
            // If this thread is interrupted, it returns while still holding mDestroyingAgent as
            // true, and the agent is not destroyed.
            return;
        }

        // I owned the lock, so I need to enable services so that the agent can
        // complete it's data collection shutdown
        boolean didEnableServices = mIsServiceAvailable.get().compareAndSet(false, true);
        // Services are enabled only if this call turned this thread's flag on, and it is turned back
        // off only in that case.
        try {
            destroyImpl();
        }
        finally {
            lock.unlock();
            mDestroyingAgent.set(false);
            if (didEnableServices) {
                mIsServiceAvailable.get().set(false);
            }
        }
        try {
            mThreadGroupManager.deleteGroups(this);
        }
        catch (InterruptedException e) {
            CAT.log("groupsNotDeleted", e, getLogSource());
        }

        // The final state is set after mDestroyingAgent has been cleared, so it is reported
        // upstream.
        setActualAgentState(requestedState);
    }

    /**
     * Sets the ThreadGroupManager to use for deleting any thread groups that
     * the agent has created.
     * 
     * @param manager
     */
    public void setThreadGroupManager(ThreadGroupManager manager) {
        if (manager == null) {
            manager = DEFAULT_THREAD_GROUP_MANAGER;
        }
        mThreadGroupManager = manager;
    }

    /**
     * Destroy the agent implementation for this agent.
     * 
     * @see #destroy
     */
    private synchronized void destroyImpl() {
        // destroyImpl does nothing unless the agent is active, which makes repeated destroy calls
        // harmless.
        if (this.isActive()) {
            if (mCollectionScheduler != null) {
                mCollectionScheduler.unregister(this);
            }

            // Collection is stopped before listeners are told about deactivation and before the
            // agent's destroy runs.
            changeState(AgentState.NOT_COLLECTING_DATA);

            // Once deactivated, agents are no longer allowed to interact
            // with services.
            fireAgentDeactivated();

            CAT.log("destroyingagent", NO_PARAMS, getLogSource());
            try {
                mAgentImplementation.destroy();

                CAT.log("destroyedagent", NO_PARAMS, getLogSource());
            }
            catch (Throwable t) {
                if (t instanceof ThreadDeath) {
                    throw (ThreadDeath) t;
                }

                CAT.log("agentdestroyfailed", t, getLogSource());
            }
            finally {
                // The field is cleared even when the agent's destroy throws, so isActive becomes
                // false regardless.
                mAgentImplementation = null;
            }
        }
    }

    /**
     * Creates and opens a log target this agent.
     * 
     * @param stateDir
     *            The state's directory
     */
    public void openLogTarget(File stateDir) {
        File logDir = new File(stateDir, "logs");
        // Each path element is sanitised, giving stateDir/logs/<package>/<version>/<type>/ with
        // files prefixed by the instance name.
        logDir = new File(logDir, StringUtil.sanitizePathElement(getAgentPackage().getName()));
        logDir = new File(logDir, StringUtil.sanitizePathElement(getAgentPackage().getVersion()));
        logDir = new File(logDir, StringUtil.sanitizePathElement(getAgentType().getName()));
        String logPrefix = StringUtil.sanitizePathElement(getName());
        String source = getLogSource();
        try {
            mLogTarget = new AgentFileLogTarget(source, logDir.getAbsolutePath(), logPrefix);
            mLogTarget.open();

            LogTargetProxy.getInstance().addLogTarget(mLogTarget);
        }
        catch (IOException e) {
            CAT.log("noLogging", e, source);
        }
    }

    /**
     * Close the log target for this agent if one was opened previously. Does
     * nothing if one was not opened.
     */
    public void closeLogTarget() {
        if (mLogTarget == null) {
            return;
        }

        try {
            LogTargetProxy.getInstance().removeLogTarget(mLogTarget);
            // Closing waits up to 5000 ms.
            mLogTarget.close(5000L);
        }
        catch (IOException e) {
            CAT.ignoreException("Didn't cleanly close the agent's log file", e, getLogSource());
        }
    }

    private boolean canCallStartDataCollection() {
        if (!isActive()) {
            return false;
        }

        boolean result;
        // Collection may start only from states such as NOT_COLLECTING_DATA or
        // DATA_COLLECTION_FAILED. Transitional, stopped, failed-start and already-collecting
        // states are rejected.
        switch (mActualAgentState) {
            case START_FAILED:
            case NOT_RUNNING:
            case STARTING:
            case STOPPING:
            case COLLECTING_DATA:
                result = false;
                break;
            default:
                result = true;
        }
        return result;
    }

    private void startDataCollection() {
        try {
            // The exclusive lock waits for any in-flight callbacks to finish before collection
            // starts.
            AgentInstanceLock lock = acquireAgentLock(true);
            try {
                startDataCollectionImpl();
            }
            finally {
                lock.unlock();
            }
        }
        catch (InterruptedException e) {
            CAT.log("startcollectingfailed", e, getLogSource());
            setActualAgentState(AgentState.DATA_COLLECTION_FAILED);
        }
        catch (TimeoutException e) {
            CAT.log("startcollectingfailed", e, getLogSource());
            setActualAgentState(AgentState.DATA_COLLECTION_FAILED);
        }
    }

    /**
     * Starts data collection by calling the underlying agent implementation's
     * {@link Agent#startDataCollection} method. This is a no-op if the agent is
     * not currently activated. .
     */
    private synchronized void startDataCollectionImpl() {
        if (isActive() && canCallStartDataCollection()) {
            CAT.log("startcollecting", NO_PARAMS, getLogSource());
            try {
                mAgentImplementation.startDataCollection();

                if (mCollectionScheduler != null) {
                    mCollectionScheduler.schedule(this);
                }

                CAT.log("startedcollecting", NO_PARAMS, getLogSource());
                setActualAgentState(AgentState.COLLECTING_DATA);
            }
            catch (Throwable t) {
                if (t instanceof ThreadDeath) {
                    throw (ThreadDeath) t;
                }
                CAT.log("startcollectingfailed", t, getLogSource());
                setActualAgentState(AgentState.DATA_COLLECTION_FAILED);
            }
        }
    }

    private boolean canCallStopDataCollection() {
        if (!isActive()) {
            return false;
        }

        boolean result;
        // Only an agent that is collecting or whose collection has failed gets a
        // stopDataCollection call.
        switch (mActualAgentState) {
            // It is possible to move from COLLECTING_DATA to
            // DATA_COLLECTION_FAILED and so we
            // need to make sure the agent still gets a call to stopDataCollect
            case DATA_COLLECTION_FAILED:
            case COLLECTING_DATA:
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * Stops data collection on the agent implementation by calling the
     * associated {@link Agent#stopDataCollection} method. Also, this causes the
     * agent to be unregistered from the collection scheduler.
     * 
     * @param requestedState
     *            The state to set this agent into once complete.
     */
    private void stopDataCollection(AgentState requestedState) {
        try {
            AgentInstanceLock lock = acquireAgentLock(true);
            // I own that agent lock now I need to enable services so the agent
            // can shutdown
            // any long running data collection activities
            boolean didEnableServices = mIsServiceAvailable.get().compareAndSet(false, true);
            try {
                stopDataCollectionImpl(requestedState);
                if (!mDestroyingAgent.get()) {
                    fireAgentStoppedDataCollection();
                }
            }
            finally {
                lock.unlock();
                if (didEnableServices) {
                    mIsServiceAvailable.get().set(false);
                }
            }
        }
        catch (InterruptedException e) {
            CAT.log("stopcollectingfailed", e, getLogSource());
        }
        catch (TimeoutException e) {
            CAT.log("stopcollectingfailed", e, getLogSource());
        }
    }

    /**
     * Invokes the {@link Agent#stopDataCollection} method on the underlying
     * agent implementation. This is a no-op if the agent is not currently
     * activated or it was not previously started.
     * 
     * @param requestedState
     *            The state to set this agent into once complete.
     */
    private synchronized void stopDataCollectionImpl(AgentState requestedState) {
        if (canCallStopDataCollection()) {
            CAT.log("stopcollecting", NO_PARAMS, getLogSource());
            try {
                CAT.log("stoppedcollecting", NO_PARAMS, getLogSource());
                // The actual state is updated before the agent is called. A COLLECTING_DATA agent
                // moves to the requested state, and a DATA_COLLECTION_FAILED request is applied
                // even from other states.
                if (mActualAgentState == AgentState.COLLECTING_DATA
                    || requestedState == AgentState.DATA_COLLECTION_FAILED) {
                    // Don't overwrite DATA_COLLECTION_FAILED if it is the
                    // requested state.
                    setActualAgentState(requestedState);
                }
                mAgentImplementation.stopDataCollection();

                if (mCollectionScheduler != null) {
                    mCollectionScheduler.unschedule(this);
                }

            }
            catch (Throwable t) {
                if (t instanceof ThreadDeath) {
                    throw (ThreadDeath) t;
                }

                CAT.log("stopcollectingfailed", t, getLogSource());

                // Don't enter an infinite loop
                if (requestedState == AgentState.NOT_RUNNING || mDestroyingAgent.get()) {
                    return;
                }

                // The agent MAY have actively called stopDataCollection(), so
                // try to destroy it
                // this method can end up getting called below, so the changes
                // made AFTER the
                // stopDataCollection call are not made if the agent has been
                // destry'ed
                destroy(AgentState.NOT_RUNNING);
            }
        }
    }

    /**
     * Returns a list of callbacks for this agent instance.
     * 
     * @return List of methods representing available callbacks.
     * 
     * @throws MalformedURLException
     * @throws ClassNotFoundException
     */
    public List<Method> listCallbacks() throws MalformedURLException, ClassNotFoundException {
        List<Method> callbackMethods = CollectionUtils.newArrayList();
        for (Class<? extends CallbackAware> c : mAgentType.listCallbackInterfaces()) {
            callbackMethods.addAll(Arrays.asList(c.getMethods()));
        }

        return callbackMethods;
    }

    /**
     * Returns a list of data callbacks defined by this agent's interface.
     * 
     * @return List of methods representing available collectors.
     * 
     * @throws MalformedURLException
     * @throws ClassNotFoundException
     */
    public List<Method> listCollectors() throws MalformedURLException, ClassNotFoundException {
        List<Method> collectorMethods = CollectionUtils.newArrayList();
        for (Class<? extends CollectorAware> c : mAgentType.listCollectorInterfaces()) {
            collectorMethods.addAll(Arrays.asList(c.getMethods()));
        }

        return collectorMethods;
    }

    /**
     * Returns a list of strings representing scheduled upstream data
     * collectors. {@link Agent}'s inheriting {@link CollectorAware} are
     * normally set to be scheduled for upstream data sample collection and
     * transmission.
     */
    @Override
    public List<String> getCollectionSchedules() throws MalformedURLException, ClassNotFoundException {
        List<String> result = new ArrayList<>();
        List<Method> collectorMethods = listCollectors();

        // possible performance issue here.
        SecondaryASP props = mPropHandler
            .getProperties()
            .getSecondaryASP("fglamCollectorConfig");
        if (props != null) {
            for (Map<String, Object> row : props.getRowsAsMap()) {
                String methodName = (String) row.get("methodName");
                for (Method m : collectorMethods) {
                    if (methodName.equals(m.getName())) {
                        StringBuffer text = new StringBuffer();
                        String unitType = (String) row.get("unit");
                        Object interval = row.get("interval");
                        String fastModeUnitType = (String) row
                            .get("fastModeUnit");
                        Object fastModeInterval = row.get("fastModeInterval");

                        text.append(methodName).append(" [").append(interval);
                        if (unitType != null) {
                            text.append(" ").append(unitType);
                        }
                        text.append("]");

                        if (fastModeInterval != null) {
                            text.append(" fast[").append(fastModeInterval);
                            if (fastModeUnitType != null) {
                                text.append(" ").append(fastModeUnitType);
                            }
                            text.append("]");
                        }

                        result.add(text.toString());
                    }
                }
            }
        }

        return result;
    }

    /**
     * Invokes callback(msg and data callback) on the agent interface. Agents
     * inheriting a data collector interface set to be scheduled and perform the
     * collection tick here. Otherwise the agent is called for its defined
     * methods (msg callbacks).
     * 
     * @param name
     *            The callback name.
     * @param params
     *            Callback parameters.
     * 
     * @throws NoSuchMethodException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws InterruptedException
     * @throws SchedulerException
     * @throws TimeoutException
     */
    public void invokeCallback(String name, Object... params) throws NoSuchMethodException,
        IllegalAccessException,
        InvocationTargetException,
        InterruptedException,
        SchedulerException,
        TimeoutException {
        if (!isActive()) {
            // Agent is not active, so reject the callback. We must not
            // create the implementation because that may cause a loop where the
            // agent
            // can never be destroyed if we're dispatching callbacks to it.
            Object[] args = new Object[] {
                name, getName()
            };
            CAT.log("callbackFailedInActive", args, getLogSource());
            LogMessage msg = CAT.getMessage("callbackFailedInActive", args, null);
            throw new IllegalStateException(msg.getMessage());
        }

        // A collector name coming through here does not invoke the agent directly. It only
        // switches the scheduler into fast mode for that collector, and only while the agent is
        // collecting.
        if (mAgentType.isCollectorCallback(name)) {
            if (isCollectingData()) {
                if (mCollectionScheduler != null) {
                    // we've been ticked. Enable fast mode collection for the
                    // appropriate interval
                    mCollectionScheduler.enableFastMode(this, name);
                }

                return;
            }

            Object[] args = new Object[] {
                name, getName()
            };
            CAT.log("callbackFailedNotCollecting", args, getLogSource());
            LogMessage msg = CAT.getMessage("callbackFailedNotCollecting", args, null);
            throw new IllegalStateException(msg.getMessage());
        }

        Class<?>[] types = new Class[params.length];
        for (int i = 0; i < params.length; i++) {
            // The runtime classes of the arguments are used for lookup, so a null parameter throws
            // NullPointerException. An exact getMethod match means that a subclass argument will
            // not find a method declared with a supertype parameter.
            types[i] = params[i].getClass();
        }

        // Message callbacks take the shared lock when the agent allows asynchronous access, and
        // the exclusive lock otherwise.
        AgentInstanceLock lock = acquireAgentLock(false);
        try {
            Agent impl = this.getAgentImplementation();
            Method m = impl.getClass().getMethod(name, types);
            m.invoke(impl, params);
        }
        catch (NoSuchMethodException nsme) {
            NoSuchMethodException e = new NoSuchMethodException(
                "Could not find method " + name + " on the agent class "
                    + mAgentType.getAgentClassName()
                    + " or any of its superclasses.");
            e.initCause(nsme);
            throw e;
        }
        finally {
            lock.unlock();
        }
    }

    synchronized boolean canProcessStateChangeMessage(long seqKey, long seqNum) {
        validateSequenceKey(seqKey);

        // Only strictly increasing numbers are accepted within a sequence key, so duplicates and
        // out-of-order messages return false.
        if (mSetStateSequence < seqNum) {
            mSetStateSequence = seqNum;
            return true;
        }

        return false;
    }

    synchronized boolean processPropertiesChangeMessage(IAgentPropertyChange propertyChange) {
        validateSequenceKey(propertyChange.getSequenceKey());

        boolean updated = false;
        // We can't check for a gap in a sequence number because it may be
        // reaonable for one to be there.
        // For example a property change could be sent while the agent is
        // offline.
        // When it comes back we may get the required CreateAgent and then the
        // next
        // change property message (with the current sequence number) in that
        // case no properties we updated by this class will be applied. The UI
        // may still
        // display properties that were sent previously by the UI.
        if (mPropertiesChangeSequence < propertyChange.getSequenceNumber()) {
            CAT.debug("Updating properties for agent " + getFullName());
            mPropertiesChangeSequence = propertyChange.getSequenceNumber();
            try {
                PrimaryASP primaryUpdates = null;
                if (propertyChange.getPrimaryasp() != null) {
                    primaryUpdates = MsgPropertyAdapter.buildPrimaryASP(propertyChange
                        .getPrimaryasp());
                }

                List<SecondaryASP> secondaryUpdates = null;
                if (!propertyChange.getSecondaryasp().isEmpty()) {
                    secondaryUpdates = CollectionUtils.newArrayList();
                    for (ISecondaryASP asp : propertyChange.getSecondaryasp()) {
                        secondaryUpdates.add(MsgPropertyAdapter.buildSecondaryASP(asp));
                    }
                }

                mPropHandler.updatePropertySet(primaryUpdates, secondaryUpdates);
                CAT.log(
                    "agentPropertyUpdateComplete",
                    new Object[] {
                        getFullName(),
                        mSequenceKey,
                        mPropertiesChangeSequence });
                updated = true;
            }
            catch (ValidationException e) {
                CAT.log("validationFailure", new Object[] {
                    getFullName()
                }, e);
            }
        }
        else if (CAT.isDebugEnabled()) {
            CAT.debug(
                "Received properties change event that is out of order. Message sequence ["
                    + propertyChange.getSequenceKey()
                    + ":"
                    + propertyChange.getSequenceNumber()
                    + "] Agent Sequence ["
                    + mSequenceKey
                    + ":"
                    + mPropertiesChangeSequence);
        }

        return updated;
    }

    private synchronized void validateSequenceKey(long sequenceKey) {
        // A larger key starts a new sequence, so both counters reset to 0. A smaller key is
        // ignored, but its message is still compared against the current counters.
        if (mSequenceKey < sequenceKey) {
            mSequenceKey = sequenceKey;
            mSetStateSequence = 0;
            mPropertiesChangeSequence = 0;
        }
    }

    public void sendRequest(IUpstreamAgentBlock content) {
        if (mMessageCenter == null) {
            CAT.log(
                "notConnected",
                new Object[] {
                    content
                        .getClass()
                }, getLogSource());
        }
        else {
            content.setAgentid(mMsgAgent.getId());
            mMessageCenter.addUpstreamMessage(content, mMsgAgent);
        }

        // Data submissions are counted even when there is no message center and nothing was sent.
        if (isDataSubmissionRequest(content)) {
            updateSampleDataCounters();
        }
    }

    private boolean isDataSubmissionRequest(IUpstreamAgentBlock content) {
        for (int i = 0; i < DATA_SUBMISSION_REQUESTS.length; i++) {
            if (DATA_SUBMISSION_REQUESTS[i].isAssignableFrom(content.getClass())) {
                return true;
            }
        }
        return false;
    }

    protected void updateSampleDataCounters() {
        mDataSamplesSubmitted.incrementAndGet();
        mLastSampleDate.set(System.currentTimeMillis());
    }

    /**
     * Constructs an {@link ICreateAgent} message based on the configuration and
     * current state of the specified agent.
     * 
     * @return The created message.
     */
    public ICreateAgent persistAgentInstance() {
        IAgent agent = this.getMsgAgent();

        ICreateAgent createMsg = SchemaFactory.getInstance().createICreateAgent();
        createMsg.setMsgid(UUID.randomUUID());
        createMsg.setId(getId());
        createMsg.setBuildId(agent.getBuildId());
        createMsg.setCartridge(agent.getCartridge());
        createMsg.setType(agent.getType());
        createMsg.setVersion(agent.getVersion());
        createMsg.setName(agent.getName());
        createMsg.setConfigNamespace(agent.getConfigNamespace());
        createMsg.setOopHostId(agent.getOopHostId());
        // The requested state is persisted rather than the actual one, so a restore aims for the
        // state the server wanted.
        createMsg.setState(this.getRequestedAgentState());
        ISpiProperties msgProps = createMsg.createISpiProperties();
        createMsg.setProperties(msgProps);
        MsgPropertyAdapter.convertToISpiProperties(getProperties(), msgProps);
        createMsg.setCreationType("restore");

        return createMsg;
    }

    /**
     * Returns an estimate of how long operations upstream of a particular
     * POJO/Agent may take. This should be used judiciously and not assumed to
     * be exact or accurate for future requests. For example, while this
     * operation would indicate an operation on an Agent may take 30 seconds,
     * the next call to this method may indicate those operations may complete
     * in 5 seconds (or hang indefinitely).
     * 
     * @return The number of seconds to wait. The default timeout that can be
     *         expected is 3 seconds.
     */
    @Override
    public long getOperationTimeout() {
        try {
            UpstreamConnectionService svc = mServiceFactory
                .getService(UpstreamConnectionService.class);
            // This is three polling intervals converted to seconds. For example, a 10000 ms
            // interval gives 30.
            return 3L * svc.getMaxPollingInterval() / 1000L;
        }
        catch (ServiceFactory.ServiceNotAvailableException e) {
            CAT.errorUnexpected("Cannot access internal service", e, getLogSource());
            return 3; // 3 seconds. But this should never happen
        }
    }

    /**
     * Obtain the lock for operating on the agent
     * 
     * @param exclusive
     *            If true, or if this agent type does not allow asynchronous
     *            access, the exclusive lock is used, otherwise the shared lock
     *            is used
     * @return the lock
     * @throws InterruptedException
     *             if the agent is in the process of being destroyed, or an
     *             interrupted is thrown while waiting for the lock
     * @throws TimeoutException
     *             if the lock is being held for too long to permit walking away
     *             and allowing another to grab it
     */
    public AgentInstanceLock acquireAgentLock(boolean exclusive) throws InterruptedException,
        TimeoutException {
        java.util.concurrent.locks.Lock lock;
        long timeout;
        if (!exclusive && mAllowAsynchronousAccess) {
            CAT.debug2("Acquiring shared lock", getLogSource());
            lock = mAgentLock.readLock();
            timeout = mReadLockTimeoutMillis;
        }
        else {
            CAT.debug2("Acquiring exclusive lock", getLogSource());
            lock = mAgentLock.writeLock();
            timeout = mWriteLockTimeoutMillis;
        }
        // On failure the holder is reported only if it holds the write lock. Threads holding the
        // read lock show up as "another thread(s)".
        if (!lock.tryLock(timeout, MILLISECONDS)) {
            if (mDestroyingAgent.get()) {
                throw new InterruptedException("The agent is currently being destroyed");
            }
            Thread holdsLock;
            synchronized (mLockingThreads) {
                holdsLock = mExclusiveAgentLockThread;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Failed to acquire the ");
            sb.append(!exclusive && mAllowAsynchronousAccess ? "READ" : "WRITE");
            sb.append(" lock for agent ").append(getFullName())
                .append(" because it is being held by ");

            if (holdsLock != null) {
                sb.append("thread '");
                sb.append(holdsLock.getName());
                sb.append("'. This thread is currently in the ").append(holdsLock.getState().name())
                    .append(" state.");
                if (IS_AGENT_LOCK_DETAIL_DEBUG_ENABLED) {
                    StringBuilder st = new StringBuilder();
                    List<StackTraceElement> elements = Arrays.asList(holdsLock.getStackTrace());
                    for (StackTraceElement element : elements) {
                        st.append(element.toString()).append("\n").append("\t");
                    }
                    CAT.log("exclusiveLockDetails", new Object[] { holdsLock.getName(), st.toString() });
                }
            }
            else {
                sb.append("another thread(s).  One of more of those threads could be hung or deadlocked.");
            }
            throw new TimeoutException(sb.toString());
        }
        return new Lock(lock);
    }

    /**
     * Tracks lock holders in mLockingThreads. Both the constructor and unlock must run on the
     * thread that owns the lock, because the tracking is keyed by Thread.currentThread().
     */
    public final class Lock implements AgentInstanceLock {
        private final java.util.concurrent.locks.Lock mLock;

        public Lock(java.util.concurrent.locks.Lock lock) {
            mLock = lock;
            Thread thread = Thread.currentThread();
            synchronized (mLockingThreads) {
                AtomicLong count = mLockingThreads.get(thread);
                if (count == null) {
                    mLockingThreads.put(thread, new AtomicLong(1));
                }
                else {
                    count.incrementAndGet();
                }
                if (mLock instanceof ReentrantReadWriteLock.WriteLock) {
                    mExclusiveAgentLockThread = thread;
                }
            }
        }

        @Override
        public void unlock() {
            Thread thread = Thread.currentThread();
            synchronized (mLockingThreads) {
                AtomicLong count = mLockingThreads.get(thread);
                if (count != null && count.decrementAndGet() == 0) {
                    mLockingThreads.remove(thread);
                }
                // Releasing any write Lock clears the recorded holder, even if the thread still
                // holds the write lock reentrantly.
                if (mLock instanceof ReentrantReadWriteLock.WriteLock) {
                    mExclusiveAgentLockThread = null;
                }
            }
            mLock.unlock();
        }

    }

    // AgentCredentialValidators implementation

    @Override
    public void addCredentialValidator(String scheme, CredentialValidator validator) {
        mCredentialValidatorsImpl.addCredentialValidator(scheme, validator);
    }

    @Override
    public CredentialValidator getCredentialValidator(String scheme) {
        return mCredentialValidatorsImpl.getCredentialValidator(scheme);
    }

    @Override
    public Set<String> getValidatorSchemes() {
        return mCredentialValidatorsImpl.getValidatorSchemes();
    }

    private void checkLegacyLockDefaultOverrides() {
        // The old properties in seconds are not applied. Their presence only logs, once, the
        // millisecond values that are actually in effect.
        if (Long.getLong("quest.agent.write.lock.timeout.seconds") != null) {
            CAT.logOnce("writeLockPropertyNameChanged", new Object[] { mWriteLockTimeoutMillis });
        }
        if (Long.getLong("quest.agent.read.lock.timeout.seconds") != null) {
            CAT.logOnce("readLockPropertyNameChanged", new Object[] { mReadLockTimeoutMillis });
        }
    }
}
