/*
 * Emits a getProperties() method that returns the first row held in mRows, which the identity-only
 * constructor fills as its one row. It also raises the reference count of every non-observation
 * property type, so that TableWriter, which skips objects with a count of zero, also generates a
 * table for each type this object refers to.
 */
package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.io.PrintStream;
import java.util.Map;

/**
 * Write the getProperties() method.
 *
 * It would look something like:
 * <pre>
 * public Row getProperties() {
 *     return mRows.get(0);
 * }
 * </pre>
 */
public class IdentityOnlyGetPropertiesWriter {
    private final PrintStream mOutputStream;
    private final Map<String, TopologyObject> mTopology;

    public IdentityOnlyGetPropertiesWriter(final PrintStream os, final Map<String, TopologyObject> topology) {
        mOutputStream = os;
        mTopology = topology;
    }

    public void visit(TopologyObject object) {
        mOutputStream.println("public Row getProperties() {");
        mOutputStream.println("    return mRows.get(0);");
        mOutputStream.println("}");

        for(final TopologyProperty p : object.getProperties()){
            if(!TableHelper.isObservation(mTopology, p)){
                // Every non-observation property type must be a key in mTopology.
                mTopology.get(p.getType()).incrementReferenceCount();
            }
        }
    }
}
