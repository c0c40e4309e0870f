package com.raldaro.glue.common.util.deployment.manifest.schema.v1_4;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.raldaro.glue.common.util.deployment.manifest.schema.v1_4 package. <p>An
 * ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces
 * and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory
{

	/**
	 * Create a new AgentManifest_v1_4.
	 *
	 * @return the new instance
	 */
	public AgentManifest_v1_4 createAgentManifest_v1_4()
	{
		// JAXB finds the classes of this package through this registry. Each bound type needs a
		// factory method here for the context to be complete.
		return new AgentManifest_v1_4();
	}

	/**
	 * Create a new HostVersion_v1_4.
	 *
	 * @return the new instance
	 */
	public HostVersion_v1_4 createHostVersion_v1_4()
	{
		return new HostVersion_v1_4();
	}

	/**
	 * Create a new JvmConfig_v1_4.
	 *
	 * @return the new instance
	 */
	public JvmConfig_v1_4 createJvmConfig_v1_4()
	{
		return new JvmConfig_v1_4();
	}

	/**
	 * Create a new Agents_v1_4.
	 *
	 * @return the new instance
	 */
	public Agents_v1_4 createAgents_v1_4()
	{
		return new Agents_v1_4();
	}

	/**
	 * Create a new FglAMAgent_v1_4.
	 *
	 * @return the new instance
	 */
	public FglAMAgent_v1_4 createFglAMAgent_v1_4()
	{
		// The abstract Agent type has no factory method because it cannot be created. Each
		// concrete agent subclass has one instead.
		return new FglAMAgent_v1_4();
	}

	/**
	 * Create a new SimulatorAgent_v1_4.
	 *
	 * @return the new instance
	 */
	public SimulatorAgent_v1_4 createSimulatorAgent_v1_4()
	{
		return new SimulatorAgent_v1_4();
	}

	/**
	 * Create a new FDKTable_v1_4.
	 *
	 * @return the new instance
	 */
	public FDKTable_v1_4 createFDKTable_v1_4()
	{
		return new FDKTable_v1_4();
	}

	/**
	 * Create a new SPIDSchedule_v1_4.
	 *
	 * @return the new instance
	 */
	public SPIDSchedule_v1_4 createSPIDSchedule_v1_4()
	{
		return new SPIDSchedule_v1_4();
	}

	/**
	 * Create a new UnitConversion_v1_4.
	 *
	 * @return the new instance
	 */
	public UnitConversion_v1_4 createUnitConversion_v1_4()
	{
		return new UnitConversion_v1_4();
	}

	/**
	 * Create a new JFogbankAgent_v1_4.
	 *
	 * @return the new instance
	 */
	public JFogbankAgent_v1_4 createJFogbankAgent_v1_4()
	{
		return new JFogbankAgent_v1_4();
	}

	/**
	 * Create a new FDKSchema_v1_4.
	 *
	 * @return the new instance
	 */
	public FDKSchema_v1_4 createFDKSchema_v1_4()
	{
		return new FDKSchema_v1_4();
	}

	/**
	 * Create a new JCollectorAgent_v1_4.
	 *
	 * @return the new instance
	 */
	public JCollectorAgent_v1_4 createJCollectorAgent_v1_4()
	{
		return new JCollectorAgent_v1_4();
	}

	/**
	 * Create a new UnitConversionField.
	 *
	 * @return the new instance
	 */
	public UnitConversionField createUnitConversionField()
	{
		// Anonymous complex types such as this one are also created only through these methods or
		// their constructors.
		return new UnitConversionField();
	}

	/**
	 * Create a new FDKTableField.
	 *
	 * @return the new instance
	 */
	public FDKTableField createFDKTableField()
	{
		return new FDKTableField();
	}

	/**
	 * Create a new Jvmarg.
	 *
	 * @return the new instance
	 */
	public Jvmarg createJvmarg()
	{
		return new Jvmarg();
	}

	/**
	 * Create a new Exclude.
	 *
	 * @return the new instance
	 */
	public Exclude createExclude()
	{
		return new Exclude();
	}

}
