/*
 * Simulator agent for the row-based format, which builds a RowSetSimulatorHelper for the factory's
 * agent instance and returns it from getHelper.
 */
package com.raldaro.glue.core.agent.simulator.spidrow;

import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.core.agent.simulator.AbstractSimulatorAgent;
import com.raldaro.glue.core.agent.simulator.SimulatorHelper;
import com.raldaro.glue.core.services.ServiceFactoryImpl;

/**
 *
 * Base agent class to simulate agent specific data using the row based
 * format.
 *
 */
public class SpidRowSimulatorAgent extends AbstractSimulatorAgent {
  private final SimulatorHelper mHelper;

  public SpidRowSimulatorAgent(final String agentType, ServiceFactoryImpl serviceFactory)
      throws ServiceFactory.ServiceNotAvailableException {
    super(agentType, serviceFactory);

    // The helper constructor throws if the timer service is unavailable, so the agent itself then
    // fails to construct.
    mHelper = new RowSetSimulatorHelper(serviceFactory.getAgentInstance());
    processConfig();
  }

  @Override
  protected SimulatorHelper getHelper() {
    return mHelper;
  }
}
