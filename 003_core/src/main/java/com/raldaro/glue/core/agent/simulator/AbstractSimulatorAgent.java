package com.raldaro.glue.core.agent.simulator;

import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.services.ASPPropertyListener;
import com.raldaro.glue.api.services.ASPService3;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.api.services.RegistrationService;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.TimerService;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.ServiceFactoryImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Common lifecycle and configuration handling for simulation agents.
 * Property changes trigger a delayed update of the simulator configs.
 */
public abstract class AbstractSimulatorAgent implements Agent, ASPPropertyListener
{
    /**
     * Task to update the simulator configs. It is run from a timer 1 second after a property change,
     * stopping data collection, updating the configs and starting data collection again.
     */
    protected class UpdateConfigServiceTask implements Runnable
    {
        /**
         * Collection is stopped before the helper update and restarted after it, so the helper
         * never collects while its config is being replaced.
         */
        @Override
		public void run()
        {
            mLogger.debug("Updating simulator config");
            
            // Turn off data collection
            stopDataCollection();
            
            // Update the simulator config for agent instances
            getHelper().update(mAgentType, mProperties);
            
            // Turn data collection back on
            startDataCollection();
        }
    }

    /** Used to execute a task after the specified delay */
    protected final TimerService mTimerService;
    /** Used to add ASP PropertyListeners */
    protected final RegistrationService mRegistrationService;
    /** Used to get agent properties */
    protected final ASPService3 mProperties;
    /** Used to identify the agent type */
    protected final String mAgentType;

    private final LogService.Logger mLogger;
    private TimerService.Task mUpdateTask;

    /**
     * Constructor.
     *
     * @param agentType the type of agent this simulator is being used for
     * @param serviceFactory used to retrieve the services that make up an Agent's environment
     * @throws ServiceFactory.ServiceNotAvailableException if any of the required services are not available.
     */
    public AbstractSimulatorAgent(String agentType, ServiceFactoryImpl serviceFactory)
        throws ServiceFactory.ServiceNotAvailableException
    {
        mAgentType = agentType;
        LogService logService = serviceFactory.getService(LogService.class);
        mLogger = logService.getLogger(AbstractSimulatorAgent.class);
        mProperties = serviceFactory.getService(ASPService3.class);
        mTimerService = serviceFactory.getService(TimerService.class);
        mRegistrationService = serviceFactory.getService(RegistrationService.class);
        // Registration happens last, after every final field is assigned, so a property callback
        // cannot see this agent half built.
        mRegistrationService.registerAllListeners(this);
    }

    /**
     * Called on every lifecycle step and every config update, so each call should return the same
     * helper.
     */
    protected abstract SimulatorHelper getHelper();

    @Override
    public void destroy()
    {
        // Remove the simulator configuration and observation handling
        getHelper().delete();
        
        // Listeners are removed after the helper is deleted; a property change landing in between
        // can still schedule an update against the deleted helper.
        mRegistrationService.unregisterAllListeners(this);
    }

    @Override
    public void startDataCollection()
    {
        mLogger.debug("Starting data collection");
        getHelper().start();
    }

    @Override
    public void stopDataCollection()
    {
        mLogger.debug("Stopping data collection");
        getHelper().stop();
    }

    @Override
    public void propertiesChanged()
    {
        processConfig();
    }

    public void update(List<AgentInstance> agents)
    {
        getHelper().add(agents);
    }

    /**
     * Schedule an update of the simulation config, cancelling any update that is still pending.
     */
    protected synchronized void processConfig()
    {
        if (mUpdateTask != null) {
            // Passing false lets an update that has already started finish instead of interrupting
            // it partway between stop and start.
            mUpdateTask.cancel(false);
            mUpdateTask = null;
        }
        
        // Replacing the pending task means a burst of property changes yields a single config
        // update, run 1000 ms after the last change. The method is synchronized so two concurrent
        // changes cannot both schedule a task.
        mUpdateTask = mTimerService.scheduleOnce(new UpdateConfigServiceTask(), 1000,
            TimeUnit.MILLISECONDS);
    }

}
