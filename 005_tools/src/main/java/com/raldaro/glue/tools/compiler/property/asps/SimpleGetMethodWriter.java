/*
 * Prints one Javadoc-commented getter per property that returns its m-prefixed member, e.g. type
 * int and name speed give public int getSpeed() { return mSpeed; }.
 */
package com.raldaro.glue.tools.compiler.property.asps;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;

import java.io.PrintStream;

public class SimpleGetMethodWriter extends AbstractPropertyParamWriter {
    public SimpleGetMethodWriter(PrintStream printer) {
        super(printer, true);
    }

    @Override
    protected void writeParameter(String type, String name) {
        // Capitalizing an already capitalized name changes nothing, so callers may pass either
        // form and get the same getter and member names.
        final String formatted = PropertyUtils.setFirstCharUpper(name);
        mPrintStream.println("");
        mPrintStream.println("/**");
        mPrintStream.print(" * Get ");
        mPrintStream.print(name);
        mPrintStream.println(" property value");
        mPrintStream.print(" * @return ");
        mPrintStream.print(type);
        mPrintStream.println(" value");
        mPrintStream.println(" */");
        mPrintStream.print("public ");
        mPrintStream.print(type);
        mPrintStream.print(" get");
        mPrintStream.print(formatted);
        mPrintStream.println("() {");
        mPrintStream.print("\treturn m");
        mPrintStream.print(formatted);
        mPrintStream.println(";");
        mPrintStream.println("}");
    }

    /**
     * Writes a getter whose return type is the enum type named after the property.
     * @param property the enum property
     */
    @Override
	public void visit(EnumProperty property) {
        // The return type here is the capitalized id, unqualified; SecondaryASPWriter overrides
        // this method to qualify it with the row class name.
        writeParameter( PropertyUtils.setFirstCharUpper(property.getId()),
                        PropertyUtils.setFirstCharLower(property.getId()));
    }

}
