package com.raldaro.glue.tools.compiler.datacollector;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.api.agent.CollectorAware;
import com.raldaro.glue.tools.compiler.AgentDefinitionWrapper;
import com.raldaro.glue.tools.compiler.CodeGenerator;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Collector;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.sun.codemodel.JClassAlreadyExistsException;
import com.sun.codemodel.JCodeModel;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JDocComment;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JMod;
import com.sun.codemodel.JPackage;

import java.io.File;

/**
 * Generates collector interfaces for each agent defined in an agent definition file that has collectors.
 *
 */
public class CollectorInterfaceGenerator extends DefaultVisitor implements CodeGenerator {

    private static final LogCategory CAT = LogCategory.getInstance(CollectorInterfaceGenerator.class);


    private final JCodeModel mCodeModel = new JCodeModel();

    public void visit(AgentDefinitionWrapper wrapper) {
        AgentDefinition def = wrapper.getAgentDefinition();
        for (Agent a : def.getAgent())  {
            if (a.getDataCollection() == null) {
                continue;
            }

            JPackage agentPkg = mCodeModel._package(a.getPackage());
            JDefinedClass iface;
            try {
                iface = agentPkg._interface(JMod.PUBLIC, a.getName() + "Collectors");
            } catch (JClassAlreadyExistsException e) {
                CAT.log("cannotCreateCollector", new Object[] { a.getPackage(), a.getName()},  e );
                continue;
            }
            iface._implements(CollectorAware.class);
            JDocComment comment = iface.javadoc();
            comment.append("WARNING:  THIS IS GENERATED CODE, DO NOT EDIT" + "\n\n");
            comment.append("This interface defines the set of methods that are required for a Cartridge Developer to implement" + "\n" +
                    "in order to enable Data Collection");
            for (Collector collector : a.getDataCollection().getCollector())  {
                String methodName = collector.getMethodName();
                JMethod method = iface.method(JMod.NONE, Void.TYPE, methodName);
                method.param(mCodeModel.LONG, "expectedFrequency");
                method.javadoc().append(collector.getName() + " Data Collector");
                method.javadoc().addParam("expectedFrequency").append("The expected frequency expressed in milliseconds");
            }
        }
    }

    public void generateOutput(String outputDir) throws Exception {
        File dest = new File(outputDir, "java-gen");
        CommonFileUtil.mkdirsWithWarning(dest);
        
        mCodeModel.build(dest);
    }

}
