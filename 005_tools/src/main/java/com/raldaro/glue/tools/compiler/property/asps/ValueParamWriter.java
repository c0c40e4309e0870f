/*
 * Prints a comma-separated list of value expressions, used inside generated Object arrays; the
 * type argument is ignored.
 */
package com.raldaro.glue.tools.compiler.property.asps;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;

import java.io.PrintStream;

public class ValueParamWriter extends AbstractPropertyParamWriter {
    public ValueParamWriter(PrintStream printer) {
        super(printer, true);
    }

    @Override
    public void writeParameter(String type, String name) {
        // A separator comes before every value except the first.
        if (!isWritingFirstParameter())
            mPrintStream.print(", ");
        mPrintStream.print(name);
        setWritingFirstParameter(false);
    }

    /**
     * Booleans become an int expression, e.g. flag ? 1 : 0, because the list getter reads the
     * stored value back as an Integer.
     */
    @Override
    public void visit(BooleanProperty property) {
        writeParameter(null, PropertyUtils.setFirstCharLower(property.getId()) + " ? 1 : 0");
    }

    @Override
    public void visit(EnumProperty property) {
        writeParameter(null, PropertyUtils.setFirstCharLower(property.getId()) + ".getName()");
    }
}
