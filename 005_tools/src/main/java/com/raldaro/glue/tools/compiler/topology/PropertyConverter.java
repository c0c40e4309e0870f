/*
 * Maps each property of one sample to a topology property by double dispatch: visit(Sample) calls
 * accept on each entry, and accept calls back the matching visit overload. Identity, observation,
 * metric, table and plain topology properties each get their own type and flags. Any unit name
 * that is given is replaced by the token returned by the Unit lookup. Results gather in one list,
 * which SampleConverter copies into the sample's type.
 */
package com.raldaro.glue.tools.compiler.topology;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.unit.Unit;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Sample;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleIdentity;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleMetric;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleObservation;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleTable;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleTopologyProperty;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.util.Collection;

/**
 * One instance serves one sample; properties from repeated visits accumulate in the same list.
 */
public class PropertyConverter extends DefaultVisitor
{
    private static final LogCategory    CAT = LogCategory.getInstance(PropertyConverter.class);

    private final Collection<TopologyProperty>      mProperties = CollectionUtils.newArrayList();

    public      Collection<TopologyProperty>    getProperties()
    {
        return mProperties;
    }

    public void visit(Sample sample)
    {
        for(SampleProperty p : sample.getIdentityOrObservationOrMetric())
        {
            p.accept(this);
        }
    }

    public void visit(SampleIdentity identity)
    {
        TopologyProperty    property = new TopologyProperty();
        property.setName(identity.getName());
        property.setType(identity.getType());
        property.setIsIdentity(true);

        // A unit name the lookup rejects is logged with the property name and the exception is
        // rethrown, so the property is not added and the exception propagates out of the whole
        // conversion.
        try
        {
            property.setUnitName(validateUnitType(identity.getUnitName()));
        }
        catch(IllegalArgumentException e)
        {
            CAT.errorUnexpected("Unit type '" + identity.getUnitName() + "' defined for SampleIdentity '" + identity.getName() + "' is not valid.");
            throw e;
        }

        mProperties.add(property);
    }

    public void visit(SampleObservation observation)
    {
        TopologyProperty    property = new TopologyProperty();
        property.setName(observation.getName());
        property.setType(observation.getType());
        // Observations, metrics and tables are containment properties; identities and plain
        // topology properties are not.
        property.setIsContainment(true);
        property.setUnitName(observation.getUnitName());
        try
        {
            property.setUnitName(validateUnitType(observation.getUnitName()));
        }
        catch(IllegalArgumentException e)
        {
            CAT.errorUnexpected("Unit type '" + observation.getUnitName() + "' defined for SampleObservation '" + observation.getName() + "' is not valid.");
            throw e;
        }

        mProperties.add(property);
    }

    public void visit(SampleMetric metric)
    {
        TopologyProperty    property = new TopologyProperty();
        property.setName(metric.getName());
        // Every metric becomes a property of the fixed type Metric.
        property.setType("Metric");
        property.setIsContainment(true);
        property.setUnitName(metric.getUnitName());
        try
        {
            property.setUnitName(validateUnitType(metric.getUnitName()));
        }
        catch(IllegalArgumentException e)
        {
            CAT.errorUnexpected("Unit type '" + metric.getUnitName() + "' defined for SampleMetric '" + metric.getName() + "' is not valid.");
            throw e;
        }

        mProperties.add(property);
    }

    public void visit(SampleTable table)
    {
        TopologyProperty    property = new TopologyProperty();
        property.setName(table.getName());
        // A table of type Disk gets type DiskTable, the wrapper type that SampleConverter creates
        // for it; tables carry no unit, so no validation is done here.
        property.setType(table.getType() + "Table");
        property.setIsContainment(true);

        mProperties.add(property);
    }

    /**
     * Plain topology properties set neither the containment flag nor the identity flag.
     */
    public void visit(SampleTopologyProperty sampleProperty)
    {
        TopologyProperty    property = new TopologyProperty();
        property.setName(sampleProperty.getName());
        property.setType(sampleProperty.getType());
        property.setUnitName(sampleProperty.getUnitName());

        try
        {
            property.setUnitName(validateUnitType(sampleProperty.getUnitName()));
        }
        catch(IllegalArgumentException e)
        {
            CAT.errorUnexpected("Unit type '" + sampleProperty.getUnitName() + "' defined for SampleTopologyProperty '" + sampleProperty.getName() + "' is not valid.");
            throw e;
        }

        mProperties.add(property);
    }

    /**
     * Null passes through unchanged, so a property without a unit is accepted; any other name is
     * swapped for the name token of the Unit it resolves to, and callers catch the
     * IllegalArgumentException this lookup may raise.
     */
    private String      validateUnitType(String   type)
        throws IllegalArgumentException
    {
        if(type == null)
            return type;

        return Unit.getUnit(type).getNameToken();
    }
}
