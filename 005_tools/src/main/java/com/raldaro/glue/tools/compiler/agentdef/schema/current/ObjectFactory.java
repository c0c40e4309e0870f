package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.raldaro.glue.tools.compiler.agentdef.schema.current package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * One QName per root-level element declaration; each must match the namespace and name of its
     * XmlElementDecl below, or marshalling writes a different element name than unmarshalling
     * expects.
     */
    private final static QName _Boolean_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "boolean");
    private final static QName _Float_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "float");
    private final static QName _Properties_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "properties");
    private final static QName _Enum_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "enum");
    private final static QName _Agent_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "agent");
    private final static QName _TopologyTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "topology-types");
    private final static QName _SampleTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "sample-types");
    private final static QName _Samplename_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "samplename");
    private final static QName _Sample_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "sample");
    private final static QName _Secondary_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "secondary");
    private final static QName _String_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "string");
    private final static QName _Integer_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "integer");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.tools.compiler.agentdef.schema.current
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Exclude }
     *
     */
    public Exclude createExclude() {
        // Factory methods return fresh, empty instances: required attributes stay null or zero
        // until set.
        return new Exclude();
    }

    /**
     * Create an instance of {@link Const }
     *
     */
    public Const createConst() {
        return new Const();
    }

    /**
     * Create an instance of {@link SampleIdentity }
     *
     */
    public SampleIdentity createSampleIdentity() {
        return new SampleIdentity();
    }

    /**
     * Create an instance of {@link SampleTypes }
     *
     */
    public SampleTypes createSampleTypes() {
        return new SampleTypes();
    }

    /**
     * Create an instance of {@link Group }
     *
     */
    public Group createGroup() {
        return new Group();
    }

    /**
     * Create an instance of {@link DataCollection }
     *
     */
    public DataCollection createDataCollection() {
        return new DataCollection();
    }

    /**
     * Create an instance of {@link SampleTable }
     *
     */
    public SampleTable createSampleTable() {
        return new SampleTable();
    }

    /**
     * Create an instance of {@link EnumProperty }
     *
     */
    public EnumProperty createEnumProperty() {
        return new EnumProperty();
    }

    /**
     * Create an instance of {@link FloatValue }
     *
     */
    public FloatValue createFloatValue() {
        return new FloatValue();
    }

    /**
     * Create an instance of {@link Param }
     *
     */
    public Param createParam() {
        return new Param();
    }

    /**
     * Create an instance of {@link SimulatorAgentConfig }
     *
     */
    public SimulatorAgentConfig createSimulatorAgentConfig() {
        return new SimulatorAgentConfig();
    }

    /**
     * Create an instance of {@link BooleanProperty }
     *
     */
    public BooleanProperty createBooleanProperty() {
        return new BooleanProperty();
    }

    /**
     * Create an instance of {@link TopologyTypeName }
     *
     */
    public TopologyTypeName createTopologyTypeName() {
        return new TopologyTypeName();
    }

    /**
     * Create an instance of {@link SecondaryASPLists }
     *
     */
    public SecondaryASPLists createSecondaryASPLists() {
        return new SecondaryASPLists();
    }

    /**
     * Create an instance of {@link SampleMetric }
     *
     */
    public SampleMetric createSampleMetric() {
        return new SampleMetric();
    }

    /**
     * Create an instance of {@link TopologySample }
     *
     */
    public TopologySample createTopologySample() {
        return new TopologySample();
    }

    /**
     * Create an instance of {@link JvmConfig }
     *
     */
    public JvmConfig createJvmConfig() {
        return new JvmConfig();
    }

    /**
     * Create an instance of {@link AgentProperties }
     *
     */
    public AgentProperties createAgentProperties() {
        return new AgentProperties();
    }

    /**
     * Create an instance of {@link FastMode }
     *
     */
    public FastMode createFastMode() {
        return new FastMode();
    }

    /**
     * Create an instance of {@link SampleProperty }
     *
     */
    public SampleProperty createSampleProperty() {
        return new SampleProperty();
    }

    /**
     * Create an instance of {@link IntegerProperty }
     *
     */
    public IntegerProperty createIntegerProperty() {
        return new IntegerProperty();
    }

    /**
     * Create an instance of {@link Agent }
     *
     */
    public Agent createAgent() {
        return new Agent();
    }

    /**
     * Create an instance of {@link BooleanValue }
     *
     */
    public BooleanValue createBooleanValue() {
        return new BooleanValue();
    }

    /**
     * Create an instance of {@link StringProperty }
     *
     */
    public StringProperty createStringProperty() {
        return new StringProperty();
    }

    /**
     * Create an instance of {@link FloatProperty }
     *
     */
    public FloatProperty createFloatProperty() {
        return new FloatProperty();
    }

    /**
     * Create an instance of {@link AgentCallback }
     *
     */
    public AgentCallback createAgentCallback() {
        return new AgentCallback();
    }

    /**
     * Create an instance of {@link TopologyTypes }
     *
     */
    public TopologyTypes createTopologyTypes() {
        return new TopologyTypes();
    }

    /**
     * Create an instance of {@link AgentDefinition }
     *
     */
    public AgentDefinition createAgentDefinition() {
        return new AgentDefinition();
    }

    /**
     * Create an instance of {@link TypedSampleProperty }
     *
     */
    public TypedSampleProperty createTypedSampleProperty() {
        return new TypedSampleProperty();
    }

    /**
     * Create an instance of {@link SampleName }
     *
     */
    public SampleName createSampleName() {
        return new SampleName();
    }

    /**
     * Create an instance of {@link StringValue }
     *
     */
    public StringValue createStringValue() {
        return new StringValue();
    }

    /**
     * Create an instance of {@link Cols }
     *
     */
    public Cols createCols() {
        return new Cols();
    }

    /**
     * Create an instance of {@link EnumValue }
     *
     */
    public EnumValue createEnumValue() {
        return new EnumValue();
    }

    /**
     * Create an instance of {@link Sample }
     *
     */
    public Sample createSample() {
        return new Sample();
    }

    /**
     * Create an instance of {@link Collector }
     *
     */
    public Collector createCollector() {
        return new Collector();
    }

    /**
     * Create an instance of {@link HostVersion }
     *
     */
    public HostVersion createHostVersion() {
        return new HostVersion();
    }

    /**
     * Create an instance of {@link IntegerValue }
     *
     */
    public IntegerValue createIntegerValue() {
        return new IntegerValue();
    }

    /**
     * Create an instance of {@link Jvmarg }
     *
     */
    public Jvmarg createJvmarg() {
        return new Jvmarg();
    }

    /**
     * Create an instance of {@link Row }
     *
     */
    public Row createRow() {
        return new Row();
    }

    /**
     * Create an instance of {@link SecondaryASP }
     *
     */
    public SecondaryASP createSecondaryASP() {
        return new SecondaryASP();
    }

    /**
     * Create an instance of {@link SampleTopologyProperty }
     *
     */
    public SampleTopologyProperty createSampleTopologyProperty() {
        return new SampleTopologyProperty();
    }

    /**
     * Create an instance of {@link SampleObservation }
     *
     */
    public SampleObservation createSampleObservation() {
        return new SampleObservation();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BooleanProperty }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "boolean")
    public JAXBElement<BooleanProperty> createBoolean(BooleanProperty value) {
        // The null scope makes this a global element; the unmarshaller returns this JAXBElement
        // wrapper, so callers unwrap it with getValue to reach the BooleanProperty.
        return new JAXBElement<BooleanProperty>(_Boolean_QNAME, BooleanProperty.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FloatProperty }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "float")
    public JAXBElement<FloatProperty> createFloat(FloatProperty value) {
        // Global float element; the wrapper carries the element name, which FloatProperty itself
        // does not record.
        return new JAXBElement<FloatProperty>(_Float_QNAME, FloatProperty.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AgentProperties }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "properties")
    public JAXBElement<AgentProperties> createProperties(AgentProperties value) {
        // Global properties element wrapping AgentProperties; distinct from the properties list
        // field in Group.
        return new JAXBElement<AgentProperties>(_Properties_QNAME, AgentProperties.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnumProperty }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "enum")
    public JAXBElement<EnumProperty> createEnum(EnumProperty value) {
        // Global enum element wrapping EnumProperty, mirroring the enum choice inside Group.
        return new JAXBElement<EnumProperty>(_Enum_QNAME, EnumProperty.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Agent }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "agent")
    public JAXBElement<Agent> createAgent(Agent value) {
        // This overload takes an Agent and wraps it; the no-argument createAgent above only builds
        // a bare Agent.
        return new JAXBElement<Agent>(_Agent_QNAME, Agent.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TopologyTypes }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "topology-types")
    public JAXBElement<TopologyTypes> createTopologyTypes(TopologyTypes value) {
        // This overload wraps an existing TopologyTypes; the no-argument form returns an unwrapped
        // new instance.
        return new JAXBElement<TopologyTypes>(_TopologyTypes_QNAME, TopologyTypes.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SampleTypes }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "sample-types")
    public JAXBElement<SampleTypes> createSampleTypes(SampleTypes value) {
        // Wraps SampleTypes as the sample-types root; the no-argument form above creates a bare
        // instance.
        return new JAXBElement<SampleTypes>(_SampleTypes_QNAME, SampleTypes.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SampleName }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "samplename")
    public JAXBElement<SampleName> createSamplename(SampleName value) {
        // Element name samplename is all lower case, while the Java type is SampleName.
        return new JAXBElement<SampleName>(_Samplename_QNAME, SampleName.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Sample }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "sample")
    public JAXBElement<Sample> createSample(Sample value) {
        // Overload of createSample that wraps an existing Sample under the sample element.
        return new JAXBElement<Sample>(_Sample_QNAME, Sample.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SecondaryASP }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "secondary")
    public JAXBElement<SecondaryASP> createSecondary(SecondaryASP value) {
        // Global secondary element wrapping SecondaryASP, matching the secondary choice in Group.
        return new JAXBElement<SecondaryASP>(_Secondary_QNAME, SecondaryASP.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StringProperty }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "string")
    public JAXBElement<StringProperty> createString(StringProperty value) {
        // Global string element; the Java method name createString does not relate to
        // java.lang.String.
        return new JAXBElement<StringProperty>(_String_QNAME, StringProperty.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntegerProperty }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "integer")
    public JAXBElement<IntegerProperty> createInteger(IntegerProperty value) {
        // Global integer element wrapping IntegerProperty.
        return new JAXBElement<IntegerProperty>(_Integer_QNAME, IntegerProperty.class, null, value);
    }

}
