/*
 * Builds a simulator agent definition from SimulatorData and writes it out as XML. Each
 * constructor fixes the target AgentDefinition and the data-submitter type. getAgentConfig then
 * turns each SimAgent into a SimulatorAgentConfig through buildAgent, which fills a "config" group
 * with instance, host and table settings, and adds metric, observation and property groups only
 * for sampled tables that have such entries. Every secondary ASP gets a column schema plus a
 * default list whose rows hold values keyed by the same ids as those columns. writeAgentDefinition
 * runs getAgentConfig and marshals the result with JAXB, and both append to the one shared
 * definition.
 */
package com.raldaro.glue.tools.compiler.simulator;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.PlatformName;
import com.raldaro.glue.core.agent.simulator.schema.current.ComplexObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.MetricObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.Observation;
import com.raldaro.glue.core.agent.simulator.schema.current.Property;
import com.raldaro.glue.core.agent.simulator.schema.current.SimAgent;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;
import com.raldaro.glue.core.agent.simulator.schema.current.SimulatorData;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Cols;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Const;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.HostVersion;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Row;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASPLists;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SimulatorAgentConfig;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringValue;
import com.raldaro.glue.tools.validators.JavaIdentifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.JAXB;

public class AgentConfigSimWriter {
    private static final LogCategory CAT = LogCategory.getInstance(AgentConfigSimWriter.class);
    /**
     * Source model read by every builder method; its package name is reused for agent packages,
     * the default host name prefix and, in the second constructor, the definition name.
     */
    private final SimulatorData          mSimulators;
    /**
     * Target definition that getAgentConfig appends simulator agents to; it is either supplied by
     * the caller or built from the simulator data.
     */
    private final AgentDefinition        mDefinition;
    /**
     * Size limit used for the table ASP, table names and the free-text OS version field.
     */
    private static final BigInteger INT_32 = new BigInteger("32");
    /**
     * Size limit used for host, metric, observation and property ASPs and most string columns.
     */
    private static final BigInteger INT_256 = new BigInteger("256");
    /**
     * Appended to each SimAgent name to form the agent name, so a sim named "Db" becomes the agent
     * "Db_Simulator".
     */
    private static String SUFFIX = "_Simulator";
    /**
     * Value given to setDataSubmitter on every agent built; it is either "RowSet" or "Topology".
     */
    private final String mSubmitterType; 
    
    public AgentConfigSimWriter(AgentDefinition agentDefinition, SimulatorData simulators) {
        this.mDefinition = agentDefinition;
        this.mSimulators = simulators;
        // The submitter follows the supplied definition: with no topology types it is "RowSet",
        // otherwise "Topology".
        this.mSubmitterType  = mDefinition.getTopologyTypes() == null ? "RowSet" : "Topology";
    }
    
    /**
     * Builds a fresh definition from the simulator data alone; enableLegacySubmitter picks
     * "RowSet" over "Topology".
     */
    public AgentConfigSimWriter(SimulatorData simulators, boolean enableLegacySubmitter) {
        this.mSimulators = simulators;
        this.mDefinition = new AgentDefinition();

        mDefinition.setName(mSimulators.getPackage() + "_Simulator");
        mDefinition.setVer(mSimulators.getVersion());
        mDefinition.setConfigNamespace(mDefinition.getName());

        HostVersion hv = new HostVersion();
        // Every definition made by this constructor declares a minimum host version of 5.5.4.
        hv.setMin("5.5.4");
        mDefinition.setHostVersion(hv);

        this.mSubmitterType = enableLegacySubmitter ? "RowSet" : "Topology";
    }

    /**
     * Each call appends one more config per SimAgent to the same definition, so calling it twice,
     * or calling it and then writeAgentDefinition, leaves each agent in the list twice.
     */
    public AgentDefinition getAgentConfig() {
        // create a config agent for each simulator
        for (SimAgent agent : mSimulators.getSimAgent()) {

            mDefinition.getSimulatorAgent().add(this.buildAgent(agent));
        }

        return mDefinition;
    }
    
    /**
     * Builds one agent config; the call order below fixes the order of groups in the output:
     * "config" first, then metricSim, observationSim and propertySim, each present only when it
     * has content.
     */
    private SimulatorAgentConfig buildAgent(SimAgent sim) {
        SimulatorAgentConfig agent = new SimulatorAgentConfig();
        // The agent name feeds the config group label and every default list id built later, so it
        // must be set before the helper calls.
        agent.setName(sim.getName() + AgentConfigSimWriter.SUFFIX);
        agent.setPackage(this.mSimulators.getPackage());
        agent.setType(sim.getName());
        agent.setDataSubmitter(this.mSubmitterType);
        // A new AgentProperties is needed before any group can be added through
        // getProperties().getGroups().
        agent.setProperties(new AgentProperties());
        
        Group configGrp = new Group();
        configGrp.setId("config");
        configGrp.setLabel(agent.getName() + " Configuration");
        agent.getProperties().getGroups().add(configGrp);

        this.addPrimaryASPs(configGrp);
        this.addHostSimulationSecondaryASP(configGrp);
        this.addTableConfigSecondaryASP(agent, configGrp, sim);
        this.addMetricObservationASP(agent, sim);
        this.addComplexObservationASP(agent, sim);
        this.addPropertyASP(agent, sim);
        
        return agent;
    }
    
    /**
     * Top-level settings of the config group: the instance count defaults to 1 and host simulation
     * is off by default.
     */
    private void addPrimaryASPs(Group group) {
        
        IntegerProperty instCount = new IntegerProperty();
        instCount.setId("instanceCount");
        instCount.setLabel("No. instances to create");
        instCount.setDefault(BigInteger.ONE);
        group.getProperties().add(instCount);
        
        BooleanProperty hosts = new BooleanProperty();
        hosts.setId("enableHosts");
        hosts.setLabel("Enable Host Simulation");
        hosts.setDefault(false);
        group.getProperties().add(hosts);
    }
    
    /**
     * Adds a host table ASP whose rows each describe a set of simulated hosts. It comes with one
     * preset list for each platform in hostCfgs below.
     */
    private void addHostSimulationSecondaryASP(Group group) {
        
        SecondaryASP hostCfg = new SecondaryASP();
        hostCfg.setId("hostSimulator");
        hostCfg.setRenderInline(true);
        // The default "linux" matches the id of the Linux preset list created from hostCfgs, whose
        // ids come from column 1.
        hostCfg.setDefault("linux");
        hostCfg.setSize(AgentConfigSimWriter.INT_256);
        
        Cols cols = new Cols();
        
        IntegerProperty hostCount = new IntegerProperty();
        hostCount.setId("hostCount");
        hostCount.setLabel("Number of Hosts");
        // Limits the host count to zero or more, so a row may simulate no hosts.
        hostCount.setGtEqualZero(true);
        hostCount.setDefault(BigInteger.ONE);
        cols.getProperties().add(hostCount);
        
        StringProperty hostName = new StringProperty();
        hostName.setId("hostName");
        hostName.setCanBeBlank(false);
        hostName.setLabel("Hostname Prefix");
        hostName.setSize(AgentConfigSimWriter.INT_256);
        // By default host names are prefixed with the simulator package name, the same value the
        // preset rows use.
        hostName.setDefault(mSimulators.getPackage());
        cols.getProperties().add(hostName);
        
        EnumProperty osNames = new EnumProperty();
        osNames.setId("hostOsName");
        osNames.setLabel("Operating System");
        osNames.setDefault("linux");
        // OS names are used unchanged as enum ids, so the default "linux" has to be one of the
        // names PlatformName returns.
        List osNameList = PlatformName.getCanonicalOSNames();
        for (int i = 0; i < osNameList.size(); i++) {
            String name = (String) osNameList.get(i);
            Const entry = new Const();
            entry.setId(name);
            osNames.getConst().add(entry);
        }
        cols.getProperties().add(osNames);
        
        EnumProperty osArch = new EnumProperty();
        osArch.setId("hostOsArch");
        osArch.setLabel("System Architecture");
        osArch.setDefault("ia32");
        List osArchList = PlatformName.getCanonicalArchNames();
        for (int i = 0; i < osArchList.size(); i++) {
            String name = (String) osArchList.get(i);
            Const entry = new Const();
            // Architecture ids go through JavaIdentifier conversion while the label keeps the raw
            // name, so names that are not valid identifiers still give usable ids.
            entry.setId(JavaIdentifier.convertNameToIdentifier(name));
            entry.setLabel(name);
            osArch.getConst().add(entry);
        }
        cols.getProperties().add(osArch);
        
        EnumProperty osVer = new EnumProperty();
        osVer.setId("hostOsVers");
        osVer.setLabel("OS Versions");
        // The default is converted the same way as the const ids below, so it matches the id made
        // for "2.6.0".
        osVer.setDefault(JavaIdentifier.convertNameToIdentifier("2.6.0"));
        String[] versions = { "Win2000", "Win2003", "Vista",
                "11.11i", "5.10", "5.9", "2.6.0", "2.4.0", "5.2"};
        for (String version : versions) {
            Const entry = new Const();
            entry.setId(JavaIdentifier.convertNameToIdentifier(version));
            entry.setLabel(version);
            osVer.getConst().add(entry);
        }
        cols.getProperties().add(osVer);
        
        StringProperty osUserVer = new StringProperty();
        osUserVer.setId("hostOsVer");
        // The free-text version may be blank; the preset rows set it to an empty string.
        osUserVer.setCanBeBlank(true);
        osUserVer.setLabel("Other version");
        osUserVer.setSize(AgentConfigSimWriter.INT_32);
        cols.getProperties().add(osUserVer);
        hostCfg.setCols(cols);
        
        // Each preset is {label, list id and OS name, architecture, version}; for example the
        // Linux row gives list "linux" with OS "linux", arch "ia64" and version "2.6.0".
        String[][] hostCfgs = { 
                { "Windows", "windows", "ia32", "Win2003"},
                { "Linux", "linux","ia64", "2.6.0"},
                { "Solaris", "solaris", "sparc64", "5.10"},
                { "HP-UX", "hpux", "parisc", "11.11i"},
                { "AIX", "aix", "s390", "5.2"}
        };
        // Each preset gets its own list holding a single row whose values use the column ids
        // above, one value per column in column order.
        for (String[] cfg : hostCfgs) {
            SecondaryASPLists hosts = new SecondaryASPLists();
            hosts.setId(cfg[1]);
            hosts.setLabel(cfg[0]);
            Row row = new Row();
            IntegerValue rCount = new IntegerValue();
            rCount.setId("hostCount");
            rCount.setValue(BigInteger.ONE);
            row.getPropertyValues().add(rCount);
            StringValue rHostName = new StringValue();
            rHostName.setId("hostName");
            rHostName.setValue(this.mSimulators.getPackage());
            row.getPropertyValues().add(rHostName);
            EnumValue rOsName = new EnumValue();
            rOsName.setId("hostOsName");
            rOsName.setValue(cfg[1]);
            row.getPropertyValues().add(rOsName);
            EnumValue rOsArch = new EnumValue();
            rOsArch.setId("hostOsArch");
            rOsArch.setValue(cfg[2]);
            row.getPropertyValues().add(rOsArch);
            EnumValue rOsVers = new EnumValue();
            rOsVers.setId("hostOsVers");
            rOsVers.setValue(cfg[3]);
            row.getPropertyValues().add(rOsVers);
            StringValue rOsVer = new StringValue();
            rOsVer.setId("hostOsVer");
            rOsVer.setValue("");
            row.getPropertyValues().add(rOsVer);
            hosts.getRows().add(row);
            hostCfg.getLists().add(hosts);
        }
        
        group.getProperties().add(hostCfg);
    }
    
    /**
     * Add a table config ASP for all the tables
     * 
     * @param agent
     * @param group
     * @param data
     */
    private void addTableConfigSecondaryASP(SimulatorAgentConfig agent, Group group, SimAgent data) {
        // A table ASP listing the tables the agent simulates, each with an enable flag and an
        // interval.
        SecondaryASP tableCfg = new SecondaryASP();
        tableCfg.setId("tables");
        tableCfg.setSize(AgentConfigSimWriter.INT_32);
        tableCfg.setLabel("Tables");
        
        Cols cols = new Cols();
        
        StringProperty tableName = new StringProperty();
        tableName.setId("name");
        tableName.setCanBeBlank(false);
        tableName.setSize(AgentConfigSimWriter.INT_32);
        tableName.setLabel("Table Name");
        cols.getProperties().add(tableName);
        
        BooleanProperty enabled = new BooleanProperty();
        enabled.setId("enabled");
        enabled.setDefault(true);
        enabled.setLabel("Enable Table Collection");
        cols.getProperties().add(enabled);

        IntegerProperty tableFreq = new IntegerProperty();
        tableFreq.setId("freq");
        tableFreq.setCanBeBlank(false);
        // The interval is limited to zero or more and defaults to 60.
        tableFreq.setGtEqualZero(true);
        tableFreq.setDefault(new BigInteger("60"));
        tableFreq.setLabel("Data Simulation Interval");
        cols.getProperties().add(tableFreq);
        
        tableCfg.setCols(cols);

        // default rows, one per simulated table
        SecondaryASPLists list = new SecondaryASPLists();
        // The list id is built from the agent name, for example "Db_Simulator_Tables_Default", so
        // each agent gets its own id.
        list.setId(agent.getName() + "_Tables_Default");
        // The list is added even when no table is sampled, and then it has no rows.
        for (SimTable table : data.getTable()) {
            // don't create an entry for non simulated data
            if (!table.isIsSampled()) {
                continue;
            }
            
            Row row = new Row();
            
            StringValue nameValue = new StringValue();
            nameValue.setId("name");
            nameValue.setValue(table.getName());
            row.getPropertyValues().add(nameValue);

            BooleanValue enabledValue = new BooleanValue();
            enabledValue.setId("enabled");
            // Row values copy the column defaults (true, 60), so the preset rows follow any change
            // to those defaults.
            enabledValue.setValue(enabled.isDefault());
            row.getPropertyValues().add(enabledValue);
            
            IntegerValue freqValue = new IntegerValue();
            freqValue.setId("freq");
            freqValue.setValue(tableFreq.getDefault());
            row.getPropertyValues().add(freqValue);

            list.getRows().add(row);
        }
        tableCfg.getLists().add(list);
        
        group.getProperties().add(tableCfg);
    }
    
    /**
     * Add metrics ASPs for each table
     * 
     * @param agent
     * @param data
     */
    private void addMetricObservationASP(SimulatorAgentConfig agent, SimAgent data) {
        Group group = null;
        for (SimTable table : data.getTable()) {
            // don't create an entry for non simulated data; or if no attrs
            if (!table.isIsSampled() || table.getMetric().isEmpty()) {
                continue;
            }
            
            // allocate on use
            if (group == null) {
                group = new Group();
                group.setId("metricSim");
                group.setLabel("Simulated Metric Data Configuration");
                agent.getProperties().getGroups().add(group);
            }
            
            SecondaryASP metricSet = new SecondaryASP();
            // The ASP id is the table name plus "_metric", so table names must be unique within a
            // SimAgent for these ids to differ.
            metricSet.setId(table.getName() + "_metric");
            metricSet.setSize(AgentConfigSimWriter.INT_256);
            metricSet.setLabel(table.getName() + " Table Metrics");
            
            // The columns come from setObservationColumns, the same schema the observation ASPs
            // use, which keeps the row values from setObservationValues aligned with them.
            this.setObservationColumns(metricSet);

            SecondaryASPLists list = new SecondaryASPLists();
            list.setId(agent.getName() + "_" + table.getName() + "_Metric_Default");
            
            for (MetricObservation metric : table.getMetric()) {
                // Each metric adds one row to the table's default list, in the same order as
                // table.getMetric().
                this.setObservationValues(list, metric);
            }
            metricSet.getLists().add(list);
            group.getProperties().add(metricSet);            

        }
        
    }
    
    /**
     * Add complex observation types ASPs for each table
     * 
     * @param agent
     * @param data
     */
    private void addComplexObservationASP(SimulatorAgentConfig agent, SimAgent data) {
        Group group = null;
        for (SimTable table : data.getTable()) {
            // don't create an entry for non simulated data; or if no attrs
            if (!table.isIsSampled() || table.getObservation().isEmpty()) {
                continue;
            }
            
            // allocate on use
            if (group == null) {
                group = new Group();
                group.setId("observationSim");
                group.setLabel("Simulated Observation Data Configuration");
                agent.getProperties().getGroups().add(group);
            }
            
            SecondaryASP observationSet = new SecondaryASP();
            observationSet.setId(table.getName() + "_observation");
            observationSet.setSize(AgentConfigSimWriter.INT_256);
            observationSet.setLabel(table.getName() + " Table Observations");

            this.setObservationColumns(observationSet);
            
            SecondaryASPLists list = new SecondaryASPLists();
            list.setId(agent.getName() + "_" + table.getName() + "_Observation_Default");
            
            for (ComplexObservation observation : table.getObservation()) {
                this.setObservationValues(list, observation);
            }
            observationSet.getLists().add(list);
            group.getProperties().add(observationSet);            
            
        }
    }
    
    /**
     * Same columns for metrics and observations
     * @param asp
     */
    private void setObservationColumns(SecondaryASP asp) {
        Cols cols = new Cols();

        StringProperty name = new StringProperty();
        name.setId("name");
        name.setCanBeBlank(false);
        name.setSize(AgentConfigSimWriter.INT_256);
        name.setLabel("Metric Name");
        cols.getProperties().add(name);

        EnumProperty type = new EnumProperty();
        // The simulator column accepts only "linear", "random" or "static" and defaults to
        // "random"; setObservationValues fills it with the lowercased distribution name.
        type.setId("simulator");
        type.setDefault("random");
        type.setLabel("Simulator Type");
        Const lin = new Const();
        lin.setId("linear");
        type.getConst().add(lin);
        Const ran = new Const();
        ran.setId("random");
        type.getConst().add(ran);
        Const sta = new Const();
        sta.setId("static");
        type.getConst().add(sta);
        cols.getProperties().add(type);
        asp.setCols(cols);
        
        FloatProperty low = new FloatProperty();
        low.setId("low");
        low.setCanBeBlank(false);
        // The low, high and seed bounds are limited to zero or more, but factor is not, so only
        // the factor may be negative.
        low.setGtEqualZero(true);
        low.setLabel("Lowest Value");
        cols.getProperties().add(low);
        
        FloatProperty high = new FloatProperty();
        high.setId("high");
        high.setCanBeBlank(false);
        high.setGtEqualZero(true);
        high.setLabel("Highest Value");
        cols.getProperties().add(high);
        
        FloatProperty factor = new FloatProperty();
        factor.setId("factor");
        factor.setCanBeBlank(false);
        factor.setLabel("Simulator Factor");
        cols.getProperties().add(factor);
        
        FloatProperty seed = new FloatProperty();
        seed.setId("seed");
        seed.setCanBeBlank(false);
        seed.setGtEqualZero(true);
        seed.setLabel("Starting Value");
        cols.getProperties().add(seed);

        StringProperty dataType = new StringProperty();
        dataType.setId("dataType");
        dataType.setCanBeBlank(false);
        dataType.setSize(AgentConfigSimWriter.INT_256);
        dataType.setLabel("Value Datatype Reminder (R/O)");
        cols.getProperties().add(dataType);
        
        StringProperty values = new StringProperty();
        values.setId("values");
        // The preset list is the one column here that may be blank; setObservationValues writes ""
        // when an observation has no preset values.
        values.setCanBeBlank(true);
        values.setSize(new BigInteger("256"));
        values.setLabel("Preset Values (Comma delimited)");
        cols.getProperties().add(values);
    }
    
    /**
     * Same columns for metrics and observations
     * @param list - The secondary ASP list that will contain the row information.
     * @param obs - The observation.
     */
    public void setObservationValues(SecondaryASPLists list, Observation obs) {
        Row row = new Row();
        
        // name
        StringValue nameValue = new StringValue();
        nameValue.setId("name");
        nameValue.setValue(obs.getName());
        row.getPropertyValues().add(nameValue);
        
        // simulator type
        EnumValue simV = new EnumValue();
        simV.setId("simulator");
        // The enum constant name is lowercased with Locale.ENGLISH, so a distribution named RANDOM
        // always becomes "random" and matches the const id whatever the default locale, even one
        // where "I" lowercases differently.
        simV.setValue(obs.getDist().name().toLowerCase(Locale.ENGLISH));
        row.getPropertyValues().add(simV);

        // low
        FloatValue lowV = new FloatValue();
        lowV.setId("low");
        lowV.setValue(0f); 
        row.getPropertyValues().add(lowV);
        
        // high
        FloatValue highV = new FloatValue();
        highV.setId("high");
        highV.setValue(100f); 
        row.getPropertyValues().add(highV);
        
        // factor
        FloatValue factorV = new FloatValue();
        factorV.setId("factor");
        factorV.setValue(1.0f); 
        row.getPropertyValues().add(factorV);
        
        // seed
        FloatValue seedV = new FloatValue();
        seedV.setId("seed");
        seedV.setValue(1.0f); 
        row.getPropertyValues().add(seedV);
        
        // data type
        StringValue dataTypeValue = new StringValue();
        dataTypeValue.setId("dataType");
        // The data type is only a reminder for the user, shown in a column labelled read-only.
        dataTypeValue.setValue(obs.getType());
        row.getPropertyValues().add(dataTypeValue);
        
        // preset values
        StringValue valuesValue = new StringValue();
        valuesValue.setId("values");
        // A null or empty preset string both become "", so the row always carries a values entry.
        if(obs.getValues() == null || obs.getValues().length() == 0) {
            valuesValue.setValue("");
        } else {
            valuesValue.setValue(obs.getValues());
        }
        row.getPropertyValues().add(valuesValue);
        
        list.getRows().add(row);
    }
    
    /**
     * Add secondary ASPs for each table that is simulated and has attributes (excluding complex attributes)
     * 
     * @param agent
     * @param data
     */
    private void addPropertyASP(SimulatorAgentConfig agent, SimAgent data) {
        Group group = null;
        boolean propAdded = false;
        
        for (SimTable table : data.getTable()) {
            // don't create an entry for non simulated data; or if no attrs
            if (!table.isIsSampled() || table.getProperty().isEmpty()) {
                continue;
            }
            
            // allocate on use
            if (group == null) {
                group = new Group();
                group.setId("propertySim");
                group.setLabel("Property Data Configuration");
            }

            SecondaryASP propertySet = new SecondaryASP();
            propertySet.setId(table.getName() + "_property");
            propertySet.setSize(AgentConfigSimWriter.INT_256);
            propertySet.setLabel(table.getName() + " Table Properties");
            
            // cols
            Cols cols = new Cols();
            
            // name
            StringProperty name = new StringProperty();
            name.setId("name");
            name.setCanBeBlank(false);
            name.setSize(AgentConfigSimWriter.INT_256);
            name.setLabel("Property Name");
            cols.getProperties().add(name);

            StringProperty valueType = new StringProperty();
            valueType.setId("valueType");
            valueType.setCanBeBlank(false);
            valueType.setSize(AgentConfigSimWriter.INT_256);
            valueType.setLabel("Value Datatype Reminder (R/O)");
            cols.getProperties().add(valueType);
            
            StringProperty values = new StringProperty();
            values.setId("value");
            values.setCanBeBlank(false);
            values.setSize(new BigInteger("256"));
            values.setLabel("Property Value");
            cols.getProperties().add(values);
                        
            // finish off prop
            propertySet.setCols(cols);
            
            // List ids follow the same pattern, for example "Db_Simulator_Users_Property_Default".
            SecondaryASPLists list = new SecondaryASPLists();
            list.setId(agent.getName() + "_" + table.getName() + "_Property_Default");
            
            // row per property
            for (Property property : table.getProperty()) {
                // Complex properties get no row, so a table whose properties are all complex gives
                // an empty list.
                if (property.isIsComplex()) {
                    continue;
                }
                Row row = new Row();

                // name
                StringValue nameValue = new StringValue();
                nameValue.setId("name");
                nameValue.setValue(property.getName());
                row.getPropertyValues().add(nameValue);

                // value type
                StringValue valueTypeValue = new StringValue();
                valueTypeValue.setId("valueType");
                valueTypeValue.setValue(property.getType());
                row.getPropertyValues().add(valueTypeValue);

                // value
                StringValue valueValue = new StringValue();
                valueValue.setId("value");
                // The property's value becomes the row's value, and the column does not allow a
                // blank.
                valueValue.setValue(property.getValue()); 
                row.getPropertyValues().add(valueValue);
                
                list.getRows().add(row);
            }
            // An ASP is attached only when its list has rows, which keeps tables with only complex
            // properties out of the group.
            if (!list.getRows().isEmpty()) {
                propertySet.getLists().add(list);
                group.getProperties().add(propertySet);
                propAdded = true;
            }            
        }
        // propAdded is true only after an ASP was put into the group, so an empty "propertySim"
        // group is never attached.
        if (group != null && propAdded) {
            agent.getProperties().getGroups().add(group);
        }
    }
    
    /**
     * Writes the agent-definition xml to the specified file.
     * 
     * @param outputDir
     *            output dir of agent config file to be written
     * @throws IOException
     */
    public void writeAgentDefinition(File outputDir) throws IOException {
        // Kept outside the try so the finally block can close whatever stream was opened.
        OutputStream os = null;
        try {
            // The file name is fixed, so each write replaces simulator-agent-definition.xml in
            // outputDir.
            os = new FileOutputStream(new File(outputDir,
                    "simulator-agent-definition.xml"));
            // getAgentConfig runs here, so this call appends the agents to the shared definition
            // before marshalling it.
            JAXB.marshal(getAgentConfig(), os);
        } catch (IOException ioe) {
            CAT.errorUnexpected("Failed to marshal simulator-agent-definition.xml", ioe);
            throw ioe;
        } finally {
            // Closing in the finally block releases the file whether or not marshalling succeeds.
            CommonFileUtil.close(os);
        }
    }    
}
