/*
 * Declares one field in the generated class for each property that is not an observation. Identity
 * properties become private final fields, and other properties become plain private fields. Each
 * field is named "m" plus the property name, and its type comes from TableHelper.getInstanceClass.
 */
package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.io.PrintStream;
import java.util.Map;

/**
 * Writes a member variable for each identity and non-observation property.
 * Lines look like:
 * 
 * <pre>
 * private final java.lang.String mCpuName;
 * private java.lang.String mDescription;
 * </pre>
 */
public class MemberVariableWriter {
    private final PrintStream mOutputStream;
    private final Map<String, TopologyObject> mTopology;

    public MemberVariableWriter(final PrintStream os, final Map<String, TopologyObject> topology) {
        mOutputStream = os;
        mTopology = topology;
    }

    public void visit(TopologyObject object) {
        for (TopologyProperty p : object.getProperties()) {
            // Identity is tested first. An identity property therefore never reaches the
            // observation branch.
            if (TableHelper.isIdentity(p)) {
                writeIdentityMember(p);
            } else if(!TableHelper.isObservation(mTopology, p)){
                writePropertyMember(p);
            }
        }
    }

    private void writeIdentityMember(TopologyProperty property) {
        writeMember("private final", property);
    }

    private void writePropertyMember(TopologyProperty property) {
        writeMember("private", property);
    }

    private void writeMember(String accessLevel, TopologyProperty property) {
        // When the type has no instance class, the topology type name itself is used. For example,
        // property CpuName with instance class java.lang.String yields "private final
        // java.lang.String mCpuName;".
        final String variableType = TableHelper.getInstanceClass(mTopology, property.getType());
        mOutputStream.println(accessLevel + " " + variableType + " m" + property.getName() + ";");
    }
}
