/*
 * Generates Java source text for one secondary ASP, printed as members of an enclosing generated
 * class. visit(SecondaryASP) records the ASP and its capitalized id in shared fields and prints a
 * list getter. It then calls helpers in a fixed order to print change, add-row, delete-row,
 * modify-row and clone methods, followed by a static row class. The nested visitor classes read
 * those shared fields, so they only work during or after that visit. Each one walks the ASP's
 * column properties in the same list order, which keeps the generated constructor call,
 * constructor signature and value arrays aligned.
 */
package com.raldaro.glue.tools.compiler.property.asps;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;

import java.io.PrintStream;
import java.util.List;

public class SecondaryASPWriter extends DefaultVisitor {
    /**
     * Prints the arguments of the row-class constructor call inside the list getter, one per
     * column. Each value is read from the row map by its raw property id and cast to its boxed
     * type, e.g. an integer column speed becomes (Integer)row.get("speed"). Arguments are
     * separated by a comma and newline.
     */
    public class SecondaryColsParamWriter extends AbstractPropertyParamWriter {
        public SecondaryColsParamWriter(PrintStream printer) {
            super(printer, true);
        }

        @Override
        protected void writeParameter(String type, String name) {
            // The first-parameter flag is set false after every argument, so only the first
            // argument is printed without a leading comma.
            if (!isWritingFirstParameter())
                mPrintStream.println(",");
            mPrintStream.print("\t\t\t(");
            mPrintStream.print(type);
            mPrintStream.print(")row.get(\"");
            mPrintStream.print(name);
            mPrintStream.print("\")");
            setWritingFirstParameter(false);
        }

        @Override
        public void visit(StringProperty property) {
            writeParameter(PropertyUtils.PROPERTY_TYPE.get(StringProperty.class).getCast(), property.getId());
        }

        @Override
        public void visit(IntegerProperty property) {
            writeParameter(PropertyUtils.PROPERTY_TYPE.get(IntegerProperty.class).getCast(), property.getId());
        }

        @Override
        public void visit(FloatProperty property) {
            writeParameter(PropertyUtils.PROPERTY_TYPE.get(FloatProperty.class).getCast(), property.getId());
        }

        /**
         * Booleans are stored as integers, so the generated code compares the Integer to 1 rather
         * than casting to Boolean; this matches ValueParamWriter, which writes flag ? 1 : 0.
         */
        @Override
        public void visit(BooleanProperty property) {
            if (!isWritingFirstParameter())
                mPrintStream.println(",");
            mPrintStream.print("\t\t\t((Integer)row.get(\"");
            mPrintStream.print(property.getId());
            mPrintStream.print("\")) == 1");
            setWritingFirstParameter(false);
        }

        /**
         * Enums are read as strings and converted through the enum nested in the row class, e.g.
         * ASP routes with enum column mode prints
         * Routes.Mode.fromValue(((String)row.get("mode"))).
         */
        @Override
        public void visit(EnumProperty property) {
            if (!isWritingFirstParameter())
                mPrintStream.println(",");
            mPrintStream.print("\t\t\t");
            mPrintStream.print(mPropNameFormatted);
            mPrintStream.print('.');
            mPrintStream.print(PropertyUtils.setFirstCharUpper(property.getId()));
            mPrintStream.print(".fromValue(((String)row.get(\"");
            mPrintStream.print(property.getId());
            mPrintStream.print("\")))");
            setWritingFirstParameter(false);
        }
    }

    /**
     * Overrides only enum parameters, giving them the qualified nested type with a lower-cased
     * name, e.g. Routes.Mode mode. It is used for the add and modify signatures and for the
     * row-class constructor.
     */
    public class SecondaryASPParamWriter extends MethodSignatureParamWriter {
        public SecondaryASPParamWriter(PrintStream printer) {
            super(printer);
        }

        @Override
        public void visit(EnumProperty property) {
            writeParameter(PropertyUtils.createEnumPropertyFromSecondaryASP(mSecondary, property),
                    PropertyUtils.setFirstCharLower(property.getId()));
        }
    }

    /**
     * Declares enum members with the qualified nested enum type, e.g. Routes.Mode, and passes the
     * raw id as the name.
     */
    public class SecondaryASPPropertyMemberDeclWriter extends PropertyMemberDeclWriter {
        public SecondaryASPPropertyMemberDeclWriter(PrintStream printStream) {
            super(printStream);
        }

        @Override
        public void visit(EnumProperty property) {
            writeParameter(PropertyUtils.createEnumPropertyFromSecondaryASP(mSecondary, property),
                    property.getId());
        }
    }

    /**
     * Enum getters return the qualified nested enum type. The name is capitalized here and again
     * in SimpleGetMethodWriter.writeParameter; the second pass changes nothing, giving getMode().
     */
    public class SecondaryASPGetMethodWriter extends SimpleGetMethodWriter {
        public SecondaryASPGetMethodWriter(PrintStream printer) {
            super(printer);
        }

        @Override
        public void visit(EnumProperty property) {
            writeParameter(PropertyUtils.createEnumPropertyFromSecondaryASP(mSecondary, property),
                    PropertyUtils.setFirstCharUpper(property.getId()));
        }
    }

    /**
     * Output stream shared by this writer and by every nested writer it creates.
     */
    private PrintStream mPrinter;
    /**
     * Set by visit and read by the nested writers and the write helpers. It is overwritten for
     * each visited ASP, so one instance handles ASPs one at a time.
     */
    private SecondaryASP mSecondary;
    /**
     * Capitalized ASP id, e.g. routes gives Routes; used as the row class name and in every
     * generated method name.
     */
    private String mPropNameFormatted;

    public SecondaryASPWriter(PrintStream printer) {
        this.mPrinter = printer;
    }

    /**
     * Both fields are assigned first because the nested writers and the helpers below read them.
     * The emitted getter refers to mASPService, List, Map, ArrayList and Collections, so the code
     * it is printed into must provide those.
     */
    @Override
    public void visit(SecondaryASP property) {
        mSecondary = property;
        mPropNameFormatted = PropertyUtils.setFirstCharUpper(property.getId());
        mPrinter.println("");
        mPrinter.println("/**");
        mPrinter.print(" * Get the current ");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println("  secondary asp list");
        mPrinter.print(" * @return read-only list of ");
        mPrinter.println(mPropNameFormatted);
        mPrinter.println(" */");
        mPrinter.print("public List<");
        mPrinter.print(mPropNameFormatted);
        mPrinter.print("> get");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println("() {");
        mPrinter.print("\tList<Map<String,Object>> secondary = mASPService.getSecondaryASP(\"");
        mPrinter.print(property.getId());
        mPrinter.println("\");");
        mPrinter.print("\tList<");
        mPrinter.print(mPropNameFormatted);
        mPrinter.print("> values = new ArrayList<");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println(">();");
        mPrinter.println("\tfor(Map row : secondary) {");
        mPrinter.print("\t\tvalues.add(new ");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println("(");
        // A new writer is created for each list because the first-parameter flag is only ever set
        // to false; a reused writer would start with a stray comma.
        SecondaryColsParamWriter colsWriter = new SecondaryColsParamWriter(mPrinter);
        for (AbstractPropertyType x : property.getCols().getProperties())
            x.accept(colsWriter);
        mPrinter.println("));");
        mPrinter.println("\t}");
        mPrinter.println("\treturn Collections.unmodifiableList(values);");
        mPrinter.println("}");
        // The order of these calls is the order of the members in the output.
        writeChangeList();
        writeAddRow(property.getCols().getProperties());
        writeDeleteRow();
        writeModifyRow(property.getCols().getProperties());
        writeCloneSecondaryASPMethod();
        writeInnerClass();
    }

    /**
     * Prints changeRoutesList(String listName), which passes the ASP id and the list name to
     * mASPService and declares ASPService.ASPModificationException.
     */
    private void writeChangeList() {
        mPrinter.println("");
        mPrinter.println("/**");
        mPrinter.print(" * Change the property list of the ");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println(" Secondary ASP");
        PropertyUtils.addPropertyJavaDoc("listName Name of list to use", mPrinter);
        mPrinter.println(" * @throws ASPService.ASPModificationException if list name provided is not available");
        mPrinter.println(" */");
        mPrinter.print("public void change");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println("List(String listName) throws ASPService.ASPModificationException {");
        mPrinter.print("\tmASPService.setPrimaryASP(\"");
        mPrinter.print(mSecondary.getId());
        mPrinter.println("\", listName);");
        mPrinter.print("}");
        mPrinter.println("");
    }

    /**
     * Prints addRoutesRow with one typed parameter per column and a body that passes the values as
     * an Object array. The signature and the array come from separate walks of the same list, so
     * parameter positions and array positions match.
     */
    private void writeAddRow(List<AbstractPropertyType> properties) {
        mPrinter.println("");
        mPrinter.println("/**");
        mPrinter.print(" * Adds a new Row to the ");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println(" Secondary ASP");
        PropertyUtils.addPropertyJavaDoc(properties, mPrinter);
        mPrinter.println(" * @throws ASPService.ASPModificationException if a row addition failure occurs");
        mPrinter.println(" */");
        mPrinter.print("public void add");
        mPrinter.print(mPropNameFormatted);
        mPrinter.print("Row(");
        SecondaryASPParamWriter paramWriter = new SecondaryASPParamWriter(mPrinter);
        for (AbstractPropertyType x : properties)
            x.accept(paramWriter);
        mPrinter.println(") throws ASPService.ASPModificationException {");
        mPrinter.print("\tmASPService.addSecondaryASPRow(\"");
        mPrinter.print(mSecondary.getId());
        mPrinter.println("\",");
        mPrinter.print("\t\t\tnew Object[] { ");
        // Values are converted to their stored form here: booleans become 1 or 0 and enums use
        // getName(). This matches what the list getter reads back.
        ValueParamWriter valueWriter = new ValueParamWriter(mPrinter);
        for (AbstractPropertyType property : properties)
            property.accept(valueWriter);
        mPrinter.println(" });");
        mPrinter.print("}");
        mPrinter.println("");
    }

    /**
     * Prints deleteRoutesRow(int row), which passes the ASP id and the row index to mASPService.
     */
    private void writeDeleteRow() {
        mPrinter.println("");
        mPrinter.println("/**");
        mPrinter.print(" * Deletes an existing Row in the ");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println(" Secondary ASP");
        PropertyUtils.addPropertyJavaDoc("row index to remove", mPrinter);
        mPrinter.println(" * @throws ASPService.ASPModificationException if a row deletion failure occurs");
        mPrinter.println(" */");
        mPrinter.print("public void delete");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println("Row(int row) throws ASPService.ASPModificationException {");
        mPrinter.print("\tmASPService.deleteSecondaryASPRow(\"");
        mPrinter.print(mSecondary.getId());
        mPrinter.println("\", row);");
        mPrinter.print("}");
        mPrinter.println("");
    }

    /**
     * Same shape as writeAddRow, with the int row index placed before the column parameters in
     * both the Javadoc and the signature.
     */
    private void writeModifyRow(List<AbstractPropertyType> properties) {
        mPrinter.println("");
        mPrinter.println("/**");
        mPrinter.print(" * Modifies an existing Row to the ");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println(" Secondary ASP");
        PropertyUtils.addPropertyJavaDoc("row index to remove", mPrinter);
        PropertyUtils.addPropertyJavaDoc(properties, mPrinter);
        mPrinter.println(" * @throws ASPService.ASPModificationException if a row addition failure occurs");
        mPrinter.println(" */");
        mPrinter.print("public void modify");
        mPrinter.print(mPropNameFormatted);
        mPrinter.print("Row(int row, ");
        SecondaryASPParamWriter paramWriter = new SecondaryASPParamWriter(mPrinter);
        for (AbstractPropertyType x : properties)
            x.accept(paramWriter);
        mPrinter.println(") throws ASPService.ASPModificationException {");
        mPrinter.print("\tmASPService.modifySecondaryASPRow(\"");
        mPrinter.print(mSecondary.getId());
        mPrinter.println("\", row,");
        mPrinter.print("\t\t\tnew Object[] { ");
        ValueParamWriter valueWriter = new ValueParamWriter(mPrinter);
        for (AbstractPropertyType property : properties)
            property.accept(valueWriter);
        mPrinter.println(" });");
        mPrinter.print("}");
        mPrinter.println("");
    }

    /**
     * Prints cloneRoutes(cloneName, listener), which forwards the ASP id and declares no checked
     * exception. The method is public but needs visit to have set mSecondary first.
     */
    public void writeCloneSecondaryASPMethod() {
        mPrinter.println("");
        mPrinter.println("/**");
        mPrinter.print(" * Clones the current ");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println(" secondary asp");
        mPrinter.println(" * @param cloneName is the name for the new list");
        mPrinter.println(" * @param listener to be called when clone operation completes");
        mPrinter.println(" */");
        mPrinter.print("public void clone");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println("(String cloneName, ASPService2.CloneNotificationListener listener) {");
        mPrinter.print("\tmASPService.cloneSecondaryASP(\"");
        mPrinter.print(mSecondary.getId());
        mPrinter.println("\", cloneName, listener);");
        mPrinter.print("}");
        mPrinter.println("");
    }

    /**
     * Prints the static row class: member declarations, a private constructor, getters, then the
     * enum walk, and finally a closing end-marker comment. It reads mSecondary directly, so visit
     * must have run first.
     */
    public void writeInnerClass() {
        List<AbstractPropertyType> fields = mSecondary.getCols().getProperties();
        mPrinter.println("");
        mPrinter.println("/**");
        mPrinter.print(" * Wrapper class for typesafe access of the ");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println(" row values");
        mPrinter.println(" */");
        mPrinter.print("public static class ");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println(" {");
        mPrinter.println("");
        SecondaryASPPropertyMemberDeclWriter declWriter = new SecondaryASPPropertyMemberDeclWriter(mPrinter);
        for (AbstractPropertyType m : fields)
            m.accept(declWriter);
        // private constructor assigning each member field from its parameter
        mPrinter.println("");
        mPrinter.print("private ");
        mPrinter.print(mPropNameFormatted);
        mPrinter.print("(");
        // Uses the same writer as the add and modify signatures. Enum parameters there are named
        // by the lower-cased id, which matches the right-hand side of the assignments below.
        SecondaryASPParamWriter paramWriter = new SecondaryASPParamWriter(mPrinter);
        for (AbstractPropertyType m : fields)
            m.accept(paramWriter);
        mPrinter.println(") {");
        // Each assignment pairs the m-prefixed capitalized member with the lower-cased parameter,
        // e.g. id speed gives mSpeed = speed;. That is the member SimpleGetMethodWriter returns.
        for (AbstractPropertyType field : fields) {
            mPrinter.print("\tm");
            mPrinter.print(PropertyUtils.setFirstCharUpper(field.getId()));
            mPrinter.print(" = ");
            mPrinter.print(PropertyUtils.setFirstCharLower(field.getId()));
            mPrinter.println(";");
        }
        mPrinter.println("}");
        SecondaryASPGetMethodWriter getWriter = new SecondaryASPGetMethodWriter(mPrinter);
        for (AbstractPropertyType m : fields)
            m.accept(getWriter);
        mPrinter.println("");
        // Runs after the getters, so whatever EnumWriter prints lands inside the class body before
        // the closing brace.
        EnumWriter enumWriter = new EnumWriter((mPrinter));
        for (AbstractPropertyType m : fields)
            m.accept(enumWriter);
        mPrinter.println("");
        mPrinter.print("} // end ");
        mPrinter.print(mPropNameFormatted);
        mPrinter.println(" inner class");
    }


}
