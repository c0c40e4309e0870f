/*
 * Registry that JAXB reads to learn the bound classes of this package and the global elements of
 * its schema namespace. The no-argument create methods each return a new, empty instance whose
 * fields stay null or unset until a caller or the unmarshaller fills them. The @XmlElementDecl
 * methods map twelve global element names onto the types they carry, using the QName constants
 * declared at the top. The factory holds no state, so one instance can serve any number of calls
 * in any order.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Properties_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "properties");
    private final static QName _Enum_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "enum");
    private final static QName _Agent_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "agent");
    private final static QName _Samplename_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "samplename");
    private final static QName _Sample_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "sample");
    private final static QName _Boolean_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "boolean");
    private final static QName _Float_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "float");
    /**
     * Local names may hold hyphens, as here, while the factory methods use camelCase; the QName,
     * not the method name, decides what appears in the XML.
     */
    private final static QName _TopologyTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "topology-types");
    private final static QName _SampleTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "sample-types");
    private final static QName _Secondary_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "secondary");
    private final static QName _String_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "string");
    private final static QName _Integer_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.5", "integer");

    /**
     * JAXB needs a public no-argument constructor to create the registry before it calls its
     * methods.
     */
    public ObjectFactory() {
    }

    /**
     * Each create method only calls the type's constructor, so callers building a definition in
     * code get the same empty objects the unmarshaller starts from.
     */
    public IntegerProperty_v1_5 createIntegerProperty_v1_5() {
        return new IntegerProperty_v1_5();
    }

    public SecondaryASP_v1_5 createSecondaryASP_v1_5() {
        return new SecondaryASP_v1_5();
    }

    public EnumProperty_v1_5 createEnumProperty_v1_5() {
        return new EnumProperty_v1_5();
    }

    public AgentProperties_v1_5 createAgentProperties_v1_5() {
        return new AgentProperties_v1_5();
    }

    public Agent_v1_5 createAgent_v1_5() {
        return new Agent_v1_5();
    }

    public FloatProperty_v1_5 createFloatProperty_v1_5() {
        return new FloatProperty_v1_5();
    }

    public TopologyTypes_v1_5 createTopologyTypes_v1_5() {
        return new TopologyTypes_v1_5();
    }

    public SampleName_v1_5 createSampleName_v1_5() {
        return new SampleName_v1_5();
    }

    public SampleTypes_v1_5 createSampleTypes_v1_5() {
        return new SampleTypes_v1_5();
    }

    public StringProperty_v1_5 createStringProperty_v1_5() {
        return new StringProperty_v1_5();
    }

    public BooleanProperty_v1_5 createBooleanProperty_v1_5() {
        return new BooleanProperty_v1_5();
    }

    public AgentDefinition_v1_5 createAgentDefinition_v1_5() {
        return new AgentDefinition_v1_5();
    }

    public HostVersion_v1_5 createHostVersion_v1_5() {
        return new HostVersion_v1_5();
    }

    public JvmConfig_v1_5 createJvmConfig_v1_5() {
        return new JvmConfig_v1_5();
    }

    public SimulatorAgentConfig_v1_5 createSimulatorAgentConfig_v1_5() {
        return new SimulatorAgentConfig_v1_5();
    }

    public Sample_v1_5 createSample_v1_5() {
        return new Sample_v1_5();
    }

    public TopologyTypeName_v1_5 createTopologyTypeName_v1_5() {
        return new TopologyTypeName_v1_5();
    }

    public SampleObservation_v1_5 createSampleObservation_v1_5() {
        return new SampleObservation_v1_5();
    }

    public SampleMetric_v1_5 createSampleMetric_v1_5() {
        return new SampleMetric_v1_5();
    }

    public SecondaryASPLists_v1_5 createSecondaryASPLists_v1_5() {
        return new SecondaryASPLists_v1_5();
    }

    public SampleProperty_v1_5 createSampleProperty_v1_5() {
        return new SampleProperty_v1_5();
    }

    public SampleTopologyProperty_v1_5 createSampleTopologyProperty_v1_5() {
        return new SampleTopologyProperty_v1_5();
    }

    public SampleTable_v1_5 createSampleTable_v1_5() {
        return new SampleTable_v1_5();
    }

    public DataCollection_v1_5 createDataCollection_v1_5() {
        return new DataCollection_v1_5();
    }

    public SampleIdentity_v1_5 createSampleIdentity_v1_5() {
        return new SampleIdentity_v1_5();
    }

    public AgentCallback_v1_5 createAgentCallback_v1_5() {
        return new AgentCallback_v1_5();
    }

    public TopologySample_v1_5 createTopologySample_v1_5() {
        return new TopologySample_v1_5();
    }

    public TypedSampleProperty_v1_5 createTypedSampleProperty_v1_5() {
        return new TypedSampleProperty_v1_5();
    }

    public Param createParam() {
        return new Param();
    }

    public Collector createCollector() {
        return new Collector();
    }

    public FastMode createFastMode() {
        return new FastMode();
    }

    public Row createRow() {
        return new Row();
    }

    public StringValue createStringValue() {
        return new StringValue();
    }

    public BooleanValue createBooleanValue() {
        return new BooleanValue();
    }

    public IntegerValue createIntegerValue() {
        return new IntegerValue();
    }

    public FloatValue createFloatValue() {
        return new FloatValue();
    }

    public EnumValue createEnumValue() {
        return new EnumValue();
    }

    public Jvmarg createJvmarg() {
        return new Jvmarg();
    }

    public Exclude createExclude() {
        return new Exclude();
    }

    public Group createGroup() {
        return new Group();
    }

    public Const createConst() {
        return new Const();
    }

    public Cols createCols() {
        return new Cols();
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "properties")
    public JAXBElement<AgentProperties_v1_5> createProperties(AgentProperties_v1_5 value) {
        return new JAXBElement<AgentProperties_v1_5>(_Properties_QNAME, AgentProperties_v1_5.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "enum")
    public JAXBElement<EnumProperty_v1_5> createEnum(EnumProperty_v1_5 value) {
        return new JAXBElement<EnumProperty_v1_5>(_Enum_QNAME, EnumProperty_v1_5.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "agent")
    public JAXBElement<Agent_v1_5> createAgent(Agent_v1_5 value) {
        return new JAXBElement<Agent_v1_5>(_Agent_QNAME, Agent_v1_5 .class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "samplename")
    public JAXBElement<SampleName_v1_5> createSamplename(SampleName_v1_5 value) {
        return new JAXBElement<SampleName_v1_5>(_Samplename_QNAME, SampleName_v1_5 .class, null, value);
    }

    /**
     * The same local name "sample" is also used for the items of the list in SampleTypes_v1_5, so
     * a Sample_v1_5 can appear at top level through this factory or nested in that list.
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "sample")
    public JAXBElement<Sample_v1_5> createSample(Sample_v1_5 value) {
        return new JAXBElement<Sample_v1_5>(_Sample_QNAME, Sample_v1_5.class, null, value);
    }

    /**
     * The element names boolean, float, string, integer and enum each select a different property
     * class, so the element name, not any attribute, decides the Java type on reading.
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "boolean")
    public JAXBElement<BooleanProperty_v1_5> createBoolean(BooleanProperty_v1_5 value) {
        return new JAXBElement<BooleanProperty_v1_5>(_Boolean_QNAME, BooleanProperty_v1_5 .class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "float")
    public JAXBElement<FloatProperty_v1_5> createFloat(FloatProperty_v1_5 value) {
        return new JAXBElement<FloatProperty_v1_5>(_Float_QNAME, FloatProperty_v1_5 .class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "topology-types")
    public JAXBElement<TopologyTypes_v1_5> createTopologyTypes(TopologyTypes_v1_5 value) {
        return new JAXBElement<TopologyTypes_v1_5>(_TopologyTypes_QNAME, TopologyTypes_v1_5.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "sample-types")
    public JAXBElement<SampleTypes_v1_5> createSampleTypes(SampleTypes_v1_5 value) {
        return new JAXBElement<SampleTypes_v1_5>(_SampleTypes_QNAME, SampleTypes_v1_5.class, null, value);
    }

    /**
     * The element "secondary" maps to SecondaryASP_v1_5, whose nested cols and list children are
     * bound in that class.
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "secondary")
    public JAXBElement<SecondaryASP_v1_5> createSecondary(SecondaryASP_v1_5 value) {
        return new JAXBElement<SecondaryASP_v1_5>(_Secondary_QNAME, SecondaryASP_v1_5 .class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "string")
    public JAXBElement<StringProperty_v1_5> createString(StringProperty_v1_5 value) {
        return new JAXBElement<StringProperty_v1_5>(_String_QNAME, StringProperty_v1_5 .class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.5", name = "integer")
    public JAXBElement<IntegerProperty_v1_5> createInteger(IntegerProperty_v1_5 value) {
        return new JAXBElement<IntegerProperty_v1_5>(_Integer_QNAME, IntegerProperty_v1_5.class, null, value);
    }
}
