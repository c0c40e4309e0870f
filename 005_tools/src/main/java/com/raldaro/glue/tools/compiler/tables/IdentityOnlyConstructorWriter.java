package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.io.PrintStream;
import java.util.Map;

/**
 * Writes the constructor of a table whose object has no observations.
 *
 * The constructor takes a ServiceFactory followed by a parameter for each
 * property, looks up the data submitter and the unit service, and adds a
 * single row that is filled in by the IdentityAssignmentWriter.
 */
public class IdentityOnlyConstructorWriter {
    /**
     * The stream is shared with the assignment writer and the parameter writer, so output from all
     * three interleaves in call order.
     */
    private PrintStream mOutputStream;
    private Map<String, TopologyObject> mTopology;

    private final IdentityAssignmentWriter mAssignmentWriter;

    public IdentityOnlyConstructorWriter(final PrintStream os, final Map<String, TopologyObject> topology) {
        mOutputStream = os;
        mTopology = topology;
        // The third argument is passed as false; its meaning is defined by
        // IdentityAssignmentWriter.
        mAssignmentWriter = new IdentityAssignmentWriter(topology, os, false);
    }

    public void visit(TopologyObject object) {
        final ConstructorParamWriter paramWriter = new ConstructorParamWriter(mTopology, mOutputStream);
        // The opening parenthesis is left open so that each property's parameter writer can append
        // ", Type name" before it is closed.
        mOutputStream.print("public " + object.getName() + "(ServiceFactory serviceFactory");
        for (TopologyProperty p : object.getProperties()) {
            p.accept(paramWriter);
        }
        mOutputStream.println(") throws ServiceFactory.ServiceNotAvailableException {");
        mOutputStream.println("    final SpidDataSubmissionService submissionService = serviceFactory.getService(SpidDataSubmissionService.class);");
        mOutputStream.println("    // A data submitter that associates the data with this host.");
        mOutputStream.println("    // You can use the other methods in SpidDataSubmissionService to");
        mOutputStream.println("    // get submitters that associate the data with different (remote) hosts.");
        mOutputStream.println("    mDataService = submissionService.getDataSubmitter();");
        mOutputStream.println("    mUnitService = serviceFactory.getService(UnitService.class);");
        mOutputStream.println();
        mOutputStream.println("    final Row row = mDataService.createRow();");
        // Properties are visited in the same order as the parameters, filling the one row that
        // getProperties() later returns as mRows.get(0).
        for (TopologyProperty p : object.getProperties()) {
            p.accept(mAssignmentWriter);
        }
        // This is the only row ever added here, so the generated class always starts with exactly
        // one row.
        mOutputStream.println("    mRows.add(row);");
        mOutputStream.println("}");
    }
}
