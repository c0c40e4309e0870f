package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.glue.tools.compiler.topology.schema.current.DefaultVisitor;

import java.io.PrintStream;

/**
 * This writer is the base class for anyone that writes code assigning values.
 *
 */
public abstract class AbstractAssignmentWriter extends DefaultVisitor {

    private final PrintStream mPrintStream;

    /**
     * Create an assignment writer using the specified print stream.
     *
     * @param printStream a print stream.
     */
    public AbstractAssignmentWriter(PrintStream printStream) {
        mPrintStream = printStream;
    }

    /**
     * Emits row.set(column, value, units). A null unit is emitted as a literal null argument.
     */
    protected void writePrimitiveInsertion(String columnName, String variableToInsert, String unitName) {
        mPrintStream.print("    row.set(\"" + columnName + "\", " + variableToInsert);
        if(unitName != null){
            mPrintStream.print(", mUnitService.getUnits(\"" + unitName + "\")");
        } else {
            mPrintStream.print(", null");
        }
        mPrintStream.println(");");
    }

    /**
     * Emits a two-argument row.set with no units argument.
     */
    protected void writeNestedInsertion(String columnName, String variableToInsert) {
        mPrintStream.println("    row.set(\"" + columnName + "\", " + variableToInsert + ");");
    }

}
