/*
 * Generates Java source for an <AgentName>PropertyWrapper class and writes it to a file opened by
 * the constructor. visit(Agent) prints the header, package, imports, and a class whose constructor
 * stores an ASPService2. It then walks properties, then groups, then each property via accept,
 * which dispatches back to the typed visit overloads. Each scalar or enum property gets a getter
 * and a setter; enum properties first get a nested enum from EnumWriter, and secondary ASP
 * properties are handed entirely to SecondaryASPWriter. visit(Agent) closes the stream at the end,
 * so one instance writes one file.
 */
package com.raldaro.glue.tools.compiler.property.asps;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;
import com.raldaro.glue.tools.compiler.util.CopyrightHeaders;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Writes a wrapper around the ASPService interface that includes typesafe getters / setters
 * for each property defined in an agent.
 *
 */
public class ASPServiceWriter extends DefaultVisitor {

    /**
     * Buffered stream to the output file, shared with the helper writers, so text appears in the
     * order the calls are made.
     */
    private PrintStream mPrinter;
    /**
     * Comes from the caller and is used only for the emitted package statement.
     */
    private String mPackageName;
    
    private static final LogCategory CAT = LogCategory.getInstance(ASPServiceWriter.class);
    
    /**
     * Create a new ASPServiceWriter instance
     * @param agent agent with properties
     * @param packageName package name of this agent
     * @param packageDir location to write output file
     * @throws java.io.IOException if there is an error creating the output stream
     */
    public ASPServiceWriter(Agent agent, String packageName, File packageDir) throws IOException {
        mPackageName = packageName;

        try {
            // For an agent named "Foo" this is FooPropertyWrapper.java inside packageDir; a
            // failure to open it is logged with the agent name and rethrown.
            String fileName = agent.getName() + "PropertyWrapper.java";
            File file = new File(packageDir, fileName);
            mPrinter = new PrintStream(new BufferedOutputStream(new FileOutputStream(file)));
        } catch (IOException e) {
            CAT.log("cannotWriteFile", new Object[] {agent.getName()}, e);
            throw e;
        }
    }

    /**
     * Write the output file for an agent
     * @param agent agent definition
     */
    @Override
    public void visit(Agent agent) {
        CopyrightHeaders.insertJavaCopyright(mPrinter);
        
        mPrinter.println("package " + mPackageName + ";");
        mPrinter.println("");
        mPrinter.println("import com.raldaro.glue.api.services.*;");
        mPrinter.println("import java.util.*;");
        mPrinter.println("");
        mPrinter.println("/**");
        mPrinter.println(" * Wraps the defined Agent properties set in a typesafe implementation");
        mPrinter.println(" * that can be used when deploying on SPID.");
        mPrinter.println(" */");
        mPrinter.println("public class " + agent.getName() + "PropertyWrapper {");
        mPrinter.println("");
        // The generated getters and setters printed later refer to this field by the name
        // mASPService, so the two must match.
        mPrinter.println("private final ASPService2 mASPService;");
        mPrinter.println("");
        mPrinter.println("/**");
        mPrinter.print(" * Creates a new instance of the PropertyWrapper around the ASPService for");
        mPrinter.print(agent.getName());
        mPrinter.println(" agent");
        mPrinter.println(" * @param service delegate instance");
        mPrinter.println(" */");
        mPrinter.print("public ");
        mPrinter.print(agent.getName());
        mPrinter.println("PropertyWrapper(ASPService2 service) {");
        mPrinter.println("\tmASPService = service;");
        mPrinter.println("}");
        mPrinter.println("");

        // iterate through the properties
        this.visit(agent.getProperties());
        
        // Closes the generated class and the file; PrintStream reports write errors only through
        // checkError, so they are not thrown here.
        mPrinter.println("}");
        mPrinter.close();
    }

    /**
     * Write the getter and setter methods for all properties defined
     * in an agent.
     * @param agentProps agent properties
     */
    @Override
    public void visit(AgentProperties agentProps) {
        if (agentProps == null) {
            // A missing properties element yields a wrapper with only the constructor.
            return;
        }
        
        for (Group g : agentProps.getGroups()) {
            this.visit(g);
        }
    }

    /**
     * Write the getters and setters for all properties defined
     * in a property group
     * @param group group of properties
     */
    @Override
    public void visit(Group group) {
        for (AbstractPropertyType p : group.getProperties()) {
            // accept double-dispatches to the visit overload matching the property's concrete
            // type.
            p.accept(this);
        }
    }

    /**
     * String, boolean, integer and float properties share the generic getter, which takes its Java
     * types from PropertyUtils.PROPERTY_TYPE.
     */
    @Override
    public void visit(StringProperty property) {
        writeGetter(property);
        writeSetter(property);
    }

    @Override
    public void visit(BooleanProperty property) {
        writeGetter(property);
        writeSetter(property);
    }

    @Override
    public void visit(IntegerProperty property) {
        writeGetter(property);
        writeSetter(property);
    }

    @Override
    public void visit(FloatProperty property) {
        writeGetter(property);
        writeSetter(property);
    }

    //
    // These methods write a getter/setter with typesafe signatures
    //
    
    @Override
    public void visit(EnumProperty property) {
        // need to write the enum type, setter and getter
        new EnumWriter(mPrinter).visit(property);

        // write getter
        writeGetter(property);
        
        // write setter
        writeSetter(property);
    }

    /**
     * No getter or setter is printed here; SecondaryASPWriter decides all output for this
     * property.
     */
    @Override
    public void visit(SecondaryASP property) {
        new SecondaryASPWriter(mPrinter).visit(property);
    }

    /**
     * Return type and cast are looked up in PROPERTY_TYPE by the property's runtime class; the
     * method name is "get" plus the id with its first letter upper-cased, e.g. id "pollRate" gives
     * getPollRate().
     */
    private void writeGetter(AbstractPropertyType property) {
        mPrinter.println("");
        mPrinter.println("/**");
        mPrinter.print(" * Get ");
        mPrinter.print(property.getId());
        mPrinter.println(" property value");
        mPrinter.print(" * @return ");
        mPrinter.print(property.getId());
        mPrinter.println(" value");
        mPrinter.println(" */");
        mPrinter.print("public ");
        mPrinter.print(PropertyUtils.PROPERTY_TYPE.get(property.getClass()).getType());
        mPrinter.print(" get");
        mPrinter.print(PropertyUtils.setFirstCharUpper(property.getId()));
        mPrinter.println("() {");
        mPrinter.print("\tObject property = mASPService.getPrimaryASP(\"");
        mPrinter.print(property.getId());
        mPrinter.println("\");");
        // Boolean values are read as an Integer from the service, and the generated code treats
        // only 1 as true, so any other integer reads as false.
        if (property instanceof BooleanProperty) {
            mPrinter.println("\treturn ((Integer)property) == 1;");
        } else {
            mPrinter.print("\treturn (");
            mPrinter.print(PropertyUtils.PROPERTY_TYPE.get(property.getClass()).getCast());
            mPrinter.println(") property;");
        }
        mPrinter.println("}");
    }

    /**
     * Chosen over the generic overload because visit(EnumProperty) passes the static type
     * EnumProperty; e.g. id "mode" produces Mode getMode() returning Mode.fromValue((String)
     * mASPService.getPrimaryASP("mode")).
     */
    private void writeGetter(EnumProperty property) {
        String enumClassname = PropertyUtils.setFirstCharUpper(property.getId());
        
        mPrinter.println("");
        mPrinter.println("/**");
        mPrinter.print(" * Get ");
        mPrinter.print(property.getId());
        mPrinter.println(" property value");
        mPrinter.print(" * @return ");
        mPrinter.print(enumClassname);
        mPrinter.println(" value");
        mPrinter.println(" */");
        mPrinter.print("public ");
        mPrinter.print(enumClassname);       // return type
        mPrinter.print(" get");
        mPrinter.print(enumClassname);
        mPrinter.println("() {");
        mPrinter.print("\treturn ");
        mPrinter.print(enumClassname);
        mPrinter.print(".fromValue((String) mASPService.getPrimaryASP(\"");
        mPrinter.print(property.getId());
        mPrinter.println("\"));");
        mPrinter.println("}");
    }

    /**
     * One setter shape serves every type: MethodSignatureParamWriter prints the typed parameter
     * and ValueParamWriter prints the argument passed to setPrimaryASP; e.g. an enum id "mode"
     * gives setMode(Mode mode).
     */
    private void writeSetter(AbstractPropertyType property) {
        mPrinter.println("");
        mPrinter.println("/**");
        mPrinter.print(" * Set the ");
        mPrinter.print(property.getId());
        mPrinter.println(" property value");
        // PropertyUtils prints the per-property javadoc lines between the summary and the throws
        // line.
        PropertyUtils.addPropertyJavaDoc(property, mPrinter);
        mPrinter.println(" * @throws ASPService.ASPModificationException if set failure occurs");
        mPrinter.println(" */");
        mPrinter.print("public void set");
        mPrinter.print(PropertyUtils.setFirstCharUpper(property.getId()));
        mPrinter.print("(");
        property.accept(new MethodSignatureParamWriter(mPrinter));
        mPrinter.println(") throws ASPService.ASPModificationException {");
        mPrinter.print("\tmASPService.setPrimaryASP(\"");
        mPrinter.print(property.getId());
        mPrinter.print("\", ");
        property.accept(new ValueParamWriter(mPrinter));
        mPrinter.println(");");
        mPrinter.println("}");
    }
}
