/*
 * Prints a nested Java enum for an enum property into the shared stream. The enum has one constant
 * per Const, a private String value, a constructor, getName, and a static fromValue that searches
 * values() linearly by that string. ASPServiceWriter calls this before printing the enum getter
 * and setter, which refer to the enum by the same derived name and rely on fromValue.
 */
package com.raldaro.glue.tools.compiler.property.asps;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.Const;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;

import java.io.PrintStream;
import java.util.List;
import java.util.Locale;

public class EnumWriter extends DefaultVisitor {

    private PrintStream mPrinter;
    
    public EnumWriter(PrintStream printer) {
        mPrinter = printer;
    }

    @Override
    public void visit(EnumProperty property) {
        // This name, the id with its first letter upper-cased, must stay identical to the one used
        // by the getter, the setter and MethodSignatureParamWriter, or the generated code will not
        // compile.
        String formatted = PropertyUtils.setFirstCharUpper(property.getId());

        mPrinter.println("");
        mPrinter.println("/**");
        mPrinter.print(" * Enum holding values for the ");
        mPrinter.print(property.getId());
        mPrinter.println(" property.");
        mPrinter.println(" */");
        mPrinter.print("public enum ");
        mPrinter.print(formatted);
        mPrinter.println(" {");
        
        // Java requires enum constants first in the body, so they are printed before the field,
        // and writeEnumConst closes them with the semicolon.
        writeEnumConst(property.getConst());
        mPrinter.println("");
        mPrinter.println("\tprivate final String mName;");
        mPrinter.println("");
        mPrinter.println("\t/**");
        mPrinter.print("\t * Create a ");
        mPrinter.print(formatted);
        mPrinter.println(" enum with a string value.");
        mPrinter.println("\t * @param name value for this enum");
        mPrinter.println("\t */");
        mPrinter.print("\tprivate ");
        mPrinter.print(formatted);
        mPrinter.println("(String name) {");
        mPrinter.println("\t\tmName = name;");
        mPrinter.println("\t}");
        mPrinter.println("");
        mPrinter.println("\t/**");
        mPrinter.println("\t * Get the name of this enum");
        mPrinter.println("\t * @return enum name string");
        mPrinter.println("\t */");
        mPrinter.println("\tpublic String getName() {");
        mPrinter.println("\t\treturn mName;");
        mPrinter.println("\t}");
        mPrinter.println("");
        mPrinter.println("\t/**");
        mPrinter.print("\t * Create an instance of ");
        mPrinter.println(formatted);
        mPrinter.println("\t * If you are using labels when you defined your enum,");
        mPrinter.println("\t * then you must use the label value as the 'name' value in this method.");
        mPrinter.println("\t * Otherwise you may use the enum's constant name.");
        mPrinter.println("\t * @param name label value");
        mPrinter.println("\t * @return enum instance");
        mPrinter.println("\t */");
        // The match uses equals on the stored label-or-id, so it is case-sensitive; when no
        // constant matches, it throws IllegalArgumentException carrying the requested name.
        mPrinter.print("\tprotected static ");
        mPrinter.print(formatted);
        mPrinter.println(" fromValue(String name) {");
        mPrinter.print("\t\tfor (");
        mPrinter.print(formatted);
        mPrinter.print(" c: ");
        mPrinter.print(formatted);
        mPrinter.println(".values()) {");
        mPrinter.println("\t\t\tif (c.getName().equals(name)) {");
        mPrinter.println("\t\t\t\treturn c;");
        mPrinter.println("\t\t\t}");
        mPrinter.println("\t\t}");
        mPrinter.println("\t\tthrow new IllegalArgumentException(name);");
        mPrinter.println("\t}");
        
        mPrinter.println("}");
    }

    /**
     * A comma and a line break go between constants and a semicolon after the last; an empty list
     * prints just ";", which Java still accepts as an enum body.
     */
    private void writeEnumConst(List<Const> eConsts) {
        boolean isFirst = true;
        for (Const eConst : eConsts){
            if (!isFirst) {
                mPrinter.println(",");
            }
            mPrinter.print("\t");
            // Upper-casing with the ENGLISH locale keeps constant names independent of the default
            // locale; e.g. id "fast" with label "Fast mode" prints FAST("Fast mode"), and without
            // a label prints FAST("fast").
            mPrinter.print(eConst.getId().toUpperCase(Locale.ENGLISH));
            mPrinter.print("(\"");
            
            // use getLabel() if it is set, otherwise use the getId()
            String value;
            // An empty label is treated the same as a missing one, so the id is used.
            if (eConst.getLabel() != null && eConst.getLabel().length() != 0) {
                value = eConst.getLabel();
            } else {
                value = eConst.getId();
            }
            mPrinter.print(value);
            mPrinter.print("\")");
            isFirst = false;
        }
        mPrinter.println(";");
    }
    
}
