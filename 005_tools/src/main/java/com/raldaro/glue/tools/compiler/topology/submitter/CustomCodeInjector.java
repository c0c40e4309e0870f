/*
 * Contract for per-object code generators: accepts picks by topology object name, prepare edits
 * the type definition, and inject adds generated code.
 */
package com.raldaro.glue.tools.compiler.topology.submitter;

import com.raldaro.glue.tools.compiler.topology.common.TopologyHelper;

public interface CustomCodeInjector
{
    boolean accepts(String topologyObjectName);

    void prepare(GeneratedTopologyClass gclass, TopologyHelper helper);

    void inject(GeneratedTopologyClass state, TopologyHelper helper);
}
