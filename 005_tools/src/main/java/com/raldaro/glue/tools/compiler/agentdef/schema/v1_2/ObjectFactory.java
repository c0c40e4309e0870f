package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.raldaro.glue.tools.compiler.agentdef.schema.v1_2 package. 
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

    /**
     * Every element name below shares the same 1.2 namespace URI; a document using another
     * namespace will not match these global element declarations.
     */
    private final static QName _Boolean_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.2", "boolean");
    private final static QName _Float_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.2", "float");
    private final static QName _Agent_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.2", "agent");
    private final static QName _Enum_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.2", "enum");
    private final static QName _Properties_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.2", "properties");
    private final static QName _Samplename_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.2", "samplename");
    /**
     * The XML element name is hyphenated, "sample-types", even though the Java names use camel
     * case.
     */
    private final static QName _SampleTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.2", "sample-types");
    private final static QName _Sample_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.2", "sample");
    private final static QName _Secondary_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.2", "secondary");
    private final static QName _String_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.2", "string");
    private final static QName _Integer_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.2", "integer");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.tools.compiler.agentdef.schema.v1_2
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Jvmarg }
     * 
     */
    public Jvmarg createJvmarg() {
        // The plain create methods return empty instances with every field null or default;
        // required attributes and elements must be set before marshalling, or the output will not
        // match the schema.
        return new Jvmarg();
    }

    /**
     * Create an instance of {@link EnumValue }
     * 
     */
    public EnumValue createEnumValue() {
        return new EnumValue();
    }

    /**
     * Create an instance of {@link SampleTopologyProperty_v1_2 }
     * 
     */
    public SampleTopologyProperty_v1_2 createSampleTopologyProperty_v1_2() {
        return new SampleTopologyProperty_v1_2();
    }

    /**
     * Create an instance of {@link AgentDefinition_v1_2 }
     * 
     */
    public AgentDefinition_v1_2 createAgentDefinition_v1_2() {
        return new AgentDefinition_v1_2();
    }

    /**
     * Create an instance of {@link Cols }
     * 
     */
    public Cols createCols() {
        return new Cols();
    }

    /**
     * Create an instance of {@link StringValue }
     * 
     */
    public StringValue createStringValue() {
        return new StringValue();
    }

    /**
     * Create an instance of {@link HostVersion_v1_2 }
     * 
     */
    public HostVersion_v1_2 createHostVersion_v1_2() {
        return new HostVersion_v1_2();
    }

    /**
     * Create an instance of {@link SampleProperty_v1_2 }
     * 
     */
    public SampleProperty_v1_2 createSampleProperty_v1_2() {
        return new SampleProperty_v1_2();
    }

    /**
     * Create an instance of {@link IntegerValue }
     * 
     */
    public IntegerValue createIntegerValue() {
        return new IntegerValue();
    }

    /**
     * Create an instance of {@link SecondaryASP_v1_2 }
     * 
     */
    public SecondaryASP_v1_2 createSecondaryASP_v1_2() {
        return new SecondaryASP_v1_2();
    }

    /**
     * Create an instance of {@link SimulatorAgentConfig_v1_2 }
     * 
     */
    public SimulatorAgentConfig_v1_2 createSimulatorAgentConfig_v1_2() {
        return new SimulatorAgentConfig_v1_2();
    }

    /**
     * Create an instance of {@link FloatValue }
     * 
     */
    public FloatValue createFloatValue() {
        return new FloatValue();
    }

    /**
     * Create an instance of {@link BooleanValue }
     * 
     */
    public BooleanValue createBooleanValue() {
        return new BooleanValue();
    }

    /**
     * Create an instance of {@link SampleTypes_v1_2 }
     * 
     */
    public SampleTypes_v1_2 createSampleTypes_v1_2() {
        return new SampleTypes_v1_2();
    }

    /**
     * Create an instance of {@link SecondaryASPLists_v1_2 }
     * 
     */
    public SecondaryASPLists_v1_2 createSecondaryASPLists_v1_2() {
        return new SecondaryASPLists_v1_2();
    }

    /**
     * Create an instance of {@link FloatProperty_v1_2 }
     * 
     */
    public FloatProperty_v1_2 createFloatProperty_v1_2() {
        return new FloatProperty_v1_2();
    }

    /**
     * Create an instance of {@link IntegerProperty_v1_2 }
     * 
     */
    public IntegerProperty_v1_2 createIntegerProperty_v1_2() {
        return new IntegerProperty_v1_2();
    }

    /**
     * Create an instance of {@link SampleTable_v1_2 }
     * 
     */
    public SampleTable_v1_2 createSampleTable_v1_2() {
        return new SampleTable_v1_2();
    }

    /**
     * Create an instance of {@link BooleanProperty_v1_2 }
     * 
     */
    public BooleanProperty_v1_2 createBooleanProperty_v1_2() {
        return new BooleanProperty_v1_2();
    }

    /**
     * Create an instance of {@link SampleIdentity_v1_2 }
     * 
     */
    public SampleIdentity_v1_2 createSampleIdentity_v1_2() {
        return new SampleIdentity_v1_2();
    }

    /**
     * Create an instance of {@link SampleObservation_v1_2 }
     * 
     */
    public SampleObservation_v1_2 createSampleObservation_v1_2() {
        return new SampleObservation_v1_2();
    }

    /**
     * Create an instance of {@link TypedSampleProperty_v1_2 }
     * 
     */
    public TypedSampleProperty_v1_2 createTypedSampleProperty_v1_2() {
        return new TypedSampleProperty_v1_2();
    }

    /**
     * Create an instance of {@link AgentProperties_v1_2 }
     * 
     */
    public AgentProperties_v1_2 createAgentProperties_v1_2() {
        return new AgentProperties_v1_2();
    }

    /**
     * Create an instance of {@link Sample_v1_2 }
     * 
     */
    public Sample_v1_2 createSample_v1_2() {
        return new Sample_v1_2();
    }

    /**
     * Create an instance of {@link Exclude }
     * 
     */
    public Exclude createExclude() {
        return new Exclude();
    }

    /**
     * Create an instance of {@link JvmConfig_v1_2 }
     * 
     */
    public JvmConfig_v1_2 createJvmConfig_v1_2() {
        return new JvmConfig_v1_2();
    }

    /**
     * Create an instance of {@link Group }
     * 
     */
    public Group createGroup() {
        return new Group();
    }

    /**
     * Create an instance of {@link SampleName_v1_2 }
     * 
     */
    public SampleName_v1_2 createSampleName_v1_2() {
        return new SampleName_v1_2();
    }

    /**
     * Create an instance of {@link Row }
     * 
     */
    public Row createRow() {
        return new Row();
    }

    /**
     * Create an instance of {@link Const }
     * 
     */
    public Const createConst() {
        return new Const();
    }

    /**
     * Create an instance of {@link StringProperty_v1_2 }
     * 
     */
    public StringProperty_v1_2 createStringProperty_v1_2() {
        return new StringProperty_v1_2();
    }

    /**
     * Create an instance of {@link EnumProperty_v1_2 }
     * 
     */
    public EnumProperty_v1_2 createEnumProperty_v1_2() {
        return new EnumProperty_v1_2();
    }

    /**
     * Create an instance of {@link Agent_v1_2 }
     * 
     */
    public Agent_v1_2 createAgent_v1_2() {
        return new Agent_v1_2();
    }

    /**
     * Create an instance of {@link SampleMetric_v1_2 }
     * 
     */
    public SampleMetric_v1_2 createSampleMetric_v1_2() {
        return new SampleMetric_v1_2();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BooleanProperty_v1_2 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.2", name = "boolean")
    public JAXBElement<BooleanProperty_v1_2> createBoolean(BooleanProperty_v1_2 value) {
        // The scope argument is null, so each element built here is global in the 1.2 namespace
        // and can appear as a document root.
        return new JAXBElement<BooleanProperty_v1_2>(_Boolean_QNAME, BooleanProperty_v1_2 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FloatProperty_v1_2 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.2", name = "float")
    public JAXBElement<FloatProperty_v1_2> createFloat(FloatProperty_v1_2 value) {
        return new JAXBElement<FloatProperty_v1_2>(_Float_QNAME, FloatProperty_v1_2 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Agent_v1_2 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.2", name = "agent")
    public JAXBElement<Agent_v1_2> createAgent(Agent_v1_2 value) {
        // Wrapping a value with this method gives it the root element name "agent"; marshalling
        // the bare value without a root element annotation would need such a wrapper.
        return new JAXBElement<Agent_v1_2>(_Agent_QNAME, Agent_v1_2 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnumProperty_v1_2 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.2", name = "enum")
    public JAXBElement<EnumProperty_v1_2> createEnum(EnumProperty_v1_2 value) {
        return new JAXBElement<EnumProperty_v1_2>(_Enum_QNAME, EnumProperty_v1_2 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AgentProperties_v1_2 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.2", name = "properties")
    public JAXBElement<AgentProperties_v1_2> createProperties(AgentProperties_v1_2 value) {
        return new JAXBElement<AgentProperties_v1_2>(_Properties_QNAME, AgentProperties_v1_2 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SampleName_v1_2 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.2", name = "samplename")
    public JAXBElement<SampleName_v1_2> createSamplename(SampleName_v1_2 value) {
        // The element name is the lowercase "samplename", while the Java type is SampleName_v1_2.
        return new JAXBElement<SampleName_v1_2>(_Samplename_QNAME, SampleName_v1_2 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SampleTypes_v1_2 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.2", name = "sample-types")
    public JAXBElement<SampleTypes_v1_2> createSampleTypes(SampleTypes_v1_2 value) {
        // The QName here holds the hyphenated element name "sample-types".
        return new JAXBElement<SampleTypes_v1_2>(_SampleTypes_QNAME, SampleTypes_v1_2 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Sample_v1_2 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.2", name = "sample")
    public JAXBElement<Sample_v1_2> createSample(Sample_v1_2 value) {
        return new JAXBElement<Sample_v1_2>(_Sample_QNAME, Sample_v1_2 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SecondaryASP_v1_2 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.2", name = "secondary")
    public JAXBElement<SecondaryASP_v1_2> createSecondary(SecondaryASP_v1_2 value) {
        return new JAXBElement<SecondaryASP_v1_2>(_Secondary_QNAME, SecondaryASP_v1_2 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StringProperty_v1_2 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.2", name = "string")
    public JAXBElement<StringProperty_v1_2> createString(StringProperty_v1_2 value) {
        // The element name "string" also names a child element inside Row, but there it is a local
        // element bound to StringValue, not this global StringProperty declaration.
        return new JAXBElement<StringProperty_v1_2>(_String_QNAME, StringProperty_v1_2 .class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntegerProperty_v1_2 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.2", name = "integer")
    public JAXBElement<IntegerProperty_v1_2> createInteger(IntegerProperty_v1_2 value) {
        // The global "integer" element maps to IntegerProperty_v1_2, while the local "integer"
        // inside Row maps to IntegerValue; the same name gives different types depending on
        // context.
        return new JAXBElement<IntegerProperty_v1_2>(_Integer_QNAME, IntegerProperty_v1_2 .class, null, value);
    }

}
