/*
 * Writes cdt.xml for the agent definition that visit stores. generateOutput uses the
 * topology-driven writer when the definition carries topology types, and the sample-driven
 * CDTWriter otherwise. visit must run before generateOutput, because the definition is stored
 * nowhere else.
 */
package com.raldaro.glue.tools.compiler.cdt;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.tools.compiler.AgentDefinitionWrapper;
import com.raldaro.glue.tools.compiler.CodeGenerator;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * CodeGenerator that produces the cdt.xml file.
 */
public class CDTGenerator extends DefaultVisitor implements CodeGenerator {
    private static final LogCategory CAT = LogCategory.getInstance(CDTGenerator.class);
    /**
     * Null until visit runs; generateOutput and both generate helpers read it without a null
     * check.
     */
    private AgentDefinitionWrapper mDefinition;
    private static final String OUTPUT_CDT="cdt.xml";
    
    @Override
    public void generateOutput(String outputDir) throws Exception {
        final File dir = new File(outputDir);
        CommonFileUtil.mkdirsWithWarning(dir);
        // The file name is fixed, so each run replaces any cdt.xml already in outputDir.
        File output = new File(dir, OUTPUT_CDT);
        FileOutputStream fos=null;
        
        try {
            fos = new FileOutputStream(output);
            // A non-null types object is the only thing that selects the DOM-based
            // TopologyCDTWriter; without it the sample tables drive the output.
            if(mDefinition.getTopologyTypes()!=null){
                generateTopologyBasedCDT(fos);
            }else{
                generateTopology(fos);
            }
        } catch (FileNotFoundException e) {
            // Logged and then rethrown, so the caller still sees the failure; the finally block
            // hands fos to CommonFileUtil.close on every path.
            CAT.errorUnexpected("Cannot create file: " + e, e);
            throw e;
        } finally {
            CommonFileUtil.close(fos);
        }
    }
    
    @Override
    public void visit(final AgentDefinitionWrapper definition) {
        mDefinition = definition;
    }
    
    /**
     * Writes the sample-based CDT for the agent definition to the given stream.
     * @param fos The stream to write the CDT XML to.
     * @throws IOException 
     */
    private void generateTopology(FileOutputStream fos) throws IOException {
        CDTWriter writer = new CDTWriter(new PrintStream(fos));
        writer.visit(mDefinition.getAgentDefinition());        
    }
    
    private void generateTopologyBasedCDT(FileOutputStream fos) throws IOException {
        TopologyCDTWriter writer = new TopologyCDTWriter(new PrintStream(fos));
        writer.visit(mDefinition);
    }
}
