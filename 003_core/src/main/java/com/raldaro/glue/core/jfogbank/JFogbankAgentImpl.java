package com.raldaro.glue.core.jfogbank;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.AgentLifecycleState;
import com.raldaro.glue.api.services.AgentMetadataService2;
import com.raldaro.glue.api.services.AgentStatusService4;
import com.raldaro.glue.api.services.DirectoryService;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SpidDataSubmissionService;
import com.raldaro.glue.api.services.TimerService;
import com.raldaro.glue.api.services.TimestampService;
import com.raldaro.glue.api.services.UnitService;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.UnitConversionField;
import com.raldaro.glue.core.agent.property.Properties;
import com.raldaro.glue.core.jfogbank.fdk.FDK;
import com.raldaro.glue.core.jfogbank.frequency.FrequencyLookup;
import com.raldaro.glue.core.jfogbank.na.NA;
import com.raldaro.glue.core.jfogbank.process.AgentLauncher;
import com.raldaro.glue.core.jfogbank.process.AgentProcess;
import com.raldaro.glue.core.jfogbank.process.ProcessExitListener;
import com.raldaro.glue.core.jfogbank.process.ProcessExitMonitor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;

/**
 * An instance of this class holds all of the state information necessary to start, stop and restart a JFogbank agent.
 */
public class JFogbankAgentImpl implements Agent, JFogbankAgent, ASPService.Listener, ProcessExitListener {
    /** The thread pool used for the agent and launcher process exit monitors. */
    private static final ExecutorService MONITORS = Executors.newCachedThreadPool(new MainThreadGroupPoolThreadFactory("JFogbankAgent"));
    
    /** The thread pool for handling agent socket connection listeners. */
    private static final ExecutorService LISTENERS = Executors.newCachedThreadPool(new MainThreadGroupPoolThreadFactory("JFogbankAgentSocketListeners"));
    
    /** The maximum amount of time that an agent log time can deviate from the current time before a warning is logged. */
    private static final long AGENT_LOG_TIME_THRESHOLD_MS = 30000;
    
    /** The amount of time that we are willing to wait for a listener thread to exit. */
    private static final long MAX_LISTENER_WAIT_TIME = 30000;
    
    /** The pattern, taken from a system property, of agent instance names whose socket communications are logged. */
    private static final Pattern SOCKET_LOGGERS = initSocketLoggerPattern();

    /** The JFogbank server that is used to communicate with all the agents. */
    private final JFogbankServer mServer;

    /** The logging service, for use by the agent. */
    private final LogService mLogService;

    /** The logger that is to be used to write all messages that are not coming from the agent. */
    private final LogService.Logger mLogger;
    
    /** The agent status service.  The agent must indicate whether it is working, stopped, in error, etc. */
    private final AgentStatusService4 mStatusService;
    
    private final TimerService mTimerService;

    private final TimestampService mTimestampService;

    /** The agent metadata service. */
    private final AgentMetadataService2 mMetadataService;
    
    /** The unit conversion service. */
    private final UnitService mUnitService;

    /** The tweak lookup service. */
    private final ASPService mAspService;

    private final DirectoryService mDirectoryService;
    
    /** The protocol that is used to communicate with the native agent executable. */
    private final JFogbankAgentProtocol mProtocol;

    /** The launcher that is responsible for starting the native agent as a process. */
    private final AgentLauncher mLauncher;
    
    /** The frequency lookup functions */
    private final Map<String, FrequencyLookup> mFrequencyLookups;

    /** The unit conversion functions */
    private final Map<String, Map<String, UnitConversionField>> mUnitConversions;
    
    /** Allows for submission of rows of data. */
    private final SpidDataSubmissionService.DataSubmitter mDataSubmitter;

    /** The process that represents the currently running agent (which may be started using a launcher process). */
    private AgentProcess mProcess = null;
    
    /** The exit monitor that is monitoring the main agent process.  This should be set to <code>null</code> while this
     * agent is not currently being monitored.
     */
    private Future<?> mAgentExitMonitor = null;
    
    /** The exit monitor that is monitoring the launcher process.  This should be set to <code>null</code> while this
     * agent is not currently being monitored.
     */
    private Future<?> mLauncherExitMonitor = null;
    
    /** The process ID that this agent is expecting to see in a login request.  It is zero if the agent is not
     * currently waiting on a specific PID.
     */
    private int mExpectedProcessId = 0;
    
    /** Indicates whether or not the agent is currently being shut down, so that no new exit monitors are created. */
    private final AtomicBoolean mShuttingDown = new AtomicBoolean(false);

    /** The current socket connection to the agent.  If no agent is running or if none is currently connected, then this
     * value is set to <code>null</code>.
     */
    private Socket mAgentSocket = null;
    
    /** The listener that is paying attention to the socket once it has successfully connected. */
    private Future<?> mSocketListener = null;
    
    /** The number of times that the agent appears to have terminated prematurely. */
    private final AtomicInteger mRestartCount = new AtomicInteger(0);
    
    /** The maximum number of attempts that will be made to restart an agent. */
    private static final int MAX_RESTART_COUNT = 3;
    
    /** The task that resets the restart count after a crash. */
    private TimerService.Task mRestartResetTask = null;
    
    /** The amount of time since the agent crashed before we reset the restart count. */
    private static final int RESET_TIME = 300;
    
    /** The units used to interpret the reset time. */
    private static final TimeUnit RESET_TIME_UNITS = TimeUnit.SECONDS;
    
    /** The trigger that is used to notify the client of property changes. */
    private TimerService.Task mPropertyChangeNotificationTask;
    
    /** The configurable amount of time (in milliseconds) that the agent core waits before notifying the agent of
     * property changes.
     */
    private static final long PROPERTY_CHANGE_NOTIFICATION_DELAY = Long.getLong("quest.jfogbank.property.change.notification.delay.milliseconds", 60000);

    
    /**
     * Creates a new JFogbankAgent instance that wraps the specified native executable.
     *
     * @param server the server that will be used to communicate with the agent
     * @param executable the name of the native executable to run
     * @param launcher the launcher process to use to start the agent
     * @param frequencyLookups the frequency lookups by table name
     * @param unitConversions the unit conversions by table and field name
     * @param serviceFactory an instance that can be used to retrieve services
     * @throws ServiceFactory.ServiceNotAvailableException if the required services are not available in the service factory
     * @throws InvocationTargetException if the agent launcher could not be created
     */
    public JFogbankAgentImpl(JFogbankServer server, String executable, String launcher, Map<String, FrequencyLookup> frequencyLookups, Map<String, Map<String, UnitConversionField>> unitConversions, ServiceFactory serviceFactory) throws ServiceFactory.ServiceNotAvailableException, InvocationTargetException {
        // Both constructors fill the same final fields; the second differs only in building an FDK
        // protocol from the schema and properties instead of NA.
        mServer = server;
        
        mStatusService = serviceFactory.getService(AgentStatusService4.class);
        mTimerService = serviceFactory.getService(TimerService.class);
        mTimestampService = serviceFactory.getService(TimestampService.class);
        mMetadataService = serviceFactory.getService(AgentMetadataService2.class);
        mUnitService = serviceFactory.getService(UnitService.class);
        mAspService = serviceFactory.getService(ASPService.class);
        mDirectoryService = serviceFactory.getService(DirectoryService.class);

        mFrequencyLookups = frequencyLookups;
        
        mUnitConversions = unitConversions;
        
        mLogService = serviceFactory.getService(LogService.class);
        mLogger = mLogService.getLogger(JFogbankAgentImpl.class);
        
        // This is the same service instance as mAspService; registering this agent means
        // propertiesChanged may be called from here on.
        ASPService aspService = serviceFactory.getService(ASPService.class);
        aspService.registerConfigChangeListener(this);
        
        mLogger.log("configuredNaAgent");
        mProtocol = new NA(mLogService, this, mMetadataService,
                           mDirectoryService, mAspService);
        
        mDataSubmitter = serviceFactory.getService(SpidDataSubmissionService.class).getDataSubmitter();
        try {
            // The launcher comes from the protocol, so mProtocol must be assigned first.
            mLauncher = mProtocol.createLauncher(launcher, executable);
        } catch (IOException e) {
            mLogger.log("cannotCreateLauncher", e, executable, launcher);
            // An IOException from the launcher is wrapped so callers see one checked failure type
            // for construction.
            throw new InvocationTargetException(e, "Cannot create agent launcher");
        }
    }

    public JFogbankAgentImpl(JFogbankServer server, String executable,
                             String launcher,
                             Map<String,FrequencyLookup> frequencyLookups,
                             Map<String,Map<String,UnitConversionField>> unitConversions,
                             Map<String,Map<String,String>> schema,
                             ServiceFactory serviceFactory,
                             Properties properties) throws ServiceFactory.ServiceNotAvailableException, InvocationTargetException {
        mServer = server;

        mStatusService = serviceFactory.getService(AgentStatusService4.class);
        mMetadataService = serviceFactory.getService(AgentMetadataService2.class);
        mUnitService = serviceFactory.getService(UnitService.class);
        mAspService = serviceFactory.getService(ASPService.class);
        mDirectoryService = serviceFactory.getService(DirectoryService.class);

        mTimerService = serviceFactory.getService(TimerService.class);
        mTimestampService = serviceFactory.getService(TimestampService.class);
        
        mFrequencyLookups = frequencyLookups;
        mUnitConversions = unitConversions;
        
        mLogService = serviceFactory.getService(LogService.class);
        mLogger = mLogService.getLogger(JFogbankAgentImpl.class);
        
        mAspService.registerConfigChangeListener(this);
        
        mLogger.log("configuredFdkAgent");
        
        mDataSubmitter = serviceFactory.getService(SpidDataSubmissionService.class).getDataSubmitter();
        try {
            // The XML parser and transformer errors from FDK are rethrown as
            // InvocationTargetException, matching the launcher failure below.
            mProtocol = new FDK(
                    mLogService, this, mMetadataService,
                    mDirectoryService, mAspService,
                    schema, properties);
        } catch (ParserConfigurationException e) {
            mLogger.errorUnexpected("Built-in XML parser shouldn't encounter errors", e);
            throw new InvocationTargetException(e,
                                          "Could not configure FDK XML parser");
        } catch (TransformerConfigurationException e) {
            mLogger.errorUnexpected("Build-in XML transformer shouldn't encounter errors", e);
            throw new InvocationTargetException(e,
                "Could not configure FDK XML transformer");
        }
        try {
            mLauncher = mProtocol.createLauncher(launcher, executable);
        } catch (IOException e) {
            mLogger.log("cannotCreateLauncher", e, executable, launcher);
            throw new InvocationTargetException(e,
                                          "Cannot create agent launcher");
        }
    }

        
    /**
     * Called when this agent is being taken out of service.
     */
    public void destroy() throws Exception {
        // This pairs with the listener registration in the constructor, so property changes stop
        // reaching a destroyed agent.
        mAspService.unregisterConfigChangeListener(this);
    }
    
    /**
     * Called when the service is to start collecting data for each of the tables that it collects.
     */
    public void startDataCollection() throws Exception {
        // This clears the flag set by stopDataCollection; otherwise createAllExitMonitors would
        // refuse to run after a restart.
        mShuttingDown.set(false);

        mLogger.log("startingAgent");
        mLogger.debug("Writing world for " + this);
        // The world is written before the process starts, so the new process can find it at
        // startup.
        mServer.writeAgentWorld(mDirectoryService);

        mLogger.debug("Starting agent process");
        try {
            mExpectedProcessId = executeAgent();
        } catch (TimeoutException te) {
            // The launcher switch is never turned back on here, so later restarts also run without
            // the launcher.
            if (mLauncher.isUsingLauncher()) {
                // The launcher (e.g. sudo) may have hung; retry running the process without the launcher.
                String app = mLauncher.getLauncher();
                if (app.endsWith("sudo")) {
                    mLogger.log("sudoHang", te, app);
                } else {
                    mLogger.log("launchFailure", te, app);
                }
                
                mLauncher.setUsingLauncher(false);
                // A second timeout propagates to the caller, because there is no further fallback.
                mExpectedProcessId = executeAgent();
            } else {
                mLogger.log("launchFailure", te);
                throw te;
            }
        }

        // Now wait for a login from this process
        mLogger.debug("Waiting for login from process with pid " + mExpectedProcessId);
        // This returns once a login has been accepted; handleAgentLogin clears mExpectedProcessId
        // when the reported PID matches.
        mServer.waitForConnection(this);
        
        // Verify that this is not going to cause problems in handleAgentLogin()
        assert mExpectedProcessId == 0 : "Agents should not be expecting a login pid after they have succesfully logged in";
        
        // Monitors are created only after login, so a process that dies while logging in is not
        // reported as an unexpected exit.
        createAllExitMonitors();
    }

    /**
     * Starts the agent and waits for it to report its process ID to the agent framework.  If successful, the process ID
     * is returned.
     * 
     * @return the process ID
     * @throws TimeoutException if the process ID could not be retrieved within a specified amount of time
     * @throws IOException if the process could not be launched
     * @throws InterruptedException if this thread is interrupted while waiting for the process to report its PID
     */
    private int executeAgent()
            throws IOException, TimeoutException, InterruptedException
    {
        mProcess = mLauncher.createProcess();
        try {
            // The server's login timeout also bounds how long to wait for the process to report
            // its PID.
            int pid = mProcess.getProcessId(mServer.getLoginTimeout());
            mLogger.debug("Started agent process with PID " + pid);
            return pid;
        } catch (TimeoutException te) {
            // Destroy the process that never reported its PID, then rethrow the original exception.
            try {
                mProcess.destroyProcess();
            } catch (TimeoutException ex) {
                mLogger.debug("The agent process didn't report it was killed.  This means that the agent probably never even started.", ex);
            } catch (InterruptedException ex) {
                mLogger.debug("Interrupted waiting for the agent to report that is has been killed, which means that the agent probably never started.  The original exception complaining about the agent failing to start will be rethrown.", ex);
            } finally {
                // Clearing mProcess makes propertiesChanged and acceptLogin ignore the failed
                // process.
                mProcess = null;
            }
            
            throw te;
        }
    }
    
    /**
     * Called when this agent needs to stop collecting data.
     */
    public void stopDataCollection() throws Exception {
        // This is set first so that a concurrent multistage or restart cannot create new exit
        // monitors while teardown runs.
        mShuttingDown.set(true);

        mLogger.log("stoppingAgent");
        // Monitors are cancelled before the process is destroyed, so the deliberate exit does not
        // trigger handleUnexpectedExit and a restart.
        cancelAllExitMonitors();
        
        // Close the process reader streams before shutting the agent down.
        if (mProcess != null)
            mProcess.closeReaders();
        
        if (mAgentSocket != null) {
            // First tell the agent to disconnect
            mLogger.log("disconnectingAgent");
            try {
                Writer writer = Helper.createWriter(mAgentSocket.getOutputStream(), null);
                // The disconnect message goes out before the socket is closed below; in the other
                // order it could not be sent.
                mProtocol.disconnect(writer);
            } catch (IOException e) {
                // The agent may already have disconnected.
                mLogger.ignoreException("IO exception while shutting down socket." +
                                        "  The agent has most likely already disconnected.", e);
            }
            
            // Second, shut down the socket on this side.
            mLogger.log("shuttingDownSocket");
            Helper.closeAgentSocket(mAgentSocket);
        }
        
        if (mProcess != null) {
            mLogger.log("destroyingProcess");
            try {
                // A timeout or interrupt here is only logged, so the rest of the shutdown still
                // runs.
                mProcess.destroyProcess();
            } catch (TimeoutException te) {
                // We did not hear from the agent that it had died.
                mLogger.log("processExitTimeout", te);
            } catch (InterruptedException ie) {
                //shutdown interrupted
                mLogger.log("interruptedBeforeExit", ie);
            } finally {
                mProcess = null;
            }
        }

        // Now that things have been torn down, reap any pending threads.
        if (mSocketListener != null) {
            mLogger.debug("Waiting for listener thread to finish");
            try {
                // The listener is given up to MAX_LISTENER_WAIT_TIME (30000 ms) to finish after
                // the socket closes.
                mSocketListener.get(MAX_LISTENER_WAIT_TIME, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                // We will ignore exceptions but log them
                mLogger.log("listenerFailedToExit", e, String.valueOf(MAX_LISTENER_WAIT_TIME));
            }
            
            if (!mSocketListener.isDone()) {
                // The listener does not seem to have exited
                mLogger.log("listenerForcedToExit");
                // cancel(true) interrupts a listener that is still running after the wait.
                mSocketListener.cancel(true);
            }

            // The field is cleared so the next stop does not wait on a finished future.
            mSocketListener = null;
        }
    }

    /**
     * Submits exit monitors to the exit monitor thread pool for the agent process and the launcher process.  These
     * monitors allow the agent to determine if the launcher process or the agent process terminates prematurely.  No
     * monitors are created while the agent is shutting down.
     */
    private void createAllExitMonitors() {
        // No monitors are started during shutdown, so a stopping agent's exit is not treated as a
        // crash.
        if (mShuttingDown.get()) {
            return;
        }
        // This is synchronized with cancelAllExitMonitors and handleUnexpectedExit, so both
        // futures are set or cleared together.
        synchronized(this) {
            mLogger.debug("Starting new exit monitor for multistaged process");
            // Two monitors run, one for the agent process and one for its launcher; either can
            // report an unexpected exit.
            mAgentExitMonitor = MONITORS.submit(new ProcessExitMonitor("Agent", mLogService, mProcess, this));
            mLauncherExitMonitor = MONITORS.submit(new ProcessExitMonitor("Launcher", mLogService, mProcess.getLauncher(), this));
        }
    }

    /**
     * Cancels all pending agent process and launcher process exit monitors.
     * 
     * @see #createAllExitMonitors
     */
    private void cancelAllExitMonitors() {
        synchronized(this) {
            mLogger.log("cancelingExitMonitor");
            cancelExitMonitor(mAgentExitMonitor);
            mAgentExitMonitor = null;
            
            cancelExitMonitor(mLauncherExitMonitor);
            mLauncherExitMonitor = null;
        }
    }
    
    /**
     * When invoked, it will cancel the specified monitor. If the passed monitor is <code>null</code>, then this
     * method immediately returns.
     * 
     * @param f a future that represents a monitor
     */
    private void cancelExitMonitor(Future<?> f) {
        if (f != null) {
            try {
                // cancel(true) interrupts the monitor thread that is blocked waiting for the
                // process to exit.
                f.cancel(true);
            } catch (Throwable t) {
                // ThreadDeath is rethrown so thread termination is not swallowed; anything else is
                // only logged.
                if (t instanceof ThreadDeath) {
                    throw (ThreadDeath)t;
                } else {
                    mLogger.errorUnexpected("Canceling exit monitors should not throw anything", t);
                }
            }
        }
    }
    
    @Override
    public void propertiesChanged(boolean primaryChanged,
                                  Set<String> secondariesChanged) {
        
        // Changes are ignored when no process is running or the last start failed, because there
        // is nothing to restart.
        if (mProcess==null || 
            mStatusService.getCurrentAgentState() ==
            AgentLifecycleState.START_FAILED)
        {
            mLogger.debug("Ignoring property change request for agent that is not running");
        } else {
            // A pending notification is cancelled and rescheduled. A burst of changes then leads
            // to one restart, PROPERTY_CHANGE_NOTIFICATION_DELAY (default 60000 ms) after the last
            // change it replaced.
            if (mPropertyChangeNotificationTask==null || 
                mPropertyChangeNotificationTask.isCancelled() || 
                mPropertyChangeNotificationTask.cancel(false)) 
            {
                // Either there's never been a task scheduled, the task 
                // was already canceled or the previous task could be canceled. 
                // So queue up a new notification.
                mLogger.debug("Queuing task to notify of properties change event");
                // The notification is a full stop-and-start of the agent through RestartTask.
                mPropertyChangeNotificationTask = 
                    mTimerService.scheduleOnce(new RestartTask(),  
                                               PROPERTY_CHANGE_NOTIFICATION_DELAY, 
                                               TimeUnit.MILLISECONDS);
            }
        }
    }
    
    @Override
    public boolean acceptLogin(String loginString, Socket socket) {
        // Zero means no login is awaited, so any connection is refused.
        if (mExpectedProcessId == 0) {
            assert false : "Only agents that are actively waiting for a login should have this method called";
            return false;
        }
        
        if (mProcess == null) {
            mLogger.debug("Ignoring login request for an agent that is not expected to be running");
            return false;
        } else {
            try {
                Writer writer = Helper.createWriter(socket.getOutputStream(), null);
                // handle is expected to dispatch the login to handleAgentLogin, which clears
                // mExpectedProcessId when the PID matches.
                if (!mProtocol.handle(loginString, writer)) {
                    mLogger.debug("Ignoring a login request from a different agent type");
                    return false;
                }
            } catch (IOException e) {
                mLogger.log("disconnectedDuringLogin", e);
                return false;
            }

            // A non-zero value after handle means handleAgentLogin refused the login because of a
            // PID mismatch or a destroyed process.
            if (mExpectedProcessId != 0) {
                // Aborted the login
                mLogger.debug("Login request rejected");
                return false;
            } else {
                // Going to be handling this login
                mAgentSocket = socket;
                
                // Now that we are going to be connecting, let's start the socket listener
                String instanceName = mMetadataService.getUnqualifiedInstanceName();
                String fullName = mMetadataService.getFullInstanceName();

                PrintWriter socketLog = null;
                
                // matches() must cover the whole full instance name. The log file name, however,
                // uses the unqualified name.
                if (SOCKET_LOGGERS.matcher(fullName).matches()) {
                    File stateHome = mDirectoryService.getStateHome();
                    File logsDir = new File(stateHome, "socket_logs");
                    CommonFileUtil.mkdirsWithWarning(logsDir, 509);
                    
                    File logFile;
                    Date now = new Date();
                    // The timestamp only goes down to the second. The index below tells apart
                    // files from the same second, such as name-stamp-0.log and then
                    // name-stamp-1.log.
                    final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HHmmss");
                    
                    int index = 0;
                    logFile = new File(logsDir, instanceName + "-" + DATE_FORMAT.format(now) + "-" + index + ".log");
                    while (logFile.exists()) {
                        index++;
                        logFile = new File(logsDir, instanceName + "-" + DATE_FORMAT.format(now) + "-" + index + ".log"); 
                    }
                    
                    try {
                        mLogger.debug("Logging socket communications to " + logFile);
                        // Autoflush is on, so each println reaches the file while the connection
                        // is still running.
                        socketLog = new PrintWriter(new FileOutputStream(logFile), true);
                    } catch (FileNotFoundException e) {
                        // When the file cannot be opened, socketLog stays null and the listener
                        // runs without a socket log.
                        mLogger.errorUnexpected("Cannot socket comm. log " + logFile, e);
                    }
                }
                
                // The listener thread owns reading from mAgentSocket from here on;
                // stopDataCollection waits for it to finish.
                mSocketListener = LISTENERS.submit(new SocketListener(mLogService, mAgentSocket, mProtocol, socketLog));
                return true;
            }
        }
    }

    @Override
    public boolean handleAgentLogin(String instanceName, String agentPid, String version) {
        // The instance name and version are not recorded; that information comes from the metadata service.
        assert mExpectedProcessId != 0 : "Only agents expecting a login should get a login request";
            
        // If we are still expecting an agent to log in, then let's acknowledge this connection
        int connectingProcessId = Integer.valueOf(agentPid); 
        // A non-numeric PID throws NumberFormatException from Integer.valueOf before this
        // comparison, and it is not caught here.
        if (connectingProcessId != mExpectedProcessId) {
            mLogger.debug("Ignoring login request from " + agentPid + ", waiting for login from " + mExpectedProcessId);
            return false;
        } else if (mProcess == null) {
            // The agent was destroyed while its native executable was still logging in; refuse the connection.
            mLogger.debug("Ignoring otherwise valid login request from " + agentPid + " (expected: " + mExpectedProcessId + ")" +
                          " as this agent was recently destroyed and it appears as though the" +
                          " native executable has not yet completed its shutdown.");
            return false;
        } else {
            // Reset this so that when this connection is established, nobody else can attempt that again
            mProcess.setProcessId(connectingProcessId);
            // Clearing this marks the login as taken. acceptLogin reads it to accept, and the
            // asserts after waitForConnection depend on it.
            mExpectedProcessId = 0;
            return true;
        }
    }

    @Override
    public void handleAgentLogout(String type) {
        mLogger.log("agentLoggingOut", type);
        mStatusService.dataCollectionFailure();
    }

    @Override
    public void handleLogMessage(String time, String severity, String message) {
        // Convert the agent's legacy seconds timestamp to Java milliseconds.
        long legacyTime = Long.parseLong(time);
        // The agent sends seconds, and Java time uses milliseconds.
        long convertedTime = Helper.legacySecondsToJavaMillis(legacyTime);
        
        // Warn when the agent's log time is too far from the current time.
        long diff = convertedTime - System.currentTimeMillis();
        // The threshold is 30000 ms. For example, a stamp 45000 ms away from now triggers the
        // warning; that includes the agent's clock running ahead.
        if (Math.abs(diff) > AGENT_LOG_TIME_THRESHOLD_MS) {
            String logTime = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.FULL).format(new Date(convertedTime));
            mLogger.log("agentLogTimeThreshold", logTime);
        }

        // Log the message according to its severity
        if (severity.equalsIgnoreCase("Informational")) {
            // Matching is case-insensitive; for example, "warning" and "WARNING" both log as a
            // warning.
            mLogger.log("agentLogInfo", message); 
        } else if (severity.equalsIgnoreCase("Warning")) {
            mLogger.log("agentLogWarn", message);
        } else if (severity.equalsIgnoreCase("Critical")) {
            mLogger.log("agentLogError", message);
        } else if (severity.equalsIgnoreCase("Fatal")) {
            mLogger.log("agentLogFatal", message);
        } else if (severity.equalsIgnoreCase("Cleared")) {
            mLogger.log("agentLogCleared", message);
        } else {
            // Unknown severity.  Let's log an error so that we aren't assuming that
            // this isn't something serious.
            mLogger.log("agentLogUnknownSeverity", severity, message);
        }
    }

    @Override
    public void handleMultistage(String newProcessId) {
        // From this point forward, we should be expecting a message from this new process.
        mLogger.log("multistageRequest", newProcessId);
        try {
            // The PID is updated before waiting so the process object tracks the new stage; a
            // non-numeric PID stops the handover here.
            mProcess.setProcessId(Integer.valueOf(newProcessId));
        } catch (NumberFormatException e) {
            mLogger.log("multistageFailure", e, newProcessId);
            return;
        } 
        
        // Remember the old socket so that it can be closed once the new process has connected.
        Socket oldSocket = mAgentSocket;
        
        // Cancel the exit monitors for the old process so that we don't process its exit
        cancelAllExitMonitors();
        
        // Now wait for the new process to connect
        try {
            // Setting the expected PID is what lets acceptLogin and handleAgentLogin accept the
            // new process.
            mExpectedProcessId = Integer.valueOf(newProcessId);
            mServer.waitForConnection(this);
            assert mExpectedProcessId == 0 : "Agents should not be expecting a process to connect";
        } catch (IOException e) {
            mLogger.log("multistageFailure", e, newProcessId);
            return;
        }
        
        // Got a connection from the new agent.  Set up exit monitors for the newly created processes.
        Helper.closeAgentSocket(oldSocket);
        createAllExitMonitors();
    }

    @Override
    public void handleSamples(Map<String, List<Map<String, Object>>> tables) {
        
        // Look up and set frequencies for all tables
        for (String tableName: tables.keySet()) {
            // Frequencies are set for every table before any rows are submitted.
            Long aggregationFreqSecs = lookUpFrequency(tableName);
            if (aggregationFreqSecs != null) {
                mDataSubmitter.setFrequency(tableName, aggregationFreqSecs, TimeUnit.SECONDS);
            }
        }

        for (Map.Entry<String, List<Map<String, Object>>> table : tables.entrySet()) {
            String tableName = table.getKey();
            List<Map<String, Object>> tableRows = table.getValue();

            List<SpidDataSubmissionService.Row> rows = CollectionUtils.newArrayList();
            
            for (Map<String, Object> tableRow : tableRows) {
                SpidDataSubmissionService.Row row = mDataSubmitter.createRow();
                for (Map.Entry<String, Object> e : tableRow.entrySet()) {
                    String key = e.getKey();
                    Object value = e.getValue();
                    
                    assert (key!=null) : "Should not be any null keys";

                    // A missing conversion or a null value leaves that field unset, but the row is
                    // still added.
                    UnitConversionField conversion = lookUpConversion(tableName, key);
                    
                    if (value==null) {
                        mLogger.debug("Ignoring null value for " + key);
                    } else if (conversion==null) {
                        mLogger.debug("Undefined conversion for [" + key + ", " + value + "]");
                    } else {
                        // Convert the value according to the type of its conversion.
                        String s = value.toString();
                        UnitService.Units units = 
                            mUnitService.getUnits(conversion.getUnits());
                        
                        switch (conversion.getType()) {
                        case DOUBLE:
                            Double d = toDouble(s);
                            row.set(key, d.doubleValue(), units);
                            break;
                        case INT:
                            Double di = toDouble(s);
                            // The value is parsed as a double and then truncated; for example,
                            // "12.9" becomes 12.
                            row.set(key, di.intValue(), units);
                            break;
                        case LONG:
                            // The "time" field is corrected by the timestamp service
                            long longValue = toDouble(s).longValue();
                            // Only a field named "time", in any letter case, goes through
                            // timestamp correction.
                            if("time".equalsIgnoreCase(key)) {
                                longValue = mTimestampService.getCorrectedTimestamp(longValue).getTimeInMillis();
                            }
                            row.set(key, longValue, units);
                            break;
                        case STRING:
                            row.set(key, s, units);
                            break;
                        default:
                            // Unknown types fall back to sending the text as a string, so the
                            // value is not lost.
                            mLogger.errorUnexpected(
                                                "Unknown type " + conversion.getType().toString()
                                                    + ", will send data " + s + " as a string.");
                            row.set(key, s, units);
                            break;
                        }                        
                    }
                }
                rows.add(row);
            }       
            // Rows are submitted per table even when the list is empty.
            mDataSubmitter.submitRows(tableName, rows.toArray(new SpidDataSubmissionService.Row[]{}));
        }
    }

    /**
     * Return the unit conversion for a given table and field name.
     *
     * @param tableName the tweaklet table name
     * @param fieldName the field name 
     * @return the conversion that corresponds to this table and field
     *         name or <code>null</code> if there is no conversion
     *         for the <code>tableName</code> and
     *         <code>fieldName</code> pair.
     */
    private UnitConversionField lookUpConversion(String tableName, String fieldName) {
        Map<String,UnitConversionField> m = mUnitConversions.get(tableName);
        // Without a map for the table, every field of that table has no conversion.
        if(m==null) 
            return null;
        return m.get(fieldName);
    }
    
    /**
     * The regular expression pattern for a numeric string representation.
     * 1. skips leading whitespace
     * 2. group 1 holds the leading numeric characters
     * 3. group 2 holds all characters after them
     */
    private static final Pattern DOUBLECHARS_REGEX = 
        Pattern.compile("^\\s*([-+0-9eE.]+)(.*)$");
    
    /**
     * Converts a representation to a Double instance.  
     * Some raw strings represent Double variables but may include
     * trailing non-numeric characters, which are trimmed first.
     * Strings that still cannot be parsed yield 0.0.
     *
     * @param s the string representing a number, 
     *            perhaps with other non-numeric characters.
     * @return a non-null double instance representing a number.
     */
    private Double toDouble(String s) {
        Matcher matcher = DOUBLECHARS_REGEX.matcher(s);
        // For example, "42ms" gives group 1 "42" and trailing "ms", which is dropped. Text with no
        // leading numeric characters is left whole and falls through to 0.0.
        if (matcher.find()) {
            if(matcher.group(2).length()>0) {
                mLogger.debug
                    ("Trimmed non-numeric trailing text: " + matcher.group(2));
                s = matcher.group(1);

            }
        }
        try {
            // Double also accepts "NaN" and "Infinity", but those can reach here only when the
            // regex did not trim the text.
            Double d = new Double(s);
            return d;
        } catch(NumberFormatException nfe) {
            mLogger.log("sampleMetricNaN", nfe, s);
            // A bad number becomes 0.0 rather than dropping the row, so callers never get null.
            return 0.0;
        }
    }

    /**
     * Looks up frequency for the table name. 
     * @param table the table name
     * @return The associated frequency, in seconds, or <code>null</code> if
     * the frequency cannot be retrieved
     */
    private Long lookUpFrequency(String table) {
        FrequencyLookup calc = mFrequencyLookups.get(table);
        if (calc==null) {
            // The log is written once per table, so a table without a frequency does not repeat
            // the message on every sample.
            mLogger.logOnce("unknownFrequency", table);
            return null;
        }
        return calc.lookup(mAspService);
    }

    /**
     * Carries out any work appropriate for when an agent unexpectedly
     * exits. In this case, it restarts the agent. This function will
     * not do anything if all exit monitors have been cancelled.
     *
     * @param exitCode the exit code of the agent.
     */
    @Override
    public synchronized void handleUnexpectedExit(int exitCode) {
        // Both monitors are null only after they were cancelled by stop, restart or multistage, so
        // an exit reported at that point is expected.
        if((mAgentExitMonitor==null) && (mLauncherExitMonitor==null)) {
            // If we're here, all exit monitors have been canceled
            // and no further work is necessary.
            return;
        }

        // The underlying agent app has crashed. Log that.
        mLogger.log("unexpectedExit",
                    String.valueOf(exitCode),
                    Integer.toHexString(exitCode));

        // Stop all monitors; they are not needed for the exited process anymore.
        cancelAllExitMonitors();

        // Stop any previous restart reset count tasks.
        if ((mRestartResetTask != null) && !mRestartResetTask.cancel(true)) {
            mLogger.debug("Couldn't cancel existing restart task");
        }
        // The check uses the value before the increment. With MAX_RESTART_COUNT 3, crashes one to
        // three restart the agent and a fourth within the window gives up.
        if(mRestartCount.getAndIncrement()<MAX_RESTART_COUNT) {
            // If we haven't reached the maximum allowable attempts to 
            // restart the agent, just do it. Also, register a task to 
            // reset our restart counter after a reasonable amount of time.
            mLogger.log("restartAfterCrash", mRestartCount.toString());
            // The restart runs on the timer thread, not on the monitor thread that reported the
            // exit.
            mTimerService.scheduleOnce(new RestartTask(), 0, TimeUnit.SECONDS);
            mRestartResetTask =
                mTimerService.scheduleOnce(new ResetRestartCountTask(), 
                                           RESET_TIME, RESET_TIME_UNITS);
        } else {
            // We've restarted too many times. Give up.
            mLogger.log("tooManyRestarts", mRestartCount.toString());
            // After this, the agent stays down until the count is reset and a new start happens.
            mStatusService.agentFailure();
        }
    }

    /**
     * Just restarts the agent. Logs any failures.
     */
    private final class RestartTask implements Runnable {
        @Override
        public void run() {
            
            try {
                mLogger.debug("Restarting agent");
                // Stopping first tears down the socket, process and listener, so the start does
                // not overlap them.
                stopDataCollection();
                startDataCollection();
            } catch (Exception e) {
                mLogger.log("restartFailed", e);
                // A failed restart is reported as an agent failure and not retried here.
                mStatusService.agentFailure();
            }
        }
    }

    /**
     * A callback that just resets the restart counter.
     */
    private final class ResetRestartCountTask implements Runnable {
        @Override
        public void run() {
            mLogger.log("restartCountReset", String.valueOf(RESET_TIME));
            // The count clears after RESET_TIME seconds without a new crash, which makes new
            // restart attempts possible again.
            mRestartCount.set(0);
        }
    };
    
    /**
     * Attempts to return a compiled socket logger pattern using the "fog4.socket.logs" system property.
     * 
     * @return a non-<code>null</code> matching pattern
     */
    private static Pattern initSocketLoggerPattern() {
        // Defaults to the empty pattern, which matches no instance name
        String pattern = System.getProperty("fog4.socket.logs", "");
        // The property is read once at class load. An invalid pattern throws
        // PatternSyntaxException there, which prevents the class from initializing.
        return Pattern.compile(pattern);
    }
}
