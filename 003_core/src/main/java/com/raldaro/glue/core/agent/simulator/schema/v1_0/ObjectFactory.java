/*
 * Registry JAXB uses to create the schema classes of this package while unmarshalling; each method
 * returns a new, empty instance, so lists and defaults come from the classes' own getters.
 */
package com.raldaro.glue.core.agent.simulator.schema.v1_0;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public SimulatorData_v1_0 createSimulatorData_v1_0() {
        return new SimulatorData_v1_0();
    }

    public SimAgent_v1_0 createSimAgent_v1_0() {
        return new SimAgent_v1_0();
    }

    public SimTable_v1_0 createSimTable_v1_0() {
        return new SimTable_v1_0();
    }

    public ComplexObservation_v1_0 createComplexObservation_v1_0() {
        return new ComplexObservation_v1_0();
    }

    public MetricObservation_v1_0 createMetricObservation_v1_0() {
        return new MetricObservation_v1_0();
    }

    /**
     * Identity and Property carry no version suffix; they fill the identity and property lists of
     * SimTable_v1_0.
     */
    public Identity createIdentity() {
        return new Identity();
    }

    public Property createProperty() {
        return new Property();
    }

}
