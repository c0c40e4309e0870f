package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.raldaro.glue.tools.compiler.agentdef.schema.v1_7 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups. Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Properties_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.7", "properties");
    private final static QName _Enum_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.7", "enum");
    private final static QName _Agent_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.7", "agent");
    private final static QName _Boolean_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.7", "boolean");
    private final static QName _Float_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.7", "float");
    private final static QName _TopologyTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.7", "topology-types");
    private final static QName _Secondary_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.7", "secondary");
    private final static QName _String_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.7", "string");
    private final static QName _Integer_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.7", "integer");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.tools.compiler.agentdef.schema.v1_7
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TopologyTypes_v1_7 }
     * 
     */
    public TopologyTypes_v1_7 createTopologyTypes_v1_7() {
        return new TopologyTypes_v1_7();
    }

    /**
     * Create an instance of {@link IntegerProperty_v1_7 }
     * 
     */
    public IntegerProperty_v1_7 createIntegerProperty_v1_7() {
        return new IntegerProperty_v1_7();
    }

    /**
     * Create an instance of {@link StringProperty_v1_7 }
     * 
     */
    public StringProperty_v1_7 createStringProperty_v1_7() {
        return new StringProperty_v1_7();
    }

    /**
     * Create an instance of {@link SecondaryASP_v1_7 }
     * 
     */
    public SecondaryASP_v1_7 createSecondaryASP_v1_7() {
        return new SecondaryASP_v1_7();
    }

    /**
     * Create an instance of {@link EnumProperty_v1_7 }
     * 
     */
    public EnumProperty_v1_7 createEnumProperty_v1_7() {
        return new EnumProperty_v1_7();
    }

    /**
     * Create an instance of {@link BooleanProperty_v1_7 }
     * 
     */
    public BooleanProperty_v1_7 createBooleanProperty_v1_7() {
        return new BooleanProperty_v1_7();
    }

    /**
     * Create an instance of {@link AgentProperties_v1_7 }
     * 
     */
    public AgentProperties_v1_7 createAgentProperties_v1_7() {
        return new AgentProperties_v1_7();
    }

    /**
     * Create an instance of {@link FloatProperty_v1_7 }
     * 
     */
    public FloatProperty_v1_7 createFloatProperty_v1_7() {
        return new FloatProperty_v1_7();
    }

    /**
     * Create an instance of {@link Agent_v1_7 }
     * 
     */
    public Agent_v1_7 createAgent_v1_7() {
        return new Agent_v1_7();
    }

    /**
     * Create an instance of {@link AgentDefinition_v1_7 }
     * 
     */
    public AgentDefinition_v1_7 createAgentDefinition_v1_7() {
        return new AgentDefinition_v1_7();
    }

    /**
     * Create an instance of {@link HostVersion_v1_7 }
     * 
     */
    public HostVersion_v1_7 createHostVersion_v1_7() {
        return new HostVersion_v1_7();
    }

    /**
     * Create an instance of {@link JvmConfig_v1_7 }
     * 
     */
    public JvmConfig_v1_7 createJvmConfig_v1_7() {
        return new JvmConfig_v1_7();
    }

    /**
     * Create an instance of {@link SimulatorAgentConfig_v1_7 }
     * 
     */
    public SimulatorAgentConfig_v1_7 createSimulatorAgentConfig_v1_7() {
        return new SimulatorAgentConfig_v1_7();
    }

    /**
     * Create an instance of {@link TopologyTypeName_v1_7 }
     * 
     */
    public TopologyTypeName_v1_7 createTopologyTypeName_v1_7() {
        return new TopologyTypeName_v1_7();
    }

    /**
     * Create an instance of {@link SecondaryASPLists_v1_7 }
     * 
     */
    public SecondaryASPLists_v1_7 createSecondaryASPLists_v1_7() {
        return new SecondaryASPLists_v1_7();
    }

    /**
     * Create an instance of {@link CDTFragment_v1_7 }
     * 
     */
    public CDTFragment_v1_7 createCDTFragment_v1_7() {
        return new CDTFragment_v1_7();
    }

    /**
     * Create an instance of {@link DataCollection_v1_7 }
     * 
     */
    public DataCollection_v1_7 createDataCollection_v1_7() {
        return new DataCollection_v1_7();
    }

    /**
     * Create an instance of {@link AgentCallback_v1_7 }
     * 
     */
    public AgentCallback_v1_7 createAgentCallback_v1_7() {
        return new AgentCallback_v1_7();
    }

    /**
     * Create an instance of {@link TopologySample_v1_7 }
     * 
     */
    public TopologySample_v1_7 createTopologySample_v1_7() {
        return new TopologySample_v1_7();
    }

    /**
     * Create an instance of {@link Param }
     * 
     */
    public Param createParam() {
        // Each plain factory method returns a new, empty instance. Required attributes stay unset
        // until the caller sets them.
        return new Param();
    }

    /**
     * Create an instance of {@link Collector }
     * 
     */
    public Collector createCollector() {
        return new Collector();
    }

    /**
     * Create an instance of {@link FastMode }
     * 
     */
    public FastMode createFastMode() {
        return new FastMode();
    }

    /**
     * Create an instance of {@link Row }
     * 
     */
    public Row createRow() {
        return new Row();
    }

    /**
     * Create an instance of {@link StringValue }
     * 
     */
    public StringValue createStringValue() {
        return new StringValue();
    }

    /**
     * Create an instance of {@link BooleanValue }
     * 
     */
    public BooleanValue createBooleanValue() {
        return new BooleanValue();
    }

    /**
     * Create an instance of {@link IntegerValue }
     * 
     */
    public IntegerValue createIntegerValue() {
        return new IntegerValue();
    }

    /**
     * Create an instance of {@link FloatValue }
     * 
     */
    public FloatValue createFloatValue() {
        return new FloatValue();
    }

    /**
     * Create an instance of {@link EnumValue }
     * 
     */
    public EnumValue createEnumValue() {
        return new EnumValue();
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

    /**
     * Create an instance of {@link Group }
     * 
     */
    public Group createGroup() {
        return new Group();
    }

    /**
     * Create an instance of {@link Const }
     * 
     */
    public Const createConst() {
        return new Const();
    }

    /**
     * Create an instance of {@link Cols }
     * 
     */
    public Cols createCols() {
        return new Cols();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AgentProperties_v1_7 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.7", name = "properties")
    public JAXBElement<AgentProperties_v1_7> createProperties(AgentProperties_v1_7 value) {
        // The third argument is null, so the element is declared global rather than scoped to one
        // class.
        return new JAXBElement<AgentProperties_v1_7>(_Properties_QNAME, AgentProperties_v1_7.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnumProperty_v1_7 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.7", name = "enum")
    public JAXBElement<EnumProperty_v1_7> createEnum(EnumProperty_v1_7 value) {
        return new JAXBElement<EnumProperty_v1_7>(_Enum_QNAME, EnumProperty_v1_7 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Agent_v1_7 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.7", name = "agent")
    public JAXBElement<Agent_v1_7> createAgent(Agent_v1_7 value) {
        return new JAXBElement<Agent_v1_7>(_Agent_QNAME, Agent_v1_7 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BooleanProperty_v1_7 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.7", name = "boolean")
    public JAXBElement<BooleanProperty_v1_7> createBoolean(BooleanProperty_v1_7 value) {
        return new JAXBElement<BooleanProperty_v1_7>(_Boolean_QNAME, BooleanProperty_v1_7 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FloatProperty_v1_7 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.7", name = "float")
    public JAXBElement<FloatProperty_v1_7> createFloat(FloatProperty_v1_7 value) {
        return new JAXBElement<FloatProperty_v1_7>(_Float_QNAME, FloatProperty_v1_7 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TopologyTypes_v1_7 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.7", name = "topology-types")
    public JAXBElement<TopologyTypes_v1_7> createTopologyTypes(TopologyTypes_v1_7 value) {
        return new JAXBElement<TopologyTypes_v1_7>(_TopologyTypes_QNAME, TopologyTypes_v1_7.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SecondaryASP_v1_7 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.7", name = "secondary")
    public JAXBElement<SecondaryASP_v1_7> createSecondary(SecondaryASP_v1_7 value) {
        return new JAXBElement<SecondaryASP_v1_7>(_Secondary_QNAME, SecondaryASP_v1_7 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StringProperty_v1_7 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.7", name = "string")
    public JAXBElement<StringProperty_v1_7> createString(StringProperty_v1_7 value) {
        return new JAXBElement<StringProperty_v1_7>(_String_QNAME, StringProperty_v1_7 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntegerProperty_v1_7 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.7", name = "integer")
    public JAXBElement<IntegerProperty_v1_7> createInteger(IntegerProperty_v1_7 value) {
        return new JAXBElement<IntegerProperty_v1_7>(_Integer_QNAME, IntegerProperty_v1_7 .class, null, value);
    }

}
