package com.raldaro.glue.tools.compiler.property.asps;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;

import java.io.PrintStream;

public class MethodSignatureParamWriter extends AbstractPropertyParamWriter {

    public MethodSignatureParamWriter(PrintStream printer) {
        // It is always the first parameter, so no separating comma is written.
        super(printer, true);
    }

    /**
     * Write an enum parameter with type <code>EnumObjectName</code> and parameter
     * name set to camel case.
     * @param property property details
     */
    @Override
    public void visit(EnumProperty property) {
        // The parameter type is the generated enum, named after the id with its first letter
        // upper-cased, e.g. id "level" gives Level level.
        writeParameter(PropertyUtils.setFirstCharUpper(property.getId()),
                PropertyUtils.setFirstCharLower(property.getId()));
    }

}
