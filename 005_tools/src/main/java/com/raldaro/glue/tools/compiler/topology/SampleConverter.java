/*
 * Creates one topology type per sample, filled with the properties PropertyConverter derives. For
 * each table inside a sample it adds two more types: a table wrapper and its value type. All of
 * them go into one list in visit order, with each sample's type ahead of its table types. The
 * entry type that the value type refers to is created separately by SampleTableConverter.
 */
package com.raldaro.glue.tools.compiler.topology;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Sample;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleTable;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleTypes;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyType;

import java.util.Arrays;
import java.util.Collection;

public class SampleConverter extends DefaultVisitor
{
    private final Collection<TopologyType>      mConvertedTypes = CollectionUtils.newArrayList();

    public SampleConverter()
    {
    }

    public  Collection<TopologyType>    getConvertedTypes()
    {
        return mConvertedTypes;
    }

    public void  visit(SampleTypes sampleTypes)
    {
        // An absent set of sample types yields no types rather than failing.
        if(sampleTypes == null)
            return;

        for(Sample s : sampleTypes.getSample())
        {
            visit(s);
        }
    }

    public void visit(Sample sample)
    {
        TopologyType    newType = new TopologyType();
        newType.setName(sample.getName());
        newType.setExtends(sample.getExtends());

        // A fresh converter for each sample keeps one sample's properties out of the next.
        PropertyConverter   converter = new PropertyConverter();
        converter.visit(sample);
        newType.getAnnotationOrPropertyOrInstances().addAll(converter.getProperties());

        mConvertedTypes.add(newType);

        // Only the SampleTable overload is defined here, so this second pass over the same entries
        // is what adds the table types.
        for(SampleProperty p : sample.getIdentityOrObservationOrMetric())
        {
            p.accept(this);
        }
    }

    /**
     * For a table of type Disk this adds DiskTable, which extends ComplexObservation with one
     * current and many history properties of type DiskTableValue, and DiskTableValue, which
     * extends ObservedValue with many value entries of type DiskTableEntry.
     */
    public void     visit(SampleTable   table)
    {
        TopologyType    tableObject = new TopologyType();
        tableObject.setName(table.getType() + "Table");
        tableObject.setExtends("ComplexObservation");

        TopologyProperty    currentValue = new TopologyProperty();
        currentValue.setName("current");
        currentValue.setType(table.getType() + "TableValue");
        currentValue.setIsContainment(true);

        TopologyProperty    historyValues = new TopologyProperty();
        historyValues.setName("history");
        historyValues.setType(table.getType() + "TableValue");
        historyValues.setIsContainment(true);
        historyValues.setIsMany(true);

        tableObject
            .getAnnotationOrPropertyOrInstances()
            .addAll(Arrays.asList(new TopologyProperty[] { currentValue, historyValues }));

        mConvertedTypes.add(tableObject);

        TopologyType    valueObject = new TopologyType();
        valueObject.setName(table.getType() + "TableValue");
        valueObject.setExtends("ObservedValue");

        TopologyProperty    valueEntries = new TopologyProperty();
        valueEntries.setName("value");
        valueEntries.setIsMany(true);
        valueEntries.setIsContainment(true);
        valueEntries.setType(table.getType() + "TableEntry");

        valueObject
            .getAnnotationOrPropertyOrInstances()
            .add(valueEntries);

        mConvertedTypes.add(valueObject);
    }
}
