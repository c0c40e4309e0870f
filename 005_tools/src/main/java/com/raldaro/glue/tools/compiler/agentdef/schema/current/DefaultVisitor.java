/*
 * Base visitor with an empty body for every node type, so a subclass overrides only the visit
 * methods it needs and the rest do nothing. Each node's accept calls back into the visitor without
 * walking its children, so a subclass that wants a full traversal must call accept on child nodes
 * itself. For example, it can handle AgentDefinition, then loop over getAgent and call accept on
 * each Agent. The class is abstract yet declares no abstract methods, so it can only be used
 * through a subclass.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

public abstract class DefaultVisitor
    implements Visitor
{


    /**
     * The overload chosen depends on the node's own accept. An entry held as AbstractPropertyType
     * still reaches visit(BooleanProperty), because BooleanProperty.accept calls
     * visitor.visit(this) with its concrete type.
     */
    public void visit(Exclude node) {
    }

    public void visit(Const node) {
    }

    public void visit(SampleIdentity node) {
    }

    public void visit(SampleTypes node) {
    }

    public void visit(Group node) {
    }

    public void visit(DataCollection node) {
    }

    public void visit(SampleTable node) {
    }

    public void visit(EnumProperty node) {
    }

    public void visit(FloatValue node) {
    }

    public void visit(Param node) {
    }

    public void visit(SimulatorAgentConfig node) {
    }

    public void visit(BooleanProperty node) {
    }

    public void visit(TopologyTypeName node) {
    }

    public void visit(SecondaryASPLists node) {
    }

    public void visit(SampleMetric node) {
    }

    public void visit(TopologySample node) {
    }

    public void visit(JvmConfig node) {
    }

    public void visit(AgentProperties node) {
    }

    public void visit(FastMode node) {
    }

    public void visit(SampleProperty node) {
    }

    public void visit(IntegerProperty node) {
    }

    public void visit(Agent node) {
    }

    public void visit(BooleanValue node) {
    }

    public void visit(StringProperty node) {
    }

    public void visit(FloatProperty node) {
    }

    public void visit(AgentCallback node) {
    }

    public void visit(TopologyTypes node) {
    }

    public void visit(AgentDefinition node) {
    }

    public void visit(TypedSampleProperty node) {
    }

    public void visit(SampleName node) {
    }

    public void visit(StringValue node) {
    }

    public void visit(Cols node) {
    }

    public void visit(EnumValue node) {
    }

    public void visit(Sample node) {
    }

    public void visit(Collector node) {
    }

    public void visit(HostVersion node) {
    }

    public void visit(IntegerValue node) {
    }

    public void visit(Jvmarg node) {
    }

    public void visit(Row node) {
    }

    public void visit(SecondaryASP node) {
    }

    public void visit(SampleTopologyProperty node) {
    }

    public void visit(SampleObservation node) {
    }

    public void visit(TopologyFile node) {
    }

    public void visit(CDTFragment node) {
    }

    public void visit(UpstreamQueues node) {
    }

    public void visit(RuntimeSettings node) {
    }

    public void visit(JVMArgs node) {
    }

}
