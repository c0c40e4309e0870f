/*
 * Builds the simulator table model for one agent at a time from the topology map. getSimulatorData
 * resets the shared per-agent state: the agent being built, the name-to-table map and the set of
 * expanded types. It then hands each agent property's topology object to buildTable. buildTable
 * recurses through referenced complex types and creates a SimTable per object name on first use
 * through getTable. It fills each table with metrics, observations, identities and properties, and
 * the has* helpers stop a name from repeating within one kind in a table. Because this state lives
 * in fields, calls on one instance must not overlap.
 */
package com.raldaro.glue.tools.compiler.simulator;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.core.agent.simulator.schema.current.ComplexObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.Identity;
import com.raldaro.glue.core.agent.simulator.schema.current.MetricObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.Property;
import com.raldaro.glue.core.agent.simulator.schema.current.SimAgent;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;
import com.raldaro.glue.tools.compiler.tables.TableHelper;
import com.raldaro.glue.tools.compiler.tables.TopNHelper;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class generates the data for the simulator xml file.
 * Basically generates an object with all the tables that are filled with all the properties/Identities/etc from the 'tree'.
 *
 */
public class SimulatorDataWriter
{
    private static final LogCategory CAT = LogCategory.getInstance( SimulatorDataWriter.class );

    /**
     * Only this type counts as a direct observation; any other observation type is treated as a
     * table, and its entry object's simple fields become the observations.
     */
    private static List<String> mObservationDataTypes = Arrays.asList("StringObservation");
    /**
     * A property whose type is listed here gets a scalar column whose type is resolved through the
     * topology map; any other type is treated as complex and expanded into a table of its own.
     */
    private static List<String> mPropertyDataTypes = Arrays.asList("String", "Integer", "Long",
            "Float", "Double", "Boolean", "Date", "Timestamp", "Number");
    /**
     * buildTable returns at once for objects with these names, so they get no table and recursion
     * stops at them.
     */
    private static List<String> mExcludedDataTypes = Arrays.asList("TopologyObject", "Alarm", "TopologyChangeSummary", "Agent");

    /**
     * getTable appends newly created tables to this agent, so it must be assigned before any
     * buildTable call.
     */
    private SimAgent mSimAgent;
    /**
     * Keyed by object name, so properties reached from different roots that share a type name land
     * in the same table.
     */
    private final Map<String, SimTable> mTables;
    private final Map<String, TopologyObject> mTopology;
    /**
     * Holds the types already expanded for the current agent; a type is added before its recursion
     * starts.
     */
    private final Set<TopologyObject> mExpanded;

    public SimulatorDataWriter(Map<String, TopologyObject> topologyMap)
    {
        mTopology = topologyMap;
        mTables = CollectionUtils.newHashMap();
        mExpanded = CollectionUtils.newHashSet();
    }

    /**
     * The returned agent has no name yet; the caller sets it.
     */
    public SimAgent getSimulatorData(Collection<TopologyProperty> agentProps)
    {
        mSimAgent = new SimAgent();
        // Without this clear, a table name seen for an earlier agent would be found in the map,
        // and so would never be added to the new SimAgent.
        mTables.clear();
        mExpanded.clear();

        for (TopologyProperty prop : agentProps)
        {
            // A property name missing from the topology map yields null, which buildTable ignores.
            buildTopologySet(mTopology.get(prop.getName()));
        }

        return mSimAgent;
    }

    private void buildTopologySet(TopologyObject topObj)
    {
        buildTable(topObj);
    }

    /**
     * Recursively fills the table named after root. Each referenced complex type is expanded only
     * once per agent, so a type reached twice or a cyclic reference is expanded
     * once.
     */
    private void buildTable(TopologyObject root)
    {
        if (root == null || mExcludedDataTypes.contains(root.getName()))
        {
            return;
        }

        for (TopologyProperty property : root.getProperties())
        {
            // The topology object for the property's type decides both the observation handling
            // and which table any recursion fills.
            TopologyObject obj = mTopology.get(property.getType());
            // The table is fetched per property, so a root with no properties produces no table at
            // all.
            SimTable table = getTable(root.getName());


            if (TableHelper.isObservation(mTopology, property))
            {
                // The first metric of a given name becomes a MetricObservation with the resolved
                // instance class and unit.
                if (obj.getName().equals("Metric") && !hasMetric(table, property.getName()))
                {
                    MetricObservation metric = new MetricObservation();
                    metric.setName(property.getName());
                    metric.setType(getInstanceClass(property.getType()));
                    metric.setUnit(property.getUnitName());
                    table.getMetric().add(metric);
                    continue;
                }
                // Ignore table, only care about entry for observations that are tables
                if (!isObservationDataType(obj.getName()))
                {
                    // For a table-typed observation, only the entry's fields whose types are
                    // simple become observations; complex entry fields are skipped.
                    TopologyObject obsValue = TopNHelper.getEntryFromTable(mTopology, obj, false);

                    if (obsValue != null)
                    {
                        for (TopologyProperty prop : obsValue.getProperties())
                        {
                            if (isPropertyDataType(prop.getType()))
                            {
                                addObservation(table , prop);
                            }
                        }
                    }
                }
                else
                {
                    addObservation(table, property);
                }
            }
            else if (TableHelper.isIdentity(property) && !hasIdentity(table, property.getName()))
            {
                Identity id = new Identity();
                id.setName(property.getName());
                id.setUnit(property.getUnitName());
                String type = property.getType();
                // A simple type such as Integer is stored as the instance class that the topology
                // map holds for Integer.
                if (isPropertyDataType(type))
                {
                    id.setType(getInstanceClass(type));
                    id.setIsComplex(false);
                }
                else
                {
                    id.setType(type);
                    id.setIsComplex(true);
                    // Recording the type before recursing marks it as visited, so a type that
                    // references itself does not recurse forever.
                    if (mExpanded.add(obj))
                    {
                        obj.incrementReferenceCount();
                        // Example: table A has an identity of type B; B gets its own table named
                        // B. Because B is already in the set, a later reference to B from A or
                        // from any other table neither expands it again nor raises its reference
                        // count again.
                        buildTable(obj);
                    }
                }
                table.getIdentity().add(id);
            }
            else if (!TableHelper.isIdentity(property) && !hasProperty(table, property.getName()))
            {
                Property prop = new Property();
                prop.setName(property.getName());
                if (isPropertyDataType(property.getType()))
                {
                    prop.setType(getInstanceClass(property.getType()));
                    // Only simple-typed properties get a default value; complex ones are left
                    // without one.
                    setDefaultPropertyValue(prop);
                }
                else
                {
                    prop.setType(property.getType());
                    prop.setIsComplex(true);
                    if (mExpanded.add(obj))
                    {
                        obj.incrementReferenceCount();
                        buildTable(obj);
                    }
                }

                table.getProperty().add(prop);
            }
            else
            {
                // Reached when an identity or property of this name is already in the table; its
                // type is still expanded once if no earlier path expanded it.
                if (mExpanded.add(obj))
                {
                    obj.incrementReferenceCount();
                    buildTable(obj);
                }
            }
        }
    }

    /**
     * An observation whose name is already in the table is skipped, so table entries reached by
     * several paths are added once.
     */
    private void addObservation(SimTable table, TopologyProperty observation)
    {
        if (hasObservation(table, observation.getName()))
        {
            return;
        }

        ComplexObservation ob = new ComplexObservation();
        ob.setName(observation.getName());
        ob.setType(getInstanceClass(observation.getType()));
        // A missing unit defaults to "count".
        ob.setUnit((observation.getUnitName() != null) ? observation.getUnitName() : "count");
        table.getObservation().add(ob);
    }

    private void setDefaultPropertyValue(Property prop)
    {
        try
        {
            // The stored type is the instance class name. It is loaded through this class's loader
            // only to choose a default; for example, a Number subclass yields "0".
            Class<?> type = getClass().getClassLoader().loadClass(prop.getType());
            if (Number.class.isAssignableFrom(type))
            {
                prop.setValue("0");
            }
            else if (Boolean.class.isAssignableFrom(type))
            {
                prop.setValue("true");
            }
            else if (Date.class.isAssignableFrom(type))
            {
                prop.setValue(Calendar.getInstance().getTime().toString());
            }
            else if (Timestamp.class.isAssignableFrom(type))
            {
                prop.setValue(new Timestamp(System.currentTimeMillis()).toString());
            }
            else
            {
                // Any other loadable type, for example a string type, uses the property's own name
                // as its sample value.
                prop.setValue(prop.getName());
            }
        }
        catch (ClassNotFoundException e)
        {
            // A type that cannot be loaded leaves the value unset, and the build continues.
            CAT.ignoreException("Could not load Property type: " + prop.getType(), e);
        }
    }

    private String getInstanceClass(String observationType)
    {
        // The type must be a key in the topology map.
        return mTopology.get(observationType).getInstanceClass();
    }

    private boolean isObservationDataType(String dataType)
    {
        return mObservationDataTypes.contains(dataType);
    }

    private boolean isPropertyDataType(String propType)
    {
        return mPropertyDataTypes.contains(propType);
    }

    /**
     * Creates the table on first request and registers it in both the map and the agent, so each
     * name appears once per agent.
     */
    private SimTable getTable(String tableName)
    {
        SimTable table = mTables.get(tableName);
        if (table == null)
        {
            table = new SimTable();
            table.setName(tableName);
            mTables.put(tableName, table);
            mSimAgent.getTable().add(table);
        }
        return table;
    }

    /**
     * Each has* helper is a linear scan comparing names with equals.
     */
    private boolean hasMetric(SimTable table, String name)
    {
        for (MetricObservation metric : table.getMetric())
        {
            if (metric.getName().equals(name))
            {
                return true;
            }
        }
        return false;
    }

    private boolean hasObservation(SimTable table, String name)
    {
        for (ComplexObservation obs : table.getObservation())
        {
            if (obs.getName().equals(name))
            {
                return true;
            }
        }
        return false;
    }

    private boolean hasProperty(SimTable table, String name)
    {
        for (Property prop : table.getProperty())
        {
            if (prop.getName().equals(name))
            {
                return true;
            }
        }
        return false;
    }

    private boolean hasIdentity(SimTable table, String name)
    {
        for (Identity id : table.getIdentity())
        {
            if (id.getName().equals(name))
            {
                return true;
            }
        }
        return false;
    }

}
