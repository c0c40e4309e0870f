/*
 * Registry JAXB uses to create the 1.1 schema classes of this package while unmarshalling; each
 * method returns a new, empty instance, leaving lists and defaults to the classes' own getters.
 */
package com.raldaro.glue.core.agent.simulator.schema.v1_1;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public SimulatorData_v1_1 createSimulatorData_v1_1() {
        return new SimulatorData_v1_1();
    }

    public SimAgent_v1_1 createSimAgent_v1_1() {
        return new SimAgent_v1_1();
    }

    public SimTable_v1_1 createSimTable_v1_1() {
        return new SimTable_v1_1();
    }

    public ComplexObservation_v1_1 createComplexObservation_v1_1() {
        return new ComplexObservation_v1_1();
    }

    public MetricObservation_v1_1 createMetricObservation_v1_1() {
        return new MetricObservation_v1_1();
    }

    /**
     * Identity and Property here are the ones in this package; they fill the identity and property
     * lists of SimTable_v1_1.
     */
    public Identity createIdentity() {
        return new Identity();
    }

    public Property createProperty() {
        return new Property();
    }

}
