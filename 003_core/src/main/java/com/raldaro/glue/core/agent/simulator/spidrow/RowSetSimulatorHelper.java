package com.raldaro.glue.core.agent.simulator.spidrow;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.TimerService;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.simulator.SimulatedAgentInstance;
import com.raldaro.glue.core.agent.simulator.SimulatorHelper;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of SimulatorHelper for row based agents.
 */
public class RowSetSimulatorHelper extends SimulatorHelper {

  private static final LogCategory CAT  = LogCategory.getInstance(RowSetSimulatorHelper.class);
  private final List<TimerService.Task> mTableFreq  = CollectionUtils.newArrayList();
  private final TimerService       mTimer;
  private AgentGenerator mGenerator;
  private List<SpidRowSimulatedAgentInstance> mSimAgentInstances = CollectionUtils.newArrayList();

  /**
   * Create new helper to execute the simulation code. This class will immediately try and get the timer service from
   * the provided instance and will throw an exception if it is unavailable from the agent instance provided.
   * 
   * @param agent The agent running the simulation code
   * @throws ServiceFactory.ServiceNotAvailableException Indicates that the timer service could not be retrieved or was
   * otherwise unavailable.
   */
  public RowSetSimulatorHelper(AgentInstance agent) throws ServiceFactory.ServiceNotAvailableException {
    super(agent);
    mTimer = agent.getServiceFactory().getService(TimerService.class);
  }

  @Override
  public synchronized void start() {
    // Cancelling first stops a repeated start from scheduling every sampled table twice.
    stop();

    // With no agents nothing is scheduled; add calls start again once agents exist.
    if (!mSimAgentInstances.isEmpty()) {
      for (SimTable table : getSimTables()) {
        if (table.isIsSampled()) {
          // Each task keeps a reference to the current generator and agent list, so a later
          // updateConfig or failed add only takes effect after the next start.
          mTableFreq.add(mTimer.scheduleAtFixedRate(new DataGeneratorTask(mGenerator, mSimAgentInstances, table.getName()), table
              .getFrequency().longValue(), table.getFrequency().longValue(), TimeUnit.SECONDS));
        }
      }
    }
  }

  @Override
  public synchronized void stop() {
    for (TimerService.Task task : mTableFreq) {
      // Passing true interrupts a task that is running at that moment.
      task.cancel(true);
    }

    mTableFreq.clear();
  }

  @Override
  public synchronized void add(List<AgentInstance> agents) {
    // Numbering restarts at 0 on every call, so agents added in separate calls share instance ids,
    // and therefore share identity values.
    int instId = 0;

    List<SpidRowSimulatedAgentInstance> backup = new ArrayList<SpidRowSimulatedAgentInstance>(mSimAgentInstances);

    try {
      for (AgentInstance a : agents) {
        SpidRowSimulatedAgentInstance sim = new SpidRowSimulatedAgentInstance(a, getHosts(), getSimTables(), instId++);
        // Agents are added to the same list that the running tasks iterate, without that list
        // being copied.
        mSimAgentInstances.add(sim);
      }
    } catch (ServiceFactory.ServiceNotAvailableException e) {
      CAT.log("failedToCreateAgentGen", e);
      // The partial additions are dropped by swapping in the copy taken earlier; tasks that were
      // already scheduled still hold the old list.
      mSimAgentInstances = backup;
    }

    if (getAgentInstance().isCollectingData()) {
      start();
    }
  }

  @Override
  protected synchronized void updateConfig(List<SimTable> simConfig) {
    // This creates a new generator but does not reschedule the running tasks.
    mGenerator = new AgentGenerator(simConfig);
  }

  @Override
  protected synchronized List<? extends SimulatedAgentInstance> getSimuatedAgents() {
    return mSimAgentInstances;
  }

  private static class DataGeneratorTask implements Runnable {
    private final Collection<SpidRowSimulatedAgentInstance> mAgents;
    private final AgentGenerator                            mGen;
    private final String                                    mTable;

    /**
     * Create a data generator to be configured by the given generator providing the data to the agents
     * specified
     * @param generator Generator
     * @param agents Agents to receive data
     * @param tableName Table to submit work to
     */
    public DataGeneratorTask(AgentGenerator generator, Collection<SpidRowSimulatedAgentInstance> agents, String tableName) {
      mGen = generator;
      mAgents = agents;
      mTable = tableName;
    }

    @Override
    public void run() {
      // This runs on a timer thread without the helper's lock.
      for (SpidRowSimulatedAgentInstance agent : mAgents) {
          mGen.collectData(agent, mTable);
      }
    }
  }
}
