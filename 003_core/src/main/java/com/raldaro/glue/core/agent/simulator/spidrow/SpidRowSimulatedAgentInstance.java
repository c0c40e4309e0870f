/*
 * Binds one agent instance to the submission, unit and logging services that a simulated row agent
 * needs, along with a numeric instance id. The constructor resolves every service up front, so a
 * missing service or a rejected submitter argument fails construction instead of a later sample.
 * It builds one data submitter per simulated host, or a single default submitter when no hosts are
 * given. TableInstance.submitRows later writes a row to each of these submitters. Identity columns
 * of each row are derived from the instance id.
 */
package com.raldaro.glue.core.agent.simulator.spidrow;

import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SpidDataSubmissionService;
import com.raldaro.glue.api.services.UnitService;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.simulator.SimulatedAgentInstance;
import com.raldaro.glue.core.agent.simulator.SimulatedHost;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;
import com.raldaro.glue.messages.AgentState;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of SimulatedAgentInstance for SPIDROW based instances
 */
public class SpidRowSimulatedAgentInstance implements SimulatedAgentInstance {
  private final AgentInstance mAgent;
  private final LogService.Logger mLogger;
  private final List<SpidDataSubmissionService.DataSubmitter> mDataSubmitters;
  private final UnitService mUnitService;
  private final int mInstanceId;

  public SpidRowSimulatedAgentInstance(AgentInstance agent, List<SimulatedHost> hosts, List<SimTable> tables, int instanceId)
      throws ServiceFactory.ServiceNotAvailableException {
    mAgent = agent;
    mInstanceId = instanceId;

    SpidDataSubmissionService dataService = agent.getServiceFactory().getService(SpidDataSubmissionService.class);
    mDataSubmitters = CollectionUtils.newArrayList();

    try {
      // A null or empty host list falls back to the service's default submitter, and no per-table
      // frequencies are set on it.
      if (hosts == null || hosts.isEmpty()) {
        mDataSubmitters.add(dataService.getDataSubmitter());
      } else {
        for (SimulatedHost host : hosts) {
          SpidDataSubmissionService.DataSubmitter ds = dataService.getDataSubmitter(host.getHostName(), host.getIpAddr(),
              host.getOsName(), host.getOsVersion(), host.getOsArch());

          // Each host's submitter is given the sampling period, in seconds, of every configured
          // table, the same period RowSetSimulatorHelper.start schedules for sampled tables.
          for (SimTable config : tables) {
            ds.setFrequency(config.getName(), config.getFrequency().longValue(), TimeUnit.SECONDS);
          }

          mDataSubmitters.add(ds);
        }
      }
    } catch (SpidDataSubmissionService.InvalidArgumentException e) {
      // Rewrapping as ServiceNotAvailableException lets RowSetSimulatorHelper.add catch a single
      // exception type and restore its previous agent list.
      throw new ServiceFactory.ServiceNotAvailableException("SpidDataSubmissionService", "Failed to initialize DataSubmitter", e);
    }

    mUnitService = agent.getServiceFactory().getService(UnitService.class);

    LogService logService = agent.getServiceFactory().getService(LogService.class);
    mLogger = logService.getLogger(SpidRowSimulatedAgentInstance.class);
  }

  @Override
  public AgentInstance getAgentInstance() {
    return mAgent;
  }

  @Override
  public void shutdown() {
    mAgent.setRequestedAgentState(AgentState.NOT_RUNNING);
  }

  @Override
  public int getInstanceId() {
    return mInstanceId;
  }

  public List<SpidDataSubmissionService.DataSubmitter> getDataSubmitters() {
    return mDataSubmitters;
  }

  @Override
  public UnitService getUnitService() {
    return mUnitService;
  }

  @Override
  @FindbugsSuppressWarnings(value = {"FGLAM_LF", "FGLAM_LOGGING_FLAW"}, justification = "Tests for bad logger usage do not apply to internal simulator classes")
  public LogService.Logger getLogger() {
    return mLogger;
  }
}
