/*
 * Holds one shared JAXB factory for topology Types documents, bound to the bundled topology types
 * schema; the private constructor keeps INSTANCE the only instance.
 */
package com.raldaro.glue.tools.compiler;

import com.raldaro.glue.common.util.AbstractJaxbFactory;
import com.raldaro.glue.tools.compiler.topology.schema.current.Types;

public class TopologyFactory extends AbstractJaxbFactory<Types> {

    public static final TopologyFactory INSTANCE = new TopologyFactory();

    private TopologyFactory() {
        super(binding(Types.class, "/xml/schema/topology.types.1.0.xsd"));
    }
}
