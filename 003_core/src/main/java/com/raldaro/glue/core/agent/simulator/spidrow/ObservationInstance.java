package com.raldaro.glue.core.agent.simulator.spidrow;

import com.raldaro.glue.core.agent.simulator.schema.current.ComplexObservation;

/**
 *
 * Class for allowing observations to be simulated by the simulation engine
 *
 */
public class ObservationInstance extends AbstractObservation {

  /**
   * Adds nothing to AbstractObservation; it only narrows the configuration to a
   * ComplexObservation.
   */
  public ObservationInstance(ComplexObservation obs) {
    super(obs);
  }

}
