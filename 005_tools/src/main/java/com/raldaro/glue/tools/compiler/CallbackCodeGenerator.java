package com.raldaro.glue.tools.compiler;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.api.agent.CallbackAware;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentCallback;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Param;
import com.raldaro.glue.tools.compiler.util.AgentCallbackHelper;
import com.sun.codemodel.JClassAlreadyExistsException;
import com.sun.codemodel.JCodeModel;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JDocComment;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JMod;
import com.sun.codemodel.JPackage;

import java.io.File;
import java.io.IOException;

/**
 ** Parses a Glue agent's definition for any callback elements,
 ** and generates appropriate interface templates so agents
 ** can utilize the callback feature.
 */
public class CallbackCodeGenerator extends DefaultVisitor implements CodeGenerator
{
   private static final LogCategory CAT = LogCategory.getInstance(CallbackCodeGenerator.class);

   /** Our code model, not much functionality, just builds plain ole java classes */
   private final JCodeModel mCodeModel;
   
   /**
    * Default constructor that creates its own JCodeModel.
    */
   public CallbackCodeGenerator()
   {
      this(new JCodeModel());
   }
   
   /**
    * Public constructor to allow code to build on top of an existing JCodeModel.  Perhaps something like
    * a base code generator which will build any classes the other code generators need.
    * @param codeModel
    */
   public CallbackCodeGenerator(JCodeModel codeModel)
   {
      mCodeModel = codeModel;
   }

   /**
    * Visitor pattern. {@inheritDoc}
    */
   
   @Override
   public void visit(AgentDefinitionWrapper def)
   {
      // Just hand off to our normal code generation
      generateCode(def.getAgentDefinition());
   }
   
   /**
    * Finish building our code model after visiting.
    */
   @Override
   public void generateOutput(String destDir)
      throws IOException
   {
      // Create the directory where the java files will be generated
      final File dest = new File(destDir, "java-gen");
      CommonFileUtil.mkdirsWithWarning(dest);

      mCodeModel.build(dest);
   }

   /**
    * Core class to do the code generation, parses XML data and writes it into
    * the JCodeModel.
    * @param node
    */
   public void generateCode(AgentDefinition node)
   {
      // If there are no agent elements, just fail silently.
      if ( node.getAgent().isEmpty() )
         return;

      // Loop through each agent that was generated
      for ( Agent agent : node.getAgent() )
      {
         // Same thing, no callbacks? No worries.
         if ( agent.getCallback().isEmpty() )
            continue;

         // Create a package to house the interface
         final JPackage agentPkg = mCodeModel._package(agent.getPackage());

         // Create the interface class for this agent
         JDefinedClass iface;
         try 
         { 
            iface = agentPkg._interface(JMod.PUBLIC, agent.getName() + "Callbacks"); 
         }
         catch ( JClassAlreadyExistsException e )
         {
            CAT.log("cannotCreateCallback", new Object[]{agent.getPackage(), agent.getName()}, e);
            continue;
         }

         // This is a callback to auto-magically implement the CallbackAware
         // interface too.
         iface._implements(CallbackAware.class);
         
         // Throw in a comment, why not.
         JDocComment comment = iface.javadoc();
         comment.append("WARNING:  THIS IS GENERATED CODE, DO NOT EDIT\n\n" +
         		             "This interface defines the set of methods that are export to the \n" +
         		             "server for callbacks.");

         // Scan through all the callback elements, adding methods
         for ( AgentCallback cb : agent.getCallback() )
         {
            // Get the method name, and create a new method with void return
            // parameter
            String methodName = cb.getName();
            JMethod method = iface.method(JMod.NONE, void.class, methodName);

            // Use the parameters of the callback element to create java parameters
            for ( Param param : cb.getParam() )
            {
               String paramName = param.getName();
               Class<?> paramType = AgentCallbackHelper.paramTypeToJava(param.getType());

               method.param(paramType, paramName);
            }
         }// End FOR loop to iterate through callbacks

      }// End FOR loop to iterate through agents

   }// End generateCode

}// End CallbackCodeGenerator Class
