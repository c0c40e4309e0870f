package com.raldaro.glue.tools.compiler.cdt;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Sample;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleIdentity;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleMetric;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleName;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleObservation;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleTable;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleTopologyProperty;

import java.io.PrintStream;
import java.util.Map;

/**
 * Responsible for generating the CDT xml fragment for a given sample name. This will
 * produce the following type of XML output:
 * 
 * <pre>
 * ...more CDT xml output from the base CDT writer has happened at this point...
 *       <node pattern='SospfSysMem'>
 *         <node pattern='row'>
 *           <obj type='SPISospfSysMem' var='_obj1'/>
 *           <attr target='{_agent}' name='SospfSysMem' val='{_obj1}'/>
 *           <attr target='{_obj1}' name='agent' val='{_agent}'/>
 *           <attr target='{_obj1}' name='name' val='SospfSysMem'/>
 *           <metrics_group object='{_obj1}'/>
 * 
 *           <node pattern='sospfSysMemBytesUsed'>
 *             <value var='$fieldValue'>
 *               <observation name='sospfSysMemBytesUsed' type='APIntObservation'
 * 								value='{$fieldValue}'/>
 *             </value>
 *           </node>
 * 
 *           <node pattern='sospfSysMemMaxBytesUsed'>
 *             <value var='$fieldValue'>
 *               <observation name='sospfSysMemMaxBytesUsed' type=
 * 								'APIntObservation' value='{$fieldValue}'/>
 *             </value>
 *           </node>
 *         </node>
 *       </node>
 * </pre>
 * 
 * <strong>examples for this class are provided where necessary, however please note that
 * these samples generally are only partial representations of all XML that could be
 * output, given how data is structured via procedural code/expressions</strong>.
 */
public class SampleWriter extends DefaultVisitor {
    private static final LogCategory CAT = LogCategory.getInstance(SampleWriter.class);
    
    private final String mAgentName;
    private final Map<String, Sample> mSampleDefinitions;
    private final PrintStream mOutput;
    /**
     * Suffix for the _objN variable of the object currently being filled. It is 0 for a sample's
     * own object and is raised by one for each level of nested table, so nested tables get
     * distinct variable names.
     */
    private int mObjectDepth;
    
    /**
     * Create the sample writer. All defined samples within the agent definition need to be provided
     * so that appropriate output can be generated for each distinct sample the agent may produce
     * data observations for.
     * @param agentName The name of the agent we're generating code for. <i>Used as the prefix
     * of the generated object type names</i>.
     * @param samples The distinct samples in use by the agent. This allows reverse-lookup of sample
     * definitions by name as part of code generation. 
     * @param output The output that all generated code is produced to.
     */
    public SampleWriter(final String agentName, final Map<String, Sample> samples, final PrintStream output) {
        this.mAgentName = agentName;
        this.mSampleDefinitions = samples;
        this.mOutput = output;
        this.mObjectDepth = 0;
    }
    
    /**
     * Handle using a sample name to refer to a complete (<sample>) element. This
     * will actually find the sample and delegate it to the <code>visit(Sample)</code> method.
     * A missing sample definition is logged.
     */
    @Override
    public void visit(final SampleName sample) {
        final Sample definition = this.mSampleDefinitions.get(sample.getName());
        if (definition != null) {
            visit(definition);
        } else {
            CAT.log("missingSampleDefinition", new Object[] {sample.getName()});
        }
    }
    
    /**
     * This actually begins the process of generating the information for a given sample.
     * @see com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor#visit(com.raldaro.glue.tools.compiler.agentdef.schema.current.Sample)
     */
    @Override
    public void visit(final Sample sample) {
        this.mOutput.println("<node pattern='"+sample.getName()+"'>");
        this.mOutput.println("  <node pattern='row'>");
        this.mOutput.println("    <obj type='"+this.mAgentName+sample.getName()+"' var='_obj"+this.mObjectDepth+"'/>");
        this.mOutput.println("    <attr target='{_agent}' name='"+sample.getName()+"' val='{_obj"+this.mObjectDepth+"}'/>");
        this.mOutput.println("    <attr target='{_obj"+this.mObjectDepth+"}' name='agent' val='{_agent}'/>");
        this.mOutput.println("    <attr target='{_obj"+this.mObjectDepth+"}' name='name' val='"+sample.getName()+"'/>");
        this.mOutput.println("    <metrics_group object='{_obj"+this.mObjectDepth+"}'/>");
        this.mOutput.println();
        
        // now process all metrics in standard declaration order
        for (final SampleProperty property : sample.getIdentityOrObservationOrMetric()) {
            property.accept(this);
        }
        
        this.mOutput.println("  </node>");
        this.mOutput.println("</node>");
    }
    
    @Override
    public void visit(final SampleIdentity identity) {
        writeNonObservation(identity.getName(), identity.getType());
    }
    
    @Override
    public void visit(final SampleTopologyProperty property) {
        writeNonObservation(property.getName(), property.getType());
    }
    
    /**
     * Identities and topology properties both become plain attributes on the current object. A
     * type that names another sample is logged as unsupported but still written as a flat
     * attribute.
     */
    private void writeNonObservation(final String name, final String type) {
        if (this.mSampleDefinitions.containsKey(type)) {
            CAT.log("nestedIsNotSupported", new Object[]{name, type});
        }
        // "<node pattern='sospfSysId'>
        //   <value var='$fieldValue'>
        //     <attr target='{_obj1}' name='sospfSysId' val='{$fieldValue}'/>
        //   </value>
        // </node>"
        this.mOutput.println("    <node pattern='"+name+"'>");
        this.mOutput.println("      <value var='$fieldValue'>");
        // Targets the object of the current nesting depth, so within a table it applies to the
        // table entry object, not the sample object.
        this.mOutput.println("        <attr target='{_obj"+this.mObjectDepth+"}' name='"+name+"' "+
            "val='{$fieldValue}'/>");
        this.mOutput.println("      </value>");
        this.mOutput.println("    </node>");
        this.mOutput.println();
    }
    
    /**
     * The metric is emitted by name only, and no value variable is bound.
     */
    @Override
    public void visit(final SampleMetric metric) {
        // "<node pattern='sospfSysMemBytesUsed'>
        //   <value>
        //     <metric type='sospfSysMemBytesUsed'/>
        //   </value>
        // </node>"
        this.mOutput.println("    <node pattern='"+metric.getName()+"'>");
        this.mOutput.println("      <value>");
        this.mOutput.println("        <metric type='"+metric.getName()+"'/>");
        this.mOutput.println("      </value>");
        this.mOutput.println("    </node>");
        this.mOutput.println();
    }
    
    @Override
    public void visit(final SampleObservation obs) {
        // "<node pattern='sospfSysMemMaxBytesUsed'>
        //   <value var='$fieldValue'>
        //     <observation name='sospfSysMemMaxBytesUsed' 
        //                  type='APIntObservation'
        //                  value='{$fieldValue}'/>
        //   </value>
        // </node>"
        
        this.mOutput.println("    <node pattern='"+obs.getName()+"'>");
        this.mOutput.println("      <value var='$fieldValue'>");
        this.mOutput.println("        <observation name='"+obs.getName()+
            "' type='"+obs.getType()+"'"+
            " value='{$fieldValue}'/>");
        this.mOutput.println("      </value>");
        this.mOutput.println("    </node>");
        this.mOutput.println();
    }
    
    @Override
    public void visit(final SampleTable table) {
        final Sample tableEntry = this.mSampleDefinitions.get(table.getType());
        if (tableEntry == null) {
            CAT.log("missingSampleDefinition", new Object[] {table.getType()});
            return;
        }
        ++this.mObjectDepth;// used for unique object naming
        
        // "<node pattern='sysDiskTable'>
        //   <node>
        //     <node pattern='row'>
        //       <node pattern='entry'>
        //         <node>
        //           <node pattern='row'>
        //             <obj type='SPISysDiskTableEntry' var='_obj35'/>
        //             <observation name='sosSysDiskTable1' type='sysDiskTableTable'
        //                 value='{_obj35}'/>
        //         
        //             <node pattern='sdTableSysDIndex'>
        //               <value var='$fieldValue'>
        //                 <attr target='{_obj35}' name='SysDIndex' val='{$fieldValue}'/>
        //               </value>
        //             </node>
        // 
        //             <node pattern='localTime'>
        //               <value var='$fieldValue'>
        //                 <attr target='{_obj35}' name='localTime' val='{$fieldValue}'/>
        //               </value>
        //             </node>
        // 
        //             <node pattern='utcTimeOffset'>
        //               <value var='$fieldValue'>
        //                 <attr target='{_obj35}' name='utcTimeOffset' val='{$fieldValue}'/>
        //               </value>
        //             </node>
        //         
        //           </node>
        //         </node>
        //       </node>
        //     </node>
        //   </node>
        // </node>"
        this.mOutput.println("    <node pattern='"+table.getName()+"'>");
        this.mOutput.println("      <node>");
        this.mOutput.println("        <node pattern='row'>");
        this.mOutput.println("          <node pattern='entry'>");
        this.mOutput.println("            <node>");
        this.mOutput.println("              <node pattern='row'>");
        // For example, table type sysDisk gives the object type sysDiskTableEntry and the
        // observation type sysDiskTable.
        this.mOutput.println("                <obj type='"+table.getType()+"TableEntry' var='_obj"+this.mObjectDepth+"'/>");
        this.mOutput.println("                <observation name='"+table.getName()+
            "' type='"+table.getType()+"Table' value='{_obj"+this.mObjectDepth+"}'/>");
        this.mOutput.println("");
        for (final SampleProperty property : tableEntry.getIdentityOrObservationOrMetric()) {
            property.accept(this);
        }
        this.mOutput.println("              </node>");
        this.mOutput.println("            </node>");
        this.mOutput.println("          </node>");
        this.mOutput.println("        </node>");
        this.mOutput.println("      </node>");
        this.mOutput.println("    </node>");
        --this.mObjectDepth;
    }
}
