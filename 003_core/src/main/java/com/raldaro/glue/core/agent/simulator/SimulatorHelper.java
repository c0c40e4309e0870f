/*
 * Loads simulator.xml from the agent's config directory once. Each later update applies the
 * agent's ASP settings to the simulated tables and brings the simulated agents to the requested
 * count. The first update picks the matching SimAgent and copies its tables into mSimTables;
 * setSimulatorConfig then changes these SimTable objects in place and passes them to the subclass
 * through updateConfig. update runs stop, setSimulatorConfig and createSimulators in that order.
 * Subclasses supply the running simulation and the agent list. Getters lock mSimTables, while
 * update, delete and the private steps lock the helper itself.
 */
package com.raldaro.glue.core.agent.simulator;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.PlatformName;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.api.services.ASPService3;
import com.raldaro.glue.api.services.DirectoryService;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.simulator.schema.current.ComplexObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.DistributionTypes;
import com.raldaro.glue.core.agent.simulator.schema.current.MetricObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.Property;
import com.raldaro.glue.core.agent.simulator.schema.current.SimAgent;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;
import com.raldaro.glue.core.agent.simulator.schema.current.SimulatorData;
import com.raldaro.glue.core.comms.handlers.MultiAgentDeleteInProgressListener;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAgentSimulatorCreateRequest;
import com.raldaro.glue.messages.IMsgAgentType;
import com.raldaro.glue.messages.IMultiAgentDeleteRequest;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.bind.JAXBException;

public abstract class SimulatorHelper {
    private static final LogCategory CAT = LogCategory.getInstance(SimulatorHelper.class);
    private final AgentInstance mInstance;
    private final SchemaFactory mFactory;
    private final SimulatorData mSimulatorData;

    /**
     * Stays null when the local host lookup in the constructor fails. That null is then passed
     * into the SimulatedHost built for this machine.
     */
    private InetAddress mIPAddress = null;

    /**
     * Null until the first update finds a SimAgent whose name matches. Once set it is never
     * replaced, so later updates keep the first type chosen.
     */
    private SimAgent mSimulatedAgent;
    /**
     * Built from the same first match, using package, version, config namespace and build id from
     * the whole SimulatorData. Every create request reuses it.
     */
    private IMsgAgentType mAgentType;

    /**
     * Cleared and refilled on each config pass. getHosts returns this list itself, so callers also
     * see the next rebuild.
     */
    private List<SimulatedHost> mHosts= CollectionUtils.newArrayList();
    /**
     * Holds the chosen SimAgent's own SimTable objects, not copies, so config values are written
     * straight into them.
     */
    private final List<SimTable> mSimTables= CollectionUtils.newArrayList();

    /**
     * Creates a helper for the given simulator agent and loads the simulator.xml
     * from the agent's config directory.
     */
    public SimulatorHelper(AgentInstance agent) throws ServiceFactory.ServiceNotAvailableException {
        mInstance = agent;
        // The message center is required both for its schema factory here and, later, for sending
        // delete requests.
        MessageCenter mc = agent.getMessageCenter();
        if (mc == null) {
            throw new IllegalStateException("The AgentInstance passed to this class must have a message center associated with it.");
        }
        mFactory = mc.getSchemaFactory();

        DirectoryService dirService = mInstance.getServiceFactory().getService(DirectoryService.class);
        // The file is read from the agent home's config subdirectory as simulator.xml.
        File configDir = new File(dirService.getAgentHome(), "config");
        File xmlFile = new File(configDir, "simulator.xml");
        // The assert only runs with assertions enabled. Otherwise a missing file reaches the
        // loader, and any JAXBException there leaves mSimulatorData null.
        assert xmlFile.exists() : "Could not locate the simulator xml file at: " + xmlFile.getPath();
        mSimulatorData = loadAgentSimulatorData(xmlFile);
        try {
            // A lookup failure is logged and ignored, so construction still succeeds with a null
            // address.
            mIPAddress = InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            CAT.ignoreException("Could not get the LocalHost IP Address.", e);
        }
    }

    /** 
     * Starts the simulation.
     */
    public abstract void start();

    /** 
     * Stops the simulation.
     */
    public abstract void stop();

    /**
     * Called when a set of simulated agents is ready to be managed.
     * @param agents list of agents to add.
     */
    public abstract void add(List<AgentInstance> agents);

    /**
     * Called when the simulator's config changes.
     * @param tables list of tables to send new config updates.
     */
    protected abstract void updateConfig(List<SimTable> tables);

    /**
     * Gets the simulated agents that have already been created.
     * @return the list of simulated agents as SimulatedAgentInstances.
     */
    protected abstract List<? extends SimulatedAgentInstance> getSimuatedAgents();

    /**
     * Gets the parent simulator agent.
     * @return the instance of the parent Simulator agent.
     */
    public AgentInstance getAgentInstance() {
        return mInstance;
    }

    /**
     * Gets the list of simulated hosts.
     * @return the list of hosts that have been simulated.
     */
    public List<SimulatedHost> getHosts() {
        return mHosts;
    }

    /**
     * Gets the set of simulated SimTables.
     * @return a list of simulated SimTables.
     */
    public List<SimTable> getSimTables() {
        // The copy is taken under the lock so callers can iterate it without holding the lock. The
        // SimTable objects inside stay shared.
        synchronized (mSimTables) {
            return new ArrayList<SimTable>(mSimTables);
        }
    }

    /**
     * Counts the tables under the same lock the other table getters use.
     */
    public int getTableCount() {
        synchronized (mSimTables) {
            return mSimTables.size();
        }
    }

    /**
     * Gets a SimTable with the specified type name.
     * @param name the simulated SimTable type name.
     * @return the SimTable.
     */
    public SimTable getSimTable(String name) {
        // A linear search that returns the first table with an equal name. It returns null when
        // none matches or when the list is still empty before the first update.
        SimTable result = null;
        synchronized (mSimTables) {
            for (SimTable table : mSimTables) {
                if (table.getName().equals(name)) {
                    result = table;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Gets the IP Address of the Simulator agent instance.
     * @return the Simulator's IP address.
     */
    public InetAddress getIPAddress() {
        return mIPAddress;
    }

    /**
     * Updates the items managed by the SimulatorHelper.
     * @param simulatedAgentType the type of the simulated agent.
     * @param properties the simulator's configuration information.
     */
    public synchronized void update(String simulatedAgentType, ASPService3 properties) {
        // Selection happens only once. The loop does not break, so if two SimAgent entries share
        // the name, the later one wins.
        if (mSimulatedAgent == null) {
            for(SimAgent simAgent : mSimulatorData.getSimAgent()) {
                if (simAgent.getName().equals(simulatedAgentType)) {
                    mSimulatedAgent = simAgent;
                    mAgentType = mFactory.createIAgentSimulatorCreateRequest().createIMsgAgentType();
                    mAgentType.setCartridge(mSimulatorData.getPackage());
                    mAgentType.setType(mSimulatedAgent.getName());
                    mAgentType.setVersion(mSimulatorData.getVersion());
                    mAgentType.setConfigNamespace(mSimulatorData.getConfigNamespace());
                    mAgentType.setBuildId(mSimulatorData.getBuildId());
                }
            }
            // With assertions disabled, an unknown type leaves mSimulatedAgent null, and the next
            // line throws a NullPointerException instead.
            assert mSimulatedAgent != null : "Unknown Agent type " + simulatedAgentType;
            // Clearing before addAll leaves the list holding exactly the chosen agent's tables.
            mSimTables.clear();
            mSimTables.addAll(mSimulatedAgent.getTable());
        }
        // The running simulation is stopped before table values are rewritten and agents are
        // recreated. start is not called from here.
        stop();
        setSimulatorConfig(properties);
        // instanceCount must be present as an Integer, because a missing value throws a
        // NullPointerException when unboxed.
        createSimulators((Integer)properties.getPrimaryASP("instanceCount"));
    }

    /**
     * Deletes the simulated agents from the simulator.
     */
    public synchronized void delete(){
        //delete simulated agents if any
        if (!getSimuatedAgents().isEmpty()) {
            MessageCenter mc = mInstance.getMessageCenter();
            if (mc == null) {
                throw new IllegalStateException("The AgentInstance passed to this class must have a message center associated with it.");
            }

            // A single request carries every simulated agent's IAgent, so all of them are removed
            // in one upstream message.
            IMultiAgentDeleteRequest request = mFactory.createIMultiAgentDeleteRequest();

            for (SimulatedAgentInstance simAgent : getSimuatedAgents()) {
                IAgent agent = simAgent.getAgentInstance().getMsgAgent();
                request.addAgent(agent);
            }

            // Each request gets a fresh random id. The listener is registered under that same id
            // before the request is queued, so it is already in place when the message goes out.
            UUID msgId = UUID.randomUUID();
            request.setMsgid(msgId);

            mc.addListener(new MultiAgentDeleteInProgressListener(), msgId);
            mc.addUpstreamMessage(request);
            // mSimulatedAgent is read here, so this path expects update to have picked an agent
            // first.
            CAT.log("deleteSimAgentSuccess", getSimuatedAgents().size(), mSimulatedAgent.getName(), mInstance.getName());
            // Clearing relies on getSimuatedAgents returning the subclass's own mutable list.
            // createSimulators checks right afterwards that the list is empty.
            getSimuatedAgents().clear();
        }
    }

    /**
     * Secondary ASPs are rowsets keyed by name: "tables", plus three per table named after it with
     * the suffixes "_metric", "_observation" and "_property".
     */
    private synchronized void setSimulatorConfig(ASPService3 properties) {
        // get the rowset information and update the values
        Map<String, List<Map<String, Object>>> config = properties.getSecondaryASPs();
        // Hosts are rebuilt on every update. When "enableHosts" is true the list stays empty;
        // otherwise it holds just this machine.
        mHosts.clear();
        // The null check keeps a missing enableHosts flag from being unboxed, so only an explicit
        // true suppresses the local host.
        if (properties.getPrimaryASP("enableHosts") != null && ((Boolean)properties.getPrimaryASP("enableHosts"))) {
            CAT.log("hostSimulatorUnavailable");
        } else {
            //re-add the host that will use the simulator's host name
            mHosts.add(new SimulatedHost(SysInfo.getHostName(), mIPAddress, PlatformName.getOSName(), SysInfo.getOSVersion(), PlatformName.getArchName()));
        }

        // This first pass only warns. Each config row whose name matches no known table is logged,
        // and nothing is changed.
        List<Map<String, Object>> tableCfg = config.get("tables");
        if(tableCfg != null) {
            for(Map<String, Object> rowset : tableCfg) {
                boolean missing = true;
                String t = (String)rowset.get("name");
                for (SimTable table : mSimTables) {
                    if (table.getName().equals(t)) {
                        missing = false;
                        break;
                    }
                }
                if (missing) {
                    CAT.log("missingTable", t, mInstance.getFullName());
                }
            }
        }
        // The second pass runs per table. With no "tables" rowset at all, frequency and sampling
        // stay as loaded, and the table goes straight to its metric, observation and property
        // rowsets.
        for(SimTable table : mSimTables) {
            if (tableCfg != null) {
                boolean missing = true;
                for(Map<String, Object> rowset : tableCfg) {
                    // Every row must carry a name here, since equals is called on it.
                    if (rowset.get("name").equals(table.getName())) {
                        // Assumes a Boolean "enabled" and an Integer "freq" in every row. A
                        // missing value throws a NullPointerException when unboxed.
                        boolean isEnabled = (Boolean)rowset.get("enabled");
                        int freq = (Integer)rowset.get("freq");
                        // For example, a row with freq 30 and enabled true gives the table a
                        // frequency of 30 and sets isSampled to true.
                        table.setFrequency(BigInteger.valueOf(freq));
                        table.setIsSampled(isEnabled);
                        missing = false;
                        break;
                    }
                }
                // A sampled table without a row is logged and skipped, so its metrics,
                // observations and properties keep their old values. An unsampled table without a
                // row still gets them.
                if (missing && table.isIsSampled()) {
                    CAT.log("missingTable", table.getName(), mInstance.getFullName());
                    continue;
                }
            }

            // For a table named Disk the key is "Disk_metric". The first loop logs metrics
            // declared in the table but absent from the rows. The second loop writes each row into
            // the metric of the same name and logs rows that name no metric.
            List<Map<String, Object>> metricCfg = config.get(table.getName()+"_metric");
            if (metricCfg != null) {
                for (MetricObservation metric : table.getMetric()) {
                    boolean missingProp = true;
                    for(Map<String, Object> row : metricCfg) {
                        String v = (String)row.get("name");
                        if (v != null && v.equals(metric.getName())) {
                            missingProp = false;
                            break;
                        }
                    }
                    if (missingProp) {
                        CAT.log("unexpectedProperty", mInstance.getFullName(), table.getName(), metric.getName());
                    }
                }
                for(Map<String, Object> row : metricCfg) {
                    MetricObservation metric = getMetric(table.getMetric(), (String)row.get("name"));
                    if (metric != null) {
                        // The numbers arrive as Float and are widened to double. factor, seed,
                        // low, high and simulator must all be present, or unboxing or the type
                        // lookup throws.
                        metric.setFactor(((Float)row.get("factor")).doubleValue());
                        metric.setSeed(((Float)row.get("seed")).doubleValue());
                        metric.setLow(((Float)row.get("low")).doubleValue());
                        metric.setHigh(((Float)row.get("high")).doubleValue());
                        metric.setDist(getSimulatorType((String)row.get("simulator")));
                        metric.setValues((String)row.get("values"));
                    } else {
                        CAT.log("unexpectedProperty", mInstance.getFullName(), table.getName(), (String)row.get("name"));
                    }
                }
            }

            // Observations get the same two-step handling as metrics, under the table name plus
            // "_observation".
            List<Map<String, Object>> obsCfg = config.get(table.getName()+"_observation");
            if (obsCfg != null) {
                for (ComplexObservation obsv : table.getObservation()) {
                    boolean missingProp = true;
                    for(Map<String, Object> row : obsCfg) {
                        String v = (String)row.get("name");
                        if (v != null && v.equals(obsv.getName())) {
                            missingProp = false;
                            break;
                        }
                    }
                    if (missingProp) {
                        CAT.log("unexpectedProperty", mInstance.getFullName(), table.getName(), obsv.getName());
                    }
                }
                for(Map<String, Object> row : obsCfg) {
                    ComplexObservation observation = getObservation(table.getObservation(), (String)row.get("name"));
                    if (observation != null) { 
                        observation.setFactor(((Float)row.get("factor")).doubleValue());
                        observation.setSeed(((Float)row.get("seed")).doubleValue());
                        observation.setLow(((Float)row.get("low")).doubleValue());
                        observation.setHigh(((Float)row.get("high")).doubleValue());
                        observation.setValues((String)row.get("values"));
                        observation.setDist(getSimulatorType((String)row.get("simulator")));
                    } else {
                        CAT.log("unexpectedProperty", mInstance.getFullName(), table.getName(), (String)row.get("name"));
                    }
                }
            }

            // Only a string value is copied for properties; there are no numeric fields as with
            // metrics.
            List<Map<String, Object>> propsCfg = config.get(table.getName()+"_property");
            if (propsCfg != null) {
                List<Property> tableProps = table.getProperty();
                //Check first that each simple property of the table is in the config
                for (Property prop : tableProps) {
                    // Complex properties are left out of the missing check, but a row that names
                    // one still sets it in the loop below.
                    if (prop.isIsComplex()) continue;
                    boolean missingProp = true;
                    for(Map<String, Object> row : propsCfg) {
                        String v = (String)row.get("name");
                        if (v != null && v.equals(prop.getName())) {
                            missingProp = false;
                            break;
                        }
                    }
                    if (missingProp) {
                        CAT.log("unexpectedProperty", mInstance.getFullName(), table.getName(), prop.getName());
                    }
                }
                for (Map<String, Object> row : propsCfg) {
                    Property prop = getProperty(tableProps, (String)row.get("name"));
                    if (prop != null) {
                        prop.setValue((String)row.get("value"));
                    } else {
                        CAT.log("unexpectedProperty", mInstance.getFullName(), table.getName(), (String)row.get("name"));
                    }
                }
            }
        }
        // Called once, after every table has been processed, with the live list rather than a
        // copy.
        updateConfig(mSimTables);
    }

    /**
     * Example: with 3 existing agents, a count of 3 hands the same 3 to add, and a count of 5
     * deletes all 3 and requests 5 new ones. A count of 0 with 3 existing only deletes them.
     */
    private synchronized void createSimulators(int instanceCount) {
        if (getSimuatedAgents().size() == instanceCount) {
            List<AgentInstance> agents = CollectionUtils.newArrayList();
            for(SimulatedAgentInstance sim : getSimuatedAgents()) {
                agents.add(sim.getAgentInstance());
            }
            add(agents);
        } else {
            delete();
            // delete has just emptied the list, so a new request goes out whenever instanceCount
            // is positive.
            if (getSimuatedAgents().isEmpty() && instanceCount > 0) {
                IAgentSimulatorCreateRequest request = mFactory.createIAgentSimulatorCreateRequest();
                request.setAgentType(mAgentType);
                request.setCount(instanceCount);
                mInstance.sendRequest(request);
            }
        }
    }

    /**
     * Returns the first metric with the given name, or null. A null name matches nothing.
     */
    private MetricObservation getMetric(List<MetricObservation> metrics, String name) {
        for(MetricObservation metric : metrics) {
            if (metric.getName().equals(name)) {
                return metric;
            }
        }
        return null;
    }

    /**
     * Same first-match search as getMetric, over the table's complex observations.
     */
    private ComplexObservation getObservation(List<ComplexObservation> observations, String name) {
        for(ComplexObservation observation : observations) {
            if (observation.getName().equals(name)) {
                return observation;
            }
        }
        return null;
    }

    /**
     * Same first-match search over the table's properties, including complex ones.
     */
    private Property getProperty(List<Property> tableProps, String name) {
        for(Property prop : tableProps) {
            if (prop.getName().equals(name)) {
                return prop;
            }
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive. "static" and "linear" map to their types, and any
     * other string, including "Linear", falls through to RANDOM. A null type throws.
     */
    private DistributionTypes getSimulatorType(String type) {
        if (type.equals("static")) {
            return DistributionTypes.STATIC;
        } else if (type.equals("linear")) {
            return DistributionTypes.LINEAR;
        } else {
            return DistributionTypes.RANDOM;
        }
    }

    /**
     * A new factory is built for each load. A JAXBException is logged and null is returned, so the
     * caller gets no SimulatorData.
     */
    private SimulatorData loadAgentSimulatorData(File simulatorXML) {
        assert simulatorXML.exists();
        try {
            SimulatorDataFactory factory = new SimulatorDataFactory();
            return factory.unmarshal(simulatorXML, false);
        }
        catch (JAXBException e) {
            CAT.errorUnexpected("Error unmarshalling simulator.xml", e);
        }
        return null;
    }
}
