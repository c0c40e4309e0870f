/*
 * Loads simulator configuration XML through a JAXB factory whose current binding is the 1.2
 * schema, and also accepts documents written against the 1.1 and 1.0 schemas. The constructor
 * registers one converter per older element type, each mapping a 1.0 or 1.1 class onto its
 * counterpart in the current model. Every converter is an inner class that creates an empty
 * current object and passes source and target to the inherited convertPropertyMembers, along with
 * a list of member names. The name lists differ only by schema version: 1.0 sources pass isMany
 * and abstractType, apart from SimTable, which passes className. 1.1 sources pass abstractType
 * alone.
 */
package com.raldaro.glue.core.agent.simulator;

import com.raldaro.glue.common.util.AbstractJaxbFactory;
import com.raldaro.glue.common.util.SchemaBinding;
import com.raldaro.glue.core.agent.simulator.schema.current.ComplexObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.MetricObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;
import com.raldaro.glue.core.agent.simulator.schema.current.SimulatorData;
import com.raldaro.glue.core.agent.simulator.schema.v1_0.ComplexObservation_v1_0;
import com.raldaro.glue.core.agent.simulator.schema.v1_0.Identity;
import com.raldaro.glue.core.agent.simulator.schema.v1_0.MetricObservation_v1_0;
import com.raldaro.glue.core.agent.simulator.schema.v1_0.Property;
import com.raldaro.glue.core.agent.simulator.schema.v1_0.SimTable_v1_0;
import com.raldaro.glue.core.agent.simulator.schema.v1_0.SimulatorData_v1_0;
import com.raldaro.glue.core.agent.simulator.schema.v1_1.ComplexObservation_v1_1;
import com.raldaro.glue.core.agent.simulator.schema.v1_1.MetricObservation_v1_1;
import com.raldaro.glue.core.agent.simulator.schema.v1_1.SimulatorData_v1_1;

import java.lang.reflect.InvocationTargetException;

/**
 * The type parameter makes SimulatorData from the current schema package the result type of this
 * factory.
 */
public class SimulatorDataFactory extends AbstractJaxbFactory<SimulatorData> {
    public SimulatorDataFactory() {
        // The first binding pairs the current model with the 1.2 schema resource. The array lists
        // the older bindings, 1.1 then 1.0, each with its own root class and classpath schema
        // path.
        super(binding(SimulatorData.class, "/xml/schema/simulator.1.2.xsd"),
              new SchemaBinding[]{binding(SimulatorData_v1_1.class, "/xml/schema/simulator.1.1.xsd"),
              binding(SimulatorData_v1_0.class, "/xml/schema/simulator.1.0.xsd")});

        // Only the 1.0 table type gets a table converter here. The remaining registrations cover
        // element types nested inside tables, each keyed by its source class and its current
        // target class.
        registerTypeConverter(SimTable_v1_0.class, SimTable.class, new SimTable10Converter());

        // Property and Identity exist in all three schema packages under the same simple names, so
        // the 1.0 classes are imported and the 1.1 and current ones are written out in full.
        registerTypeConverter(Property.class, com.raldaro.glue.core.agent.simulator.schema.current.Property.class, new SimTable10PropertyConverter());
        registerTypeConverter(com.raldaro.glue.core.agent.simulator.schema.v1_1.Property.class, com.raldaro.glue.core.agent.simulator.schema.current.Property.class, new SimTable11PropertyConverter());

        registerTypeConverter(Identity.class, com.raldaro.glue.core.agent.simulator.schema.current.Identity.class, new SimTable10IdentityConverter());
        registerTypeConverter(com.raldaro.glue.core.agent.simulator.schema.v1_1.Identity.class, com.raldaro.glue.core.agent.simulator.schema.current.Identity.class, new SimTable11IdentityConverter());

        // The observation classes carry version suffixes, so each pair maps a _v1_0 or _v1_1 class
        // onto the single current type.
        registerTypeConverter(ComplexObservation_v1_0.class, ComplexObservation.class, new ComplexObservation10Converter());
        registerTypeConverter(ComplexObservation_v1_1.class, ComplexObservation.class, new ComplexObservation11Converter());

        registerTypeConverter(MetricObservation_v1_0.class, MetricObservation.class, new MetricObservation10Converter());
        registerTypeConverter(MetricObservation_v1_1.class, MetricObservation.class, new MetricObservation11Converter());
    }
    
    /**
     * Builds a current SimTable from a 1.0 table. The target is created here, and
     * convertPropertyMembers only fills it in.
     */
    private class SimTable10Converter implements TypeConverter<SimTable_v1_0,SimTable> {
        @Override
        public SimTable convert(SimTable_v1_0 source) throws IllegalAccessException, InvocationTargetException,
                InstantiationException, NoSuchMethodException, ClassNotFoundException {
            SimTable dest = new SimTable();

            // Member copying is left entirely to convertPropertyMembers. This converter passes
            // className as its only listed name, where the 1.0 element converters pass isMany and
            // abstractType.
            convertPropertyMembers(source, null, dest, new String[]{"className"});

            return dest;
        }
    }

    /**
     * Converts a 1.0 Property into the current Property. Despite the SimTable prefix, it is
     * registered for properties, not tables.
     */
    private class SimTable10PropertyConverter implements TypeConverter<Property,com.raldaro.glue.core.agent.simulator.schema.current.Property> {
        @Override
        public com.raldaro.glue.core.agent.simulator.schema.current.Property convert(Property source) throws IllegalAccessException, InvocationTargetException,
                InstantiationException, NoSuchMethodException, ClassNotFoundException {
            com.raldaro.glue.core.agent.simulator.schema.current.Property dest = new com.raldaro.glue.core.agent.simulator.schema.current.Property();

            // All 1.0 element converters pass this same two-name list. The 1.1 converters drop
            // isMany and keep abstractType.
            convertPropertyMembers(source, null, dest, new String[]{"isMany","abstractType"});

            return dest;
        }
    }

    /**
     * Converts a 1.1 Property into the current Property in the same way as the 1.0 converter, but
     * with the shorter name list.
     */
    private class SimTable11PropertyConverter implements TypeConverter<com.raldaro.glue.core.agent.simulator.schema.v1_1.Property,com.raldaro.glue.core.agent.simulator.schema.current.Property> {
        @Override
        public com.raldaro.glue.core.agent.simulator.schema.current.Property convert(com.raldaro.glue.core.agent.simulator.schema.v1_1.Property source) throws IllegalAccessException, InvocationTargetException,
                InstantiationException, NoSuchMethodException, ClassNotFoundException {
            com.raldaro.glue.core.agent.simulator.schema.current.Property dest = new com.raldaro.glue.core.agent.simulator.schema.current.Property();

            convertPropertyMembers(source, null, dest, new String[]{"abstractType"});

            return dest;
        }
    }

    /**
     * Converts a 1.0 Identity into the current Identity. Apart from its types, the body matches
     * the 1.0 Property converter.
     */
    private class SimTable10IdentityConverter implements TypeConverter<Identity,com.raldaro.glue.core.agent.simulator.schema.current.Identity> {
        @Override
        public com.raldaro.glue.core.agent.simulator.schema.current.Identity convert(Identity source) throws IllegalAccessException, InvocationTargetException,
                InstantiationException, NoSuchMethodException, ClassNotFoundException {
            com.raldaro.glue.core.agent.simulator.schema.current.Identity dest = new com.raldaro.glue.core.agent.simulator.schema.current.Identity();

            convertPropertyMembers(source, null, dest, new String[]{"isMany","abstractType"});

            return dest;
        }
    }

    /**
     * The 1.1 counterpart of the Identity converter, passing abstractType only.
     */
    private class SimTable11IdentityConverter implements TypeConverter<com.raldaro.glue.core.agent.simulator.schema.v1_1.Identity,com.raldaro.glue.core.agent.simulator.schema.current.Identity> {
        @Override
        public com.raldaro.glue.core.agent.simulator.schema.current.Identity convert(com.raldaro.glue.core.agent.simulator.schema.v1_1.Identity source) throws IllegalAccessException, InvocationTargetException,
                InstantiationException, NoSuchMethodException, ClassNotFoundException {
            com.raldaro.glue.core.agent.simulator.schema.current.Identity dest = new com.raldaro.glue.core.agent.simulator.schema.current.Identity();

            convertPropertyMembers(source, null, dest, new String[]{"abstractType"});

            return dest;
        }
    }

    /**
     * Converts a 1.0 ComplexObservation into the current type. It is registered in the constructor
     * alongside its 1.1 sibling.
     */
    private class ComplexObservation10Converter implements TypeConverter<ComplexObservation_v1_0,ComplexObservation> {
        @Override
        public ComplexObservation convert(ComplexObservation_v1_0 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            ComplexObservation dest = new ComplexObservation();

            convertPropertyMembers(source, null, dest, new String[]{"isMany","abstractType"});

            return dest;
        }
    }

    /**
     * The 1.1 ComplexObservation converter, passing abstractType only.
     */
    private class ComplexObservation11Converter implements TypeConverter<ComplexObservation_v1_1,ComplexObservation> {
        @Override
        public ComplexObservation convert(ComplexObservation_v1_1 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            ComplexObservation dest = new ComplexObservation();

            convertPropertyMembers(source, null, dest, new String[]{"abstractType"});

            return dest;
        }
    }

    /**
     * Converts a 1.0 MetricObservation using the same two-name list as the other 1.0 element
     * converters.
     */
    private class MetricObservation10Converter implements TypeConverter<MetricObservation_v1_0,MetricObservation> {
        @Override
        public MetricObservation convert(MetricObservation_v1_0 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            MetricObservation dest = new MetricObservation();

            convertPropertyMembers(source, null, dest, new String[]{"isMany","abstractType"});

            return dest;
        }
    }

    /**
     * The 1.1 MetricObservation converter. Like every converter here, it returns a fresh current
     * object, never the source.
     */
    private class MetricObservation11Converter implements TypeConverter<MetricObservation_v1_1,MetricObservation> {
        @Override
        public MetricObservation convert(MetricObservation_v1_1 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            MetricObservation dest = new MetricObservation();

            convertPropertyMembers(source, null, dest, new String[]{"abstractType"});

            return dest;
        }
    }
}
