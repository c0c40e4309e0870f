/*
 * Drives generation of the table classes. visit records each sample by name. generateOutput must
 * be called after all samples are visited, because it first checks every observation in mSamples
 * against the topology and then hands each agent (from the inherited mAgents) to its own
 * TableWriter.
 */
package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.tools.compiler.JavaSrcGenerator;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Sample;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleObservation;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleProperty;

import java.io.File;
import java.util.Map;

public class TableGenerator extends JavaSrcGenerator {
    
    // all of the samples, indexed by name
    private final Map<String, Sample> mSamples = CollectionUtils.newHashMap();
    
    public void generateOutput(final String outputDir) throws Exception {
        // typecheck all of the observation fields in the samples
        for (final Sample sample : mSamples.values()) {
            for (final SampleProperty property : sample.getIdentityOrObservationOrMetric()) {
                if (property instanceof SampleObservation) {
                    final SampleObservation obs = (SampleObservation) property;
                    // For example, a type whose extends chain runs X to Y to Observation passes. A
                    // type missing from the topology makes the check return false.
                    if (!TableHelper.isDescendant(mTopology, obs.getType(), "Observation")) {
                        // The exception is thrown before any agent is written, so one bad sample
                        // stops all output.
                        throw new IllegalArgumentException("The sample " + sample.getName()
                            + " uses " + property.getName() + " as an observation but "
                            + "it is not an extension of the Observation "
                            + "topology type.");
                    }
                }
            }
        }
        
        // now write out everything to Java classes
        for (final Agent agent : mAgents) {
            final String packageName = agent.getPackage();
            final File packageDir = createPackageDir(outputDir, packageName);
            // A fresh writer per agent keeps the set of already written objects separate for each
            // agent. It also points generated instance class names at this agent's package.
            final TableWriter listener = new TableWriter(packageDir, packageName, mTopology);
            listener.visit(agent);
        }
    }
    
    @Override
    public void visit(final Sample sample) {
        // A later sample with the same name replaces the earlier one.
        mSamples.put(sample.getName(), sample);
    }
}
