/*
 * Produces the simulator configuration for the agents described by a topology model. visit records
 * the master agent definition's name and version before delegating to the superclass, so
 * generateOutput depends on visit having run first. generateOutput stamps the shared SimulatorData
 * with package, version, namespace and build id. It then builds one SimAgent for each agent whose
 * topology object extends "Agent", marks that agent's sampled tables, writes the agent definition,
 * and marshals the data to simulator.xml with JAXB.
 */
package com.raldaro.glue.tools.compiler.simulator;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.core.agent.simulator.schema.current.SimAgent;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;
import com.raldaro.glue.core.agent.simulator.schema.current.SimulatorData;
import com.raldaro.glue.tools.AgentCompiler;
import com.raldaro.glue.tools.compiler.AgentConfigGenerator;
import com.raldaro.glue.tools.compiler.AgentDefinitionWrapper;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleName;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.bind.JAXB;

/**
 * The Simulator Generator generates the simulator agent simulator.xml file for simulator agents based on a xml topology model.
 *
 */
public class SimulatorGenerator extends AgentConfigGenerator
{
	private static final LogCategory CAT = LogCategory.getInstance( SimulatorGenerator.class );

    /**
     * Created once per generator; nothing clears it, so agents added by one generateOutput call
     * stay in it for the next.
     */
    private final SimulatorData mSimulatorData = new SimulatorData();
    private AgentDefinition mMasterAgentDefinition;
    private String mPkgName;
    private String mVersion;

    public void generateOutput( final String outputDir) throws Exception
    {
        File outDir = new File(outputDir);
        if (!outDir.exists())
        {
            CommonFileUtil.mkdirsWithWarning(outDir);
        }

        // One writer serves every agent, since getSimulatorData resets its per-agent state on each
        // call.
        SimulatorDataWriter sdw = new SimulatorDataWriter(mTopology);
        mSimulatorData.setPackage(mPkgName);
        mSimulatorData.setVersion(mVersion);
        mSimulatorData.setConfigNamespace(mMasterAgentDefinition.getConfigNamespace());
        mSimulatorData.setBuildId(AgentCompiler.getBuildId(mVersion));

        for (Agent agent : mAgents)
        {
            TopologyObject topObj = mTopology.get(agent.getName());
            // Agents with no topology object, or whose object does not extend "Agent", get no
            // simulator entry.
            if (topObj != null && topObj.getExtends().equals("Agent"))
            {
                SimAgent simAgent = sdw.getSimulatorData(topObj.getProperties());
                simAgent.setName(agent.getName());
                // This must follow getSimulatorData, because it matches sample names against the
                // tables just built.
                flagSampleTables(simAgent, agent);
                mSimulatorData.getSimAgent().add(simAgent);
            }
        }

        AgentConfigSimWriter agentCfg = new AgentConfigSimWriter(mMasterAgentDefinition, mSimulatorData);
        agentCfg.writeAgentDefinition(outDir);

        writeSimulatorXML(outDir);
    }

   
	@Override
    public void visit(AgentDefinitionWrapper wrapper)
    {
        mMasterAgentDefinition = wrapper.getAgentDefinition();
        mPkgName = mMasterAgentDefinition.getName();
        mVersion = mMasterAgentDefinition.getVer();

        // continue processing normally ...
        super.visit(wrapper);
    }

	private void flagSampleTables(SimAgent data, Agent agent) {

		// A sample name that matches no table is ignored. The break is enough because table names
		// are unique within one agent.
		for (SampleName sample : agent.getSamplename()) {
			String name = sample.getName();
			for (SimTable table : data.getTable()) {
				if (table.getName().equals(name)) {
					table.setIsSampled(true);
					break;
				}
			}

		}
	}

	private void writeSimulatorXML(File outputDir) throws IOException
    {
        OutputStream os = null;
        try
        {
            // Any existing simulator.xml in the directory is overwritten.
            os = new FileOutputStream(new File(outputDir, "simulator.xml"));
            // JAXB.marshal reports its own failures as an unchecked DataBindingException, so the
            // catch below handles only failures to open the file.
            JAXB.marshal(mSimulatorData, os);
        }
        catch (IOException ioe)
        {
            CAT.errorUnexpected("Failed to marshal simulator.xml", ioe);
            throw ioe;
        }
        finally
        {
            // The stream is closed whether marshalling succeeds or fails.
            CommonFileUtil.close(os);
        }

    }

}
