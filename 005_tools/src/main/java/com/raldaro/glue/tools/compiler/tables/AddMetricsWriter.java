package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.util.AbstractParameterListWriter;

import java.io.PrintStream;
import java.util.Map;

/**
 * This writer generates the "addMetrics()" method for a table.
 *
 */
public class AddMetricsWriter extends DefaultVisitor {
    private static final LogCategory CAT = LogCategory.getInstance(AddMetricsWriter.class);

    private final PrintStream mOutputStream;
    private final Map<String, TopologyObject> mTopology;

    /**
     * Create an "addMetrics()" method writer.
     *
     * @param os The <code>PrintStream</code> to write generated code.
     * @param topology The global map of <code>TopologyObject</code>s
     */
    public AddMetricsWriter(PrintStream os, Map<String, TopologyObject> topology) {
        mOutputStream = os;
        mTopology = topology;
    }

    /**
     * For a table object, the generated method takes one entry and stores entry.getRows() under
     * "entry". Otherwise it takes one parameter per observation property and sets each on the row.
     * Either way the row starts from getProperties() and is appended to mRows.
     */
    public void visit(TopologyObject object) {
        TopologyObject entry = TopNHelper.getEntryFromTable(mTopology, object, true);

        // If this Object is a table, its entry's properties will be the parameters.
        if (entry != null) {
            mOutputStream.println("public void addMetrics(" + entry.getInstanceClass() + " entry) {");
            // Get properties.
            mOutputStream.println("    final Row row = getProperties();");
            // Call Entry.getRows to get Row
            mOutputStream.println("    row.set(\"entry\", entry.getRows());");
            // Add row to rows.
            mOutputStream.println("    mRows.add(row);");
            mOutputStream.println("}");
        } else {
            SimpleParamWriter paramWriter = new SimpleParamWriter();
            AssignmentWriter assignWriter = new AssignmentWriter();

            // Write parameterized "addMetrics" method name.
            mOutputStream.print("public void addMetrics(");

            // Dispose this objects properties into the parameterized list.
            for (TopologyProperty p : object.getProperties()) {
                p.accept(paramWriter);
            }

            mOutputStream.println(") {");
            // Get properties.
            mOutputStream.println("    final Row row = getProperties();");

            // Write parameters into the row.
            for (TopologyProperty p : object.getProperties()) {
                p.accept(assignWriter);
            }

            // Add row to rows.
            mOutputStream.println("    mRows.add(row);");
            mOutputStream.println("}");
        }
    }

    /**
     * This class is for writing a simple list of parameters.
     */
    public class SimpleParamWriter extends AbstractParameterListWriter {
        /**
         * Create a simple parameter writer.
         */
        public SimpleParamWriter() {
            // The second argument is true here but false in ConstructorParamWriter; here the list
            // follows no fixed leading parameter, while the constructor list does.
            super(mOutputStream, true);
        }

        @Override
        public void visit(TopologyProperty property) {
            // Ignore identities.
            if (TableHelper.isObservation(mTopology, property)) {
                write(property.getType(), property.getName());
            }
        }

        private void write(String parameterType, String parameterName) {
            TopologyObject object = mTopology.get(parameterType);
            if (object == null) {
                // An unknown type is logged and left out of the parameter list, and
                // AssignmentWriter skips it too, so the two stay consistent.
                CAT.log("noTopologyObject", new Object[]{parameterType});
            } else {
                object.incrementReferenceCount();
                writeParameter(object.getInstanceClass(), parameterName);
            }
        }
    }

    /**
     * This class generates assignments to copy a parameter into the row.
     */
    public class AssignmentWriter extends AbstractAssignmentWriter {

        /**
         * Create an assignment writer.
         */
        public AssignmentWriter() {
            super(mOutputStream);
        }

        @Override
        public void visit(TopologyProperty property) {
            // Ignore identities.
            if (TableHelper.isObservation(mTopology, property)) {
                write(property.getType(), property.getName(), property.getUnitName());
            }
        }

        /**
         * A type whose instance class loads on the compiler's classpath is inserted as a plain
         * value. Otherwise it is assumed to be generated, and its getRows() result is inserted.
         */
        private void write(String parameterType, String parameterName, String unitName) {
            TopologyObject object = mTopology.get(parameterType);
            if (object == null) {
                CAT.log("noTopologyObject", new Object[]{parameterType});
            } else {
                // We can insert primitive types into a row but non-primitives require an extra .getRows() call.
                try {
                    Class.forName(object.getInstanceClass());
                    // We are able to load instance class.
                    // We can just insert primitive (or String) value.
                    writePrimitiveInsertion(parameterName, parameterName, unitName);
                } catch (ClassNotFoundException e) {
                    CAT.ignoreException("User generated types need a method appended", e);
                    // The class does't exist in our environment yet.
                    // We will assume the object is User Generated.
                    // Inserting user generated objects will require a different method call.
                    object.incrementReferenceCount();
                    writeNestedInsertion(parameterName, parameterName + ".getRows()");
                }
            }
        }
    }
}
