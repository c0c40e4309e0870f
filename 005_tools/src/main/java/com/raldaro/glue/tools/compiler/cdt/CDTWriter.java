package com.raldaro.glue.tools.compiler.cdt;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.util.CopyrightHeaders;

import java.io.PrintStream;

/**
 * This is the root element responsible for generating all of the CDT XML
 * content. It creates all of the necessary output to produce the following
 * within the cdt.xml file:
 * 
 * <pre>
 * <?xml version="1.0" encoding="utf-8"?>
 * <!--
 * // huge comment with copyright header stuff is here
 * -->
 * <!DOCTYPE topology-adapter PUBLIC "-//Quest Software//Catalyst::topology-adapter.dtd//EN" "../../dtd/topology-adapter.dtd">
 * <topology-adapter>
 *     <transformation>
 * <node pattern="SPI"> all of the xml inside this node is generated using AgentNodeWriter.
 * 
 * </node>
 *  </transformation>
 * </topology-adapter>
 * </pre>
 */
public class CDTWriter {
    
    /** The underlying implementation that is being used to generate output to for XML. */
    private final PrintStream mOutput;
    
    /**
     * Create a new CDT xml writer.
     * @param output The underlying implementation that is being used to generate output for the
     * resultant XML.
     */
    public CDTWriter(final PrintStream output) {
        this.mOutput = output;
    }
    
    /**
     * Visit an agent configuration, which is the top level parser
     * entity used for outputting the CDT xml.
     * @param agentConfiguration The agent configuration to build
     * the outputted actual CDT xml around.
     */
    public void visit(final AgentDefinition agentConfiguration) {
        final SampleRegistry samples = new SampleRegistry();
        
        // build a cache of all samples (each table is a single sample) for O(1) access
        // down-stream in the actual output process
        samples.visit(agentConfiguration.getSampleTypes());
        
        mOutput.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        CopyrightHeaders.insertXMLCopyright(mOutput);
        
        mOutput.println("<!DOCTYPE topology-adapter PUBLIC \"-//Quest Software//Catalyst::topology-adapter.dtd//EN\" \"../../dtd/topology-adapter.dtd\">");
        mOutput.println("<topology-adapter>");
        mOutput.println("  <transformation>");
        mOutput.println("    <node pattern=\"SPI\">");
        
        // now process all agents in standard declaration order
        final AgentNodeWriter writer = new AgentNodeWriter(samples.get(), this.mOutput);
        writer.visit(agentConfiguration);
        
        // close the enclosing elements
        mOutput.println("    </node>");
        mOutput.println("  </transformation>");
        mOutput.println("</topology-adapter>");
    }
}
