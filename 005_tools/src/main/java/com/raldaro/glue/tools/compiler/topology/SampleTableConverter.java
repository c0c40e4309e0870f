/*
 * Creates the entry type for every table in the samples, named after the table's type with
 * TableEntry appended and extending DataObject. Each entry type copies the entries of the type
 * whose name equals the table's type. That type is found in a registry built once from the types
 * passed to the constructor. New types go into a separate list that the caller merges afterwards.
 */
package com.raldaro.glue.tools.compiler.topology;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Sample;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleTable;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleTypes;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyType;

import java.util.Collection;
import java.util.Map;

public class SampleTableConverter extends DefaultVisitor
{
    private static final LogCategory            CAT = LogCategory.getInstance(SampleTableConverter.class);

    private final Map<String, TopologyType>     mTypeRegistry = CollectionUtils.newHashMap();
    private final Collection<TopologyType>      mConvertedTypes;

    public SampleTableConverter(Collection<TopologyType>        types)
    {
        // The registry is a snapshot of the given types: types added to that collection later are
        // not seen, and a later duplicate name replaces an earlier one.
        for(TopologyType    t : types)
        {
            mTypeRegistry.put(t.getName(), t);
        }

        mConvertedTypes = CollectionUtils.newArrayList();
    }

    public Collection<TopologyType> getConvertedTypes()
    {
        return mConvertedTypes;
    }

    public void  visit(SampleTypes sampleTypes)
    {
        if(sampleTypes == null)
            return;

        for(Sample s : sampleTypes.getSample())
        {
            visit(s);
        }
    }

    public void visit(Sample sample)
    {
        for(SampleProperty p : sample.getIdentityOrObservationOrMetric())
        {
            p.accept(this);
        }
    }

    public void     visit(SampleTable   table)
    {
        TopologyType    tableEntry = new TopologyType();
        tableEntry.setName(table.getType() + "TableEntry");
        tableEntry.setExtends("DataObject");

        TopologyType    type = mTypeRegistry.get(table.getType());
        // The same property objects are added to both types, rather than copies of them.
        if(type != null)
        {
            tableEntry
                .getAnnotationOrPropertyOrInstances()
                .addAll(type.getAnnotationOrPropertyOrInstances());
        }
        else
        {
            // A table naming an unknown type is only logged; its entry type is still added, with
            // no properties.
            CAT.log("noTypeDefinition", new Object[] { table.getType() });
        }

        mConvertedTypes.add(tableEntry);
    }
}
