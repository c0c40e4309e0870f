package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.raldaro.glue.tools.compiler.agentdef.schema.v1_8 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Agent_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.8", "agent");
    private final static QName _Properties_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.8", "properties");
    private final static QName _Enum_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.8", "enum");
    private final static QName _Float_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.8", "float");
    private final static QName _Boolean_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.8", "boolean");
    private final static QName _Integer_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.8", "integer");
    private final static QName _String_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.8", "string");
    private final static QName _Secondary_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.8", "secondary");
    /**
     * The local part uses the hyphenated XML spelling, not the Java class name.
     */
    private final static QName _TopologyTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.8", "topology-types");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.tools.compiler.agentdef.schema.v1_8
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TopologyTypes_v1_8 }
     * 
     */
    public TopologyTypes_v1_8 createTopologyTypes_v1_8() {
        // Each plain create method only calls the no-argument constructor, so lists start null and
        // boxed attributes start unset.
        return new TopologyTypes_v1_8();
    }

    /**
     * Create an instance of {@link IntegerProperty_v1_8 }
     * 
     */
    public IntegerProperty_v1_8 createIntegerProperty_v1_8() {
        return new IntegerProperty_v1_8();
    }

    /**
     * Create an instance of {@link StringProperty_v1_8 }
     * 
     */
    public StringProperty_v1_8 createStringProperty_v1_8() {
        return new StringProperty_v1_8();
    }

    /**
     * Create an instance of {@link com.raldaro.glue.tools.compiler.agentdef.schema.v1_8.SecondaryASP_v1_8 }
     * 
     */
    public SecondaryASP_v1_8 createSecondaryASP_v1_8() {
        return new SecondaryASP_v1_8();
    }

    /**
     * Create an instance of {@link EnumProperty_v1_8 }
     * 
     */
    public EnumProperty_v1_8 createEnumProperty_v1_8() {
        return new EnumProperty_v1_8();
    }

    /**
     * Create an instance of {@link BooleanProperty_v1_8 }
     * 
     */
    public BooleanProperty_v1_8 createBooleanProperty_v1_8() {
        return new BooleanProperty_v1_8();
    }

    /**
     * Create an instance of {@link AgentProperties_v1_8 }
     * 
     */
    public AgentProperties_v1_8 createAgentProperties_v1_8() {
        return new AgentProperties_v1_8();
    }

    /**
     * Create an instance of {@link FloatProperty_v1_8 }
     * 
     */
    public FloatProperty_v1_8 createFloatProperty_v1_8() {
        return new FloatProperty_v1_8();
    }

    /**
     * Create an instance of {@link Agent_v1_8 }
     * 
     */
    public Agent_v1_8 createAgent_v1_8() {
        return new Agent_v1_8();
    }

    /**
     * Create an instance of {@link AgentDefinition_v1_8 }
     * 
     */
    public AgentDefinition_v1_8 createAgentDefinition_v1_8() {
        return new AgentDefinition_v1_8();
    }

    /**
     * Create an instance of {@link HostVersion_v1_8 }
     * 
     */
    public HostVersion_v1_8 createHostVersion_v1_8() {
        return new HostVersion_v1_8();
    }

    /**
     * Create an instance of {@link JvmConfig_v1_8 }
     * 
     */
    public JvmConfig_v1_8 createJvmConfig_v1_8() {
        return new JvmConfig_v1_8();
    }

    /**
     * Create an instance of {@link SimulatorAgentConfig_v1_8 }
     * 
     */
    public SimulatorAgentConfig_v1_8 createSimulatorAgentConfig_v1_8() {
        return new SimulatorAgentConfig_v1_8();
    }

    /**
     * Create an instance of {@link TopologyTypeName_v1_8 }
     * 
     */
    public TopologyTypeName_v1_8 createTopologyTypeName_v1_8() {
        return new TopologyTypeName_v1_8();
    }

    /**
     * Create an instance of {@link TopologyFile_v1_8 }
     * 
     */
    public TopologyFile_v1_8 createTopologyFile_v1_8() {
        return new TopologyFile_v1_8();
    }

    /**
     * Create an instance of {@link SecondaryASPLists_v1_8 }
     * 
     */
    public SecondaryASPLists_v1_8 createSecondaryASPLists_v1_8() {
        return new SecondaryASPLists_v1_8();
    }

    /**
     * Create an instance of {@link com.raldaro.glue.tools.compiler.agentdef.schema.v1_8.SimulatorSample_v1_8 }
     * 
     */
    public SimulatorSample_v1_8 createSimulatorSample_v1_8() {
        return new SimulatorSample_v1_8();
    }

    /**
     * Create an instance of {@link com.raldaro.glue.tools.compiler.agentdef.schema.v1_8.CDTFragment_v1_8 }
     * 
     */
    public CDTFragment_v1_8 createCDTFragment_v1_8() {
        return new CDTFragment_v1_8();
    }

    /**
     * Create an instance of {@link com.raldaro.glue.tools.compiler.agentdef.schema.v1_8.CDTAbort_v1_8 }
     * 
     */
    public CDTAbort_v1_8 createCDTAbort_v1_8() {
        return new CDTAbort_v1_8();
    }

    /**
     * Create an instance of {@link DataCollection_v1_8 }
     * 
     */
    public DataCollection_v1_8 createDataCollection_v1_8() {
        return new DataCollection_v1_8();
    }

    /**
     * Create an instance of {@link AgentCallback_v1_8 }
     * 
     */
    public AgentCallback_v1_8 createAgentCallback_v1_8() {
        return new AgentCallback_v1_8();
    }

    /**
     * Create an instance of {@link Param }
     * 
     */
    public Param createParam() {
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
     * Create an instance of {@link JAXBElement }{@code <}{@link Agent_v1_8 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.8", name = "agent")
    public JAXBElement<Agent_v1_8> createAgent(Agent_v1_8 value) {
        // Wraps the value with its element name so it can be marshalled as a root element; a null
        // scope marks a global element.
        return new JAXBElement<Agent_v1_8>(_Agent_QNAME, Agent_v1_8 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AgentProperties_v1_8 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.8", name = "properties")
    public JAXBElement<AgentProperties_v1_8> createProperties(AgentProperties_v1_8 value) {
        // Null scope marks a global element declaration, not one local to another type.
        return new JAXBElement<AgentProperties_v1_8>(_Properties_QNAME, AgentProperties_v1_8 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnumProperty_v1_8 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.8", name = "enum")
    public JAXBElement<EnumProperty_v1_8> createEnum(EnumProperty_v1_8 value) {
        // The same element names are used in Group's choice, so a JAXBElement from here and a
        // Group list entry yield the same XML element.
        return new JAXBElement<EnumProperty_v1_8>(_Enum_QNAME, EnumProperty_v1_8 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FloatProperty_v1_8 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.8", name = "float")
    public JAXBElement<FloatProperty_v1_8> createFloat(FloatProperty_v1_8 value) {
        return new JAXBElement<FloatProperty_v1_8>(_Float_QNAME, FloatProperty_v1_8 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BooleanProperty_v1_8 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.8", name = "boolean")
    public JAXBElement<BooleanProperty_v1_8> createBoolean(BooleanProperty_v1_8 value) {
        return new JAXBElement<BooleanProperty_v1_8>(_Boolean_QNAME, BooleanProperty_v1_8 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntegerProperty_v1_8 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.8", name = "integer")
    public JAXBElement<IntegerProperty_v1_8> createInteger(IntegerProperty_v1_8 value) {
        return new JAXBElement<IntegerProperty_v1_8>(_Integer_QNAME, IntegerProperty_v1_8 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StringProperty_v1_8 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.8", name = "string")
    public JAXBElement<StringProperty_v1_8> createString(StringProperty_v1_8 value) {
        return new JAXBElement<StringProperty_v1_8>(_String_QNAME, StringProperty_v1_8 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link com.raldaro.glue.tools.compiler.agentdef.schema.v1_8.SecondaryASP_v1_8 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.8", name = "secondary")
    public JAXBElement<com.raldaro.glue.tools.compiler.agentdef.schema.v1_8.SecondaryASP_v1_8> createSecondary(com.raldaro.glue.tools.compiler.agentdef.schema.v1_8.SecondaryASP_v1_8 value) {
        // Fully qualified names here are only spelling; the type is the same SecondaryASP_v1_8
        // used elsewhere.
        return new JAXBElement<com.raldaro.glue.tools.compiler.agentdef.schema.v1_8.SecondaryASP_v1_8>(_Secondary_QNAME, com.raldaro.glue.tools.compiler.agentdef.schema.v1_8.SecondaryASP_v1_8 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TopologyTypes_v1_8 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.8", name = "topology-types")
    public JAXBElement<TopologyTypes_v1_8> createTopologyTypes(TopologyTypes_v1_8 value) {
        // The QName must match the name in @XmlElementDecl, or marshalled output would not match
        // the declared element.
        return new JAXBElement<TopologyTypes_v1_8>(_TopologyTypes_QNAME, TopologyTypes_v1_8 .class, null, value);
    }

}
