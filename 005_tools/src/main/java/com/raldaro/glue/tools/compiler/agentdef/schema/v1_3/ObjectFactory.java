package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.raldaro.glue.tools.compiler.agentdef.schema.v1_3 package.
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
     * Element names used by the wrapper factories below; each must match the name in its
     * XmlElementDecl, or marshalled elements will not match what the declaration expects.
     */
    private final static QName _Boolean_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.3", "boolean");
    private final static QName _Float_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.3", "float");
    private final static QName _Agent_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.3", "agent");
    /**
     * The properties element wraps AgentProperties_v1_3, not the list field of the same name in
     * Group.
     */
    private final static QName _Properties_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.3", "properties");
    private final static QName _Enum_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.3", "enum");
    private final static QName _Samplename_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.3", "samplename");
    private final static QName _SampleTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.3", "sample-types");
    private final static QName _TopologyTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.3", "topology-types");
    private final static QName _Sample_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.3", "sample");
    private final static QName _Secondary_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.3", "secondary");
    private final static QName _String_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.3", "string");
    private final static QName _Integer_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.3", "integer");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.tools.compiler.agentdef.schema.v1_3
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SimulatorAgentConfig_v1_3 }
     * 
     */
    public SimulatorAgentConfig_v1_3 createSimulatorAgentConfig_v1_3() {
        // Each plain factory just calls the no-argument constructor; no fields are preset.
        return new SimulatorAgentConfig_v1_3();
    }

    /**
     * Create an instance of {@link AgentProperties_v1_3 }
     * 
     */
    public AgentProperties_v1_3 createAgentProperties_v1_3() {
        return new AgentProperties_v1_3();
    }

    /**
     * Create an instance of {@link StringValue }
     * 
     */
    public StringValue createStringValue() {
        return new StringValue();
    }

    /**
     * Create an instance of {@link SampleMetric_v1_3 }
     * 
     */
    public SampleMetric_v1_3 createSampleMetric_v1_3() {
        return new SampleMetric_v1_3();
    }

    /**
     * Create an instance of {@link SecondaryASPLists_v1_3 }
     * 
     */
    public SecondaryASPLists_v1_3 createSecondaryASPLists_v1_3() {
        return new SecondaryASPLists_v1_3();
    }

    /**
     * Create an instance of {@link FastMode }
     * 
     */
    public FastMode createFastMode() {
        return new FastMode();
    }

    /**
     * Create an instance of {@link SampleProperty_v1_3 }
     * 
     */
    public SampleProperty_v1_3 createSampleProperty_v1_3() {
        return new SampleProperty_v1_3();
    }

    /**
     * Create an instance of {@link Agent_v1_3 }
     * 
     */
    public Agent_v1_3 createAgent_v1_3() {
        return new Agent_v1_3();
    }

    /**
     * Create an instance of {@link JvmConfig_v1_3 }
     * 
     */
    public JvmConfig_v1_3 createJvmConfig_v1_3() {
        return new JvmConfig_v1_3();
    }

    /**
     * Create an instance of {@link SampleTopologyProperty_v1_3 }
     * 
     */
    public SampleTopologyProperty_v1_3 createSampleTopologyProperty_v1_3() {
        return new SampleTopologyProperty_v1_3();
    }

    /**
     * Create an instance of {@link Exclude }
     * 
     */
    public Exclude createExclude() {
        return new Exclude();
    }

    /**
     * Create an instance of {@link SecondaryASP_v1_3 }
     * 
     */
    public SecondaryASP_v1_3 createSecondaryASP_v1_3() {
        return new SecondaryASP_v1_3();
    }

    /**
     * Create an instance of {@link StringProperty_v1_3 }
     * 
     */
    public StringProperty_v1_3 createStringProperty_v1_3() {
        return new StringProperty_v1_3();
    }

    /**
     * Create an instance of {@link DataCollection_v1_3 }
     * 
     */
    public DataCollection_v1_3 createDataCollection_v1_3() {
        return new DataCollection_v1_3();
    }

    /**
     * Create an instance of {@link Row }
     * 
     */
    public Row createRow() {
        return new Row();
    }

    /**
     * Create an instance of {@link FloatProperty_v1_3 }
     * 
     */
    public FloatProperty_v1_3 createFloatProperty_v1_3() {
        return new FloatProperty_v1_3();
    }

    /**
     * Create an instance of {@link Param }
     * 
     */
    public Param createParam() {
        return new Param();
    }

    /**
     * Create an instance of {@link AgentCallback_v1_3 }
     * 
     */
    public AgentCallback_v1_3 createAgentCallback_v1_3() {
        return new AgentCallback_v1_3();
    }

    /**
     * Create an instance of {@link Group }
     * 
     */
    public Group createGroup() {
        return new Group();
    }

    /**
     * Create an instance of {@link TopologySample_v1_3 }
     * 
     */
    public TopologySample_v1_3 createTopologySample_v1_3() {
        return new TopologySample_v1_3();
    }

    /**
     * Create an instance of {@link Sample_v1_3 }
     * 
     */
    public Sample_v1_3 createSample_v1_3() {
        return new Sample_v1_3();
    }

    /**
     * Create an instance of {@link SampleName_v1_3 }
     * 
     */
    public SampleName_v1_3 createSampleName_v1_3() {
        return new SampleName_v1_3();
    }

    /**
     * Create an instance of {@link AgentDefinition_v1_3 }
     * 
     */
    public AgentDefinition_v1_3 createAgentDefinition_v1_3() {
        return new AgentDefinition_v1_3();
    }

    /**
     * Create an instance of {@link Jvmarg }
     * 
     */
    public Jvmarg createJvmarg() {
        return new Jvmarg();
    }

    /**
     * Create an instance of {@link Cols }
     * 
     */
    public Cols createCols() {
        return new Cols();
    }

    /**
     * Create an instance of {@link EnumProperty_v1_3 }
     * 
     */
    public EnumProperty_v1_3 createEnumProperty_v1_3() {
        return new EnumProperty_v1_3();
    }

    /**
     * Create an instance of {@link Const }
     * 
     */
    public Const createConst() {
        return new Const();
    }

    /**
     * Create an instance of {@link SampleObservation_v1_3 }
     * 
     */
    public SampleObservation_v1_3 createSampleObservation_v1_3() {
        return new SampleObservation_v1_3();
    }

    /**
     * Create an instance of {@link TypedSampleProperty_v1_3 }
     * 
     */
    public TypedSampleProperty_v1_3 createTypedSampleProperty_v1_3() {
        return new TypedSampleProperty_v1_3();
    }

    /**
     * Create an instance of {@link FloatValue }
     * 
     */
    public FloatValue createFloatValue() {
        return new FloatValue();
    }

    /**
     * Create an instance of {@link SampleTypes_v1_3 }
     * 
     */
    public SampleTypes_v1_3 createSampleTypes_v1_3() {
        return new SampleTypes_v1_3();
    }

    /**
     * Create an instance of {@link IntegerValue }
     * 
     */
    public IntegerValue createIntegerValue() {
        return new IntegerValue();
    }

    /**
     * Create an instance of {@link SampleTable_v1_3 }
     * 
     */
    public SampleTable_v1_3 createSampleTable_v1_3() {
        return new SampleTable_v1_3();
    }

    /**
     * Create an instance of {@link EnumValue }
     * 
     */
    public EnumValue createEnumValue() {
        return new EnumValue();
    }

    /**
     * Create an instance of {@link Collector }
     * 
     */
    public Collector createCollector() {
        return new Collector();
    }

    /**
     * Create an instance of {@link HostVersion_v1_3 }
     * 
     */
    public HostVersion_v1_3 createHostVersion_v1_3() {
        return new HostVersion_v1_3();
    }

    /**
     * Create an instance of {@link SampleIdentity_v1_3 }
     * 
     */
    public SampleIdentity_v1_3 createSampleIdentity_v1_3() {
        return new SampleIdentity_v1_3();
    }

    /**
     * Create an instance of {@link BooleanProperty_v1_3 }
     * 
     */
    public BooleanProperty_v1_3 createBooleanProperty_v1_3() {
        return new BooleanProperty_v1_3();
    }

    /**
     * Create an instance of {@link BooleanValue }
     * 
     */
    public BooleanValue createBooleanValue() {
        return new BooleanValue();
    }

    /**
     * Create an instance of {@link IntegerProperty_v1_3 }
     * 
     */
    public IntegerProperty_v1_3 createIntegerProperty_v1_3() {
        return new IntegerProperty_v1_3();
    }

    /**
     * Create an instance of {@link TopologyTypes_v1_3 }
     * 
     */
    public TopologyTypes_v1_3 createTopologyTypes_v1_3() {
        return new TopologyTypes_v1_3();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BooleanProperty_v1_3 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.3", name = "boolean")
    public JAXBElement<BooleanProperty_v1_3> createBoolean(BooleanProperty_v1_3 value) {
        // Wraps a property in an element named boolean; the null scope makes it a global element
        // declaration.
        return new JAXBElement<BooleanProperty_v1_3>(_Boolean_QNAME, BooleanProperty_v1_3 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FloatProperty_v1_3 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.3", name = "float")
    public JAXBElement<FloatProperty_v1_3> createFloat(FloatProperty_v1_3 value) {
        // The same element names float, integer, enum, string and secondary also appear inside
        // Group; these factories cover their use as standalone global elements.
        return new JAXBElement<FloatProperty_v1_3>(_Float_QNAME, FloatProperty_v1_3 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Agent_v1_3 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.3", name = "agent")
    public JAXBElement<Agent_v1_3> createAgent(Agent_v1_3 value) {
        // Produces the root agent element; marshal this wrapper when Agent_v1_3 itself carries no
        // root-element annotation.
        return new JAXBElement<Agent_v1_3>(_Agent_QNAME, Agent_v1_3 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AgentProperties_v1_3 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.3", name = "properties")
    public JAXBElement<AgentProperties_v1_3> createProperties(AgentProperties_v1_3 value) {
        // Reuses the properties name for the AgentProperties_v1_3 wrapper.
        return new JAXBElement<AgentProperties_v1_3>(_Properties_QNAME, AgentProperties_v1_3 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnumProperty_v1_3 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.3", name = "enum")
    public JAXBElement<EnumProperty_v1_3> createEnum(EnumProperty_v1_3 value) {
        return new JAXBElement<EnumProperty_v1_3>(_Enum_QNAME, EnumProperty_v1_3 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SampleName_v1_3 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.3", name = "samplename")
    public JAXBElement<SampleName_v1_3> createSamplename(SampleName_v1_3 value) {
        // The element name is samplename, all lower case, while the type is SampleName_v1_3; the
        // name must match the schema exactly.
        return new JAXBElement<SampleName_v1_3>(_Samplename_QNAME, SampleName_v1_3 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SampleTypes_v1_3 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.3", name = "sample-types")
    public JAXBElement<SampleTypes_v1_3> createSampleTypes(SampleTypes_v1_3 value) {
        // The hyphenated name sample-types is kept as the schema writes it.
        return new JAXBElement<SampleTypes_v1_3>(_SampleTypes_QNAME, SampleTypes_v1_3 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TopologyTypes_v1_3 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.3", name = "topology-types")
    public JAXBElement<TopologyTypes_v1_3> createTopologyTypes(TopologyTypes_v1_3 value) {
        // The hyphenated name topology-types is kept as the schema writes it.
        return new JAXBElement<TopologyTypes_v1_3>(_TopologyTypes_QNAME, TopologyTypes_v1_3 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Sample_v1_3 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.3", name = "sample")
    public JAXBElement<Sample_v1_3> createSample(Sample_v1_3 value) {
        return new JAXBElement<Sample_v1_3>(_Sample_QNAME, Sample_v1_3 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SecondaryASP_v1_3 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.3", name = "secondary")
    public JAXBElement<SecondaryASP_v1_3> createSecondary(SecondaryASP_v1_3 value) {
        return new JAXBElement<SecondaryASP_v1_3>(_Secondary_QNAME, SecondaryASP_v1_3 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StringProperty_v1_3 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.3", name = "string")
    public JAXBElement<StringProperty_v1_3> createString(StringProperty_v1_3 value) {
        return new JAXBElement<StringProperty_v1_3>(_String_QNAME, StringProperty_v1_3 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntegerProperty_v1_3 }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.3", name = "integer")
    public JAXBElement<IntegerProperty_v1_3> createInteger(IntegerProperty_v1_3 value) {
        return new JAXBElement<IntegerProperty_v1_3>(_Integer_QNAME, IntegerProperty_v1_3 .class, null, value);
    }

}
