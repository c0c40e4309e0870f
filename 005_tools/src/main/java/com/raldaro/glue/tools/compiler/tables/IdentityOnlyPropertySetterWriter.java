/*
 * Emits a setter for each property that is neither an identity nor an observation. The setter
 * stores the value straight into the object's single row, mRows.get(0), rather than into a member
 * field. A built-in type, one that Class.forName can load, is stored as given, with a unit lookup
 * when the property names a unit. Any other type is stored as a one-element Row array built from
 * that object's getProperties().
 */
package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.io.PrintStream;
import java.util.Map;

public class IdentityOnlyPropertySetterWriter {
    private static final LogCategory CAT = LogCategory.getInstance(IdentityOnlyPropertySetterWriter.class);

    private final PrintStream mOutputStream;
    private final Map<String, TopologyObject> mTopology;

    public IdentityOnlyPropertySetterWriter(final PrintStream os, final Map<String, TopologyObject> topology) {
        mOutputStream = os;
        mTopology = topology;
    }

    public void visit(TopologyObject object) {
        for (TopologyProperty p : object.getProperties()) {
            if (!TableHelper.isIdentity(p)
                    && !TableHelper.isObservation(mTopology, p)) {
                writePropertyAssignment(p);
            }
        }
    }

    private void writePropertyAssignment(TopologyProperty p) {
        final String name = p.getName();
        final String type = TableHelper.getInstanceClass(mTopology, p.getType());
        String value;
        String unit;
        try {
            // Success means the instance class is on the tool's own class path, such as
            // java.lang.Double, so it is treated as a built-in value.
            Class.forName(type);
            value = name;
            unit = p.getUnitName();
            if (unit != null) {
                // A property Used with unit MB produces mRows.get(0).set("Used", Used,
                // mUnitService.getUnits("MB")).
                unit = "mUnitService.getUnits(\"" + unit + "\")";
            } else {
                // The string "null" still selects the three-argument set call, passing a null
                // unit. Only a Java null selects the two-argument form.
                unit = "null";
            }
        } catch (ClassNotFoundException e) {
            CAT.ignoreException("Non-builting type detected", e);
            // A property Cpu of a generated type produces mRows.get(0).set("Cpu", new
            // Row[]{Cpu.getProperties()}).
            value = "new Row[]{" + name + ".getProperties()}";
            unit = null;
        }

        mOutputStream.println("/**");
        mOutputStream.println(" * Sets the " + name + " property on this topology object.");
        mOutputStream.println(" */");
        mOutputStream.println("public void set" + name + "(" + type + " " + name + ") {");
        if (unit != null) {
            mOutputStream.println("    mRows.get(0).set(\"" + name + "\", " + value + ", " + unit + ");");
        } else {
            mOutputStream.println("    mRows.get(0).set(\"" + name + "\", " + value + ");");
        }
        mOutputStream.println("}");
        mOutputStream.println();
    }
}
