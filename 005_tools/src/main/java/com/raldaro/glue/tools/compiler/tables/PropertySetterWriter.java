package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.io.PrintStream;
import java.util.Map;

/**
 * Write lines of the form:
 *
 * <pre>
 * /&#42;&#42;
 * &#32;&#42; Sets the Used property on this topology object.
 * &#32;&#42;/
 * public void setUsed(DoubleValue used) {
 *     mUsed = used;
 * }
 * </pre>
 *
 */
public class PropertySetterWriter {
    private final PrintStream mOutputStream;
    private final Map<String, TopologyObject> mTopology;

    public PropertySetterWriter(final PrintStream os, final Map<String, TopologyObject> topology) {
        mOutputStream = os;
        mTopology = topology;
    }

    public void visit(TopologyObject object) {
        for (TopologyProperty p : object.getProperties()) {
            // Identity properties are set only through the constructor, and observations go
            // through addMetrics, so neither gets a setter.
            if (!TableHelper.isIdentity(p)
                    && !TableHelper.isObservation(mTopology, p)) {
                writeSetter(p);
            }
        }
    }

    /**
     * Writes a setter method for the specific property.
     *
     * @param prop The topology property that should be written.
     */
    private void writeSetter(TopologyProperty prop) {
        final String name = prop.getName();
        final String type = TableHelper.getInstanceClass(mTopology, prop.getType());
        
        mOutputStream.println("/**");
        mOutputStream.println(" * Sets the " + name + " property on this topology object.");
        mOutputStream.println(" */");
        // The parameter shadows nothing, because the field carries the "m" prefix; for example,
        // Used is assigned as mUsed = Used.
        mOutputStream.println("public void set" + name + "(" + type + " " + name + ") {");
        mOutputStream.println("    m" + name + " = " + name + ";");
        mOutputStream.println("}");
        mOutputStream.println();
    }
    
}
