package com.raldaro.glue.tools.compiler.topology;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.tools.compiler.AgentConfigGenerator;
import com.raldaro.glue.tools.compiler.TopologyFactory;
import com.raldaro.glue.tools.compiler.topology.schema.current.Types;

import java.io.File;
import java.io.FileOutputStream;

/**
 * CodeGenerator that produces the topology.xml file: the topology types the agent defines, both
 * those converted from its sample definitions and those of its topology types file, without the
 * core types and without the excluded ones.
 */
public class TopologyGenerator extends AgentConfigGenerator
{
    private static final LogCategory CAT = LogCategory.getInstance(TopologyGenerator.class);

    private static final String OUTPUT_TOPOLOGY = "topology.xml";

    @Override
    public void generateOutput(String outputDir) throws Exception
    {
        // A Types element is written even when no type qualifies, so an agent with only core types
        // still gets a topology.xml with no types in it.
        final Types types = new Types();
        for (final TopologyObject object : mTopology.values())
        {
            // Both flags must hold. Core types are never written, and neither is a user-defined
            // type that was marked excluded.
            if (object.isUserDefined() && !object.isExcluded())
            {
                types.getType().add(object.getWrappedObject());
            }
        }

        final File dir = new File(outputDir);
        CommonFileUtil.mkdirsWithWarning(dir);
        final File output = new File(dir, OUTPUT_TOPOLOGY);
        CAT.debug("Writing " + types.getType().size() + " topology types to " + output);
        // fos stays null when opening the file fails. The finally block closes the stream even
        // when marshalling throws, but a partly written file stays on disk.
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(output);
            TopologyFactory.INSTANCE.marshal(types, fos);
        }
        finally
        {
            CommonFileUtil.close(fos);
        }
    }
}
