package com.raldaro.glue.messages.schema.v1_2;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.raldaro.glue.messages.schema.v1_2 package.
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
	 * schema derived classes for package: com.raldaro.glue.messages.schema.v1_2
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link TopologyDataValue_v1_2}
	 * 
	 */
	public TopologyDataValue_v1_2 createTopologyDataValue_v1_2() {
		// JAXB finds the bound classes of this package through these factory methods, so every
		// class in the package must keep a create method here.
		return new TopologyDataValue_v1_2();
	}

	/**
	 * Create an instance of {@link AgentCallback_v1_2}
	 * 
	 */
	public AgentCallback_v1_2 createAgentCallback_v1_2() {
		return new AgentCallback_v1_2();
	}

	/**
	 * Create an instance of {@link SecondaryASP_v1_2}
	 * 
	 */
	public SecondaryASP_v1_2 createSecondaryASP_v1_2() {
		return new SecondaryASP_v1_2();
	}

	/**
	 * Create an instance of {@link Host_v1_2}
	 * 
	 */
	public Host_v1_2 createHost_v1_2() {
		return new Host_v1_2();
	}

	/**
	 * Create an instance of {@link SetAgentState_v1_2}
	 * 
	 */
	public SetAgentState_v1_2 createSetAgentState_v1_2() {
		return new SetAgentState_v1_2();
	}

	/**
	 * Create an instance of {@link UpstreamMessages_v1_2}
	 * 
	 */
	public UpstreamMessages_v1_2 createUpstreamMessages_v1_2() {
		return new UpstreamMessages_v1_2();
	}

	/**
	 * Create an instance of {@link UpstreamEnvelope_v1_2}
	 * 
	 */
	public UpstreamEnvelope_v1_2 createUpstreamEnvelope_v1_2() {
		return new UpstreamEnvelope_v1_2();
	}

	/**
	 * Create an instance of {@link UpstreamPlaceHolder_v1_2}
	 * 
	 */
	public UpstreamPlaceHolder_v1_2 createUpstreamPlaceHolder_v1_2() {
		return new UpstreamPlaceHolder_v1_2();
	}

	/**
	 * Create an instance of {@link AgentPropertyChange_v1_2}
	 * 
	 */
	public AgentPropertyChange_v1_2 createAgentPropertyChange_v1_2() {
		return new AgentPropertyChange_v1_2();
	}

	/**
	 * Create an instance of {@link DownstreamEnvelope_v1_2}
	 * 
	 */
	public DownstreamEnvelope_v1_2 createDownstreamEnvelope_v1_2() {
		// The downstream root element is bound to this class by its XmlRootElement annotation.
		return new DownstreamEnvelope_v1_2();
	}

	/**
	 * Create an instance of {@link AgentPropertyQueryResponse_v1_2}
	 * 
	 */
	public AgentPropertyQueryResponse_v1_2 createAgentPropertyQueryResponse_v1_2() {
		return new AgentPropertyQueryResponse_v1_2();
	}

	/**
	 * Create an instance of {@link PrimaryASP_v1_2}
	 * 
	 */
	public PrimaryASP_v1_2 createPrimaryASP_v1_2() {
		return new PrimaryASP_v1_2();
	}

	/**
	 * Create an instance of {@link TopologyData_v1_2}
	 * 
	 */
	public TopologyData_v1_2 createTopologyData_v1_2() {
		return new TopologyData_v1_2();
	}

	/**
	 * Create an instance of {@link Data}
	 * 
	 */
	public Data createData() {
		// Anonymous nested types such as Data, Meta, Field, Rows, Row and Property have no
		// namespace in their XmlType and are reached only through these factories.
		return new Data();
	}

	/**
	 * Create an instance of {@link CreateAgent_v1_2}
	 * 
	 */
	public CreateAgent_v1_2 createCreateAgent_v1_2() {
		return new CreateAgent_v1_2();
	}

	/**
	 * Create an instance of {@link AgentPropertyChangeRequest_v1_2}
	 * 
	 */
	public AgentPropertyChangeRequest_v1_2 createAgentPropertyChangeRequest_v1_2() {
		return new AgentPropertyChangeRequest_v1_2();
	}

	/**
	 * Create an instance of {@link TopologyDataNode_v1_2}
	 * 
	 */
	public TopologyDataNode_v1_2 createTopologyDataNode_v1_2() {
		return new TopologyDataNode_v1_2();
	}

	/**
	 * Create an instance of {@link Meta}
	 * 
	 */
	public Meta createMeta() {
		return new Meta();
	}

	/**
	 * Create an instance of {@link InvokeAgentCallback_v1_2}
	 * 
	 */
	public InvokeAgentCallback_v1_2 createInvokeAgentCallback_v1_2() {
		return new InvokeAgentCallback_v1_2();
	}

	/**
	 * Create an instance of {@link ListAgentCallbacks_v1_2}
	 * 
	 */
	public ListAgentCallbacks_v1_2 createListAgentCallbacks_v1_2() {
		return new ListAgentCallbacks_v1_2();
	}

	/**
	 * Create an instance of {@link Field }
	 * 
	 */
	public Field createField() {
		return new Field();
	}

	/**
	 * Create an instance of {@link AgentCallbackList_v1_2 }
	 * 
	 */
	public AgentCallbackList_v1_2 createAgentCallbackList_v1_2() {
		return new AgentCallbackList_v1_2();
	}

	/**
	 * Create an instance of {@link DiscoveryAgentPropertyChangeRequest_v1_2 }
	 * 
	 */
	public DiscoveryAgentPropertyChangeRequest_v1_2 createDiscoveryAgentPropertyChangeRequest_v1_2() {
		return new DiscoveryAgentPropertyChangeRequest_v1_2();
	}

	/**
	 * Create an instance of {@link AgentCallbackPrimitive_v1_2 }
	 * 
	 */
	public AgentCallbackPrimitive_v1_2 createAgentCallbackPrimitive_v1_2() {
		return new AgentCallbackPrimitive_v1_2();
	}

	/**
	 * Create an instance of {@link SpiProperties_v1_2 }
	 * 
	 */
	public SpiProperties_v1_2 createSpiProperties_v1_2() {
		return new SpiProperties_v1_2();
	}

	/**
	 * Create an instance of {@link Rows }
	 * 
	 */
	public Rows createRows() {
		return new Rows();
	}

	/**
	 * Create an instance of {@link Property }
	 * 
	 */
	public Property createProperty() {
		return new Property();
	}

	/**
	 * Create an instance of {@link AgentCallbackException_v1_2 }
	 * 
	 */
	public AgentCallbackException_v1_2 createAgentCallbackException_v1_2() {
		return new AgentCallbackException_v1_2();
	}

	/**
	 * Create an instance of {@link Row }
	 * 
	 */
	public Row createRow() {
		return new Row();
	}

	/**
	 * Create an instance of {@link DataServiceRetention_v1_2 }
	 * 
	 */
	public DataServiceRetention_v1_2 createDataServiceRetention_v1_2() {
		return new DataServiceRetention_v1_2();
	}

	/**
	 * Create an instance of {@link DownstreamMessages_v1_2 }
	 * 
	 */
	public DownstreamMessages_v1_2 createDownstreamMessages_v1_2() {
		// Note that the v1_3 subclass is registered through XmlSeeAlso on the class, not here.
		return new DownstreamMessages_v1_2();
	}

}
