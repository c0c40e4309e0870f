/*
 * Reuses the property parameter visitors to print private final field declarations instead of
 * parameters; e.g. a string property "hostName" prints "private final String mHostName;".
 */
package com.raldaro.glue.tools.compiler.property.asps;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;

import java.io.PrintStream;

public class PropertyMemberDeclWriter extends AbstractPropertyParamWriter {

    public PropertyMemberDeclWriter(PrintStream printStream) {
        super(printStream, true);
    }

    @Override
    protected void writeParameter(String type, String name) {
        mPrintStream.println("private final " + type + " m" 
                + PropertyUtils.setFirstCharUpper(name) + ";");
    }

    /**
     * Write enum member declaration
     * @param property enum property
     */
    @Override
    public void visit(EnumProperty property) {
        // The raw id is passed, but the override upper-cases its first letter after "m", so "mode"
        // prints "private final Mode mMode;".
        writeParameter(PropertyUtils.setFirstCharUpper(property.getId()), property.getId());
    }

}
