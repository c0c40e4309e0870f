package com.raldaro.glue.common.util.deployment.manifest.schema.v1_3;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * generated package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The
 * Java representation of XML content can consist of schema derived interfaces and classes representing the binding of
 * schema type definitions, element declarations and model groups. Factory methods for each of these are provided in
 * this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package.
	 * 
	 */
	public ObjectFactory()
	{
	}

	/**
	 * Create an instance of {@link AgentManifest_v1_3 }
	 * 
	 */
	public AgentManifest_v1_3 createAgentManifest_v1_3()
	{
		// Each factory method only creates an empty instance; list properties start null and are
		// created on first access.
		return new AgentManifest_v1_3();
	}

	/**
	 * Create an instance of {@link HostVersion_v1_3 }
	 * 
	 */
	public HostVersion_v1_3 createHostVersion_v1_3()
	{
		return new HostVersion_v1_3();
	}

	/**
	 * Create an instance of {@link JvmConfig_v1_3 }
	 * 
	 */
	public JvmConfig_v1_3 createJvmConfig_v1_3()
	{
		return new JvmConfig_v1_3();
	}

	/**
	 * Create an instance of {@link Agents_v1_3 }
	 * 
	 */
	public Agents_v1_3 createAgents_v1_3()
	{
		return new Agents_v1_3();
	}

	/**
	 * Create an instance of {@link FglAMAgent_v1_3 }
	 * 
	 */
	public FglAMAgent_v1_3 createFglAMAgent_v1_3()
	{
		// FglAMAgent_v1_3 is what an "agent" element in the agents list binds to.
		return new FglAMAgent_v1_3();
	}

	/**
	 * Create an instance of {@link SimulatorAgent_v1_3 }
	 * 
	 */
	public SimulatorAgent_v1_3 createSimulatorAgent_v1_3()
	{
		return new SimulatorAgent_v1_3();
	}

	/**
	 * Create an instance of {@link FDKTable_v1_3 }
	 * 
	 */
	public FDKTable_v1_3 createFDKTable_v1_3()
	{
		return new FDKTable_v1_3();
	}

	/**
	 * Create an instance of {@link SPIDSchedule_v1_3 }
	 * 
	 */
	public SPIDSchedule_v1_3 createSPIDSchedule_v1_3()
	{
		return new SPIDSchedule_v1_3();
	}

	/**
	 * Create an instance of {@link UnitConversion_v1_3 }
	 * 
	 */
	public UnitConversion_v1_3 createUnitConversion_v1_3()
	{
		return new UnitConversion_v1_3();
	}

	/**
	 * Create an instance of {@link JFogbankAgent_v1_3 }
	 * 
	 */
	public JFogbankAgent_v1_3 createJFogbankAgent_v1_3()
	{
		return new JFogbankAgent_v1_3();
	}

	/**
	 * Create an instance of {@link FDKSchema_v1_3 }
	 * 
	 */
	public FDKSchema_v1_3 createFDKSchema_v1_3()
	{
		return new FDKSchema_v1_3();
	}

	/**
	 * Create an instance of {@link JCollectorAgent_v1_3 }
	 * 
	 */
	public JCollectorAgent_v1_3 createJCollectorAgent_v1_3()
	{
		return new JCollectorAgent_v1_3();
	}

	/**
	 * Create an instance of {@link UnitConversionField }
	 * 
	 */
	public UnitConversionField createUnitConversionField()
	{
		// Exclude, Jvmarg and the field types have no _v1_3 suffix, so their factory names lack it
		// too.
		return new UnitConversionField();
	}

	/**
	 * Create an instance of {@link FDKTableField }
	 * 
	 */
	public FDKTableField createFDKTableField()
	{
		return new FDKTableField();
	}

	/**
	 * Create an instance of {@link Jvmarg }
	 * 
	 */
	public Jvmarg createJvmarg()
	{
		return new Jvmarg();
	}

	/**
	 * Create an instance of {@link Exclude }
	 * 
	 */
	public Exclude createExclude()
	{
		return new Exclude();
	}

}
