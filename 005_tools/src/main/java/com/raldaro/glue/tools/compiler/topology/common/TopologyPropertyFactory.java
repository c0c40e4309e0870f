package com.raldaro.glue.tools.compiler.topology.common;

import com.raldaro.common.unit.Unit;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.submitter.GeneratedTopologyProperty;

/**
 * Static entry point that picks the generated property wrapper for one topology property; the
 * class keeps no state.
 */
public final class TopologyPropertyFactory {
    /**
     * Return a GeneratedTopologyProperty that matches the topology
     * type. 
     * @param prop The topology property object read directly from
     *             the topology file
     * @param helper A helper instance for the current generation
     * @return generated class wrapper
     */
    public static GeneratedTopologyProperty getProperty(
            final TopologyProperty prop,
            final TopologyHelper helper
        ) {
        // Observations are unwrapped to the type of their current value's "value" property, so the
        // checks below look at that type, not the observation type.
        final TopologyProperty property = helper.extractCorrectPropertyType(prop);
        
        final TopologyObject topologyTypeForField = helper.getTopologyObject(property.getType());
        // A property whose type (after unwrapping) is not in the topology map cannot be generated,
        // so it fails here rather than inside a wrapper.
        if(topologyTypeForField == null) {
            throw new IllegalArgumentException("Could not find a topology type definition for "+property.getType());
        }
        final boolean isPrimitive = TopologyHelper.isPrimitiveObject(topologyTypeForField);
        final boolean isEnum = helper.isEnumeration(topologyTypeForField);
        // Using the original property type here in case it's an Observation. The
        // MetricName instance will always be a primitive type.
        final boolean isMetric = helper.isDescendant(prop.getType(), "Metric");
        
        if(property.getUnitName() != null) {
            try {
                // Only run to check that the unit name resolves; the returned unit is not used.
                Unit.getUnit(property.getUnitName());
            } catch(final IllegalArgumentException ile) {
                throw new IllegalArgumentException("Property "+property.getName()+" has an invalid " 
                        + "unit specification: "+property.getUnitName(), ile); //NO I18N
            }
        }
        
        // The order matters: a metric is checked before primitive and enum, so a metric whose
        // value is primitive still gets the metric wrapper. Each wrapper gets the original prop,
        // not the unwrapped copy.
        if(isMetric) {
            return new MetricTopologyProperty(prop, helper);
        } else if(isPrimitive) {
            return new PrimitiveTopologyProperty(prop, helper);
        } else if(isEnum) {
        	return new EnumTopologyProperty(prop, helper);
        } else {
            return new ComplexTopologyProperty(prop, helper);
        }
    }
}
