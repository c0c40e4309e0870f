package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.io.PrintStream;
import java.util.Map;

/**
 * This writer generates code that inserts non-observation properties into a row.
 */
public class IdentityAssignmentWriter extends DefaultVisitor {
    private static final LogCategory CAT = LogCategory.getInstance(IdentityAssignmentWriter.class);

    private final Map<String, TopologyObject> mTopology;
    private final PrintStream mPrintStream;
    private final boolean mAssignMembers;

    /**
     * Create an identity assignment writer.
     *
     * @param topology The global map of <code>TopologyObject</code>s
     * @param printStream the stream to write generated code to
     * @param isMember Should the right side of the assignment use members?
     */
    public IdentityAssignmentWriter(Map<String, TopologyObject> topology, PrintStream printStream, boolean isMember) {
        mTopology = topology;
        mPrintStream = printStream;
        mAssignMembers = isMember;
    }

    /**
     * With mAssignMembers false, only identities are written, read from parameters of the same
     * name.
     */
    @Override
    public void visit(TopologyProperty property) {
        // Ignore any instance of observation since they don't get written to the row.
        if (TableHelper.isObservation(mTopology, property)) {
            return;
        }

        // When using members, every remaining property is assigned.
        if (mAssignMembers) {
            write(property.getType(), property.getName(), property.getUnitName());
        } else {
            // Otherwise only identities get assigned.
            if (TableHelper.isIdentity(property)) {
                write(property.getType(), property.getName(), property.getUnitName());
            }
        }
    }

    private void write(String topologyType, String propName, String unitName) {
        final TopologyObject object = mTopology.get(topologyType);
        if (object == null) {
            CAT.log("noTopologyObject", new Object[]{topologyType});
        } else {
            // The right side of the assignment is a member or a parameter.
            final String javaVar = mAssignMembers ? "m" + propName : propName;

            // We can insert primitive types into a row but non-primitives require an extra .getProperties() call.
            try {
                // Whether the instance class loads in the compiler decides between a scalar
                // insertion and a nested getProperties() insertion.
                Class.forName(object.getInstanceClass());
                // We are able to load instance class.
                // We can just insert primitive (or String) value.
                writePrimitiveInsertion(propName, javaVar, unitName);
            } catch (ClassNotFoundException e) {
                CAT.ignoreException("Non-builting identity types need a .getIdentity() call appended", e);
                // The class does't exist in our environment yet.
                // We will assume the object is User Generated.
                // Inserting user generated objects will require a different method call.
                object.incrementReferenceCount();
                writeObjectInsertion(propName, javaVar);
            }
        }
    }

    private void writePrimitiveInsertion(String propName, String javaVar, String unit) {
        // Create units.
        if(unit == null) {
            unit = "null";
        } else {
            unit = "mUnitService.getUnits(\"" + unit + "\")";
        }
        // The generated code skips null values, so a null is never passed to row.set.
        mPrintStream.println("    if (" + javaVar + " != null) {");
        mPrintStream.println("        row.set(\"" + propName + "\", " + javaVar + ", " + unit + ");");
        mPrintStream.println("    }");
    }

    private void writeObjectInsertion(String propName, String javaVar) {
        mPrintStream.println("    if (" + javaVar + " != null) {");
        mPrintStream.println("        row.set(\"" + propName + "\", " + javaVar + ".getProperties());");
        mPrintStream.println("    }");
    }
}
