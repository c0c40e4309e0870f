/*
 * Simulates one agent instance's topology. The constructor fetches timer, submission, unit and log
 * services, creates a sample instance per topology sample, links properties across them, then
 * fills OS, host and agent details from the first simulated host and the agent package. simulate
 * schedules a fixed-rate timer task per submitter sample and stopSimulation cancels and forgets
 * them; both synchronize on this object around the task list. The sample map is shared with
 * SampleBuilderUtils through the package-private get and add methods.
 */
package com.raldaro.glue.core.agent.simulator.topology;

import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.TimerService;
import com.raldaro.glue.api.services.TopologyDataSubmissionService3;
import com.raldaro.glue.api.services.UnitService;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.simulator.SimulatedAgentInstance;
import com.raldaro.glue.core.agent.simulator.SimulatedHost;
import com.raldaro.glue.messages.AgentState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TopologySimulatedAgentInstance implements SimulatedAgentInstance {

    /**
     * Timer tasks created by simulate, kept so stopSimulation can cancel them.
     */
    private final List<TimerService.Task> mTableFreq;
    private final TimerService mTimer;
    private final AgentInstance mAgent;
    private final LogService.Logger mLogger;
    private final UnitService mUnitService;
    private final int mInstanceId;

    private final TopologySimulatorHelper mHelper;

    /**
     * Keyed by sample name for table samples and by identity type for complex identities created
     * on demand.
     */
    private final Map<String, TopologySampleInstance> mSamples;
    private final TopologyDataSubmissionService3.TopologySubmitter3 mDataSubmitter;

    public TopologySimulatedAgentInstance(AgentInstance agent, TopologySimulatorHelper helper, int instanceId) throws ServiceFactory.ServiceNotAvailableException {
        mAgent = agent;
        mHelper = helper;
        mInstanceId = instanceId;
        mTableFreq = CollectionUtils.newArrayList();

        mTimer = agent.getServiceFactory().getService(TimerService.class);
        TopologyDataSubmissionService3 subService = agent.getServiceFactory().getService(TopologyDataSubmissionService3.class);
        mDataSubmitter = subService.getTopologySubmitter();
        mUnitService = agent.getServiceFactory().getService(UnitService.class);

        LogService logService = agent.getServiceFactory().getService(LogService.class);
        mLogger = logService.getLogger(TopologySimulatedAgentInstance.class);

        mSamples = new HashMap<String, TopologySampleInstance>(mHelper.getTableCount());
        // Complex identities built during this loop are added to the same map through
        // addSampleInstance.
        for (TopologySample sample : helper.getTopologySamples()) {
            mSamples.put(sample.getName(), SampleBuilderUtils.createSampleInstance(sample, this));
        }

        // after all samples have been created link them together
        for ( TopologySampleInstance samples : mSamples.values() ) {
            samples.initializeProperties();
        }

        // set agent and host and OS properties
        TopologySampleInstance tsHost = mSamples.get("Host");
        TopologySampleInstance tsAgent = mSamples.get("Agent");
        // Requires at least one simulated host; the first supplies OS details and the host name.
        SimulatedHost simHost = mHelper.getHosts().get(0);

        // OS details are set only when both Host and OperatingSystem samples exist, and the OS
        // object then becomes the host's os property.
        if (tsHost != null) {
            TopologySampleInstance tsOS = mSamples.get("OperatingSystem");
            if (tsOS != null) {
                tsOS.setProperty("name", simHost.getOsName() );
                tsOS.setProperty("architecture", simHost.getOsArch() );
                tsOS.setProperty("version", simHost.getOsVersion() );

                tsHost.setProperty("os", tsOS.getInstance());
            }
        }

        if (tsAgent != null) {
            // setProperty ignores names without an invoker, so properties absent from the Agent
            // class have no effect.
            tsAgent.setProperty("name", mAgent.getName());
            tsAgent.setProperty("agentName", mAgent.getName());
            tsAgent.setProperty("agentVersion", mAgent.getAgentPackage().getVersion());
            tsAgent.setProperty("build", mAgent.getAgentPackage().getBuildId());
            tsAgent.setProperty("type", mAgent.getAgentTypeName());

            if (tsHost != null) {
                tsAgent.setProperty("hostName", simHost.getHostName());
                tsAgent.setProperty("monitoredHost", tsHost.getInstance());
            }
            // The agent object is set as its own monitoring agent.
            tsAgent.setProperty("monitoringAgent", tsAgent.getInstance());
        }
    }

    @Override
    public AgentInstance getAgentInstance() {
        return mAgent;
    }

    @Override
    public void shutdown() {
        // TODO - perhaps pretty print all TopologySampleInstance ?
        mAgent.setRequestedAgentState(AgentState.NOT_RUNNING);
    }

    @Override
    public int getInstanceId() {
        return mInstanceId;
    }

    @Override
    public UnitService getUnitService() {
        return mUnitService;
    }

    @Override
    @FindbugsSuppressWarnings(value = { "FGLAM_LF", "FGLAM_LOGGING_FLAW" }, justification = "Tests for bad logger usage do not apply internal simulator classes")
    public LogService.Logger getLogger() {
        return mLogger;
    }

    public TopologyDataSubmissionService3.TopologySubmitter3 getDataSubmitter() {
        return mDataSubmitter;
    }

    public TopologySimulatorHelper getHelper() {
        return mHelper;
    }

    /**
     * Each submitter sample gets one task starting at once with a period of its frequency in
     * seconds; other samples are simulated only through a submitter's complex properties.
     */
    public synchronized void simulate() {
        for (final TopologySampleInstance instance : mSamples.values()) {
            if (instance.isSubmitter()) {
                mTableFreq.add(mTimer.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        instance.simulateData(TopologySimulatedAgentInstance.this);
                    }
                }, 0L, instance.getFrequency(), TimeUnit.SECONDS));
            }
        }
    }

    public synchronized void stopSimulation() {
        for (TimerService.Task task : mTableFreq) {
            task.cancel(false);
        }
        // Cleared so a later simulate starts from an empty task list.
        mTableFreq.clear();
    }

    TopologySampleInstance getSampleInstance(String name) {
        return mSamples.get(name);
    }

    void addSampleInstance(String name, TopologySampleInstance sample) {
        mSamples.put(name, sample);
    }
}
