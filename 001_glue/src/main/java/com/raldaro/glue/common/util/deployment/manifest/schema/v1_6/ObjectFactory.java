/*
 * Marked with @XmlRegistry so JAXB can discover it and call its no-argument methods to instantiate
 * classes of this package during unmarshalling. Each method returns a new, empty instance whose
 * fields are null or default. Agent_v1_6 has no factory method because it is abstract.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_6;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{
  public AgentManifest_v1_6 createAgentManifest_v1_6()
  {
    return new AgentManifest_v1_6();
  }
  
  public HostVersion_v1_6 createHostVersion_v1_6()
  {
    return new HostVersion_v1_6();
  }
  
  public JvmConfig_v1_6 createJvmConfig_v1_6()
  {
    return new JvmConfig_v1_6();
  }
  
  public Agents_v1_6 createAgents_v1_6()
  {
    return new Agents_v1_6();
  }
  
  public FglAMAgent_v1_6 createFglAMAgent_v1_6()
  {
    return new FglAMAgent_v1_6();
  }
  
  public SimulatorAgent_v1_6 createSimulatorAgent_v1_6()
  {
    return new SimulatorAgent_v1_6();
  }
  
  public FDKTable_v1_6 createFDKTable_v1_6()
  {
    return new FDKTable_v1_6();
  }
  
  public SPIDSchedule_v1_6 createSPIDSchedule_v1_6()
  {
    return new SPIDSchedule_v1_6();
  }
  
  public UnitConversion_v1_6 createUnitConversion_v1_6()
  {
    return new UnitConversion_v1_6();
  }
  
  public JFogbankAgent_v1_6 createJFogbankAgent_v1_6()
  {
    return new JFogbankAgent_v1_6();
  }
  
  public FDKSchema_v1_6 createFDKSchema_v1_6()
  {
    return new FDKSchema_v1_6();
  }
  
  public JCollectorAgent_v1_6 createJCollectorAgent_v1_6()
  {
    return new JCollectorAgent_v1_6();
  }
  
  public UnitConversionField createUnitConversionField()
  {
    return new UnitConversionField();
  }
  
  public FDKTableField createFDKTableField()
  {
    return new FDKTableField();
  }
  
  public Jvmarg createJvmarg()
  {
    return new Jvmarg();
  }
  
  public Exclude createExclude()
  {
    return new Exclude();
  }
}
