/*
 * Builds one SimulatorData tree in memory and writes it as simulator.xml. The constructor fills
 * the header from the agent definition. Callers then add agents, one table per generated topology
 * class, and the identities, metrics, observations and properties of each table. generateOutput
 * marshals whatever has been added by then. The topology map is used only to turn a plain
 * observation type name into its instance class.
 */
package com.raldaro.glue.tools.compiler.topology.submitter;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.core.agent.simulator.SimulatorDataFactory;
import com.raldaro.glue.core.agent.simulator.schema.current.ComplexObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.Identity;
import com.raldaro.glue.core.agent.simulator.schema.current.MetricObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.Observation;
import com.raldaro.glue.core.agent.simulator.schema.current.Property;
import com.raldaro.glue.core.agent.simulator.schema.current.SimAgent;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;
import com.raldaro.glue.core.agent.simulator.schema.current.SimulatorData;
import com.raldaro.glue.tools.AgentCompiler;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.PropertyValue;
import com.raldaro.glue.tools.compiler.topology.schema.current.TypeInstance;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenerateSimulatorConfig {

	/**
	 * Records class-load failures that are ignored and marshalling failures that are rethrown.
	 */
	private static final LogCategory CAT = LogCategory.getInstance(GenerateSimulatorConfig.class);
	
    /**
     * The single tree that every add method mutates and writeSimulatorXML serialises.
     */
    private final SimulatorData mSimCfg = new SimulatorData();
    /**
     * A shallow copy keyed by type name, so later changes to the caller's map do not affect
     * lookups.
     */
    private final Map<String, TopologyObject> mTopology;

    /**
     * Holds simple names only, so "Integer" or "Timestamp" counts as a plain data type while
     * "java.lang.Integer" does not.
     */
    private static List<String> mPropertyDataTypes = Arrays.asList(String.class.getSimpleName(), Integer.class.getSimpleName(), Long.class.getSimpleName(),
            Float.class.getSimpleName(), Double.class.getSimpleName(), Boolean.class.getSimpleName(), Date.class.getSimpleName(), Timestamp.class
                    .getSimpleName(), Number.class.getSimpleName());

    public GenerateSimulatorConfig(AgentDefinition agentDefinition, Map<String, TopologyObject> topology) {
        mTopology = new HashMap<String, TopologyObject>(topology);
        mSimCfg.setPackage(agentDefinition.getName());
        mSimCfg.setVersion(agentDefinition.getVer());
        mSimCfg.setBuildId(AgentCompiler.getBuildId(agentDefinition.getVer()));
        // A null config namespace falls back to the definition name.
        if(agentDefinition.getConfigNamespace() != null)
            mSimCfg.setConfigNamespace(agentDefinition.getConfigNamespace());
        else
            mSimCfg.setConfigNamespace(agentDefinition.getName());
    }

    /**
     * Agents are unique by name: a second call for "A" returns the existing entry instead of
     * appending another.
     */
    public SimAgent addAgent(Agent agent) {
        SimAgent sAgent = getAgent(agent.getName());
        if (sAgent == null) {
            sAgent = new SimAgent();
            sAgent.setName(agent.getName());
            mSimCfg.getSimAgent().add(sAgent);
        }
        return sAgent;
    }

    /**
     * Linear scan that returns the first agent with an equal name, or null.
     */
    public SimAgent getAgent(String name) {
        for (SimAgent a : mSimCfg.getSimAgent()) {
            if (a.getName().equals(name))
                return a;
        }
        return null;
    }

    /**
     * Always appends, even when a table of that name already exists, so callers check getTable
     * first. getGeneratedClass must already be set, because its binary name is read here.
     */
    public SimTable addTable(GeneratedTopologyClass topClass) {
        SimTable table = new SimTable();
        table.setName(topClass.getName());
        table.setIsSampled(topClass.isSubmittedSample());
        table.setClassName(topClass.getGeneratedClass().binaryName());
        topClass.getSimAgent().getTable().add(table);
        return table;
    }

    /**
     * Returns the first table with an equal name in that agent, or null.
     */
    public SimTable getTable(SimAgent agent, String name) {
        for (SimTable table : agent.getTable()) {
            if (table.getName().equals(name))
                return table;
        }
        return null;
    }

    public SimTable getTable(GeneratedTopologyClass topClass) {
        return getTable(topClass.getSimAgent(), topClass.getName());
    }

    /**
     * Identities are merged, skipping any that match on both name and type. Metrics, observations
     * and properties are appended only for user-defined tables, without duplicate checks. Only
     * entries the super table holds at call time are copied, and the same element objects are then
     * shared by both tables.
     */
    public void addSuperTableProperties(SimTable table, SimTable superTable, boolean userDefined) {
        if (superTable != null) {
            // Add IdentityFields of super class
            for (Identity superId : superTable.getIdentity()) {
                if (!hasIdentity(table, superId))
                    table.getIdentity().add(superId);
            }
            // Add non Identity fields of supertable
            if (userDefined) {
                table.getMetric().addAll(superTable.getMetric());
                table.getObservation().addAll(superTable.getObservation());
                table.getProperty().addAll(superTable.getProperty());
            }
        }
    }

    /**
     * Unlike hasIdentity, this duplicate check matches on name alone, so a second identity with
     * the same name and a different type is dropped.
     */
    public void addIdentity(SimTable table, GeneratedTopologyProperty property) {
        if (table == null)
            return;
        // Check if identity is already there
        for (Identity id : table.getIdentity()) {
            if (id.getName().equals(property.getName()))
                return;
        }
        Identity id = new Identity();
        id.setName(property.getName());
        id.setUnit(property.getProperty().getUnitName());
        id.setIsComplex(property.isDataObject());
        // A complex identity keeps the schema type name, and any other identity uses the binary
        // name of its generated field type.
        if(id.isIsComplex())
        	id.setType(property.getProperty().getType());
        else
        	id.setType(property.getFieldType().binaryName());
        table.getIdentity().add(id);

    }

    /**
     * No duplicate check; the type is the instance class of the property's topology type.
     */
    public void addMetric(SimTable table, GeneratedTopologyProperty property) {
        if (table == null)
            return;
        MetricObservation metric = new MetricObservation();
        metric.setName(property.getName());
        metric.setType(property.getTopologyTypeForField().getInstanceClass());
        metric.setUnit(property.getProperty().getUnitName());
        table.getMetric().add(metric);
    }

    public void addObservation(SimTable table, GeneratedTopologyProperty property) {
        if (table == null)
            return;
        ComplexObservation ob = new ComplexObservation();
        setObservation(ob, property);
        table.getObservation().add(ob);
    }

    /**
     * Identity properties are left out here because they are recorded through addIdentity.
     */
    public void addProperty(SimTable table, GeneratedTopologyProperty property) {
        if (table == null)
            return;
        if (property.isIdentity())
            return;
        Property prop = new Property();
        prop.setName(property.getName());
        if (property.isDataObject()) {
            prop.setIsComplex(true);
            prop.setType(property.getOriginalProperty().getType());
        } else {
            prop.setType(property.getTopologyTypeForField().getInstanceClass());
        }
        // The enum branch replaces the type set just above and keeps isComplex false even for a
        // data object.
        if(property.isEnum())
    	{
        	// if enum get list of enum vals
    		prop.setType(property.getTopologyTypeForField().getInstanceClass());
    		// An enum type with no instances gets an empty value list.
    		if(property.getTopologyTypeForField().getInstances().isEmpty())
    			prop.setValue(""); // No values
    		else{
	    		StringBuilder sb = new StringBuilder();
	    		for(TypeInstance ti:property.getTopologyTypeForField().getInstances()){
	    			// Each instance must hold at least two property values. For example, second
	    			// values RED and GREEN produce "RED,GREEN".
	    			PropertyValue v = ti.getPropertyValue().get(1);  // index 1 holds the value
	    			sb.append(v.getValue()).append(',');
	    		}
	    		// The instance list is non-empty here, so the builder ends in exactly one trailing
	    		// comma to drop.
	    		prop.setValue(sb.substring(0, sb.length()-1));  // Remove the last ,
    		}
    		prop.setIsComplex(false);
    	}else{
    		// A non-enum property gets a placeholder value derived from its type.
    		setDefaultPropertyValue(prop);
    	}
        if (property.isMany()) 
            prop.setIsMany(true);
        table.getProperty().add(prop);
    }

    /**
     * An identity counts as present only when both name and type are equal.
     */
    private boolean hasIdentity(SimTable table, Identity identity) {
        for (Identity id : table.getIdentity()) {
            if (id.getName().equals(identity.getName()) && id.getType().equals(identity.getType()))
                return true;
        }
        return false;
    }

    /**
     * Type choice for the observation: a plain type that is a metric keeps its simple name. Any
     * other plain type is mapped through the topology map to its instance class. Everything else
     * becomes complex and uses the original property's type. An enum then overrides the type with
     * String and fills the values list.
     */
    private void setObservation(Observation ob, GeneratedTopologyProperty property) {
        ob.setName(property.getName());
        if (isPropertyDataType(property.getProperty().getType())) {
            if (property.isMetric()) {
                ob.setType(property.getProperty().getType());
            } else {
                ob.setType(getInstanceClass(property.getProperty().getType()));
            }
        } else {
            ob.setType(property.getOriginalProperty().getType());
            ob.setIsComplex(true);
        }
        if(property.isEnum())
    	{
    		ob.setType("java.lang.String");  // All enum types should be string
    		// if enum get list of enum vals
    		StringBuilder sb = new StringBuilder();
    		for(TypeInstance ti:property.getTopologyTypeForField().getInstances()){
    			PropertyValue v = ti.getPropertyValue().get(1);  // index 1 holds the value
    			sb.append(v.getValue()).append(',');
    		}
    		// Unlike addProperty, the empty case is detected from the builder length, so an enum
    		// with no instances yields "".
    		ob.setValues(sb.length() == 0 ? "" : sb.substring(0, sb.length()-1));  // Remove the last ,
    		ob.setIsComplex(false);
    	}
        if (property.isMany())
            ob.setIsMany(true);
        ob.setUnit(property.getProperty().getUnitName());
    }

    /**
     * Creates the simulator subdirectory if it is missing, so "build" leads to
     * build/simulator/simulator.xml.
     */
    public void generateOutput(final String outputDir) throws Exception {
        File outDir = new File(outputDir, "simulator");
        if (!outDir.exists())
            CommonFileUtil.mkdirsWithWarning(outDir);

        writeSimulatorXML(outDir);
    }

    /**
     * The type name must be a key of the topology map, because the result of get is dereferenced
     * directly.
     */
    private String getInstanceClass(String observationType) {
        return mTopology.get(observationType).getInstanceClass();
    }

    private boolean isPropertyDataType(final String propType) {
        return mPropertyDataTypes.contains(propType);
    }

    /**
     * Loads the type by fully qualified name through this class's loader, so "java.lang.Integer"
     * gives "0" and "java.lang.Boolean" gives "true". Date types get the current time, and other
     * loadable types get the property's own name. If the class cannot be loaded, the value stays
     * unset and the exception is only logged.
     */
    private void setDefaultPropertyValue(Property prop) {
        try {
            Class<?> type = this.getClass().getClassLoader().loadClass(prop.getType());
            if (Number.class.isAssignableFrom(type)) {
                prop.setValue("0");
            } else if (Boolean.class.isAssignableFrom(type)) {
                prop.setValue("true");
            } else if (Date.class.isAssignableFrom(type)) {
                prop.setValue(Calendar.getInstance().getTime().toString());
            } else if (Timestamp.class.isAssignableFrom(type)) {
                prop.setValue(new Timestamp(System.currentTimeMillis()).toString());
            } else {
                // Default Strings of propertyName
                prop.setValue(prop.getName());
            }
        } catch (ClassNotFoundException e) {
            CAT.ignoreException("Could not load Property type: " + prop.getType(), e);
        }
    }

	/**
	 * Replaces any existing simulator.xml. A failure is logged and rethrown, and the stream is
	 * closed in finally on both paths.
	 */
	private void writeSimulatorXML(File outputDir) throws Exception {

		OutputStream os = null;
		try {
			os = new FileOutputStream(new File(outputDir, "simulator.xml"));
			new SimulatorDataFactory().marshal(mSimCfg, os);
		} catch (Exception ioe) {
			CAT.errorUnexpected("Failed to marshal simulator.xml", ioe);
			throw ioe;
		} finally {
			CommonFileUtil.close(os);
		}
	}

}
