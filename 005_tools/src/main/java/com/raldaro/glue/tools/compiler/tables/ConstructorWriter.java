package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.io.PrintStream;
import java.util.Map;

/**
 * This writer generates a table's constructor.
 *
 */
public class ConstructorWriter {
    private static final LogCategory CAT = LogCategory.getInstance(ConstructorWriter.class);

    private PrintStream mOutputStream;
    private Map<String, TopologyObject> mTopology;

    /**
     * Create a constructor writer.
     *
     * @param os The <code>PrintStream</code> to write generated code to.
     * @param topology The global map of <code>TopologyObject</code>s.
     */
    public ConstructorWriter(PrintStream os, Map<String, TopologyObject> topology) {
        mOutputStream = os;
        mTopology = topology;
    }

    /**
     * Emits a constructor that takes a ServiceFactory followed by one parameter per identity,
     * looks up the data and unit services, and then copies each identity into its member field.
     */
    public void visit(TopologyObject object) {
        final ConstructorParamWriter paramWriter = new ConstructorParamWriter(mTopology, mOutputStream);
        final AssignmentWriter assignmentWriter = new AssignmentWriter();

        // Write parameterized constructor name.
        mOutputStream.print("public " + object.getName() + "(ServiceFactory serviceFactory");

        // Dispose this objects identity properities into the paramerize list.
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

        // This table's parameters (options) get assigned to members in this table..
        // let's do that.
        for (TopologyProperty p : object.getProperties()) {
            p.accept(assignmentWriter);
        }

        // Close constructor.
        mOutputStream.println("}");
    }

    /**
     * This writes assignment of a parameter to a member (copy)
     */
    public class AssignmentWriter extends DefaultVisitor {
        @Override
        public void visit(TopologyProperty property) {
            // Only identities get assigned to a member.
            if (TableHelper.isIdentity(property)) {
                write(property.getType(), property.getName());
            }
        }

        /**
         * Assumes the generated class declares a member named "m" plus the property name. Unknown
         * types are skipped here, as they are in the parameter list.
         */
        private void write(String parameterType, String parameterName) {
            final TopologyObject object = mTopology.get(parameterType);
            if (object == null) {
                CAT.log("noTopologyObject", new Object[]{parameterType});
            } else {
                object.incrementReferenceCount();
                mOutputStream.println("    m" + parameterName + " = " + parameterName + ";");
            }
        }
    }
}
