package com.raldaro.glue.tools.compiler.cdt;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Sample;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleTypes;

import java.util.Collections;
import java.util.Map;

/**
 * Helper to keep track of all samples that are in use within an agent definition.
 * This tends to simplify implementation overall as all actual samples are used at one 
 * or more points in an agent definition, so building a registry makes access to
 * already-parsed structured efficient.
 */
public class SampleRegistry extends DefaultVisitor {
    /* holds the samples that are in use, keyed by sample name */
    private final Map<String, Sample> mSamples = CollectionUtils.newHashMap();
    
    /**
     * {@inheritDoc}. Stores each sample under consideration. 
     */
    @Override
    public void visit(final SampleTypes samples) {
        if (samples == null) {
            return;
        }
        for (final Sample sample : samples.getSample()) {
            visit(sample);
        }
    }
    
    /**
     * A later sample with the same name replaces an earlier one.
     */
    @Override
    public void visit(final Sample sample) {
        this.mSamples.put(sample.getName(), sample);
    }
    
    /**
     * Get all the samples the visitor has discovered and stored during
     * the parsing process.
     * @return A map of sample-name to the sample describing it, allowing
     * lookups to occur quickly. The returned map is non-mutable (trying to
     * modify it will throw a UnsupportedOperationException).
     */
    public Map<String, Sample> get() {
        return Collections.<String, Sample>unmodifiableMap(this.mSamples);
    }
}
