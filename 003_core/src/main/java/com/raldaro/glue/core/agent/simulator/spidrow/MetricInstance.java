package com.raldaro.glue.core.agent.simulator.spidrow;

import com.raldaro.glue.core.agent.simulator.schema.current.MetricObservation;

/**
 *
 * Class for allowing metrics to be simulated by the simulation engine
 *
 */
public class MetricInstance extends AbstractObservation {

  /**
   * Adds nothing to AbstractObservation; it only narrows the configuration to a MetricObservation.
   */
  public MetricInstance(MetricObservation metric) {
    super(metric);
  }

}
