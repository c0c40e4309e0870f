package com.raldaro.glue.core.agent.simulator.spidrow;

import com.raldaro.glue.api.services.SpidDataSubmissionService;
import com.raldaro.glue.api.services.UnitService;
import com.raldaro.glue.core.agent.simulator.DataSimulator;
import com.raldaro.glue.core.agent.simulator.ObservationConfig;
import com.raldaro.glue.core.agent.simulator.schema.current.Observation;

import java.sql.Timestamp;
import java.util.Date;

/**
 *
 * Core class for allowing observations and metrics to be
 * simulated. Handles getting the appropriate set of data
 * from the simulation engine and handling different data types
 * appropriately.
 *
 */
public abstract class AbstractObservation {

  protected final Observation mObs;
  protected final ObservationConfig mConfig;
  private Object mCurrentValue;

  /**
   * Create a new AbstractObservation configured by the given observation config
   * @param obs Configuration information
   */
  public AbstractObservation(Observation obs) {
    mObs = obs;
    mConfig = new ObservationConfig(mObs);
  }


  /**
   * @return Get the name of this observation
   */
  public String getName() {
    return mObs.getName();
  }


  /**
   * @return Get the units for this observation
   */
  public String getUnits() {
    return mObs.getUnit();
  }


  /**
   * @return Get the last value simulated for this observation. May return
   * null if simulated data has not been computed yet.
   */
  public Object getCurrentValue() {
    return mCurrentValue;
  }


  /**
   * Add a simulated data value to the given row in the
   * data submission service
   * @param row Row to write data to
   * @param unit Units of the written value
   */
  public void simulateRowData(SpidDataSubmissionService.Row row, UnitService.Units unit) {
    // The previous value is passed in so the simulator can derive the next value from it; on the
    // first call it is null.
    Object val = DataSimulator.simulate(getCurrentValue(), getConfig());

    Class<?> dataType = getConfig().getDataTypeClass();

    // With no data type configured nothing is written to the row, but the simulated value is still
    // kept as the current value.
    if (dataType != null) {

      if (Number.class.isAssignableFrom(dataType)) {

        // Float and Double are written as double; every other Number subtype is truncated to int,
        // so a Long above the int range wraps.
        if (Float.class.isAssignableFrom(dataType) || Double.class.isAssignableFrom(dataType)) {
          row.set(getName(), ((Number) val).doubleValue(), unit);
        } else {
          row.set(getName(), ((Number)val).intValue(), unit);
        }

      } else if (dataType.isAssignableFrom(Boolean.class)) {
        row.set(getName(), ((Boolean)val).booleanValue(), unit);
      } else if (dataType.isAssignableFrom(Date.class)) {
        row.set(getName(), (Date)val, unit);
      } else if (dataType.isAssignableFrom(Timestamp.class)) {
        row.set(getName(), (Timestamp)val, unit);
      } else {
        // Any other type is written as its string form; a null value would throw here.
        row.set(getName(), val.toString(), unit);
      }
    }

    // This is stored only after the row write, so a failed cast leaves the previous value in
    // place.
    mCurrentValue = val;
  }

  public ObservationConfig getConfig() {
    return mConfig;
  }

}
