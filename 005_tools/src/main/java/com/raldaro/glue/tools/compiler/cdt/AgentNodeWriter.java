package com.raldaro.glue.tools.compiler.cdt;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Sample;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleName;

import java.io.PrintStream;
import java.util.Map;

/**
 * Responsible for generating the overall top level node that wraps any content
 * relating to agent processing. This generates the contents of the following
 * within the cdt.xml file:
 * 
 * <pre>
 * <node pattern='SPI'>
 * // substantive CDT definitions for the whole file are here
 * </node>
 * </pre>
 */
public class AgentNodeWriter {
    /**
     * Sample definitions keyed by sample name; passed unchanged to every SampleWriter this writer
     * creates.
     */
    private final Map<String, Sample> mDefinitions;

    private final PrintStream mOutput;
    
    /**
     * Create a new instance of this writer, for the given sample registry and
     * output destination.
     * @param sampleRegistry The sample registry that all samples in use
     * are resolved against.
     * @param output The output to write the generated CDT XML content to.
     */
    public AgentNodeWriter(final Map<String, Sample> sampleRegistry, final PrintStream output) {
        this.mDefinitions = sampleRegistry;
        this.mOutput = output;
    }
    
    /**
     * Emits one top-level agent node per agent, in the order the definition lists them; an empty
     * agent list writes nothing.
     */
    public void visit(final AgentDefinition definition) {
        for (final Agent agent : definition.getAgent()) {
            visit(agent);
        }
    }
    
    /**
     * Writes one complete node element for the agent: fixed host, OS, IP and model objects first,
     * then one nested node per referenced sample, then the closing tag.
     */
    public void visit(final Agent agent) {
        // just provide general top-level details for building the structure this
        // agent reports metric data in to
        this.mOutput.println("<node pattern='"+agent.getName()+"'>");
        // The agent name is used both as the node pattern and as the object type, and is
        // concatenated without escaping, so it must not contain quotes or other XML-special
        // characters.
        this.mOutput.println("  <obj type='"+agent.getName()+"' var='_agent'/>");
        this.mOutput.println("  <obj type='Host' var='_host'/>");
        this.mOutput.println("  <obj type='HostModel' var='_model'/>");
        this.mOutput.println("  <obj type='OperatingSystem' var='_os'/>");
        this.mOutput.println("  <obj type='IPAddress' var='_ipAddr'/>");
        // The _agent, _host, _os, _ipAddr and _model variables declared above are shared by every
        // sample fragment written below, which refer to {_agent} by name.
        this.mOutput.println("  <attr target='{_agent}' name='agentID' val='agentInfo{agentID}'/>");
        this.mOutput.println("  <attr target='{_agent}' name='type' val='"+agent.getName()+"'/>");
        this.mOutput.println("  <attr target='{_agent}' name='agentName' val='agentInfo{agent.name}'/>");
        // Both name and agentInstance are filled from agent.instance.
        this.mOutput.println("  <attr target='{_agent}' name='name' val='agentInfo{agent.instance}'/>");
        this.mOutput.println("  <attr target='{_agent}' name='agentInstance' val='agentInfo{agent.instance}'/>");
        this.mOutput.println("  <attr target='{_agent}' name='hostName' val='agentInfo{agent.host}'/>");
        this.mOutput.println("  <attr target='{_host}' name='name' val='agentInfo{agent.host}'/>");
        this.mOutput.println("  <attr target='{_host}' name='agents' val='{_agent}'/>");
        this.mOutput.println("  <attr target='{_host}' name='os' val='{_os}'/>");
        this.mOutput.println("  <attr target='{_host}' name='ipAddresses' val='{_ipAddr}'/>");
        this.mOutput.println("  <attr target='{_os}' name='host' val='{_host}'/>");
        this.mOutput.println("  <attr target='{_os}' name='name' val='agentInfo{agent.os.name}'/>");
        this.mOutput.println("  <attr target='{_os}' name='architecture' val='agentInfo{agent.os.arch}'/>");
        this.mOutput.println("  <attr target='{_os}' name='version' val='agentInfo{agent.os.version}'/>");
        this.mOutput.println("  <attr target='{_ipAddr}' name='address' val='agentInfo{agent.host.ip}'/>");
        this.mOutput.println("  <attr target='{_model}' name='hosts' val='{_host}'/>");
        this.mOutput.println("  <attr target='{_model}' name='name' val='Host Model'/>");
        this.mOutput.println();
        // visit each of the samples that make up the rest of this agent. This will
        // come down to all those instances of the CDT:
        // "<node pattern='SospfSysMem'>
        //  ..."
        final SampleWriter writer = new SampleWriter(agent.getName(), this.mDefinitions, this.mOutput);
        // Sample names with no registered definition are only logged by the writer and produce no
        // output.
        for (final SampleName sampleName : agent.getSamplename()) {
            writer.visit(sampleName);
        }
        this.mOutput.println("</node>");
    }
}
