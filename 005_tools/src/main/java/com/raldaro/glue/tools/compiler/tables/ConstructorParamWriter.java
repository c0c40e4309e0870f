package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.util.AbstractParameterListWriter;

import java.io.PrintStream;
import java.util.Map;

/**
 * This visitor prints out constructor parameter(s).
 *
 */
public class ConstructorParamWriter extends AbstractParameterListWriter {
    private static final LogCategory CAT = LogCategory.getInstance(ConstructorParamWriter.class);
    private final Map<String, TopologyObject> mTopology;

    /**
     * Create a constructor parameter writer.
     *
     * @param topology global map of topology objects
     * @param outputStream the stream to write generated code to
     */
    public ConstructorParamWriter(Map<String, TopologyObject> topology, PrintStream outputStream) {
        // The list follows the fixed ServiceFactory parameter that ConstructorWriter emits first.
        super(outputStream, false);
        mTopology = topology;
    }

    /**
     * Only identities are emitted, and each one's reference count is raised so its type stays
     * counted as used.
     */
    @Override
    public void visit(TopologyProperty property) {
        // Only identities go into the constructor.
        if (TableHelper.isIdentity(property)) {
            write(property.getType(), property.getName());
        }
    }

    private void write(String parameterType, String parameterName) {
        final TopologyObject object = mTopology.get(parameterType);
        if (object == null) {
            CAT.log("noTopologyObject", new Object[]{parameterType});
        } else {
            object.incrementReferenceCount();
            writeParameter(object.getInstanceClass(), parameterName);
        }
    }
}
