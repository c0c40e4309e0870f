/*
 * Double dispatch: each schema class's accept calls v.visit(this), and the static type of this
 * picks the overload. For example, SampleTable overrides accept, so a table reaches
 * visit(SampleTable) rather than visit(TypedSampleProperty). A new element class needs its own
 * overload here, in every implementation, and its own accept override; otherwise an inherited
 * accept sends it to the parent's overload. Abstract bases such as SelectPropertyType have no
 * overload, and their concrete subclasses supply accept. No accept method recurses into children,
 * so each implementation decides how far it walks.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

/**
 * Callback for each element type of the agent definition schema.
 */
public interface Visitor
{
    void visit(Exclude exclude);

    void visit(Const aConst);

    void visit(SampleIdentity sampleIdentity);

    void visit(SampleTypes sampleTypes);

    void visit(Group group);

    void visit(DataCollection dataCollection);

    void visit(SampleTable sampleTable);

    void visit(EnumProperty enumProperty);

    void visit(FloatValue floatValue);

    void visit(Param param);

    void visit(SimulatorAgentConfig simulatorAgentConfig);

    void visit(BooleanProperty booleanProperty);

    void visit(TopologyTypeName topologyTypeName);

    void visit(SecondaryASPLists secondaryASPLists);

    void visit(SampleMetric sampleMetric);

    void visit(TopologySample topologySample);

    void visit(JvmConfig jvmConfig);

    void visit(AgentProperties agentProperties);

    void visit(FastMode fastMode);

    /**
     * SampleMetric and TypedSampleProperty override accept, so their instances reach their own
     * overloads and not this one.
     */
    void visit(SampleProperty sampleProperty);

    void visit(IntegerProperty integerProperty);

    void visit(Agent agent);

    void visit(BooleanValue booleanValue);

    void visit(StringProperty stringProperty);

    void visit(FloatProperty floatProperty);

    void visit(AgentCallback agentCallback);

    void visit(TopologyTypes topologyTypes);

    void visit(AgentDefinition agentDefinition);

    /**
     * Subclasses such as SampleTable and SampleIdentity override accept, so only exact
     * TypedSampleProperty instances arrive here.
     */
    void visit(TypedSampleProperty typedSampleProperty);

    void visit(SampleName sampleName);

    void visit(StringValue stringValue);

    void visit(Cols cols);

    void visit(EnumValue enumValue);

    void visit(Sample sample);

    void visit(Collector collector);

    void visit(HostVersion hostVersion);

    void visit(IntegerValue integerValue);

    void visit(Jvmarg jvmarg);

    void visit(Row row);

    void visit(SecondaryASP secondaryASP);

    void visit(SampleTopologyProperty sampleTopologyProperty);

    void visit(SampleObservation sampleObservation);

    void visit(TopologyFile topologyFile);

    void visit(CDTFragment cdtFragment);

    void visit(UpstreamQueues upstreamQueues);

    void visit(RuntimeSettings runtimeSettings);

    void visit(JVMArgs jvmArgs);
}
