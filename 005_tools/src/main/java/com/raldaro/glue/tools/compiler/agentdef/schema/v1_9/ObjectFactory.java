package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.raldaro.glue.tools.compiler.agentdef.schema.v1_9 package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Agent_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.9", "agent");
    private final static QName _Enum_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.9", "enum");
    private final static QName _Properties_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.9", "properties");
    private final static QName _Float_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.9", "float");
    private final static QName _Boolean_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.9", "boolean");
    private final static QName _Integer_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.9", "integer");
    private final static QName _String_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.9", "string");
    private final static QName _Secondary_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.9", "secondary");
    /**
     * The local part keeps the hyphen used in the XML ("topology-types"), not the Java-style name
     * of the factory method.
     */
    private final static QName _TopologyTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.9", "topology-types");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.tools.compiler.agentdef.schema.v1_9
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TopologyTypes_v1_9 }
     * 
     */
    public TopologyTypes_v1_9 createTopologyTypes_v1_9() {
        // Each no-argument factory method only calls the public constructor, so JAXB can create
        // empty instances while unmarshalling; fields start as null, and list fields fill in
        // lazily when their getters are called.
        return new TopologyTypes_v1_9();
    }

    /**
     * Create an instance of {@link IntegerProperty_v1_9 }
     * 
     */
    public IntegerProperty_v1_9 createIntegerProperty_v1_9() {
        return new IntegerProperty_v1_9();
    }

    /**
     * Create an instance of {@link StringProperty_v1_9 }
     * 
     */
    public StringProperty_v1_9 createStringProperty_v1_9() {
        return new StringProperty_v1_9();
    }

    /**
     * Create an instance of {@link SecondaryASP_v1_9 }
     * 
     */
    public SecondaryASP_v1_9 createSecondaryASP_v1_9() {
        return new SecondaryASP_v1_9();
    }

    /**
     * Create an instance of {@link EnumProperty_v1_9 }
     * 
     */
    public EnumProperty_v1_9 createEnumProperty_v1_9() {
        return new EnumProperty_v1_9();
    }

    /**
     * Create an instance of {@link BooleanProperty_v1_9 }
     * 
     */
    public BooleanProperty_v1_9 createBooleanProperty_v1_9() {
        return new BooleanProperty_v1_9();
    }

    /**
     * Create an instance of {@link AgentProperties_v1_9 }
     * 
     */
    public AgentProperties_v1_9 createAgentProperties_v1_9() {
        return new AgentProperties_v1_9();
    }

    /**
     * Create an instance of {@link FloatProperty_v1_9 }
     * 
     */
    public FloatProperty_v1_9 createFloatProperty_v1_9() {
        return new FloatProperty_v1_9();
    }

    /**
     * Create an instance of {@link Agent_v1_9 }
     * 
     */
    public Agent_v1_9 createAgent_v1_9() {
        return new Agent_v1_9();
    }

    /**
     * Create an instance of {@link AgentDefinition_v1_9 }
     * 
     */
    public AgentDefinition_v1_9 createAgentDefinition_v1_9() {
        return new AgentDefinition_v1_9();
    }

    /**
     * Create an instance of {@link HostVersion_v1_9 }
     * 
     */
    public HostVersion_v1_9 createHostVersion_v1_9() {
        return new HostVersion_v1_9();
    }

    /**
     * Create an instance of {@link JvmConfig_v1_9 }
     * 
     */
    public JvmConfig_v1_9 createJvmConfig_v1_9() {
        return new JvmConfig_v1_9();
    }

    /**
     * Create an instance of {@link SimulatorAgentConfig_v1_9 }
     * 
     */
    public SimulatorAgentConfig_v1_9 createSimulatorAgentConfig_v1_9() {
        return new SimulatorAgentConfig_v1_9();
    }

    /**
     * Create an instance of {@link TopologyTypeName_v1_9 }
     * 
     */
    public TopologyTypeName_v1_9 createTopologyTypeName_v1_9() {
        return new TopologyTypeName_v1_9();
    }

    /**
     * Create an instance of {@link TopologyFile_v1_9 }
     * 
     */
    public TopologyFile_v1_9 createTopologyFile_v1_9() {
        return new TopologyFile_v1_9();
    }

    /**
     * Create an instance of {@link SecondaryASPLists_v1_9 }
     * 
     */
    public SecondaryASPLists_v1_9 createSecondaryASPLists_v1_9() {
        return new SecondaryASPLists_v1_9();
    }

    /**
     * Create an instance of {@link SimulatorSample_v1_9 }
     * 
     */
    public SimulatorSample_v1_9 createSimulatorSample_v1_9() {
        return new SimulatorSample_v1_9();
    }

    /**
     * Create an instance of {@link CDTFragment_v1_9 }
     * 
     */
    public CDTFragment_v1_9 createCDTFragment_v1_9() {
        return new CDTFragment_v1_9();
    }

    /**
     * Create an instance of {@link CDTAbort_v1_9 }
     * 
     */
    public CDTAbort_v1_9 createCDTAbort_v1_9() {
        return new CDTAbort_v1_9();
    }

    /**
     * Create an instance of {@link DataCollection_v1_9 }
     * 
     */
    public DataCollection_v1_9 createDataCollection_v1_9() {
        return new DataCollection_v1_9();
    }

    /**
     * Create an instance of {@link AgentCallback_v1_9 }
     * 
     */
    public AgentCallback_v1_9 createAgentCallback_v1_9() {
        return new AgentCallback_v1_9();
    }

    /**
     * Create an instance of {@link Param }
     * 
     */
    public Param createParam() {
        // Param, Collector, FastMode, Row and the other unsuffixed classes come from anonymous or
        // referenced types, so their factory names carry no version suffix.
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
     * Create an instance of {@link JAXBElement }{@code <}{@link Agent_v1_9 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.9", name = "agent")
    public JAXBElement<Agent_v1_9> createAgent(Agent_v1_9 value) {
        // The declared scope is null, so this element is global: it can be the document root or be
        // the target of a ref. A null value is passed through unchanged, and the JAXBElement then
        // holds no content.
        return new JAXBElement<Agent_v1_9>(_Agent_QNAME, Agent_v1_9 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnumProperty_v1_9 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.9", name = "enum")
    public JAXBElement<EnumProperty_v1_9> createEnum(EnumProperty_v1_9 value) {
        // The local names "enum", "float", "boolean", "integer" and "string" are element names in
        // this namespace, not XML Schema built-in types; the value class decides how the content
        // binds.
        return new JAXBElement<EnumProperty_v1_9>(_Enum_QNAME, EnumProperty_v1_9 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AgentProperties_v1_9 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.9", name = "properties")
    public JAXBElement<AgentProperties_v1_9> createProperties(AgentProperties_v1_9 value) {
        // The "properties" element is referenced by SimulatorAgentConfig_v1_9, so renaming this
        // local name breaks that reference as well.
        return new JAXBElement<AgentProperties_v1_9>(_Properties_QNAME, AgentProperties_v1_9 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FloatProperty_v1_9 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.9", name = "float")
    public JAXBElement<FloatProperty_v1_9> createFloat(FloatProperty_v1_9 value) {
        return new JAXBElement<FloatProperty_v1_9>(_Float_QNAME, FloatProperty_v1_9 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BooleanProperty_v1_9 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.9", name = "boolean")
    public JAXBElement<BooleanProperty_v1_9> createBoolean(BooleanProperty_v1_9 value) {
        return new JAXBElement<BooleanProperty_v1_9>(_Boolean_QNAME, BooleanProperty_v1_9 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntegerProperty_v1_9 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.9", name = "integer")
    public JAXBElement<IntegerProperty_v1_9> createInteger(IntegerProperty_v1_9 value) {
        return new JAXBElement<IntegerProperty_v1_9>(_Integer_QNAME, IntegerProperty_v1_9 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StringProperty_v1_9 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.9", name = "string")
    public JAXBElement<StringProperty_v1_9> createString(StringProperty_v1_9 value) {
        return new JAXBElement<StringProperty_v1_9>(_String_QNAME, StringProperty_v1_9 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SecondaryASP_v1_9 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.9", name = "secondary")
    public JAXBElement<SecondaryASP_v1_9> createSecondary(SecondaryASP_v1_9 value) {
        // "secondary" maps to SecondaryASP_v1_9, not SecondaryASPLists_v1_9; the lists type is
        // used only inside the "list" child element.
        return new JAXBElement<SecondaryASP_v1_9>(_Secondary_QNAME, SecondaryASP_v1_9 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TopologyTypes_v1_9 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.9", name = "topology-types")
    public JAXBElement<TopologyTypes_v1_9> createTopologyTypes(TopologyTypes_v1_9 value) {
        // The element is named "topology-types" while the method is createTopologyTypes; the
        // QName, not the method name, controls what appears in the XML.
        return new JAXBElement<TopologyTypes_v1_9>(_TopologyTypes_QNAME, TopologyTypes_v1_9 .class, null, value);
    }

}
