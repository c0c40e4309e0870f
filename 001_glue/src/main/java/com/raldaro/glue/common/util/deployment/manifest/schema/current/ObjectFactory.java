package com.raldaro.glue.common.util.deployment.manifest.schema.current;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.raldaro.glue.common.util.deployment.manifest.schema.current package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.raldaro.glue.common.util.deployment.manifest.schema.current
	 *
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link AgentManifest }
	 *
	 */
	public AgentManifest createAgentManifest() {
		// Each factory method returns a new, empty instance. Nothing is cached or shared between
		// calls.
		return new AgentManifest();
	}

	/**
	 * Create an instance of {@link HostVersion }
	 *
	 */
	public HostVersion createHostVersion() {
		return new HostVersion();
	}

	/**
	 * Create an instance of {@link RuntimeSettings }
	 *
	 */
	public RuntimeSettings createRuntimeSettings() {
		return new RuntimeSettings();
	}

	/**
	 * Create an instance of {@link Agents }
	 *
	 */
	public Agents createAgents() {
		return new Agents();
	}

	/**
	 * Create an instance of {@link FglAMAgent }
	 *
	 */
	public FglAMAgent createFglAMAgent() {
		return new FglAMAgent();
	}

	/**
	 * Create an instance of {@link SimulatorAgent }
	 *
	 */
	public SimulatorAgent createSimulatorAgent() {
		return new SimulatorAgent();
	}

	/**
	 * Create an instance of {@link FDKTable }
	 *
	 */
	public FDKTable createFDKTable() {
		return new FDKTable();
	}

	/**
	 * Create an instance of {@link SPIDSchedule }
	 *
	 */
	public SPIDSchedule createSPIDSchedule() {
		return new SPIDSchedule();
	}

	/**
	 * Create an instance of {@link UnitConversion }
	 *
	 */
	public UnitConversion createUnitConversion() {
		return new UnitConversion();
	}

	/**
	 * Create an instance of {@link JFogbankAgent }
	 *
	 */
	public JFogbankAgent createJFogbankAgent() {
		return new JFogbankAgent();
	}

	/**
	 * Create an instance of {@link JVMArgs }
	 *
	 */
	public JVMArgs createJVMArgs() {
		return new JVMArgs();
	}

	/**
	 * Create an instance of {@link UpstreamQueues }
	 *
	 */
	public UpstreamQueues createUpstreamQueues() {
		return new UpstreamQueues();
	}

	/**
	 * Create an instance of {@link FDKSchema }
	 *
	 */
	public FDKSchema createFDKSchema() {
		return new FDKSchema();
	}

	/**
	 * Create an instance of {@link JCollectorAgent }
	 *
	 */
	public JCollectorAgent createJCollectorAgent() {
		return new JCollectorAgent();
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
	 * Create an instance of {@link Exclude }
	 *
	 */
	public Exclude createExclude() {
		return new Exclude();
	}

}
