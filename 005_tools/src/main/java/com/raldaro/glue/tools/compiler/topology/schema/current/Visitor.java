/*
 * Declares one visit overload per topology schema node type; a node's accept method passes itself
 * in, so overload resolution selects the callback.
 */
package com.raldaro.glue.tools.compiler.topology.schema.current;

public interface Visitor {

    void visit(AnnotationValue node);

    void visit(TypeInstances node);

    void visit(PropertyValue node);

    void visit(TypeInstance node);

    void visit(TopologyType node);

    void visit(TopologyAnnotation node);

    void visit(TopologyProperty node);

    void visit(Types node);
}
