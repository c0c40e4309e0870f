/*
 * Provides one no-argument factory method per bound class so JAXB, which looks for the
 * @XmlRegistry class when a context is built from this package, can find and create the manifest
 * types. Each method returns a fresh, empty object with null fields and lazily created lists;
 * callers can use them in place of constructors to build a manifest for marshalling.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public AgentManifest_v1_1 createAgentManifest_v1_1() {
        return new AgentManifest_v1_1();
    }

    public HostVersion_v1_1 createHostVersion_v1_1() {
        return new HostVersion_v1_1();
    }

    public Agents_v1_1 createAgents_v1_1() {
        return new Agents_v1_1();
    }

    public FDKTable_v1_1 createFDKTable_v1_1() {
        return new FDKTable_v1_1();
    }

    public SimulatorAgent_v1_1 createSimulatorAgent_v1_1() {
        return new SimulatorAgent_v1_1();
    }

    public FglAMAgent_v1_1 createFglAMAgent_v1_1() {
        return new FglAMAgent_v1_1();
    }

    public SPIDSchedule_v1_1 createSPIDSchedule_v1_1() {
        return new SPIDSchedule_v1_1();
    }

    public JFogbankAgent_v1_1 createJFogbankAgent_v1_1() {
        return new JFogbankAgent_v1_1();
    }

    public FDKSchema_v1_1 createFDKSchema_v1_1() {
        return new FDKSchema_v1_1();
    }

    public JCollectorAgent_v1_1 createJCollectorAgent_v1_1() {
        return new JCollectorAgent_v1_1();
    }

    public UnitConversion_v1_1 createUnitConversion_v1_1() {
        return new UnitConversion_v1_1();
    }

    public UnitConversionField_V1_1 createUnitConversionField_V1_1() {
        return new UnitConversionField_V1_1();
    }

    public FDKTableField_V1_1 createFDKTableField_V1_1() {
        return new FDKTableField_V1_1();
    }

    public Exclude createExclude() {
        return new Exclude();
    }

}
