/*
 * Turns each agent into a type extending Agent, plus one subtype for each sample the agent names,
 * and collects them in a list the caller reads after visiting all agents. A name registry built at
 * construction from the caller's types and the core topology lets each sample be checked for
 * identity properties. That check decides whether the agent holds one or many instances of the
 * sample.
 */
package com.raldaro.glue.tools.compiler.topology;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.tools.compiler.CoreTopology;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleName;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyType;

import java.util.Collection;
import java.util.Map;

/**
 A utility class for converting list of samples to the topology elements to represent
 a single agent.
 */
public class AgentConverter
{
    private final Collection<TopologyType>      mTypes = CollectionUtils.newArrayList();
    /**
     * Keyed by type name; a later registration replaces an earlier one with the same name.
     */
    private final Map<String, TopologyType>     mTopologyRegistry = CollectionUtils.newHashMap();

    public AgentConverter(Collection<TopologyType> topologyTypes)
    {
        // Core types are registered second, so they win over a caller's type of the same name.
        registerTypes(topologyTypes);
        registerTypes(CoreTopology.getCoreTopologyTypes().getType());
    }

    private void    registerTypes(Collection<TopologyType>  topologyTypes)
    {
        for(TopologyType t : topologyTypes)
        {
            mTopologyRegistry.put(t.getName(), t);
        }
    }

    public Collection<TopologyType> getConvertedTypes()
    {
        return mTypes;
    }

    /**
     * For agent Host naming sample Cpu, this adds type HostCpu, which extends Cpu, and then type
     * Host, which extends Agent and has a containment property Cpu of type HostCpu.
     */
    public void     visit(Agent agent)
    {
        TopologyType    newType = new TopologyType();
        newType.setName(agent.getName());
        newType.setExtends("Agent");

        SampleAdder adder = new SampleAdder(newType);
        for(SampleName  s : agent.getSamplename())
        {
            adder.visit(s);
        }

        mTypes.add(newType);
    }

    /**
     * Inner class, so each subtype it builds goes straight into the outer converter's list and is
     * looked up in the outer registry.
     */
    public class        SampleAdder
    {
        private final TopologyType      mAgentType;

        public SampleAdder(TopologyType agentType)
        {
            mAgentType = agentType;
        }

        public void     visit(SampleName    sampleName)
        {
            TopologyProperty    prop = new TopologyProperty();
            prop.setName(sampleName.getName());
            prop.setType(mAgentType.getName() + sampleName.getName());
            prop.setIsContainment(true);

            // Only the sample type's own entries are checked, not those of types it extends; a
            // sample missing from the registry leaves isMany unset.
            TopologyType    sampleObject = mTopologyRegistry.get(sampleName.getName());
            if(sampleObject != null)
            {
                for(Object obj : sampleObject.getAnnotationOrPropertyOrInstances())
                {
                    if(isIdentityProperty(obj)) {
                        prop.setIsMany(true);
                        break;
                    }
                }
            }

            mAgentType.getAnnotationOrPropertyOrInstances().add(prop);

            TopologyType    sampleType = new TopologyType();
            sampleType.setName(mAgentType.getName() + sampleName.getName());
            sampleType.setExtends(sampleName.getName());

            TopologyProperty    agentProp = new TopologyProperty();
            // Each per-agent sample subtype points back at its agent through this identity
            // property.
            agentProp.setName("agent");
            agentProp.setType(mAgentType.getName());
            agentProp.setIsIdentity(true);

            sampleType.getAnnotationOrPropertyOrInstances().add(agentProp);
            mTypes.add(sampleType);
        }
    }

    /**
     * Annotations and other non-property entries count as false, as does an identity flag that is
     * unset (null).
     */
    private static boolean  isIdentityProperty(Object   obj)
    {
        if(!(obj instanceof TopologyProperty))
            return false;

        TopologyProperty topologyProperty = (TopologyProperty) obj;
        Boolean isIdentity = topologyProperty.isIsIdentity();
        return (isIdentity != null) && isIdentity;
    }
}
