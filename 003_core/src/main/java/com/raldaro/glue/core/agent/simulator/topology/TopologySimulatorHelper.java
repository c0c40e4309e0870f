/*
 * Keeps a list of simulated agent instances and a map of topology samples keyed by simulation
 * table name. add wraps each incoming agent in a simulated instance and then restarts the
 * simulation. start and stop call every instance while holding the helper's monitor. updateConfig
 * replaces the samples as a whole under a separate lock on the map. getSample and
 * getTopologySamples read the map under that same lock, so sample lookups do not wait on start,
 * stop or add.
 */
package com.raldaro.glue.core.agent.simulator.topology;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.simulator.SimulatedAgentInstance;
import com.raldaro.glue.core.agent.simulator.SimulatorHelper;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopologySimulatorHelper extends SimulatorHelper
{
    private static final LogCategory CAT = LogCategory.getInstance(TopologySimulatorHelper.class);

    /**
     * Guarded by its own monitor rather than the helper's, and keyed by SimTable name, so a later
     * table with the same name replaces the earlier one.
     */
    private final Map<String, TopologySample> mSamples = new HashMap<String, TopologySample>();
    private List<TopologySimulatedAgentInstance> mSimAgentInstances = CollectionUtils.newArrayList();
    
    public TopologySimulatorHelper(AgentInstance agent) throws ServiceFactory.ServiceNotAvailableException
    {
        super(agent);
    }

    @Override
    public synchronized void start()
    {
        // Every instance is stopped before any is started, so start can be called again, as add
        // does, while instances are already running.
        stop();
        for (TopologySimulatedAgentInstance inst : mSimAgentInstances) {
            inst.simulate();
        }
    }

    @Override
    public synchronized void stop()
    {
        for (TopologySimulatedAgentInstance inst : mSimAgentInstances) {
            inst.stopSimulation();
        }
    }
    
    @Override
    public synchronized void add(List<AgentInstance> agents)
    {
        // Ids count from zero within each batch; for example, three agents get 0, 1 and 2.
        int instId = 0;
        // Snapshot of the list before this batch. If creating any simulated instance fails, the
        // list reverts to it, so a batch is added whole or not at all, and start still runs for
        // the earlier instances.
        List<TopologySimulatedAgentInstance> backup = new ArrayList<TopologySimulatedAgentInstance>(mSimAgentInstances);
        try {
            for (AgentInstance agent : agents) {
                TopologySimulatedAgentInstance sim = new TopologySimulatedAgentInstance(agent, this, instId++);
                mSimAgentInstances.add(sim);
            }
        } catch (ServiceFactory.ServiceNotAvailableException e) {
            CAT.log("failedToCreateAgentGen", e);    // NOI18N
            mSimAgentInstances = backup;
        }
        start();
    }

    @Override
    protected void updateConfig(List<SimTable> simConfig)
    {
        // Reset the samples with the new config
        synchronized (mSamples)
        {
            mSamples.clear();
            try
            {
                for (SimTable table : simConfig)
                {
                    mSamples.put(table.getName(), new TopologySample(table, this));
                }
            }
            catch (Exception e)
            {
                // Any failure leaves an empty sample map rather than a partly loaded one, so
                // getSample then returns null for every name.
                mSamples.clear();
                CAT.errorUnexpected("Error initializing updated simulator config.", e);
            }
        }
    }

    @Override
    protected synchronized List<? extends SimulatedAgentInstance> getSimuatedAgents()
    {
        return mSimAgentInstances;
    }
    
    protected TopologySample getSample(String name)
    {
        synchronized (mSamples)
        {
            return mSamples.get(name); // may be null
        }
    }

    protected List<TopologySample> getTopologySamples()
    {
        synchronized (mSamples)
        {
            // Returns a copy, so callers can iterate it without holding the lock while
            // updateConfig clears and refills the map.
            return new ArrayList<TopologySample>(mSamples.values());
        }
    }
}
