package com.raldaro.glue.common.util.deployment.manifest.schema.v1_7;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB looks up this registry to create instances when the context is built from the package.
 * Every bound class needs a factory method here.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Public no-arg constructor so JAXB can instantiate the registry.
     */
    public ObjectFactory() {
    }

    /**
     * Create a new instance of {@link AgentManifest_v1_7 }
     * 
     */
    public AgentManifest_v1_7 createAgentManifest_v1_7() {
        // Returns a fresh manifest with every field unset and allowAsynchronousAccess false.
        return new AgentManifest_v1_7();
    }

    /**
     * Create a new instance of {@link HostVersion_v1_7 }
     * 
     */
    public HostVersion_v1_7 createHostVersion_v1_7() {
        return new HostVersion_v1_7();
    }

    /**
     * Create a new instance of {@link JvmConfig_v1_7 }
     * 
     */
    public JvmConfig_v1_7 createJvmConfig_v1_7() {
        return new JvmConfig_v1_7();
    }

    /**
     * Create a new instance of {@link Agents_v1_7 }
     * 
     */
    public Agents_v1_7 createAgents_v1_7() {
        return new Agents_v1_7();
    }

    /**
     * Create a new instance of {@link FglAMAgent_v1_7 }
     * 
     */
    public FglAMAgent_v1_7 createFglAMAgent_v1_7() {
        // No factory method exists for the abstract Agent_v1_7; only concrete agents are created.
        return new FglAMAgent_v1_7();
    }

    /**
     * Create a new instance of {@link SimulatorAgent_v1_7 }
     * 
     */
    public SimulatorAgent_v1_7 createSimulatorAgent_v1_7() {
        return new SimulatorAgent_v1_7();
    }

    /**
     * Create a new instance of {@link FDKTable_v1_7 }
     * 
     */
    public FDKTable_v1_7 createFDKTable_v1_7() {
        return new FDKTable_v1_7();
    }

    /**
     * Create a new instance of {@link SPIDSchedule_v1_7 }
     * 
     */
    public SPIDSchedule_v1_7 createSPIDSchedule_v1_7() {
        return new SPIDSchedule_v1_7();
    }

    /**
     * Create a new instance of {@link UnitConversion_v1_7 }
     * 
     */
    public UnitConversion_v1_7 createUnitConversion_v1_7() {
        return new UnitConversion_v1_7();
    }

    /**
     * Create a new instance of {@link JFogbankAgent_v1_7 }
     * 
     */
    public JFogbankAgent_v1_7 createJFogbankAgent_v1_7() {
        return new JFogbankAgent_v1_7();
    }

    /**
     * Create a new instance of {@link FDKSchema_v1_7 }
     * 
     */
    public FDKSchema_v1_7 createFDKSchema_v1_7() {
        return new FDKSchema_v1_7();
    }

    /**
     * Create a new instance of {@link JCollectorAgent_v1_7 }
     * 
     */
    public JCollectorAgent_v1_7 createJCollectorAgent_v1_7() {
        return new JCollectorAgent_v1_7();
    }

    /**
     * Create a new instance of {@link UnitConversionField }
     * 
     */
    public UnitConversionField createUnitConversionField() {
        // The anonymous inline types (this, FDKTableField, Jvmarg, Exclude) have factory methods
        // without the version suffix, matching their class names.
        return new UnitConversionField();
    }

    /**
     * Create a new instance of {@link FDKTableField }
     * 
     */
    public FDKTableField createFDKTableField() {
        return new FDKTableField();
    }

    /**
     * Create a new instance of {@link Jvmarg }
     * 
     */
    public Jvmarg createJvmarg() {
        return new Jvmarg();
    }

    /**
     * Create a new instance of {@link Exclude }
     * 
     */
    public Exclude createExclude() {
        return new Exclude();
    }

}
