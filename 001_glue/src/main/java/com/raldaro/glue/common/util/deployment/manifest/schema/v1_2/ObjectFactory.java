/*
 * Serves as the JAXB registry for the 1.2 manifest package, with one no-argument factory method
 * per bound class. Listing a class here makes it known to a JAXB context built from the package
 * name, even when no field refers to it.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_2;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    /**
     * The public no-argument constructor lets JAXB create the registry reflectively.
     */
    public ObjectFactory() {
    }

    /**
     * Each create method returns a new object whose fields are null and whose lists are unset.
     * Required attributes still have to be set by the caller before the object is marshalled.
     */
    public AgentManifest_v1_2 createAgentManifest_v1_2() {
        return new AgentManifest_v1_2();
    }

    public HostVersion_v1_2 createHostVersion_v1_2() {
        return new HostVersion_v1_2();
    }

    public JvmConfig_v1_2 createJvmConfig_v1_2() {
        return new JvmConfig_v1_2();
    }

    public Agents_v1_2 createAgents_v1_2() {
        return new Agents_v1_2();
    }

    public FglAMAgent_v1_2 createFglAMAgent_v1_2() {
        return new FglAMAgent_v1_2();
    }

    public SimulatorAgent_v1_2 createSimulatorAgent_v1_2() {
        return new SimulatorAgent_v1_2();
    }

    public FDKTable_v1_2 createFDKTable_v1_2() {
        return new FDKTable_v1_2();
    }

    public SPIDSchedule_v1_2 createSPIDSchedule_v1_2() {
        return new SPIDSchedule_v1_2();
    }

    public UnitConversion_v1_2 createUnitConversion_v1_2() {
        return new UnitConversion_v1_2();
    }

    public JFogbankAgent_v1_2 createJFogbankAgent_v1_2() {
        return new JFogbankAgent_v1_2();
    }

    public FDKSchema_v1_2 createFDKSchema_v1_2() {
        return new FDKSchema_v1_2();
    }

    public JCollectorAgent_v1_2 createJCollectorAgent_v1_2() {
        return new JCollectorAgent_v1_2();
    }

    public UnitConversionField_V1_2 createUnitConversionField_V1_2() {
        return new UnitConversionField_V1_2();
    }

    public FDKTableField_V1_2 createFDKTableField_V1_2() {
        return new FDKTableField_V1_2();
    }

    public Jvmarg createJvmarg() {
        return new Jvmarg();
    }

    public Exclude createExclude() {
        return new Exclude();
    }

}
