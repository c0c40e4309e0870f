/*
 * Gives every Visitor callback an empty body, so a subclass overrides only the node types it
 * handles; no callback descends into child nodes on its own.
 */
package com.raldaro.glue.tools.compiler.topology.schema.current;

public abstract class DefaultVisitor implements Visitor {

    public void visit(AnnotationValue node) {
    }

    public void visit(TypeInstances node) {
    }

    public void visit(PropertyValue node) {
    }

    public void visit(TypeInstance node) {
    }

    public void visit(TopologyType node) {
    }

    public void visit(TopologyAnnotation node) {
    }

    public void visit(TopologyProperty node) {
    }

    public void visit(Types node) {
    }
}
