package com.raldaro.glue.tools.compiler;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.Visitor;

/**
 * Something to generate additional code.
 */
public interface CodeGenerator extends Visitor
{
   /**
    * Likely a no-op for any generator that does not need to deal with topology file.  But this should help
    * abstraction and you cannot always normalize what gets passed as file.
    * @param def the wrapped agent definition
    */
   public void visit(AgentDefinitionWrapper def);
   
   /**
    * Generates code, blocking until everything has been written to disk.
    * @param destDir Destination directory for generated files
    */
   public void generateOutput(String destDir)
      throws Exception;
}
