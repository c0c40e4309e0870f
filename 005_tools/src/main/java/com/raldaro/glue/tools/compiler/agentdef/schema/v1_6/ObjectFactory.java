package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.raldaro.glue.tools.compiler.agentdef.schema.v1_6 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Enum_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.6", "enum");
    private final static QName _Properties_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.6", "properties");
    private final static QName _Agent_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.6", "agent");
    private final static QName _Boolean_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.6", "boolean");
    private final static QName _Float_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.6", "float");
    private final static QName _TopologyTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.6", "topology-types");
    private final static QName _Secondary_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.6", "secondary");
    private final static QName _String_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.6", "string");
    private final static QName _Integer_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.6", "integer");

    /**
     * Create a new TopologyTypes_v1_6 instance.
     *
     * @return TopologyTypes_v1_6
     */
    public TopologyTypes_v1_6 createTopologyTypes_v1_6() {
        return new TopologyTypes_v1_6();
    }

    /**
     * Create a new IntegerProperty_v1_6 instance.
     *
     * @return IntegerProperty_v1_6
     */
    public IntegerProperty_v1_6 createIntegerProperty_v1_6() {
        return new IntegerProperty_v1_6();
    }

    /**
     * Create a new StringProperty_v1_6 instance.
     *
     * @return StringProperty_v1_6
     */
    public StringProperty_v1_6 createStringProperty_v1_6() {
        return new StringProperty_v1_6();
    }

    /**
     * Create a new SecondaryASP_v1_6 instance.
     *
     * @return SecondaryASP_v1_6
     */
    public SecondaryASP_v1_6 createSecondaryASP_v1_6() {
        return new SecondaryASP_v1_6();
    }

    /**
     * Create a new EnumProperty_v1_6 instance.
     *
     * @return EnumProperty_v1_6
     */
    public EnumProperty_v1_6 createEnumProperty_v1_6() {
        return new EnumProperty_v1_6();
    }


    /**
     * Create a new BooleanProperty_v1_6 instance.
     *
     * @return BooleanProperty_v1_6
     */
    public BooleanProperty_v1_6 createBooleanProperty_v1_6() {
        return new BooleanProperty_v1_6();
    }

    /**
     * Create a new AgentProperties_v1_6 instance.
     *
     * @return AgentProperties_v1_6
     */
    public AgentProperties_v1_6 createAgentProperties_v1_6() {
        return new AgentProperties_v1_6();
    }

    /**
     * Create a new FloatProperty_v1_6 instance.
     *
     * @return FloatProperty_v1_6
     */
    public FloatProperty_v1_6 createFloatProperty_v1_6() {
        return new FloatProperty_v1_6();
    }


    /**
     * Create a new Agent_v1_6 instance.
     *
     * @return Agent_v1_6
     */
    public Agent_v1_6 createAgent_v1_6() {
        return new Agent_v1_6();
    }

    /**
     * Create a new AgentDefinition_v1_6 instance.
     *
     * @return AgentDefinition_v1_6
     */
    public AgentDefinition_v1_6 createAgentDefinition_v1_6() {
        return new AgentDefinition_v1_6();
    }

    /**
     * Create a new HostVersion_v1_6 instance.
     *
     * @return HostVersion_v1_6
     */
    public HostVersion_v1_6 createHostVersion_v1_6() {
        return new HostVersion_v1_6();
    }

    /**
     * Create a new JvmConfig_v1_6 instance.
     *
     * @return JvmConfig_v1_6
     */
    public JvmConfig_v1_6 createJvmConfig_v1_6() {
        return new JvmConfig_v1_6();
    }

    /**
     * Create a new SimulatorAgentConfig_v1_6
     *
     * @return SimulatorAgentConfig_v1_6 instance
     */
    public SimulatorAgentConfig_v1_6 createSimulatorAgentConfig_v1_6() {
        return new SimulatorAgentConfig_v1_6();
    }

    /**
     * Create a new TopologyTypeName_v1_6 instance.
     *
     * @return TopologyTypeName_v1_6
     */
    public TopologyTypeName_v1_6 createTopologyTypeName_v1_6() {
        return new TopologyTypeName_v1_6();
    }

    /**
     * Create a new SecondaryASPLists_v1_6 instance.
     *
     * @return SecondaryASPLists_v1_6
     */
    public SecondaryASPLists_v1_6 createSecondaryASPLists_v1_6() {
        return new SecondaryASPLists_v1_6();
    }

    /**
     * Create a new CDTFragment_v1_6 instance.
     *
     * @return CDTFragment_v1_6
     */
    public CDTFragment_v1_6 createCDTFragment_v1_6() {
        return new CDTFragment_v1_6();
    }

    /**
     * Create a new DataCollection_v1_6 instance.
     *
     * @return DataCollection_v1_6
     */
    public DataCollection_v1_6 createDataCollection_v1_6() {
        return new DataCollection_v1_6();
    }

    /**
     * Create a new AgentCallback_v1_6 instance.
     *
     * @return AgentCallback_v1_6
     */
    public AgentCallback_v1_6 createAgentCallback_v1_6() {
        return new AgentCallback_v1_6();
    }

    /**
     * Create a new TopologySample_v1_6 instance.
     *
     * @return TopologySample_v1_6
     */
    public TopologySample_v1_6 createTopologySample_v1_6() {
        return new TopologySample_v1_6();
    }

    /**
     * Create a new Param instance.
     *
     * @return Param
     */
    public Param createParam() {
        return new Param();
    }

    /**
     * Create a new Collector instance.
     *
     * @return Collector
     */
    public Collector createCollector() {
        return new Collector();
    }
    /**
     * Create a new FastMode instance.
     *
     * @return FastMode
     */
    public FastMode createFastMode() {
        return new FastMode();
    }

    /**
     * Create a new Row instance.
     *
     * @return Row
     */
    public Row createRow() {
        return new Row();
    }

    /**
     * Create a new StringValue instance.
     *
     * @return StringValue
     */
    public StringValue createStringValue() {
        return new StringValue();
    }

    /**
     * Create a new BooleanValue instance.
     *
     * @return BooleanValue
     */
    public BooleanValue createBooleanValue() {
        return new BooleanValue();
    }

    /**
     * Create a new IntegerValue instance.
     *
     * @return IntegerValue
     */
    public IntegerValue createIntegerValue() {
        return new IntegerValue();
    }

    /**
     * Create a new FloatValue instance.
     *
     * @return FloatValue
     */
    public FloatValue createFloatValue() {
        return new FloatValue();
    }

    /**
     * Create a new EnumValue instance.
     *
     * @return EnumValue
     */
    public EnumValue createEnumValue() {
        return new EnumValue();
    }

    /**
     * Create a new Jvmarg instance.
     *
     * @return Jvmarg
     */
    public Jvmarg createJvmarg() {
        return new Jvmarg();
    }

    /**
     * Create a new Exclude instance.
     *
     * @return Exclude
     */
    public Exclude createExclude() {
        return new Exclude();
    }

    /**
     * Create a new Group instance.
     *
     * @return Group
     */
    public Group createGroup() {
        return new Group();
    }

    /**
     * Create a new Const instance.
     *
     * @return Const
     */
    public Const createConst() {
        return new Const();
    }


    /**
     * Create a new Cols instance.
     *
     * @return Cols
     */
    public Cols createCols() {
        return new Cols();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnumProperty_v1_6 }{@code >}}
     *
     * @param value value
     * @return JAXBElement EnumProperty
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.6", name = "enum")
    public JAXBElement<EnumProperty_v1_6> createEnum(EnumProperty_v1_6 value) {
        // A null scope marks the element as global rather than local to any enclosing type.
        return new JAXBElement<EnumProperty_v1_6>(_Enum_QNAME, EnumProperty_v1_6.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AgentProperties_v1_6 }{@code >}}
     *
     * @param value value
     * @return JAXBElement AgentProperties
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.6", name = "properties")
    public JAXBElement<AgentProperties_v1_6> createProperties(AgentProperties_v1_6 value) {
        // Wraps a value so it marshals as a root element named properties.
        return new JAXBElement<AgentProperties_v1_6>(_Properties_QNAME, AgentProperties_v1_6.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Agent_v1_6 }{@code >}}
     *
     * @param value value
     * @return JAXBElement Agent
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.6", name = "agent")
    public JAXBElement<Agent_v1_6> createAgent(Agent_v1_6 value) {
        // Wraps an agent so it can be marshalled as a root element, since the class itself carries
        // no root element annotation.
        return new JAXBElement<Agent_v1_6>(_Agent_QNAME, Agent_v1_6.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BooleanProperty_v1_6 }{@code >}}
     *
     * @param value value
     * @return JAXBElement BooleanProperty
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.6", name = "boolean")
    public JAXBElement<BooleanProperty_v1_6> createBoolean(BooleanProperty_v1_6 value) {
        return new JAXBElement<BooleanProperty_v1_6>(_Boolean_QNAME, BooleanProperty_v1_6.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FloatProperty_v1_6 }{@code >}}
     *
     * @param value value
     * @return JAXBElement FloatProperty
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.6", name = "float")
    public JAXBElement<FloatProperty_v1_6> createFloat(FloatProperty_v1_6 value) {
        return new JAXBElement<FloatProperty_v1_6>(_Float_QNAME, FloatProperty_v1_6.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TopologyTypes_v1_6 }{@code >}}
     *
     * @param value value
     * @return JAXBElement TopologyTypes
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.6", name = "topology-types")
    public JAXBElement<TopologyTypes_v1_6> createTopologyTypes(TopologyTypes_v1_6 value) {
        return new JAXBElement<TopologyTypes_v1_6>(_TopologyTypes_QNAME, TopologyTypes_v1_6.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SecondaryASP_v1_6 }{@code >}}
     *
     * @param value value
     * @return JAXBElement SecondaryASP
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.6", name = "secondary")
    public JAXBElement<SecondaryASP_v1_6> createSecondary(SecondaryASP_v1_6 value) {
        return new JAXBElement<SecondaryASP_v1_6>(_Secondary_QNAME, SecondaryASP_v1_6.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StringProperty_v1_6 }{@code >}}
     *
     * @param value value
     * @return JAXBElement StringProperty
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.6", name = "string")
    public JAXBElement<StringProperty_v1_6> createString(StringProperty_v1_6 value) {
        return new JAXBElement<StringProperty_v1_6>(_String_QNAME, StringProperty_v1_6.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntegerProperty_v1_6 }{@code >}}
     *
     * @param value value
     * @return JAXBElement IntegerProperty
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.6", name = "integer")
    public JAXBElement<IntegerProperty_v1_6> createInteger(IntegerProperty_v1_6 value) {
        return new JAXBElement<IntegerProperty_v1_6>(_Integer_QNAME, IntegerProperty_v1_6.class, null, value);
    }

}
