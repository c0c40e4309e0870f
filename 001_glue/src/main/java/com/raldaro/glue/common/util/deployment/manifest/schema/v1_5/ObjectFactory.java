package com.raldaro.glue.common.util.deployment.manifest.schema.v1_5;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory that JAXB finds through XmlRegistry. Every element class in the package has a create
 * method here. A new class added to the package should also get one, or the context may not know
 * it.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.common.util.deployment.manifest.schema.v1_5
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AgentManifest_v1_5 }
     * 
     */
    public AgentManifest_v1_5 createAgentManifest_v1_5() {
        // Each method returns a fresh instance with all fields null and every list still
        // uncreated.
        return new AgentManifest_v1_5();
    }

    /**
     * Create an instance of {@link HostVersion_v1_5 }
     * 
     */
    public HostVersion_v1_5 createHostVersion_v1_5() {
        return new HostVersion_v1_5();
    }

    /**
     * Create an instance of {@link JvmConfig_v1_5 }
     * 
     */
    public JvmConfig_v1_5 createJvmConfig_v1_5() {
        return new JvmConfig_v1_5();
    }

    /**
     * Create an instance of {@link Agents_v1_5 }
     * 
     */
    public Agents_v1_5 createAgents_v1_5() {
        return new Agents_v1_5();
    }

    /**
     * Create an instance of {@link FglAMAgent_v1_5 }
     * 
     */
    public FglAMAgent_v1_5 createFglAMAgent_v1_5() {
        // FglAMAgent_v1_5 is created here, and on the wire it appears as the plain agent element.
        return new FglAMAgent_v1_5();
    }

    /**
     * Create an instance of {@link SimulatorAgent_v1_5 }
     * 
     */
    public SimulatorAgent_v1_5 createSimulatorAgent_v1_5() {
        return new SimulatorAgent_v1_5();
    }

    /**
     * Create an instance of {@link FDKTable_v1_5 }
     * 
     */
    public FDKTable_v1_5 createFDKTable_v1_5() {
        return new FDKTable_v1_5();
    }

    /**
     * Create an instance of {@link SPIDSchedule_v1_5 }
     * 
     */
    public SPIDSchedule_v1_5 createSPIDSchedule_v1_5() {
        return new SPIDSchedule_v1_5();
    }

    /**
     * Create an instance of {@link UnitConversion_v1_5 }
     * 
     */
    public UnitConversion_v1_5 createUnitConversion_v1_5() {
        return new UnitConversion_v1_5();
    }

    /**
     * Create an instance of {@link JFogbankAgent_v1_5 }
     * 
     */
    public JFogbankAgent_v1_5 createJFogbankAgent_v1_5() {
        return new JFogbankAgent_v1_5();
    }

    /**
     * Create an instance of {@link FDKSchema_v1_5 }
     * 
     */
    public FDKSchema_v1_5 createFDKSchema_v1_5() {
        return new FDKSchema_v1_5();
    }

    /**
     * Create an instance of {@link JCollectorAgent_v1_5 }
     * 
     */
    public JCollectorAgent_v1_5 createJCollectorAgent_v1_5() {
        return new JCollectorAgent_v1_5();
    }

    /**
     * Create an instance of {@link UnitConversionField }
     * 
     */
    public UnitConversionField createUnitConversionField() {
        return new UnitConversionField();
    }

    /**
     * Create an instance of {@link FDKTableField }
     * 
     */
    public FDKTableField createFDKTableField() {
        return new FDKTableField();
    }

    /**
     * Create an instance of {@link Jvmarg }
     * 
     */
    public Jvmarg createJvmarg() {
        return new Jvmarg();
    }

    /**
     * Create an instance of {@link Exclude }
     * 
     */
    public Exclude createExclude() {
        return new Exclude();
    }

}
