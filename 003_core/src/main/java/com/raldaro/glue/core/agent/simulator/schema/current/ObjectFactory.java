package com.raldaro.glue.core.agent.simulator.schema.current;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.raldaro.glue.core.agent.simulator.schema.current package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.core.agent.simulator.schema.current
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SimulatorData }
     * 
     */
    public SimulatorData createSimulatorData() {
        // Each factory method returns a new, empty instance with every attribute null and every
        // list unallocated; the defaults come only from the getters.
        return new SimulatorData();
    }

    /**
     * Create an instance of {@link SimAgent }
     * 
     */
    public SimAgent createSimAgent() {
        return new SimAgent();
    }

    /**
     * Create an instance of {@link SimTable }
     * 
     */
    public SimTable createSimTable() {
        return new SimTable();
    }

    /**
     * Create an instance of {@link ComplexObservation }
     * 
     */
    public ComplexObservation createComplexObservation() {
        // Concrete subclasses are created here because Observation is abstract and cannot be
        // instantiated itself.
        return new ComplexObservation();
    }

    /**
     * Create an instance of {@link MetricObservation }
     * 
     */
    public MetricObservation createMetricObservation() {
        return new MetricObservation();
    }

    /**
     * Create an instance of {@link Identity }
     * 
     */
    public Identity createIdentity() {
        return new Identity();
    }

    /**
     * Create an instance of {@link Property }
     * 
     */
    public Property createProperty() {
        // Property is referenced by SimTable but is defined elsewhere in the package.
        return new Property();
    }

}
