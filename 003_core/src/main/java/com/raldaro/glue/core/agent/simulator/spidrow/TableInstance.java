package com.raldaro.glue.core.agent.simulator.spidrow;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.SpidDataSubmissionService;
import com.raldaro.glue.api.services.UnitService;
import com.raldaro.glue.core.agent.simulator.SimulatedAgentInstance;
import com.raldaro.glue.core.agent.simulator.schema.current.ComplexObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.Identity;
import com.raldaro.glue.core.agent.simulator.schema.current.MetricObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.Property;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Class type to allow tables to be simulated by the simulation engine
 */
public class TableInstance {

  private final SimTable mTable;
  private final String mTableDataName;
  private final AgentGenerator mGenerator;

   private final Map<String, MetricInstance> mMetrics = CollectionUtils.newHashMap();
   private final Map<String, ObservationInstance> mObservations = CollectionUtils.newHashMap();
   private final Map<String, PropertyInstance> mProperties = CollectionUtils.newHashMap();

  /**
   * Configure new TableInstance based on SimTable configuration
   * @param table Table configuration data
   */
  public TableInstance(SimTable table, AgentGenerator generator) {
    mTable = table;
    mGenerator = generator;

    // The submit name, when set, is used for submission; the plain name is still used for lookups.
    if (table.getSubmitName() != null) {
      mTableDataName = table.getSubmitName();
    } else {
      mTableDataName = table.getName();
    }

    for (MetricObservation obs : getMetricConfigs()) {
      // Entries are keyed by name, so a duplicate name keeps only the last definition.
      mMetrics.put(obs.getName(), new MetricInstance(obs));
    }

    for (ComplexObservation obs : getObservationConfigs()) {
      mObservations.put(obs.getName(), new ObservationInstance(obs));
    }

    for (Property p : getPropertyConfigs()) {
      mProperties.put(p.getName(), new PropertyInstance(p));
    }
  }

  /**
   * @return Name of the table
   */
  public String getName() {
    return mTable.getName();
  }

  /**
   * Query if this is ia time-series table, or a config based table
   * @return True if this is a sampled table
   */
  public boolean isSampled() {
    return mTable.isIsSampled();
  }

  /**
   * Generate metric and measurement data and store it in the
   * data submits provided by the agent instance
   * @param agent
   */
  public void submitRows(SpidRowSimulatedAgentInstance agent) {
    for (SpidDataSubmissionService.DataSubmitter submitter : agent.getDataSubmitters()) {
      SpidDataSubmissionService.Row row = getRow(agent, submitter);
      // Each submitter gets its own freshly simulated row, so different hosts receive different
      // values.
      submitter.submitRows(mTableDataName, new SpidDataSubmissionService.Row[]{row});
    }
  }

  /**
   * Create a new row configured with data from the simulation engine
   * @param agent
   * @return Row of data from the simulation engine
   */
  protected SpidDataSubmissionService.Row getRow(SimulatedAgentInstance agent,
      SpidDataSubmissionService.DataSubmitter submitter) {
    // Identities are set first; metric, observation or property values with the same name
    // overwrite them.
    SpidDataSubmissionService.Row row = getIdentity(agent, submitter);

    for (MetricInstance metric : mMetrics.values()) {
      // Each call advances the metric's current value, so a table nested in several places or
      // under several hosts moves its state once per row.
      metric.simulateRowData(row, getUnit(agent, metric.getUnits()));
    }

    for (ObservationInstance ob : mObservations.values()) {
      ob.simulateRowData(row, getUnit(agent, ob.getUnits()));
    }

    for (PropertyInstance prop : mProperties.values()) {
      if (prop.isComplex()) {
        TableInstance table = mGenerator.getTableInstance(prop.getType());
        if (table != null && table.isSampled()) {
          // A complex property is written as a nested row from the referenced table under that
          // table's name; unsampled or unknown tables are left out.
          row.set(prop.getType(), new SpidDataSubmissionService.Row[]{table.getRow(agent, submitter)});
        }
      } else {
        // Plain properties are written as strings with COUNT as their unit.
        row.set(prop.getName(), prop.getValue(), agent.getUnitService().getUnits(UnitService.Types.COUNT));
      }
    }

    return row;
  }

  /**
   * Create a new row configured to represent the identity of the agent
   * @param agent Agent to get identity data from
   * @return Row holding the identity values
   */
  protected SpidDataSubmissionService.Row getIdentity(SimulatedAgentInstance agent,
      SpidDataSubmissionService.DataSubmitter submitter) {
    SpidDataSubmissionService.Row row = submitter.createRow();

    for (Identity id : getIdentityConfigs()) {
      if (id.isIsComplex()) {
        TableInstance table = mGenerator.getTableInstance(id.getType());
        if (table != null && table.isSampled()) {
          // The nested identity array holds the single row from the referenced table, which the
          // submission service receives as written.
          row.set(id.getType(), new SpidDataSubmissionService.Row[]{table.getRow(agent, submitter)});
        }
      } else {
        // The identity is looked up under this table's name, which holds only what
        // walkIdentityTree registered for it.
        IdentityInstance identity = mGenerator.getIdentityFromTable(getName(), id.getName());

        if (identity != null) {
          // The agent's instance id makes identity values differ between agents.
          identity.setRowValue(row, agent.getInstanceId());
        } else {
          final StringBuilder message = new StringBuilder().append("The IdentityInstance ")
                                                           .append(id.getName())
                                                           .append(" was not found in table")
                                                           .append(getName());
          agent.getLogger().debug(message.toString());
        }
      }
    }

    return row;
  }

  /**
   * Get metric object associated with the given name
   *
   * @param name Name of the metric
   * @return MetricInstance already configured, null otherwise
   */
  public MetricInstance getMetric(String name) {
    return mMetrics.get(name);
  }


  /**
   * Get observation object associated with the given name
   *
   * @param name Name of the observation
   * @return ObservationInstance already configured, null otherwise
   */
  public ObservationInstance getObservation(String name) {
    return mObservations.get(name);
  }


  /**
   * Helper method to get a list of identity configs currently configured
   * in this table
   * @return List of identity configurations, or an empty list
   */
  protected List<Identity> getIdentityConfigs() {
    if (mTable.getIdentity() != null) {
      // The read-only view stops callers from changing the table's configuration.
      return Collections.unmodifiableList(mTable.getIdentity());
    } else {
      return Collections.emptyList();
    }
  }

  protected List<Property> getPropertyConfigs() {
    if (mTable.getProperty() != null) {
      return Collections.unmodifiableList(mTable.getProperty());
    } else {
      return Collections.emptyList();
    }
  }

  /**
   * Helper method to get list of table observations in this table
   * @return List of observations
   */
  protected List<ComplexObservation> getObservationConfigs() {
    if (mTable.getObservation() != null) {
      return Collections.unmodifiableList(mTable.getObservation());
    } else {
      return Collections.emptyList();
    }
  }


  /**
   * Helper method to get list of metrics in this table
   * @return List of metrics for this table
   */
  protected List<MetricObservation> getMetricConfigs() {
    if (mTable.getMetric() != null) {
      return Collections.unmodifiableList(mTable.getMetric());
    } else {
      return Collections.emptyList();
    }
  }

  private UnitService.Units getUnit(SimulatedAgentInstance a, String unit) {
    try {
      return a.getUnitService().getUnits(unit);
    } catch (Exception e) {
      a.getLogger().ignoreException(unit + " is not a supported Unit. Defaulting unit type to COUNT", e);
      return a.getUnitService().getUnits(UnitService.Types.COUNT);
    }
  }

}
