package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * XmlRegistry tells JAXB this class lists the package's types and root elements; JAXB calls the
 * create methods when it needs new instances.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every QName uses the 1.5.1 namespace URI; it must match the namespace in the XmlType and
     * XmlElement annotations character for character, or root elements will not bind.
     */
    private final static QName _Boolean_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5.1", "boolean");
    private final static QName _Float_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5.1", "float");
    /**
     * Element names here use hyphens or all lowercase, as in the schema, not the Java class names;
     * for example, samplename maps to SampleName_v1_5_1.
     */
    private final static QName _TopologyTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5.1", "topology-types");
    private final static QName _SampleTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5.1", "sample-types");
    private final static QName _Secondary_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5.1", "secondary");
    private final static QName _String_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5.1", "string");
    private final static QName _Integer_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5.1", "integer");
    /**
     * The properties root element maps to AgentProperties_v1_5_1, not to Group, even though Group
     * has a properties list.
     */
    private final static QName _Properties_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5.1", "properties");
    private final static QName _Enum_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5.1", "enum");
    private final static QName _Agent_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5.1", "agent");
    private final static QName _Sample_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5.1", "sample");
    private final static QName _Samplename_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5.1", "samplename");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link IntegerProperty_v1_5_1 }
     * 
     */
    public IntegerProperty_v1_5_1 createIntegerProperty_v1_5_1() {
        // Each plain create method returns a fresh empty instance with no fields set; required
        // attributes remain null or zero until a caller sets them.
        return new IntegerProperty_v1_5_1();
    }

    /**
     * Create an instance of {@link SecondaryASP_v1_5_1 }
     * 
     */
    public SecondaryASP_v1_5_1 createSecondaryASP_v1_5_1() {
        return new SecondaryASP_v1_5_1();
    }

    /**
     * Create an instance of {@link EnumProperty_v1_5_1 }
     * 
     */
    public EnumProperty_v1_5_1 createEnumProperty_v1_5_1() {
        return new EnumProperty_v1_5_1();
    }

    /**
     * Create an instance of {@link AgentProperties_v1_5_1 }
     * 
     */
    public AgentProperties_v1_5_1 createAgentProperties_v1_5_1() {
        return new AgentProperties_v1_5_1();
    }

    /**
     * Create an instance of {@link Agent_v1_5_1 }
     * 
     */
    public Agent_v1_5_1 createAgent_v1_5_1() {
        return new Agent_v1_5_1();
    }

    /**
     * Create an instance of {@link FloatProperty_v1_5_1 }
     * 
     */
    public FloatProperty_v1_5_1 createFloatProperty_v1_5_1() {
        return new FloatProperty_v1_5_1();
    }

    /**
     * Create an instance of {@link TopologyTypes_v1_5_1 }
     * 
     */
    public TopologyTypes_v1_5_1 createTopologyTypes_v1_5_1() {
        return new TopologyTypes_v1_5_1();
    }

    /**
     * Create an instance of {@link SampleName_v1_5_1 }
     * 
     */
    public SampleName_v1_5_1 createSampleName_v1_5_1() {
        return new SampleName_v1_5_1();
    }

    /**
     * Create an instance of {@link SampleTypes_v1_5_1 }
     * 
     */
    public SampleTypes_v1_5_1 createSampleTypes_v1_5_1() {
        return new SampleTypes_v1_5_1();
    }

    /**
     * Create an instance of {@link StringProperty_v1_5_1 }
     * 
     */
    public StringProperty_v1_5_1 createStringProperty_v1_5_1() {
        return new StringProperty_v1_5_1();
    }

    /**
     * Create an instance of {@link BooleanProperty_v1_5_1 }
     * 
     */
    public BooleanProperty_v1_5_1 createBooleanProperty_v1_5_1() {
        return new BooleanProperty_v1_5_1();
    }

    /**
     * Create an instance of {@link AgentDefinition_v1_5_1 }
     * 
     */
    public AgentDefinition_v1_5_1 createAgentDefinition_v1_5_1() {
        return new AgentDefinition_v1_5_1();
    }

    /**
     * Create an instance of {@link HostVersion_v1_5_1 }
     * 
     */
    public HostVersion_v1_5_1 createHostVersion_v1_5_1() {
        return new HostVersion_v1_5_1();
    }

    /**
     * Create an instance of {@link JvmConfig_v1_5_1 }
     * 
     */
    public JvmConfig_v1_5_1 createJvmConfig_v1_5_1() {
        return new JvmConfig_v1_5_1();
    }

    /**
     * Create an instance of {@link SimulatorAgentConfig_v1_5_1 }
     * 
     */
    public SimulatorAgentConfig_v1_5_1 createSimulatorAgentConfig_v1_5_1() {
        return new SimulatorAgentConfig_v1_5_1();
    }

    /**
     * Create an instance of {@link Sample_v1_5_1 }
     * 
     */
    public Sample_v1_5_1 createSample_v1_5_1() {
        return new Sample_v1_5_1();
    }

    /**
     * Create an instance of {@link TopologyTypeName_v1_5_1 }
     * 
     */
    public TopologyTypeName_v1_5_1 createTopologyTypeName_v1_5_1() {
        return new TopologyTypeName_v1_5_1();
    }

    /**
     * Create an instance of {@link SampleObservation_v1_5_1 }
     * 
     */
    public SampleObservation_v1_5_1 createSampleObservation_v1_5_1() {
        return new SampleObservation_v1_5_1();
    }

    /**
     * Create an instance of {@link SampleMetric_v1_5_1 }
     * 
     */
    public SampleMetric_v1_5_1 createSampleMetric_v1_5_1() {
        return new SampleMetric_v1_5_1();
    }

    /**
     * Create an instance of {@link SecondaryASPLists_v1_5_1 }
     * 
     */
    public SecondaryASPLists_v1_5_1 createSecondaryASPLists_v1_5_1() {
        return new SecondaryASPLists_v1_5_1();
    }

    /**
     * Create an instance of {@link SampleProperty_v1_5_1 }
     * 
     */
    public SampleProperty_v1_5_1 createSampleProperty_v1_5_1() {
        return new SampleProperty_v1_5_1();
    }

    /**
     * Create an instance of {@link SampleTopologyProperty_v1_5_1 }
     * 
     */
    public SampleTopologyProperty_v1_5_1 createSampleTopologyProperty_v1_5_1() {
        return new SampleTopologyProperty_v1_5_1();
    }

    /**
     * Create an instance of {@link SampleTable_v1_5_1 }
     * 
     */
    public SampleTable_v1_5_1 createSampleTable_v1_5_1() {
        return new SampleTable_v1_5_1();
    }

    /**
     * Create an instance of {@link DataCollection_v1_5_1 }
     * 
     */
    public DataCollection_v1_5_1 createDataCollection_v1_5_1() {
        return new DataCollection_v1_5_1();
    }

    /**
     * Create an instance of {@link SampleIdentity_v1_5_1 }
     * 
     */
    public SampleIdentity_v1_5_1 createSampleIdentity_v1_5_1() {
        return new SampleIdentity_v1_5_1();
    }

    /**
     * Create an instance of {@link AgentCallback_v1_5_1 }
     * 
     */
    public AgentCallback_v1_5_1 createAgentCallback_v1_5_1() {
        return new AgentCallback_v1_5_1();
    }

    /**
     * Create an instance of {@link TopologySample_v1_5_1 }
     * 
     */
    public TopologySample_v1_5_1 createTopologySample_v1_5_1() {
        return new TopologySample_v1_5_1();
    }

    /**
     * Create an instance of {@link TypedSampleProperty_v1_5_1 }
     * 
     */
    public TypedSampleProperty_v1_5_1 createTypedSampleProperty_v1_5_1() {
        return new TypedSampleProperty_v1_5_1();
    }

    /**
     * Create an instance of {@link Param }
     * 
     */
    public Param createParam() {
        // Factory methods for anonymous nested types such as Param, Collector and FastMode carry
        // no version suffix, unlike the named schema types.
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
     * Create an instance of {@link JAXBElement }{@code <}{@link BooleanProperty_v1_5_1 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", name = "boolean")
    public JAXBElement<BooleanProperty_v1_5_1> createBoolean(BooleanProperty_v1_5_1 value) {
        // The null scope marks this as a global element declaration, not one local to a parent
        // type; the declared class must match the generic type.
        return new JAXBElement<BooleanProperty_v1_5_1>(_Boolean_QNAME, BooleanProperty_v1_5_1 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FloatProperty_v1_5_1 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", name = "float")
    public JAXBElement<FloatProperty_v1_5_1> createFloat(FloatProperty_v1_5_1 value) {
        // Each element wrapper pairs a fixed QName with the given value; the value is not copied
        // and may be null.
        return new JAXBElement<FloatProperty_v1_5_1>(_Float_QNAME, FloatProperty_v1_5_1 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TopologyTypes_v1_5_1 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", name = "topology-types")
    public JAXBElement<TopologyTypes_v1_5_1> createTopologyTypes(TopologyTypes_v1_5_1 value) {
        return new JAXBElement<TopologyTypes_v1_5_1>(_TopologyTypes_QNAME, TopologyTypes_v1_5_1 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SampleTypes_v1_5_1 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", name = "sample-types")
    public JAXBElement<SampleTypes_v1_5_1> createSampleTypes(SampleTypes_v1_5_1 value) {
        return new JAXBElement<SampleTypes_v1_5_1>(_SampleTypes_QNAME, SampleTypes_v1_5_1 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SecondaryASP_v1_5_1 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", name = "secondary")
    public JAXBElement<SecondaryASP_v1_5_1> createSecondary(SecondaryASP_v1_5_1 value) {
        // The secondary element is declared here as a global element and also listed inside Group,
        // so it binds both at the top level and within a group.
        return new JAXBElement<SecondaryASP_v1_5_1>(_Secondary_QNAME, SecondaryASP_v1_5_1 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StringProperty_v1_5_1 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", name = "string")
    public JAXBElement<StringProperty_v1_5_1> createString(StringProperty_v1_5_1 value) {
        return new JAXBElement<StringProperty_v1_5_1>(_String_QNAME, StringProperty_v1_5_1 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntegerProperty_v1_5_1 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", name = "integer")
    public JAXBElement<IntegerProperty_v1_5_1> createInteger(IntegerProperty_v1_5_1 value) {
        return new JAXBElement<IntegerProperty_v1_5_1>(_Integer_QNAME, IntegerProperty_v1_5_1 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AgentProperties_v1_5_1 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", name = "properties")
    public JAXBElement<AgentProperties_v1_5_1> createProperties(AgentProperties_v1_5_1 value) {
        // Wraps the agent properties so they can be marshalled as a root element, which the bare
        // class cannot do because it has no XmlRootElement.
        return new JAXBElement<AgentProperties_v1_5_1>(_Properties_QNAME, AgentProperties_v1_5_1 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnumProperty_v1_5_1 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", name = "enum")
    public JAXBElement<EnumProperty_v1_5_1> createEnum(EnumProperty_v1_5_1 value) {
        return new JAXBElement<EnumProperty_v1_5_1>(_Enum_QNAME, EnumProperty_v1_5_1 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Agent_v1_5_1 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", name = "agent")
    public JAXBElement<Agent_v1_5_1> createAgent(Agent_v1_5_1 value) {
        // The agent element is the usual document root; unmarshalling returns a JAXBElement
        // wrapper, and the value comes from getValue.
        return new JAXBElement<Agent_v1_5_1>(_Agent_QNAME, Agent_v1_5_1 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Sample_v1_5_1 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", name = "sample")
    public JAXBElement<Sample_v1_5_1> createSample(Sample_v1_5_1 value) {
        return new JAXBElement<Sample_v1_5_1>(_Sample_QNAME, Sample_v1_5_1 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SampleName_v1_5_1 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", name = "samplename")
    public JAXBElement<SampleName_v1_5_1> createSamplename(SampleName_v1_5_1 value) {
        // The QName spelling samplename must match the schema exactly, since JAXB matches element
        // names case-sensitively.
        return new JAXBElement<SampleName_v1_5_1>(_Samplename_QNAME, SampleName_v1_5_1 .class, null, value);
    }

}
