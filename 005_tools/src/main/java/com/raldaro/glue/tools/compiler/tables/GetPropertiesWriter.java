package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.io.PrintStream;
import java.util.Map;

/**
 * This writer generates the "getProperties()" method for a table.
 *
 */
public class GetPropertiesWriter {
    private final PrintStream mOutputStream;

    private final IdentityAssignmentWriter mAssignmentWriter;

    /**
     * Create a getProperties() method writer.
     *
     * @param os The <code>PrintStream</code> to write generated code.
     * @param topology The global map of <code>TopologyObject</code>s
     */
    public GetPropertiesWriter(PrintStream os, Map<String, TopologyObject> topology) {
        mOutputStream = os;
        // true makes the generated method read from the members, so every non-observation property
        // is written, not only identities.
        mAssignmentWriter = new IdentityAssignmentWriter(topology, os, true);
    }

    /**
     * The generated getProperties() builds a fresh row holding the table's non-observation values.
     * addMetrics builds on that row.
     */
    public void visit(TopologyObject object) {
        mOutputStream.println("public Row getProperties() {");

        // Create new row.
        mOutputStream.println("    final Row row = mDataService.createRow();");

        // Assign members to row.
        for (TopologyProperty p : object.getProperties()) {
            p.accept(mAssignmentWriter);
        }

        // Return row.
        mOutputStream.println("    return row;");

        mOutputStream.println("}");
    }
}
