/*
 * Builds the full list of topology types for an agent definition in three passes that share one
 * growing list. Sample types and their table wrapper types come first. Table entry types that copy
 * sample properties come next. Agent types come last, and they look up the earlier results by
 * name, so each pass needs the output of the ones before it.
 */
package com.raldaro.glue.tools.compiler.topology;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.tools.compiler.AgentDefinitionWrapper;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyType;

import java.util.Collection;

/**
    A utility class for converting an agent definition to various topology elements that are needed
    to configure an agent.
 */
public class AgentConfigConverter
{
    private final Collection<TopologyType>  mConvertedTypes = CollectionUtils.newArrayList();

    public Collection<TopologyType>    getConvertedTypes()
    {
        return mConvertedTypes;
    }

    public void     visit(AgentDefinitionWrapper    wrapper)
    {
        SampleConverter sampleConverter = new SampleConverter();
        sampleConverter.visit(wrapper.getAgentDefinition().getSampleTypes());
        mConvertedTypes.addAll(sampleConverter.getConvertedTypes());

        // The table converter is given the sample types built so far, so each table can find the
        // sample named by its type.
        SampleTableConverter    tableConverter = new SampleTableConverter(mConvertedTypes);
        tableConverter.visit(wrapper.getAgentDefinition().getSampleTypes());
        mConvertedTypes.addAll(tableConverter.getConvertedTypes());

        // The agent converter sees every type built so far, so it can check each sample it names
        // for identity properties.
        AgentConverter  agentConverter = new AgentConverter(mConvertedTypes);
        for(Agent a : wrapper.getAgentDefinition().getAgent())
        {
            agentConverter.visit(a);
        }
        mConvertedTypes.addAll(agentConverter.getConvertedTypes());
    }
}
