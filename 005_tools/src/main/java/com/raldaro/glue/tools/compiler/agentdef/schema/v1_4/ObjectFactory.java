package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.raldaro.glue.tools.compiler.agentdef.schema.v1_4 package.
 * <p/>
 * <p>An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content can
 * consist of schema derived interfaces and classes representing the binding of schema
 * type definitions, element declarations and model groups.  Factory methods for each
 * of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * One QName for each global element. These must match the XmlElementDecl names below, or
     * created elements will not map back when read.
     */
    private final static QName _Boolean_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.4", "boolean");
    private final static QName _Float_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.4", "float");
    private final static QName _Enum_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.4", "enum");
    /**
     * "properties" here is the global element for AgentProperties_v1_4, which is a separate
     * binding from Group's properties field.
     */
    private final static QName _Properties_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.4", "properties");
    private final static QName _Agent_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.4", "agent");
    private final static QName _TopologyTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.4", "topology-types");
    private final static QName _Samplename_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.4", "samplename");
    private final static QName _SampleTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.4", "sample-types");
    private final static QName _Sample_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.4", "sample");
    private final static QName _Secondary_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.4", "secondary");
    private final static QName _String_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.4", "string");
    private final static QName _Integer_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.4", "integer");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema
     * derived classes for package: com.raldaro.glue.tools.compiler.agentdef.schema.v1_4
     */
    public ObjectFactory() {
    }

    /**
     * This factory method has no Javadoc, but like the others it just returns a fresh, empty
     * instance.
     */
    public FastMode createFastMode() {
        return new FastMode();
    }

    /**
     * Create an instance of {@link Jvmarg }
     */
    public Jvmarg createJvmarg() {
        return new Jvmarg();
    }

    /**
     * Create an instance of {@link SampleIdentity_v1_4 }
     */
    public SampleIdentity_v1_4 createSampleIdentity_v1_4() {
        return new SampleIdentity_v1_4();
    }

    /**
     * Create an instance of {@link FloatValue }
     */
    public FloatValue createFloatValue() {
        return new FloatValue();
    }

    /**
     * Create an instance of {@link SampleName_v1_4 }
     */
    public SampleName_v1_4 createSampleName_v1_4() {
        return new SampleName_v1_4();
    }

    /**
     * Create an instance of {@link JvmConfig_v1_4 }
     */
    public JvmConfig_v1_4 createJvmConfig_v1_4() {
        return new JvmConfig_v1_4();
    }

    /**
     * Create an instance of {@link Exclude }
     */
    public Exclude createExclude() {
        return new Exclude();
    }

    /**
     * Create an instance of {@link AgentDefinition_v1_4 }
     */
    public AgentDefinition_v1_4 createAgentDefinition_v1_4() {
        return new AgentDefinition_v1_4();
    }

    /**
     * Create an instance of {@link SampleTable_v1_4 }
     */
    public SampleTable_v1_4 createSampleTable_v1_4() {
        return new SampleTable_v1_4();
    }

    /**
     * Create an instance of {@link StringValue }
     */
    public StringValue createStringValue() {
        return new StringValue();
    }

    /**
     * Create an instance of {@link DataCollection_v1_4 }
     */
    public DataCollection_v1_4 createDataCollection_v1_4() {
        return new DataCollection_v1_4();
    }

    /**
     * Create an instance of {@link SecondaryASPLists_v1_4 }
     */
    public SecondaryASPLists_v1_4 createSecondaryASPLists_v1_4() {
        return new SecondaryASPLists_v1_4();
    }

    /**
     * Create an instance of {@link EnumProperty_v1_4 }
     */
    public EnumProperty_v1_4 createEnumProperty_v1_4() {
        return new EnumProperty_v1_4();
    }

    /**
     * Create an instance of {@link Group }
     */
    public Group createGroup() {
        return new Group();
    }

    /**
     * Create an instance of {@link EnumValue }
     */
    public EnumValue createEnumValue() {
        return new EnumValue();
    }

    /**
     * Create an instance of {@link IntegerProperty_v1_4 }
     */
    public IntegerProperty_v1_4 createIntegerProperty_v1_4() {
        return new IntegerProperty_v1_4();
    }

    /**
     * Create an instance of {@link IntegerValue }
     */
    public IntegerValue createIntegerValue() {
        return new IntegerValue();
    }

    /**
     * Create an instance of {@link TypedSampleProperty_v1_4 }
     */
    public TypedSampleProperty_v1_4 createTypedSampleProperty_v1_4() {
        return new TypedSampleProperty_v1_4();
    }

    /**
     * Create an instance of {@link BooleanProperty_v1_4 }
     */
    public BooleanProperty_v1_4 createBooleanProperty_v1_4() {
        return new BooleanProperty_v1_4();
    }

    /**
     * Create an instance of {@link HostVersion_v1_4 }
     */
    public HostVersion_v1_4 createHostVersion_v1_4() {
        return new HostVersion_v1_4();
    }

    /**
     * Create an instance of {@link SimulatorAgentConfig_v1_4 }
     */
    public SimulatorAgentConfig_v1_4 createSimulatorAgentConfig_v1_4() {
        return new SimulatorAgentConfig_v1_4();
    }

    /**
     * Create an instance of {@link Const }
     */
    public Const createConst() {
        return new Const();
    }

    /**
     * Create an instance of {@link Cols }
     */
    public Cols createCols() {
        return new Cols();
    }

    /**
     * Create an instance of {@link SecondaryASP_v1_4 }
     */
    public SecondaryASP_v1_4 createSecondaryASP_v1_4() {
        return new SecondaryASP_v1_4();
    }

    /**
     * Create an instance of {@link SampleProperty_v1_4 }
     */
    public SampleProperty_v1_4 createSampleProperty_v1_4() {
        return new SampleProperty_v1_4();
    }

    /**
     * Create an instance of {@link Agent_v1_4 }
     */
    public Agent_v1_4 createAgent_v1_4() {
        return new Agent_v1_4();
    }

    /**
     * Create an instance of {@link Sample_v1_4 }
     */
    public Sample_v1_4 createSample_v1_4() {
        return new Sample_v1_4();
    }

    /**
     * Create an instance of {@link Row }
     */
    public Row createRow() {
        return new Row();
    }

    /**
     * Create an instance of {@link FloatProperty_v1_4 }
     */
    public FloatProperty_v1_4 createFloatProperty_v1_4() {
        return new FloatProperty_v1_4();
    }

    /**
     * Create an instance of {@link TopologyTypes_v1_4 }
     */
    public TopologyTypes_v1_4 createTopologyTypes_v1_4() {
        return new TopologyTypes_v1_4();
    }

    /**
     * Create an instance of {@link StringProperty_v1_4 }
     */
    public StringProperty_v1_4 createStringProperty_v1_4() {
        return new StringProperty_v1_4();
    }

    /**
     * Create an instance of {@link Collector }
     */
    public Collector createCollector() {
        return new Collector();
    }

    /**
     * Create an instance of {@link AgentProperties_v1_4 }
     */
    public AgentProperties_v1_4 createAgentProperties_v1_4() {
        return new AgentProperties_v1_4();
    }

    /**
     * Create an instance of {@link SampleObservation_v1_4 }
     */
    public SampleObservation_v1_4 createSampleObservation_v1_4() {
        return new SampleObservation_v1_4();
    }

    /**
     * Create an instance of {@link Param }
     */
    public Param createParam() {
        return new Param();
    }

    /**
     * Create an instance of {@link SampleTypes_v1_4 }
     */
    public SampleTypes_v1_4 createSampleTypes_v1_4() {
        return new SampleTypes_v1_4();
    }

    /**
     * Create an instance of {@link SampleTopologyProperty_v1_4 }
     */
    public SampleTopologyProperty_v1_4 createSampleTopologyProperty_v1_4() {
        return new SampleTopologyProperty_v1_4();
    }

    /**
     * Create an instance of {@link AgentCallback_v1_4 }
     */
    public AgentCallback_v1_4 createAgentCallback_v1_4() {
        return new AgentCallback_v1_4();
    }

    /**
     * Create an instance of {@link SampleMetric_v1_4 }
     */
    public SampleMetric_v1_4 createSampleMetric_v1_4() {
        return new SampleMetric_v1_4();
    }

    /**
     * Create an instance of {@link TopologySample_v1_4 }
     */
    public TopologySample_v1_4 createTopologySample_v1_4() {
        return new TopologySample_v1_4();
    }

    /**
     * Create an instance of {@link BooleanValue }
     */
    public BooleanValue createBooleanValue() {
        return new BooleanValue();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BooleanProperty_v1_4 }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.4", name = "boolean")
    public JAXBElement<BooleanProperty_v1_4> createBoolean(BooleanProperty_v1_4 value) {
        // The null scope marks a global element; the value is wrapped under the "boolean" QName.
        return new JAXBElement<BooleanProperty_v1_4>(_Boolean_QNAME, BooleanProperty_v1_4 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FloatProperty_v1_4 }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.4", name = "float")
    public JAXBElement<FloatProperty_v1_4> createFloat(FloatProperty_v1_4 value) {
        return new JAXBElement<FloatProperty_v1_4>(_Float_QNAME, FloatProperty_v1_4 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnumProperty_v1_4 }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.4", name = "enum")
    public JAXBElement<EnumProperty_v1_4> createEnum(EnumProperty_v1_4 value) {
        return new JAXBElement<EnumProperty_v1_4>(_Enum_QNAME, EnumProperty_v1_4 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AgentProperties_v1_4 }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.4", name = "properties")
    public JAXBElement<AgentProperties_v1_4> createProperties(AgentProperties_v1_4 value) {
        // Wraps agent properties under the global "properties" element name.
        return new JAXBElement<AgentProperties_v1_4>(_Properties_QNAME, AgentProperties_v1_4 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Agent_v1_4 }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.4", name = "agent")
    public JAXBElement<Agent_v1_4> createAgent(Agent_v1_4 value) {
        // Use this wrapper to marshal an Agent_v1_4 as the root "agent" element, since the type
        // itself carries no root-element name.
        return new JAXBElement<Agent_v1_4>(_Agent_QNAME, Agent_v1_4 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TopologyTypes_v1_4 }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.4", name = "topology-types")
    public JAXBElement<TopologyTypes_v1_4> createTopologyTypes(TopologyTypes_v1_4 value) {
        return new JAXBElement<TopologyTypes_v1_4>(_TopologyTypes_QNAME, TopologyTypes_v1_4 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SampleName_v1_4 }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.4", name = "samplename")
    public JAXBElement<SampleName_v1_4> createSamplename(SampleName_v1_4 value) {
        return new JAXBElement<SampleName_v1_4>(_Samplename_QNAME, SampleName_v1_4 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SampleTypes_v1_4 }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.4", name = "sample-types")
    public JAXBElement<SampleTypes_v1_4> createSampleTypes(SampleTypes_v1_4 value) {
        return new JAXBElement<SampleTypes_v1_4>(_SampleTypes_QNAME, SampleTypes_v1_4 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Sample_v1_4 }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.4", name = "sample")
    public JAXBElement<Sample_v1_4> createSample(Sample_v1_4 value) {
        return new JAXBElement<Sample_v1_4>(_Sample_QNAME, Sample_v1_4 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SecondaryASP_v1_4 }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.4", name = "secondary")
    public JAXBElement<SecondaryASP_v1_4> createSecondary(SecondaryASP_v1_4 value) {
        return new JAXBElement<SecondaryASP_v1_4>(_Secondary_QNAME, SecondaryASP_v1_4 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StringProperty_v1_4 }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.4", name = "string")
    public JAXBElement<StringProperty_v1_4> createString(StringProperty_v1_4 value) {
        return new JAXBElement<StringProperty_v1_4>(_String_QNAME, StringProperty_v1_4 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntegerProperty_v1_4 }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.4", name = "integer")
    public JAXBElement<IntegerProperty_v1_4> createInteger(IntegerProperty_v1_4 value) {
        return new JAXBElement<IntegerProperty_v1_4>(_Integer_QNAME, IntegerProperty_v1_4 .class, null, value);
    }

}
