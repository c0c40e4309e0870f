package com.raldaro.glue.tools.agentharness.agent;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogLevel;
import com.raldaro.common.util15.ConcurrentListenerManager;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.log.LogTargetProxy;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.core.agent.property.PropertiesHandler;
import com.raldaro.glue.core.agent.property.ValidationException;
import com.raldaro.glue.core.agent.scheduler.CollectionScheduler;
import com.raldaro.glue.core.services.MasterServiceFactory;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgentPropertyChangeRequest;
import com.raldaro.glue.messages.IAgentPropertyCloneRequest;
import com.raldaro.glue.messages.IAgentStatus;
import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.IUpstreamAgentBlock;
import com.raldaro.glue.tools.agentharness.agent.property.PropertiesUtil;
import com.raldaro.glue.tools.agentharness.agent.property.UpdatePropertyChangeListener;
import com.raldaro.glue.tools.agentharness.services.ServerBehaviorSimulator;
import com.raldaro.glue.tools.agentharness.ui.logging.LogTableModel;
import com.raldaro.glue.tools.agentharness.ui.logging.UILogAppender;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;

import java.io.File;
import java.util.UUID;

/**
 * Agent instance for the harness: routes outgoing blocks to UI listeners instead of a server and
 * exposes a UI log appender.
 */
public class AgentInstanceRunnerImpl extends AgentInstance
{
    private final static LogCategory CAT = LogCategory.getInstance(AgentInstanceRunnerImpl.class);

    private final AgentProperties mUiAgentProperties;

    private final static long OPS_TIMEOUT = 30;

    private final ConcurrentListenerManager mDataListener;
    private final ConcurrentListenerManager mUpdatePropertyListener;

    private final ServerBehaviorSimulator mServerDataSimulator;

    private final UILogAppender mUILogger;

    public AgentInstanceRunnerImpl(AgentType type, UUID uuid, String name,
            AgentProperties agentProperties, MasterServiceFactory masterServiceFactory,
            MessageCenter messageCenter, AgentState initialState, CollectionScheduler scheduler)
            throws ValidationException
    {
        // Builds the properties handler from the same AgentProperties the UI view keeps.
        this(type, uuid, name, agentProperties, PropertiesUtil.createPropertiesHandler(agentProperties),
                masterServiceFactory, messageCenter, initialState, scheduler);
    }

    public AgentInstanceRunnerImpl(AgentType type, UUID uuid, String name,
            AgentProperties agentProperties, PropertiesHandler properties,
            MasterServiceFactory masterServiceFactory, MessageCenter messageCenter,
            AgentState initialState, CollectionScheduler scheduler)
            throws ValidationException
    {
        super(type, uuid, name, properties, masterServiceFactory, messageCenter, initialState,
                scheduler);
        // This object is kept and changed in place by later property change and clone requests.
        mUiAgentProperties = agentProperties;
        mDataListener = new ConcurrentListenerManager(DataSubmissionListener.class);
        mUpdatePropertyListener =
                new ConcurrentListenerManager(UpdatePropertyChangeListener.class);
        ((UpdatePropertyChangeListener) mUpdatePropertyListener.getProxy()).updatePropertiesPanel();
        //initialize dynamic data generator
        mServerDataSimulator = new ServerBehaviorSimulator();
        mUILogger = new UILogAppender(this, LogLevel.DEBUG, new LogTableModel());
    }

    /**
     * Opens a log target for an instance.
     *
     * @param stateDir the state directory
     */
    @Override
    public void openLogTarget(File stateDir)
    {
        // The UI appender is added only after the base target is open; closeLogTarget removes it,
        // so the two calls must stay paired.
        super.openLogTarget(stateDir);

        // Set up the access to the logs for rendering the LogPanel
        LogTargetProxy.getInstance().addLogTarget(mUILogger);
    }

/**
     * Closes the log target.
     */
    @Override
    public void closeLogTarget()
    {
        super.closeLogTarget();

        // Remove the access to the logs for rendering the LogPanel
        LogTargetProxy.getInstance().removeLogTarget(mUILogger);
    }

    /**
     * @return the mUILogger
     */
    public UILogAppender getUILogAppender()
    {
        return mUILogger;
    }

    public void sendRequest(IUpstreamAgentBlock content)
    {
        // Dispatch uses the runtime class; the first matching interface wins, so a block
        // implementing several is handled once.
        if (ITopologyData.class.isAssignableFrom(content.getClass()))
        {
            ((DataSubmissionListener) mDataListener.getProxy()).processData((ITopologyData) content);
            // Counters are updated after listeners have processed the data.
            updateSampleDataCounters();
        }
        else if (IAgentPropertyChangeRequest.class.isAssignableFrom(content.getClass()))
        {
            // The property panel is refreshed only after the UI properties are changed.
            PropertiesUtil.setAgentProperties(mUiAgentProperties,
                    (IAgentPropertyChangeRequest) content);
            ((UpdatePropertyChangeListener) mUpdatePropertyListener.getProxy()).updatePropertiesPanel();
        }
        else if (IAgentPropertyCloneRequest.class.isAssignableFrom(content.getClass()))
        {
            PropertiesUtil.cloneAgentProperties(this, mUiAgentProperties,
                    (IAgentPropertyCloneRequest) content);
            ((UpdatePropertyChangeListener) mUpdatePropertyListener.getProxy()).updatePropertiesPanel();
        }
        else
        {
            // Any other block type is dropped with only a debug line.
            CAT.debug(content.getClass().getName()
                    + " messages are not forwarded to the FMS.");
        }
    }

    public ServerBehaviorSimulator getServerDataSimulator()
    {
        return mServerDataSimulator;
    }

    public void registerDataListener(DataSubmissionListener listener)
    {
        mDataListener.addListener(listener);
    }

    public void unregisterDataListener(DataSubmissionListener listener)
    {
        mDataListener.removeListener(listener);
    }

    public void registerUpdatePropertyListener(UpdatePropertyChangeListener listener)
    {
        mUpdatePropertyListener.addListener(listener);
    }

    public void unregisterUpdatePropertyListener(UpdatePropertyChangeListener listener)
    {
        mUpdatePropertyListener.removeListener(listener);
    }

    /**
     * Deliberately empty: the harness has no server to report state to.
     */
    protected synchronized void sendStateToServer()
    {
        // nothing is sent from the harness
    }

    protected synchronized void sendStateToServer(IAgentStatus agentStatus)
    {
        // A null status leaves the state unchanged, but the current state is still logged.
        if (agentStatus != null)
                mMsgAgent.setState(agentStatus.getState());
        CAT.debug("Sent State to Server: " + mMsgAgent.getState().getValue());
    }

    public long getOperationTimeout()
    {
        // Fixed 30; the unit is whatever AgentInstance expects.
        return OPS_TIMEOUT;
    }
}
